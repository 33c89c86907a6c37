/*
 * Implementers supply only onLastLocationError; the library's onFailure forwards each exception to
 * it unchanged.
 */
package tasks

/** Told a task's exception when it fails: the tasks library's listener, whose method CallbackAdapter names onLastLocationError. */
interface FailureListener : app.taskapi.FailureListener {
    fun onLastLocationError(exception: Exception)

    override fun onFailure(e: Exception) = onLastLocationError(e)
}
