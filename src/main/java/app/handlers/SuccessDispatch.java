/*
 * Holds one final listener, so a dispatch cannot be pointed at another listener.
 */
package app.handlers;

import app.taskapi.SuccessListener;

/** A success listener waiting for a task's result. */
public final class SuccessDispatch {
    public final SuccessListener callback;

    public SuccessDispatch(SuccessListener callback) {
        this.callback = callback;
    }
}
