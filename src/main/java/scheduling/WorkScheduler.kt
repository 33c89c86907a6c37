/*
 * Lambda-friendly; each implementation chooses where and when the given Runnable runs.
 */
package scheduling

/** Where queued work runs. */
fun interface WorkScheduler {
    fun schedule(task: Runnable)
}
