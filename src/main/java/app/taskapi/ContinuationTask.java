/*
 * Creates its own TaskImpl at construction and exposes it as a final field.
 */
package app.taskapi;

/** A continuation step; result is the task it completes. */
public final class ContinuationTask {
    public final TaskImpl result = new TaskImpl();
}
