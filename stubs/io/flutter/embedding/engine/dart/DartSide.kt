// Stand-in for the Dart side of the Flutter host (the Dart project is not here): sends method
// calls to the plugins and records what the plugins send back, in the main looper's order.
package io.flutter.embedding.engine.dart

import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import io.flutter.plugin.common.BinaryMessenger.BinaryReply
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class DartSide(engine: FlutterEngine) {

    private val executor = engine.dartExecutor
    private val codec = StandardMethodCodec.INSTANCE
    private val mainHandler = Handler(Looper.getMainLooper())
    private val streams = ConcurrentHashMap<String, MutableList<Any?>>()

    /** Each call a plugin made to Dart (invokeMethod), in order. */
    val calls: MutableList<DartCall> = Collections.synchronizedList(ArrayList())

    init {
        executor.dart = ::receive
    }

    /** Calls method on channel; the reply fills in once the main looper has run. */
    @JvmOverloads
    fun invokeMethod(channel: String, method: String, arguments: Any? = null): DartReply {
        val reply = DartReply()
        executor.dispatchFromDart(channel, codec.encodeMethodCall(MethodCall(method, arguments)),
            BinaryReply { envelope -> mainHandler.post { reply.complete(envelope) } })
        return reply
    }

    /** Listens to the event channel; its events are then kept in events(channel). */
    @JvmOverloads
    fun listen(channel: String, arguments: Any? = null): DartReply {
        streams.getOrPut(channel) { Collections.synchronizedList(ArrayList()) }
        return invokeMethod(channel, "listen", arguments)
    }

    @JvmOverloads
    fun cancel(channel: String, arguments: Any? = null) = invokeMethod(channel, "cancel", arguments)

    /** The events received on a listened channel: values, DartError for errors, END at its end. */
    fun events(channel: String): List<Any?> = streams[channel]?.toList() ?: emptyList()

    /** The calls made to Dart on channel named method. */
    fun calls(channel: String, method: String): List<DartCall> =
        calls.toList().filter { it.channel == channel && it.method == method }

    private fun receive(channel: String, message: ByteBuffer?, reply: BinaryReply?) {
        val stream = streams[channel]
        if (stream != null) {
            stream.add(if (message == null) END else try {
                codec.decodeEnvelope(message)
            } catch (e: FlutterException) {
                DartError(e.code, e.message, e.details)
            })
        } else {
            val call = codec.decodeMethodCall(message)
            calls.add(DartCall(channel, call.method, call.arguments))
            // Dart has no handler of its own here: the call is answered as not implemented.
            reply?.reply(null)
        }
    }

    class DartCall(val channel: String, val method: String, val arguments: Any?) {
        @Suppress("UNCHECKED_CAST")
        fun <T> argument(key: String): T? = (arguments as Map<*, *>)[key] as T?
        override fun toString() = "$channel#$method($arguments)"
    }

    data class DartError(val code: String, val message: String?, val details: Any?)

    class DartReply {
        @Volatile var done = false
        var result: Any? = null
        var errorCode: String? = null
        var errorMessage: String? = null
        var errorDetails: Any? = null
        var notImplemented = false

        internal fun complete(envelope: ByteBuffer?) {
            if (envelope == null) {
                // Dart's MethodChannel.invokeMethod throws MissingPluginException for a null
                // reply; here it is only recorded.
                notImplemented = true
            } else {
                try {
                    result = StandardMethodCodec.INSTANCE.decodeEnvelope(envelope)
                } catch (e: FlutterException) {
                    // Dart would throw this error envelope as a PlatformException; here its parts
                    // are kept.
                    errorCode = e.code
                    errorMessage = e.message
                    errorDetails = e.details
                }
            }
            check(!done) { "replied twice" }
            done = true
        }

        override fun toString() = when {
            !done -> "(no reply yet)"
            notImplemented -> "not implemented"
            errorCode != null -> "error $errorCode: $errorMessage"
            else -> "success: $result"
        }
    }

    companion object {
        /** Stands in events(channel) where the stream ended. */
        @JvmField val END = Any()
    }
}
