/*
 * Posted to a handler, it passes one stored value to the reply's success when run; run ignores
 * kind.
 */
package androidx.core.content.res

import app.bridge.MainThreadReply

// Posted on the main handler: answers result with value. Kind 3 is the PCM write's reply.
class a_2(val result: MainThreadReply, val value: Any?, val kind: Int) : Runnable {
    override fun run() {
        result.success(value)
    }
}
