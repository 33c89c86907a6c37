/*
 * The default onReply passes each reply straight to removeStrongReference, which implementers
 * supply.
 */
package messaging

/** A channel reply handler whose library names its one method removeStrongReference. */
interface ReplyCallback : app.dispatch.BinaryReplyHandler {
    fun removeStrongReference(object1: Any?)
    override fun onReply(reply: Any?) = removeStrongReference(reply)
}
