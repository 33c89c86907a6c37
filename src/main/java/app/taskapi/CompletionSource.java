/*
 * Owns a new TaskImpl and forwards setResult to it; a second completion throws.
 */
package app.taskapi;

/** Completes its task from outside. */
public final class CompletionSource {
    public final TaskImpl task = new TaskImpl();

    public void setResult(Object result) {
        task.setResult(result);
    }
}
