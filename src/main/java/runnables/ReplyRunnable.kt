/*
 * Unwraps the payload of a MainThreadReply, itself a MainThreadReply, and calls notImplemented on
 * it; kind is ignored.
 */
package runnables

import app.bridge.MainThreadReply

/** Posted by a main-thread MainThreadReply (kind 1): passes notImplemented to the reply it wraps. */
class ReplyRunnable(private val reply: Any?, kind: Int) : Runnable {
    override fun run() {
        ((reply as MainThreadReply).payload as MainThreadReply).notImplemented()
    }
}
