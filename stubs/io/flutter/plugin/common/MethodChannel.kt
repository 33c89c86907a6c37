// Stand-in for the Flutter embedding's MethodChannel (the host, not served): called members only.
package io.flutter.plugin.common

import app.bridge.MainThreadReply
import binding.ChannelBinding
import messaging.MessageCodecHolder
import io.flutter.plugin.common.BinaryMessenger.BinaryReply
import java.nio.ByteBuffer

open class MethodChannel @JvmOverloads constructor(
    private val messenger: BinaryMessenger,
    val name: String,
    override val codec: MethodCodec = StandardMethodCodec.INSTANCE,
) : MessageCodecHolder {

    /** Each call Dart makes goes to handler with a MainThreadReply that answers it in binary. */
    open fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMessageHandler(name, handler?.let { IncomingMethodCallHandler(it) })
    }

    @JvmOverloads
    open fun invokeMethod(method: String, arguments: Any?, callback: Result? = null) {
        messenger.send(name, codec.encodeMethodCall(MethodCall(method, arguments)), callback?.let {
            BinaryReply { reply ->
                if (reply == null) {
                    it.notImplemented()
                } else {
                    try {
                        // Flutter also catches and logs any other RuntimeException the callback
                        // throws; in this stub it escapes the reply.
                        it.success(codec.decodeEnvelope(reply))
                    } catch (e: FlutterException) {
                        it.error(e.code, e.message, e.details)
                    }
                }
            }
        })
    }

    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    private inner class IncomingMethodCallHandler(private val handler: MethodCallHandler) :
        BinaryMessenger.BinaryMessageHandler {

        override fun onMessage(message: ByteBuffer?, reply: BinaryReply) {
            val call = codec.decodeMethodCall(message)
            val binding = object : ChannelBinding {
                override val holder = this@MethodChannel
                override fun reply(result: Any?) = reply.reply(codec.encodeMessage(result))
            }
            try {
                handler.onMethodCall(call, MainThreadReply(2, binding, reply))
            } catch (e: RuntimeException) {
                io.flutter.Log.e("MethodChannel#$name", "Failed to handle method call", e)
                // Flutter sends null details and the stack trace as a separate fourth field; this
                // stub puts the trace in details.
                reply.reply(codec.encodeError("error", e.message, e.stackTraceToString()))
            }
        }
    }
}
