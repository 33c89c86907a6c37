// Stand-in for the Flutter embedding's Log (the host, not served): called members only, through android.util.Log.
package io.flutter

object Log {
    @JvmStatic fun v(tag: String, message: String) { android.util.Log.v(tag, message) }
    @JvmStatic fun d(tag: String, message: String) { android.util.Log.d(tag, message) }
    @JvmStatic fun i(tag: String, message: String) { android.util.Log.i(tag, message) }
    @JvmStatic fun w(tag: String, message: String) { android.util.Log.w(tag, message) }
    @JvmStatic fun w(tag: String, message: String, tr: Throwable?) { android.util.Log.w(tag, message, tr) }
    @JvmStatic fun e(tag: String, message: String) { android.util.Log.e(tag, message) }
    @JvmStatic fun e(tag: String, message: String, tr: Throwable?) { android.util.Log.e(tag, message, tr) }
}
