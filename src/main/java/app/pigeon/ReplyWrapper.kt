package app.pigeon

import app.dispatch.BinaryReplyHandler
import app.dispatch2.ResultCollector
import com.google.android.gms.internal.play_billing.r0_2

/**
 * Turns Dart's answer to one WebViewClient event into the callback's result: a list of more than
 * one element is an error (code, message, details), any other list a success, and no list means
 * the channel of that event (chosen by tag) could not be reached.
 */
class ReplyWrapper(val tag: Int, val callback: ResultCollector) : BinaryReplyHandler {
    override fun onReply(reply: Any?) {
        val outcome = if (reply is List<*>) {
            if (reply.size > 1) r0_2.a(ChannelError(reply[0] as String, reply[1] as String, reply[2] as String?)) else Unit
        } else {
            r0_2.a(ChannelError("channel-error", "Unable to establish connection on channel: '" + channelName() + "'.", ""))
        }
        callback(app.dispatch2.ResultWrapper(outcome))
    }

    private fun channelName() = "dev.flutter.pigeon.webview_flutter_android.WebViewClient." + when (tag) {
        2 -> "onReceivedHttpError"
        4 -> "onReceivedLoginRequest"
        6 -> "onReceivedClientCertRequest"
        7 -> "requestLoading"
        10 -> "onReceivedError"
        11 -> "onReceivedHttpAuthRequest"
        12 -> "onFormResubmission"
        13 -> "onReceivedSslError"
        else -> "onReceivedRequestError"
    }
}
