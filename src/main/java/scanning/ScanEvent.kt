package scanning

import android.bluetooth.BluetoothDevice

/** A seen device. */
class ScanDevice(@JvmField val bluetoothDevice: BluetoothDevice, private val name: String?) {
    /** The device's name; [refresh] asks the radio again, else the name seen in the scan. */
    fun getName(refresh: Boolean): String? = if (refresh) bluetoothDevice.name else name
}

/** The raw advertisement record of a scan. */
class ScanRecordData(@JvmField val bytes: ByteArray)

/** One scan hit: the device, its signal strength and its advertisement record. */
class ScanEvent(@JvmField val device: ScanDevice, @JvmField val rssi: Int, @JvmField val scanRecord: ScanRecordData)
