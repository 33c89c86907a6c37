// Stand-in for the worker-pool library's pool (outside code, not served): called members only.
package f3;

import java.util.ArrayDeque;
import java.util.HashSet;

public final class j_2 {
    /** Idle workers. */
    public final HashSet<h> e = new HashSet<>();
    /** Busy workers. */
    public final HashSet<h> f = new HashSet<>();
    /** Keys of jobs that are running. */
    public final HashSet<Object> g = new HashSet<>();
    public final ArrayDeque<g> pending = new ArrayDeque<>();

    /** Gives the next pending job to the worker if it is idle. */
    public void e(h worker) {
        if (pending.isEmpty() || !e.remove(worker)) {
            return;
        }
        g job = pending.poll();
        f.add(worker);
        if (job.a() != null) {
            g.add(job.a());
        }
        worker.f = job;
    }
}
