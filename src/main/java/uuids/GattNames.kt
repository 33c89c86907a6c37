/*
 * Turns a full UUID into its four-hex-digit short form and looks it up in three small name maps.
 * The maps are keyed in lower case because UUID.toString prints lower-case hex.
 */
package uuids

import java.util.UUID

/** Names of the standard GATT services, characteristics and descriptors, by their short UUID. */
object GattNames {
    /**
     * The fixed tail of the Bluetooth base UUID; only UUIDs that end with it and start with 0000
     * have a 16-bit short form.
     */
    private const val BASE_SUFFIX = "-0000-1000-8000-00805f9b34fb"

    /** "180f" for 0000180f-0000-1000-8000-00805f9b34fb; null for a UUID outside the Bluetooth base. */
    @JvmStatic
    fun shortUuid(uuid: UUID): String? {
        val text = uuid.toString()
        // Takes characters 4 to 7: 00002a19-0000-1000-8000-00805f9b34fb yields 2a19, which is
        // Battery Level in characteristics.
        return if (text.startsWith("0000") && text.endsWith(BASE_SUFFIX)) text.substring(4, 8) else null
    }

    @JvmField
    val services: Map<String, String> = mapOf("1800" to "Generic Access", "1801" to "Generic Attribute",
        "180a" to "Device Information", "180f" to "Battery Service")

    @JvmField
    val characteristics: Map<String, String> = mapOf("2a00" to "Device Name", "2a01" to "Appearance",
        "2a19" to "Battery Level", "2a29" to "Manufacturer Name String")

    @JvmField
    val descriptors: Map<String, String> = mapOf("2901" to "Characteristic User Description",
        "2902" to "Client Characteristic Configuration")
}
