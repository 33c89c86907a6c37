package app.media

import androidx.webkit.WebViewCompat

/** Told when the media web view has started up: WebViewCompat's start-up callback. */
interface MediaCallback : WebViewCompat.WebViewStartUpCallback
