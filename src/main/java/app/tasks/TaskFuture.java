/*
 * Adapts a Callable to a runnable future. run calls it and stores either its result or what it
 * threw.
 */
package app.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

/**
 * Runs its Callable once and completes with its result or with what it threw.
 */
public final class TaskFuture extends TrustedTask implements RunnableFuture {
    private final Callable callable;

    public TaskFuture(Callable callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        // Returns early when already done, for example when completed or cancelled before running.
        if (isDone()) {
            return;
        }
        try {
            set(callable.call());
        } catch (Throwable t) {
            // Catches any Throwable, including Errors, and records it as the failure.
            setException(t);
        }
    }
}
