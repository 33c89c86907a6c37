/*
 * Logs operation durations through Logger when the chosen level is enabled for its tag, and
 * formats device addresses with masking.
 */
package diagnostics

import connection.Logger
import logging.LogMasking
import operations.Operation

/** How operations are logged: their timing, and the device they ran for. */
object OperationLog {
    /** The log level operations are logged at. */
    @JvmField
    var level = android.util.Log.DEBUG

    @JvmStatic
    fun logTiming(operation: Operation, startMillis: Long, endMillis: Long) {
        if (Logger.isLoggable(level)) {
            // The class name plus the identity hash tells apart two operations of one class; a
            // start of 1000 and an end of 1250 log 250 ms.
            Logger.debug("FINISHED %s(%d) in %d ms", operation.javaClass.simpleName, System.identityHashCode(operation), endMillis - startMillis)
        }
    }

    /** The device's address, masked, for a log line. */
    @JvmStatic
    fun describe(macAddress: String?): String = "MAC='" + LogMasking.maskAddress(macAddress) + "'"
}
