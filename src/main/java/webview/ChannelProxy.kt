package webview

import app.pigeon.ProxyApi

/** A JavaScript channel Dart created: its name and the API its messages go to. */
class ChannelProxy(@JvmField val channelName: String, @JvmField val api: ProxyApi)
