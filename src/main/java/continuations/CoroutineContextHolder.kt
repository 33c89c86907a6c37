/*
 * result is untyped, so a plain value and a failed Result go through the same method.
 */
package continuations

/** A continuation: resumed with a value, or with a failed `Result`. */
interface CoroutineContextHolder {
    fun resumeWith(result: Any?)
}
