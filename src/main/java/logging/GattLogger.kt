/*
 * Formats characteristic property bits as names, through one formatter instance shared by a field.
 */
package logging

import android.bluetooth.BluetoothGattCharacteristic

/** Logs a peripheral's GATT; propertiesFormatter writes characteristic properties. */
class GattLogger {
    @JvmField
    val propertiesFormatter = PropertiesFormatter()

    /**
     * describe walks NAMES in order and keeps each name whose bit is set; properties of 0 give "[
     * ]", since joinToString still adds the prefix and postfix.
     */
    class PropertiesFormatter {
        /** "[ READ NOTIFY ]" for READ and NOTIFY set. */
        fun describe(properties: Int): String = NAMES.filter { properties and it.first != 0 }
            .joinToString(" ", "[ ", " ]") { it.second }
    }

    private companion object {
        /**
         * This order is the order of names in the output, and a property bit missing from the list
         * is left out.
         */
        val NAMES = listOf(
            BluetoothGattCharacteristic.PROPERTY_BROADCAST to "BROADCAST",
            BluetoothGattCharacteristic.PROPERTY_READ to "READ",
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE to "WRITE_NO_RESPONSE",
            BluetoothGattCharacteristic.PROPERTY_WRITE to "WRITE",
            BluetoothGattCharacteristic.PROPERTY_NOTIFY to "NOTIFY",
            BluetoothGattCharacteristic.PROPERTY_INDICATE to "INDICATE",
            BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE to "SIGNED_WRITE",
            BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS to "EXTENDED_PROPS",
        )
    }
}
