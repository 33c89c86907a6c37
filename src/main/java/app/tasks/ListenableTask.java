/*
 * Implements the completion protocol that subclasses drive through set and setException. complete
 * moves value from null to the outcome under the object monitor, takes the pending listeners and
 * wakes waiting get calls, then runs the listeners outside the lock. addListener and get use the
 * same monitor, so a listener is either queued before completion or run directly after it, never
 * both.
 */
package app.tasks;

import app.failures.FailureAccess;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;

/**
 * A future completed once, by set, setException or cancel. value is null while pending, then the
 * result (NULL for a null result), a Failure or CANCELLED. Listeners run when it completes, or at
 * once when added afterwards.
 */
public abstract class ListenableTask implements ListenableFuture, FailureAccess {
    static final LoggerHolder log = new LoggerHolder();
    /**
     * Stands in for a null result, since null in value means still pending.
     */
    private static final Object NULL = new Object();
    /**
     * Marks cancellation and is compared by identity in isCancelled and doneValue.
     */
    private static final Object CANCELLED = new Object();

    public volatile Object value;
    /**
     * Set to null on completion. addListener checks value first, so it never appends afterwards.
     */
    private List<Object[]> listeners = new ArrayList<>();

    protected boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    protected boolean setException(Throwable t) {
        return complete(new Failure(t));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Returns false when the task already completed, for example after set.
        return complete(CANCELLED);
    }

    private boolean complete(Object outcome) {
        List<Object[]> toRun;
        synchronized (this) {
            // First completion wins. Later set, setException or cancel calls return false and
            // change nothing.
            if (value != null) {
                return false;
            }
            value = outcome;
            toRun = listeners;
            listeners = null;
            // Wakes threads blocked in get, which recheck value in their loops.
            notifyAll();
        }
        // Runs outside the lock, so executors that run listeners inline don't hold this monitor.
        for (Object[] entry : toRun) {
            execute((Runnable) entry[0], (Executor) entry[1]);
        }
        return true;
    }

    private static void execute(Runnable runnable, Executor executor) {
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            log.get().log(Level.SEVERE, "RuntimeException while executing runnable " + runnable + " with executor " + executor, e);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (value == null) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        // The task is already done, so the listener runs at once, outside the lock.
        execute(listener, executor);
    }

    @Override
    public boolean isCancelled() {
        return value == CANCELLED;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                // Looping handles spurious wakeups; InterruptedException propagates to the caller.
                wait();
            }
        }
        return doneValue();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so each wakeup waits only the time left. For example, with
        // 100 ms in all and a wakeup after 30, it waits 70 more.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                // Checked before each wait, so a zero or negative timeout on a pending task throws
                // TimeoutException at once.
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return doneValue();
    }

    /**
     * Runs only after value is set, and value never changes once set, so no lock is needed.
     */
    private Object doneValue() throws ExecutionException {
        Object outcome = value;
        if (outcome == CANCELLED) {
            throw new CancellationException("Task was cancelled.");
        }
        if (outcome instanceof Failure) {
            // The stored cause becomes the ExecutionException's cause.
            throw new ExecutionException(((Failure) outcome).cause);
        }
        return outcome == NULL ? null : outcome;
    }
}
