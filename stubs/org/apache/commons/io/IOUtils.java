// Stand-in for commons-io's IOUtils (its published jar lacks the shrunk member b): called members only.
package org.apache.commons.io;

import java.io.OutputStream;
import org.apache.commons.io.output.ThresholdingOutputStream;
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream;

public class IOUtils {
    /** The stream a size-bounded copy writes to while under its threshold: the byte array stream. */
    public static OutputStream b(UnsynchronizedByteArrayOutputStream output, ThresholdingOutputStream thresholding) {
        return output;
    }
}
