// Stand-in for the worker-pool library's worker (outside code, not served): called members only.
package f3;

public final class h {
    /** The job this worker ran last. */
    public g f;
    /** Run after each job. */
    public final Runnable e;

    public h(Runnable e) {
        this.e = e;
    }
}
