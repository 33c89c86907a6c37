/*
 * Tracks progress in label. At 0 it starts the block with uCont and this object as its
 * continuation, at 1 it returns the value passed in, and at 2 any further resume throws. The base
 * class receives only the parent context.
 */
package app.coroutine

import com.google.android.gms.internal.play_billing.r0_2

import continuations.CoroutineContextHolder
import suspending.SuspendLambdaBase
import functions.SuspendBlock

// Runs the block on the first resume and passes the result through on the second.
public class BlockCoroutine(
    parentContext: CoroutineContextHolder,
    val uCont: CoroutineContextHolder,
    val block: SuspendBlock
) : SuspendLambdaBase(parentContext) {

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                // The label advances before the block runs, so a resume after the block suspends
                // reaches the label 1 branch.
                label = 1
                r0_2.b(result)
                return block.invoke(uCont, this)
            }
            1 -> {
                label = 2
                r0_2.b(result)
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
