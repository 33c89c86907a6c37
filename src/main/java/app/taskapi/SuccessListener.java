/*
 * Callback for a successful task, given its result value.
 */
package app.taskapi;

public interface SuccessListener {
    void onSuccess(Object result);
}
