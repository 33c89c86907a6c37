/*
 * A single-method interface, so a lambda can serve as the callback.
 */
package bridge

import app.bleerrors.BleError

/** Receives the error of a failed BLE operation. */
fun interface ErrorCallback {
    fun onError(error: BleError)
}
