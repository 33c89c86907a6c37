/*
 * Adapts a plain ExecutorService so that every submit call returns a ListenableFuture. Each
 * submission passes through AbstractExecutorService.submit, which asks newTaskFor to wrap the work
 * in a TaskFuture and then hands that future to execute, which forwards it to the delegate.
 * Shutdown, termination and await calls go straight to the same delegate, so this wrapper keeps no
 * state of its own.
 */
package app.tasks;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutor extends AbstractExecutorService implements TaskExecutorService {
    public final ExecutorService delegate;

    public DelegatingExecutor(ExecutorService delegate) {
        // Calling getClass throws NullPointerException for a null delegate, so a bad argument
        // fails at construction rather than at the first submit.
        delegate.getClass();
        this.delegate = delegate;
    }

    public final ListenableFuture submitTask(Callable callable) {
        // The cast holds because newTaskFor returns a TaskFuture, which the superclass submit
        // executes and then returns.
        return (ListenableFuture) super.submit(callable);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Runnable runnable, Object result) {
        // Executors.callable adapts the Runnable to a Callable that yields the given result once
        // it has run, so both kinds of task share one future type.
        return new TaskFuture(Executors.callable(runnable, result));
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final Future submit(Runnable runnable) {
        return (ListenableFuture) super.submit(runnable);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Callable callable) {
        return new TaskFuture(callable);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final Future submit(Callable callable) {
        return (ListenableFuture) super.submit(callable);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final Future submit(Runnable runnable, Object result) {
        return (ListenableFuture) super.submit(runnable, result);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, timeUnit);
    }

    @Override // java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    public final String toString() {
        return super.toString() + "[" + this.delegate + "]";
    }
}
