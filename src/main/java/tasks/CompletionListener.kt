/*
 * Lambda-friendly; it receives the completed PendingTask whatever the outcome.
 */
package tasks

/** Told when a pending task completes, successfully or not. */
fun interface CompletionListener {
    fun handleLocationStatus(settingsStatusResponse: PendingTask)
}
