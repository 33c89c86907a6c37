/*
 * Adapts a callback's success(Object) method as a one-argument function reference; equals and
 * hashCode go through that reference, so two wrappers around the same callback compare equal.
 */
package app.audio.player

import E2.i_2
import I3.q_2
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class SuccessCallbackWrapper(
    val callback: i_2
) : FunctionAdapter {
    // Bound reference to the callback's success(Object) method
    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(1, callback, q_2::class.java, "success", "success(Ljava/lang/Object;)V", 0)

    override fun equals(other: Any?): Boolean {
        return other is SuccessCallbackWrapper && 
               getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
