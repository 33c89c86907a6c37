package cct

import java.net.URL

/** One upload: where to, the API key if any, and the body to encode. */
class HttpRequest(@JvmField val url: URL, @JvmField val requestBody: Any?, @JvmField val apiKey: String?)
