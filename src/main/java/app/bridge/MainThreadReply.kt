/*
 * Implements MethodChannel.Result with three behaviors chosen by kind. Kind 0 holds a main-looper
 * Handler and a wrapped MainThreadReply and posts each callback as a task, with errors going
 * through CallbackTask tag 0 back to the wrapped reply. Kind 1 fills a BinaryHolder, and any other
 * kind encodes the outcome with a ChannelBinding's codec and answers a BinaryReply.
 */
package app.bridge

import io.flutter.plugin.common.BinaryMessenger.BinaryReply
import tasks.ChannelPostTask
import runnables.ReplyRunnable
import restoration.BinaryHolder
import io.flutter.plugin.common.MethodChannel
import binding.ChannelBinding
import messaging.MessageCodecHolder

import android.os.Handler
import android.os.Looper

import io.flutter.Log

class MainThreadReply : MethodChannel.Result {

    /**
     * target and payload must hold the types that match kind, or the casts in each callback throw
     * ClassCastException.
     */
    val kind: Int
    val target: Any?
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    // Forwards every result to the wrapped reply on the main thread
    constructor(reply: MainThreadReply) {
        this.kind = 0
        this.payload = reply
        this.target = Handler(Looper.getMainLooper())
    }

    override fun success(result: Any?) {
        when (kind) {
            0 -> {
                val handler = target as Handler
                handler.post(ChannelPostTask(5, this, result))
            }
            // Kind 1 assigns the constructor's payload, which must be a ByteArray or null, to the
            // holder's bytes.
            1 -> {
                (target as BinaryHolder).bytes = payload as ByteArray?
            }
            else -> {
                val codec = ((target as ChannelBinding).holder as MessageCodecHolder).codec
                val reply = codec.encodeMessage(result)
                (payload as BinaryReply).reply(reply)
            }
        }
    }

    override fun notImplemented() {
        when (kind) {
            0 -> {
                val handler = target as Handler
                handler.post(ReplyRunnable(this, 1))
            }
            1 -> {}
            else -> (payload as BinaryReply).reply(null)
        }
    }

    override fun error(code: String, message: String?, details: Any?) {
        when (kind) {
            0 -> {
                val handler = target as Handler
                handler.post(CallbackTask(this, code, message, details, 0))
            }
            // Kind 1 only logs the code and the message, and does not use details.
            1 -> Log.e("RestorationChannel", "Error $code while sending restoration data to framework: $message")
            else -> {
                val codec = ((target as ChannelBinding).holder as MessageCodecHolder).codec
                val reply = codec.encodeError(code, message, details)
                (payload as BinaryReply).reply(reply)
            }
        }
    }
}
