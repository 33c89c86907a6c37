/*
 * A single-method interface whose two parameters share the CoroutineContextHolder type and whose
 * result is untyped.
 */
package functions

import continuations.CoroutineContextHolder

/** A suspending block: runs on [receiver] and either returns its value or [suspending.SuspendLambdaBase.SUSPENDED]. */
fun interface SuspendBlock {
    fun invoke(receiver: CoroutineContextHolder, continuation: CoroutineContextHolder): Any?
}
