package suspending

import com.google.android.gms.internal.play_billing.r0_2
import continuations.CoroutineContextHolder

/**
 * A continuation whose step is [invokeSuspend]: each resume runs it and, unless it suspended,
 * hands its value (or its failure) on to [completion].
 */
abstract class SuspendLambdaBase(@JvmField val completion: CoroutineContextHolder?) : CoroutineContextHolder {
    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Any?) {
        val outcome = try {
            invokeSuspend(result)
        } catch (e: Throwable) {
            r0_2.a(e)
        }
        if (outcome !== SUSPENDED) completion?.resumeWith(outcome)
    }

    companion object {
        /** Returned by a step that will be resumed later. */
        @JvmField val SUSPENDED = Any()
    }
}
