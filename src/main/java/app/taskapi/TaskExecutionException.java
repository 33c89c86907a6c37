/*
 * Unchecked wrapper, so getResult reports a failure without a throws clause.
 */
package app.taskapi;

/** Thrown by getResult of a task that failed; its cause is the task's exception. */
public final class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
