package util

import io.flutter.plugin.common.FlutterException

object ErrorReplies {
    /** The error reply Dart reads: code, message and details. */
    @JvmStatic
    fun wrapError(exception: Throwable): List<Any?> = if (exception is FlutterException) {
        listOf(exception.code, exception.message, exception.details)
    } else {
        listOf(exception.javaClass.simpleName, exception.toString(),
            "Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception))
    }
}
