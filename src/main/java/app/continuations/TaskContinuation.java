/*
 * then may throw any Exception; it returns the next task to chain.
 */
package app.continuations;

import app.taskapi.TaskImpl;

/** Turns a task's result into the next task. */
public interface TaskContinuation {
    TaskImpl then(Object result) throws Exception;
}
