/*
 * Callback invoked with no arguments when a task is canceled.
 */
package app.taskapi;

public interface CanceledListener {
    void onCanceled();
}
