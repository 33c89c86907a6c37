package tasks

/** Told a task's result when it succeeds. */
fun interface SuccessListener {
    fun onSuccess(object1: Any?)
}
