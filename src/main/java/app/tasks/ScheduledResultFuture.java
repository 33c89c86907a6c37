/*
 * Joins a ListenableTask that holds the result with the ScheduledFuture that will run it, giving
 * callers one handle that is both schedulable and listenable. Result, completion, cancellation
 * status and listeners come from the task, while delay and ordering come from the scheduled
 * future. Cancelling goes to the task first and reaches the scheduled run only when the task
 * reports a successful cancel.
 */
package app.tasks;

import app.base.DelegatingObject;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledResultFuture extends DelegatingObject implements ScheduledFuture, ListenableFuture, Future {
    public final ListenableTask task;
    public final ScheduledFuture scheduled;

    public ScheduledResultFuture(ListenableTask listenableTask, ScheduledFuture scheduledFuture) {
        this.task = listenableTask;
        this.scheduled = scheduledFuture;
    }

    @Override // java.util.concurrent.ScheduledFuture, java.lang.Comparable
    public final int compareTo(Object other) {
        // The argument is cast to Delayed, so comparing against anything else throws
        // ClassCastException.
        return this.scheduled.compareTo((Delayed) other);
    }

    @Override // app.base.DelegatingObject
    public final Object delegate() {
        // The task, not the scheduled future, is reported as the wrapped object.
        return this.task;
    }

    @Override // java.util.concurrent.ScheduledFuture
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduled.getDelay(timeUnit);
    }

    @Override // app.tasks.ListenableFuture
    public final void addListener(Runnable runnable, Executor executor) {
        this.task.addListener(runnable, executor);
    }

    public final boolean cancelTask(boolean mayInterruptIfRunning) {
        return this.task.cancel(mayInterruptIfRunning);
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The task is cancelled first because it owns the state that get, isDone and isCancelled
        // report; the scheduled run is cancelled only after that succeeds, and a false result
        // leaves it untouched.
        boolean cancel = cancelTask(mayInterruptIfRunning);
        if (cancel) {
            this.scheduled.cancel(mayInterruptIfRunning);
        }
        return cancel;
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.task.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.task.isDone();
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, ExecutionException {
        return this.task.get();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.task.get(timeout, timeUnit);
    }
}
