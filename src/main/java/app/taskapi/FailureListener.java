/*
 * Callback for a task's failure, given the exception.
 */
package app.taskapi;

public interface FailureListener {
    void onFailure(Exception e);
}
