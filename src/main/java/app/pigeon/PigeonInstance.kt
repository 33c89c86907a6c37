package app.pigeon

import android.webkit.WebViewClient

/** A WebViewClient that Dart has a proxy of; api sends its events to Dart. */
open class PigeonInstance(val api: ProxyApi) : WebViewClient()
