/*
 * Unwraps the inner MainThreadReply and calls success on it with the result, which may be null;
 * kind is ignored.
 */
package tasks

import app.bridge.MainThreadReply

/** Posted by a main-thread MainThreadReply (kind 5): passes a success to the reply it wraps. */
class ChannelPostTask(kind: Int, private val reply: Any?, private val result: Any?) : Runnable {
    override fun run() {
        ((reply as MainThreadReply).payload as MainThreadReply).success(result)
    }
}
