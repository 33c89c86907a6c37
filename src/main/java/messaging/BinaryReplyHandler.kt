/*
 * The default onReply forwards each reply to onMessage unchanged.
 */
package messaging

/** A channel reply handler whose library names its one method onMessage. */
interface BinaryReplyHandler : app.dispatch.BinaryReplyHandler {
    fun onMessage(message: Any?)

    override fun onReply(reply: Any?) = onMessage(reply)
}
