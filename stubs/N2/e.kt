// Stand-in for a shrunk class of the BLE library (outside code, not served): a read of the GATT with a kind.
package N2

class e(@JvmField val a: android.bluetooth.BluetoothGatt, @JvmField val b: Int)
