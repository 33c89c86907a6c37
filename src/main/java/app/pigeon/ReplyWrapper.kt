/*
 * Passes each Dart reply to a new ChannelConnectReply built from the wrapped callback and the
 * channel name chosen by tag.
 */
package app.pigeon

import app.dispatch.BinaryReplyHandler
import app.dispatch2.BillingPlugin
import app.dispatch2.ChannelConnectReply
import app.dispatch2.ResultCollector

/**
 * Turns Dart's answer to one WebViewClient event into the callback's result, as a
 * ChannelConnectReply does; tag chooses the event's channel, named when it could not be reached.
 */
class ReplyWrapper(val tag: Int, val callback: ResultCollector) : BinaryReplyHandler {
    override fun onReply(reply: Any?) = ChannelConnectReply(BillingPlugin(callback), channelName(), 0).onMessage(reply)

    /**
     * All names share the WebViewClient prefix, and tag picks the method. For example, tag 10
     * gives ...WebViewClient.onReceivedError, and any unlisted tag falls to
     * onReceivedRequestError.
     */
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
