/*
 * Stores the arguments of one deferred action in a Runnable, and variant picks the action when run
 * is called. Variant 1 sends a WebView load error to the Dart side over a Pigeon message channel.
 * Any variant other than 0 or 1 passes the stored objects to OfflineLicenseHelper.d. Each branch
 * casts the generic fields back to the types its constructor stored, so the field order must stay
 * as it is.
 */
package app.pigeon

import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.media3.common.Format
import androidx.media3.exoplayer.drm.OfflineLicenseHelper

import app.dispatch.BasicMessageChannel
import app.dispatch2.ResultCollector
import app.drm.DrmEventDispatcher
import app.lists.PigeonCodecUtils


class DeferredCall private constructor(val variant: Int, val receiver: Any?, val payload: Any?, val code: Int, val detail: Any?, val extra: Any?) : Runnable {
    /**
     * Moves the error arguments into the shared fields: client goes to receiver, view to payload,
     * description to detail and failingUrl to extra, which is the layout branch 1 casts back.
     */
    constructor(client: WebViewClient, view: WebView, code: Int, description: String, failingUrl: String, variant: Int) : this(variant, client, view, code, description, failingUrl)

    override fun run() {
        when (variant) {
            0 -> {
                // This variant always throws.
                throw NullPointerException()
            }
            1 -> {
                // The Int code is widened before wrapping, so an error of -2 is sent as -2L.
                val errorCode = code.toLong()
                val collector = ResultCollector(6)
                val pigeonInstance = receiver as PigeonInstance
                val api = pigeonInstance.api
                val view = payload as WebView
                val description = detail as String
                val failingUrl = extra as String
                val registrar = api.registrar
                val codec = registrar.codec
                BasicMessageChannel(
                        registrar.binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedError",
                        codec,
                        null,
                        2
                ).send(PigeonCodecUtils.wrap(pigeonInstance, view, errorCode, description, failingUrl), ReplyWrapper(10, collector))
            }
            else -> {
                OfflineLicenseHelper.d(receiver as OfflineLicenseHelper, code, payload as ByteArray, detail as DrmEventDispatcher, extra as Format)
            }
        }
    }

    /**
     * Fixes variant to 2, so run takes the else branch; data is stored as payload and
     * eventDispatcher as detail.
     */
    constructor(helper: OfflineLicenseHelper, code: Int, data: ByteArray, eventDispatcher: DrmEventDispatcher, format: Format) : this(2, helper, data, code, eventDispatcher, format)
}
