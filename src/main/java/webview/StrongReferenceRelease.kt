package webview

/** The request to Dart to drop its strong reference to the instance with identifier. */
class StrongReferenceRelease(@JvmField val identifier: Long)
