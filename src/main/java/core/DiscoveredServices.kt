package core

/** The services a GATT discovery found. */
class DiscoveredServices(@JvmField val services: List<android.bluetooth.BluetoothGattService>)
