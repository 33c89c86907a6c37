// Stand-in for media3's Util (outside code, not served): called members only.
package androidx.media3.common.util;

import app.tasks.TaskCallback;
import app.tasks.TaskFuture;
import app.tasks.TaskResult;

public final class Util {
    /** Runs the runnable, then completes the result with the value, or with what it threw. */
    public static void a(TaskResult result, Runnable runnable, Object value) {
        if (result.isCancelled()) {
            return;
        }
        try {
            runnable.run();
            result.set(value);
        } catch (Throwable t) {
            result.setException(t);
        }
    }

    /** Completes the result with the callback applied to the finished future's value. */
    public static void c(TaskFuture future, TaskResult result, TaskCallback callback) {
        try {
            result.set(callback.apply(future.get()));
        } catch (Throwable t) {
            result.setException(t);
        }
    }
}
