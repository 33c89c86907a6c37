package peripherals

import logging.GattLogger

/** A connected peripheral: its GATT and the logger of its services. */
class DiscoveredPeripheral(@JvmField val gatt: android.bluetooth.BluetoothGatt, @JvmField val logger: GattLogger)
