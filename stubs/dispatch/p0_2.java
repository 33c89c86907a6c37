// Stand-in for the media library's player message (outside code, not served): called members only.
package dispatch;

public final class p0_2 {
    public final Target a;
    public final int d;
    public final Object e;
    public boolean processed;

    public p0_2(Target a, int d, Object e) {
        this.a = a;
        this.d = d;
        this.e = e;
    }

    /** Marks the message processed and wakes anyone waiting on it. */
    public synchronized void b(boolean processed) {
        // b(false) leaves it unprocessed here; PlayerMessage.markAsProcessed always sets
        // processed.
        this.processed = processed;
        notifyAll();
    }

    public interface Target {
        void handleMessage(int messageType, Object payload) throws n_2;
    }
}
