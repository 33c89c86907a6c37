/*
 * Extends Future with addListener, pairing each Runnable with the Executor that runs it.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A Future that runs listeners on their executors once it completes.
 */
public interface ListenableFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
