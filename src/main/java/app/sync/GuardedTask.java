/*
 * Declares execute, returning the work's result as an untyped Object.
 */
package app.sync;

/** Work run by the store as one critical section (one transaction). */
public interface GuardedTask {
    Object execute();
}
