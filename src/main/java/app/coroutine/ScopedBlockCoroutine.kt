/*
 * Tracks progress in label. At 0 it starts the block with uCont and this object as its
 * continuation, at 1 it returns the value passed in, and at 2 any further resume throws
 * IllegalStateException. The base class receives both the context and the key.
 */
package app.coroutine

import com.google.android.gms.internal.play_billing.r0_2

import continuations.ContinuationKey
import continuations.CoroutineContextHolder
import suspending.ScopedContinuationBase
import functions.SuspendBlock

// Runs the block on the first resume and passes the result through on the second.
public class ScopedBlockCoroutine(context: CoroutineContextHolder, contextKey: ContinuationKey, block: SuspendBlock, uCont: CoroutineContextHolder) : ScopedContinuationBase(context, contextKey) {
    var label = 0
    val block: SuspendBlock = block
    val uCont: CoroutineContextHolder = uCont

    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                // The label is set before invoking the block, so a resume after the block suspends
                // reaches branch 1 and the value it carries becomes the result.
                this.label = 1
                r0_2.b(result)
                return this.block.invoke(this.uCont, this)
            }
            1 -> {
                this.label = 2
                r0_2.b(result)
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
