// Stand-in for commons-io's ReadAheadInputStream (its published jar lacks the shrunk member a): called members only.
package org.apache.commons.io.input;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ReadAheadInputStream extends FilterInputStream {
    private byte[] ahead = new byte[0];
    private int position;

    public ReadAheadInputStream(InputStream in) {
        super(in);
    }

    /** The read-ahead step: fills buffer from the underlying stream; later reads take those bytes first. */
    public static void a(ReadAheadInputStream stream, byte[] buffer) throws IOException {
        int count = Math.max(stream.in.read(buffer), 0);
        byte[] ahead = new byte[count];
        System.arraycopy(buffer, 0, ahead, 0, count);
        synchronized (stream) {
            stream.ahead = ahead;
            stream.position = 0;
        }
    }

    @Override
    public synchronized int read() throws IOException {
        return position < ahead.length ? ahead[position++] & 0xff : in.read();
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        if (position >= ahead.length) {
            return in.read(b, off, len);
        }
        int count = Math.min(len, ahead.length - position);
        System.arraycopy(ahead, position, b, off, count);
        position += count;
        return count;
    }
}
