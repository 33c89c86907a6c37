// Stand-in for commons-io's UncheckedFilterOutputStream (its published jar lacks the shrunk member f): called members only.
package org.apache.commons.io.output;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UncheckedFilterOutputStream extends FilterOutputStream {
    public UncheckedFilterOutputStream(OutputStream out) {
        super(out);
    }

    /** The checked write its unchecked write wraps. */
    public static void f(UncheckedFilterOutputStream stream, byte[] bytes, int offset, int length) throws IOException {
        stream.out.write(bytes, offset, length);
    }
}
