/*
 * Two-method callback: one for a result value, one for a Throwable.
 */
package app.tasks;

/**
 * Receives a future's outcome: its value or its failure.
 */
public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
