/*
 * A distinct wrapper type, so a failure is told apart from a normal result by instanceof.
 */
package app.tasks;

/**
 * The value a failed ListenableTask holds: the cause it failed with.
 */
public final class Failure {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }
}
