/*
 * Keeps completion state under a private lock and runs listeners outside it. setResult,
 * setException and cancel all go through finish, which records the outcome once and then flushes.
 * Adding a listener also flushes, so a listener added after completion runs at once.
 */
package app.taskapi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A task completed once with a result, an exception or a cancel. Listener entries wait in
 * listeners; flush hands them the outcome once the task is complete.
 */
public class TaskImpl {
    private final Object lock = new Object();
    private boolean complete;
    /**
     * Public and volatile so TaskListener.dispatch can read it without taking the lock.
     */
    public volatile boolean canceled;
    private Object result;
    private Exception exception;
    /**
     * Each flush after completion empties this list, so an entry is dispatched at most once.
     */
    public final List<TaskListener> listeners = new ArrayList<>();

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** The result; a failed task throws TaskExecutionException, a canceled one CancellationException. */
    public Object getResult() {
        synchronized (lock) {
            // Order matters. A canceled task throws CancellationException even though exception is
            // null.
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new TaskExecutionException(exception);
            }
            return result;
        }
    }

    public void setResult(Object value) {
        finish(value, null, false);
    }

    public void setException(Exception e) {
        finish(null, e, false);
    }

    public void cancel() {
        finish(null, null, true);
    }

    private void finish(Object value, Exception e, boolean cancel) {
        synchronized (lock) {
            // Any second completion throws IllegalStateException, for example cancel after
            // setResult.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
        }
        // Called after the lock is released, so listeners never run while holding it. With
        // DirectExecutor they run on this thread.
        flush();
    }

    public TaskImpl addSuccessListener(Executor executor, SuccessListener listener) {
        listeners.add(new TaskListener(executor, listener));
        flush();
        return this;
    }

    public TaskImpl addFailureListener(Executor executor, FailureListener listener) {
        listeners.add(new TaskListener(executor, listener));
        flush();
        return this;
    }

    public void flush() {
        List<TaskListener> ready;
        synchronized (lock) {
            // Before completion, entries stay queued until finish flushes them.
            if (!complete) {
                return;
            }
            // Copying and clearing under the lock keeps a later flush from rerunning these
            // entries.
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (TaskListener entry : ready) {
            entry.dispatch(this);
        }
    }
}
