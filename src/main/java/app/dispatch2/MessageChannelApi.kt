/*
 * Holds the messenger for a channel API, plus one codec shared by all instances and built lazily
 * on first use.
 */
package app.dispatch2

import io.flutter.plugin.common.BinaryMessenger

class MessageChannelApi(val messenger: BinaryMessenger) {
    companion object {
        val codec: Lazy<MessageCodec<Any?>> = lazy { 
            ChannelMessageCodec() 
        }
    }
}
