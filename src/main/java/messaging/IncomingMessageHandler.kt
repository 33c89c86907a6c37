/*
 * onMessage forwards the message and the reply binding to handleMessage, so implementers write
 * only handleMessage.
 */
package messaging

import binding.ChannelBinding

/** A channel message handler whose library names its one method handleMessage. */
interface IncomingMessageHandler : app.dispatch.ChannelHandler {
    fun handleMessage(object1: Any?, reply: ChannelBinding)
    override fun onMessage(message: Any?, reply: ChannelBinding) = handleMessage(message, reply)
}
