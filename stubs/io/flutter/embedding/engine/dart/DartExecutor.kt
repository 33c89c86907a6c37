// Stand-in for the Flutter embedding's DartExecutor (the host, not served): the engine's binary
// messenger. Messages for Dart are handed to the Dart side on the main looper.
package io.flutter.embedding.engine.dart

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.BinaryMessenger.BinaryReply
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

class DartExecutor : BinaryMessenger {

    private val handlers = ConcurrentHashMap<String, BinaryMessenger.BinaryMessageHandler>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** What Dart does with a message the platform sends; without it, messages go unanswered. */
    @Volatile
    var dart: ((channel: String, message: ByteBuffer?, reply: BinaryReply?) -> Unit)? = null

    override fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?) {
        mainHandler.post {
            val receiver = dart
            if (receiver == null) callback?.reply(null) else receiver(channel, message, callback)
        }
    }

    override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** A message from Dart: the handler of channel gets it; with none it is answered with null. */
    fun dispatchFromDart(channel: String, message: ByteBuffer?, reply: BinaryReply) {
        val handler = handlers[channel]
        // Here the handler runs on the caller's thread and its exceptions propagate; Flutter's
        // DartMessenger catches them, logs them and replies null.
        if (handler == null) reply.reply(null) else handler.onMessage(message, reply)
    }
}
