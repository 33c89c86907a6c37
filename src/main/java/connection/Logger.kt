/*
 * Static logging helpers under one tag. Only trace checks isLoggable first, so debug and info
 * always format their text and pass it to Log.
 */
package connection

import android.util.Log

/** The BLE library's log: printf-style messages under one tag, at Android's levels. */
object Logger {
    private const val TAG = "RxBle"

    @JvmStatic
    fun isLoggable(level: Int): Boolean = Log.isLoggable(TAG, level)

    @JvmStatic
    fun debug(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }

    @JvmStatic
    fun trace(format: String, vararg args: Any?) {
        // Checked before formatting, so with verbose logging disabled no String.format call is
        // made.
        if (isLoggable(Log.VERBOSE)) Log.v(TAG, String.format(format, *args))
    }

    @JvmStatic
    fun info(format: String, vararg args: Any?) {
        Log.i(TAG, String.format(format, *args))
    }

    @JvmStatic
    fun error(error: Throwable, message: String) {
        Log.e(TAG, message, error)
    }
}
