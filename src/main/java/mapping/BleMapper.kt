/*
 * Converts scan devices into n_2 values and throwables into BleError.
 */
package mapping

import app.bleerrors.BleError
import app.bleerrors.BleErrorCode
import com.polidea.multiplatformbleadapter.n_2
import scanning.ScanDevice

/** Maps scanner values to the adapter's. */
object BleMapper {
    /**
     * Builds the n_2 from the device's Bluetooth address and the name from getName(false).
     */
    @JvmStatic
    fun toDevice(device: ScanDevice, connection: Any?): n_2 = n_2(device.bluetoothDevice.address, device.getName(false))

    /** A BleError is kept; any other throwable becomes UnknownError with its text. */
    @JvmStatic
    fun toError(error: Throwable): BleError =
        error as? BleError ?: BleError(BleErrorCode.UnknownError, error.toString(), null)
}
