package tasks

/** Told a task's exception when it fails. */
fun interface FailureListener {
    fun onLastLocationError(exception: Exception)
}
