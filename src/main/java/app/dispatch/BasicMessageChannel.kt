/*
 * Sends values to Dart over one named channel and runs both directions through the same codec.
 */
package app.dispatch

import app.dispatch2.MessageCodec
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.BinaryMessenger.BinaryReply

/**
 * The embedding's basic message channel: messages go to Dart on name encoded with codec, and
 * Dart's answer comes back decoded. taskQueue and kind are the merged class's and are not read.
 */
class BasicMessageChannel(
    val messenger: BinaryMessenger,
    val name: String,
    val codec: MessageCodec<Any?>,
    val taskQueue: Any?,
    val kind: Int,
) {
    fun send(message: Any?, callback: BinaryReplyHandler?) {
        // A null callback sends a null BinaryReply, so Dart's answer is not delivered; otherwise
        // the reply bytes, which may be null, are decoded before they reach the callback.
        messenger.send(name, codec.encodeMessage(message), callback?.let {
            BinaryReply { reply -> it.onReply(codec.decodeMessage(reply)) }
        })
    }
}
