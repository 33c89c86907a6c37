/*
 * Only the owner and the payload are kept; kind and flag are never stored.
 */
package runnables

import app.webview.WebViewManager
import io.flutter.plugin.common.MethodChannel

/**
 * Posted by WebViewManager.sendResult (kind 9): hands one result map to Dart as the "android" call
 * on the manager's channel, when it has one. The flag only tells the overload apart.
 */
class PostedTask(private val owner: Any?, private val payload: Any?, kind: Int, flag: Boolean) : Runnable {
    /**
     * The owner must be a WebViewManager. A null eventSink skips the call, so nothing is sent.
     */
    override fun run() {
        ((owner as WebViewManager).eventSink as MethodChannel?)?.invokeMethod("android", payload)
    }
}
