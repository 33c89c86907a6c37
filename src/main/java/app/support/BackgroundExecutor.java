/*
 * Singleton executor backed by one daemon thread named background. Commands run in submission
 * order, and the thread doesn't keep the JVM from exiting.
 */
package app.support;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs commands one at a time on a background thread. */
public enum BackgroundExecutor implements Executor {
    INSTANCE;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "background");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable command) {
        worker.execute(command);
    }
}
