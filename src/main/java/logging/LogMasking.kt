package logging

import java.util.UUID

/** Hides addresses and UUIDs in logs, keeping only what tells them apart. */
object LogMasking {
    /** "AA:BB:CC:DD:EE:FF" becomes "AA:BB:CC:DD:XX:XX"; null stays null. */
    @JvmStatic
    fun maskAddress(address: String?): String? =
        if (address == null || address.length < 17) address else address.substring(0, 12) + "XX:XX"

    /** Only the UUID's short form is kept visible. */
    @JvmStatic
    fun maskUuid(uuid: UUID?): String = uuid?.toString()?.let { it.substring(0, 8) + "-...-..." } ?: "null"
}
