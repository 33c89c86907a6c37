/*
 * A single-method interface, so a lambda can handle each message; message may be null.
 */
package app.dispatch

import app.channel.ChannelBinding

/** Handles one decoded message from Dart on a BasicMessageChannel and answers it through reply. */
fun interface ChannelHandler {
    fun onMessage(message: Any?, reply: ChannelBinding)
}
