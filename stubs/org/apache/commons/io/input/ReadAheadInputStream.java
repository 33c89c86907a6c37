// Stand-in for commons-io's ReadAheadInputStream (its published jar lacks the shrunk member a): called members only.
package org.apache.commons.io.input;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ReadAheadInputStream extends FilterInputStream {
    public ReadAheadInputStream(InputStream in) {
        super(in);
    }

    /** The read-ahead step: fills buffer from the underlying stream. */
    public static void a(ReadAheadInputStream stream, byte[] buffer) throws IOException {
        stream.in.read(buffer);
    }
}
