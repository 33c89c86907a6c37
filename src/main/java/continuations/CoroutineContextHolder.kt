package continuations

/** A continuation: resumed with a value, or with a failure made by `r0_2.a`. */
interface CoroutineContextHolder {
    fun resumeWith(result: Any?)
}
