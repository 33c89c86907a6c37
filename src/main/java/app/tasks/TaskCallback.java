/*
 * Declares apply, which may throw any Exception while mapping a value.
 */
package app.tasks;

/** Turns a finished future's value into the value of the next one. */
public interface TaskCallback {
    Object apply(Object value) throws Exception;
}
