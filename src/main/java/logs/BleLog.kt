/*
 * Uses the same RxBle tag as connection.Logger, so one isLoggable setting governs both.
 */
package logs

import android.util.Log

object BleLog {
    private const val TAG = "RxBle"

    @JvmStatic
    fun isLoggable(level: Int): Boolean = Log.isLoggable(TAG, level)

    @JvmStatic
    fun verbose(message: String) {
        Log.v(TAG, message)
    }
}
