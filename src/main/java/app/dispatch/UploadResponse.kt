package app.dispatch

import java.net.URL

/** What an upload got back: the status, where to go on a redirect, and when to send again. */
class UploadResponse(@JvmField val code: Int, @JvmField val redirect: URL?, @JvmField val nextRequestMillis: Long)
