/*
 * Holds one shared DirectExecutor; the class can't be instantiated.
 */
package app.taskapi;

public final class TaskExecutors {
    public static final DirectExecutor direct = new DirectExecutor();

    private TaskExecutors() {
    }
}
