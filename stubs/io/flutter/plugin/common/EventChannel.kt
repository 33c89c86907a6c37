// Stand-in for the Flutter embedding's EventChannel (the host, not served): Dart's "listen" and
// "cancel" calls reach the stream handler; events go back through a messaging.EventSinkImpl.
package io.flutter.plugin.common

import messaging.EventSinkImpl

class EventChannel @JvmOverloads constructor(
    private val messenger: BinaryMessenger,
    private val name: String,
    private val codec: MethodCodec = StandardMethodCodec.INSTANCE,
) {

    fun setStreamHandler(handler: StreamHandler?) {
        if (handler == null) {
            messenger.setMessageHandler(name, null)
            return
        }
        var sink: EventSinkImpl? = null
        messenger.setMessageHandler(name) { message, reply ->
            val call = codec.decodeMethodCall(message)
            when (call.method) {
                "listen" -> {
                    if (sink != null) handler.onCancel(null)
                    sink = EventSinkImpl(messenger, name, codec)
                    // Flutter catches a RuntimeException from the handler here and below and
                    // answers with an error envelope; this stub lets it propagate.
                    handler.onListen(call.arguments, sink)
                    reply.reply(codec.encodeMessage(null))
                }
                "cancel" -> {
                    if (sink == null) {
                        reply.reply(codec.encodeError("error", "No active stream to cancel", null))
                    } else {
                        sink = null
                        handler.onCancel(call.arguments)
                        reply.reply(codec.encodeMessage(null))
                    }
                }
                else -> reply.reply(null)
            }
        }
    }

    interface EventSink {
        fun success(event: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun endOfStream()
    }

    interface StreamHandler {
        fun onListen(arguments: Any?, events: EventSink?)
        fun onCancel(arguments: Any?)
    }
}
