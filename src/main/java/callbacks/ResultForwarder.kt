/*
 * invoke hands the success or failure unchanged to resumeWith, so it must be called at most once
 * per continuation.
 */
package callbacks

import kotlin.coroutines.Continuation

/** Kind 11: resumes the waiting coroutine with the result. */
class ResultForwarder(private val continuation: Continuation<Any?>, private val kind: Int) {
    fun invoke(result: Result<Any?>) {
        continuation.resumeWith(result)
    }
}
