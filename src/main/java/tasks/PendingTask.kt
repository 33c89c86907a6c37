/*
 * Both methods describe a finished task; outcome is untyped and may be null.
 */
package tasks

/** A task that has completed: whether it succeeded, and its outcome. */
interface PendingTask {
    fun succeeded(): Boolean
    fun outcome(): Any?
}
