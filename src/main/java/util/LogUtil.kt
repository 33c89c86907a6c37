/*
 * The two-argument log writes at debug level; the three-argument log writes at error level, even
 * when throwable is null.
 */
package util

import android.util.Log

/** The app's log: a message under tag, with the throwable's stack trace when one is given. */
object LogUtil {

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
