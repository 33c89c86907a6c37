/*
 * Blocks until a future completes. It retries get after each interrupt instead of throwing, while
 * failures still surface as ExecutionException.
 */
package app.mlsupport;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Waits for a future without giving up on interrupts; the interrupt is restored afterwards.
 */
public final class TaskAwaiter {
    private TaskAwaiter() {
    }

    public static Object await(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                // The flag is restored only after the wait ends. Set inside the loop, it would
                // make get throw again at once.
                Thread.currentThread().interrupt();
            }
        }
    }
}
