/*
 * Builds a length-capped tag and logs only when that tag is enabled for the level; debug formats
 * its message only then.
 */
package util

import android.util.Log

/**
 * "TRuntime." takes 9 characters, so names longer than 14 characters are cut.
 */
object TransportLog {
    /** The log tag: "TRuntime." and the name, cut to Android's 23 characters. */
    @JvmStatic
    fun tag(name: String): String = ("TRuntime." + name).take(23)

    @JvmStatic
    fun error(name: String, message: String, error: Throwable) {
        val tag = tag(name)
        if (Log.isLoggable(tag, Log.ERROR)) Log.e(tag, message, error)
    }

    @JvmStatic
    fun debug(name: String, format: String, arg: Any?) {
        val tag = tag(name)
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(format, arg))
    }
}
