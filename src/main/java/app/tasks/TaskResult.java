/*
 * Overrides set and setException as public methods that only delegate to the superclass, so
 * outside code can complete this future.
 */
package app.tasks;

/** A future completed from outside: with a value or with a failure. */
public final class TaskResult extends TrustedTask {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable t) {
        return super.setException(t);
    }
}
