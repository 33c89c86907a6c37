package app.media

import androidx.webkit.WebViewStartUpResult

/** Told when the media web view has started up. */
fun interface MediaCallback {
    fun onSuccess(result: WebViewStartUpResult)
}
