/*
 * Each resume runs one step and passes any outcome that did not suspend up the completion chain.
 */
package suspending

import continuations.CoroutineContextHolder

/**
 * A continuation whose step is [invokeSuspend]: each resume runs it and, unless it suspended,
 * hands its value (or its failure) on to [completion].
 */
abstract class SuspendLambdaBase(@JvmField val completion: CoroutineContextHolder?) : CoroutineContextHolder {
    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Any?) {
        // A thrown exception becomes Result.failure, while a normal return is passed on as the raw
        // value.
        val outcome = try {
            invokeSuspend(result)
        } catch (e: Throwable) {
            Result.failure<Any?>(e)
        }
        // Compared by identity with the sentinel; a null completion drops the outcome.
        if (outcome !== SUSPENDED) completion?.resumeWith(outcome)
    }

    companion object {
        /** Returned by a step that will be resumed later. */
        @JvmField val SUSPENDED = Any()
    }
}
