// Stand-in for the media library's asynchronous MediaCodec callback (outside code, not served): called members only.
package s0;

import java.util.ArrayDeque;

public final class e {
    public final Object a = new Object();
    /** Flushes still to be answered by a codec restart. */
    public long k;
    /** Set once the callback is shut down. */
    public boolean l;
    public IllegalStateException m;
    /** Input buffer indices the codec has made available. */
    public final ArrayDeque<Integer> c = new ArrayDeque<>();

    /** Drops what the codec reported before the flush. */
    public void b() {
        c.clear();
    }
}
