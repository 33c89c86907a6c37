/*
 * For other exceptions the code is the class's simple name, such as "IllegalStateException", and
 * the details join the cause with the stack trace text.
 */
package app.errors

import android.util.Log
import io.flutter.plugin.common.FlutterException

/** Lays out a failed pigeon answer as code, message and details. */
object ErrorWrapper {
    @JvmStatic
    fun wrap(exception: Throwable): List<Any?> = if (exception is FlutterException) {
        listOf(exception.code, exception.message, exception.details)
    } else {
        listOf(exception.javaClass.simpleName, exception.toString(),
            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
    }
}
