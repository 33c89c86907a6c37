/*
 * Collects fields parsed from an advertisement. The companion readers take UUIDs and service data
 * from a ByteBuffer positioned at a field's data and advance it. The buffer must already be
 * little-endian, because multi-byte reads follow its byte order.
 */
package events

import java.nio.ByteBuffer
import java.util.UUID

/** The parsed advertisement of a scan record. */
class RecordData {
    @JvmField var localName: String? = null
    @JvmField var txPowerLevel: Int? = null
    @JvmField var manufacturerData: ByteArray? = null
    @JvmField val serviceUuids = ArrayList<UUID>()
    @JvmField val solicitedServiceUuids = ArrayList<UUID>()
    @JvmField val serviceData = HashMap<UUID, ByteArray>()

    companion object {
        private const val BASE_LSB = -0x7fffff7fa064cb05L // 8000-00805f9b34fb

        /** Reads one little-endian UUID of [size] bytes (2, 4 or 16) from [data]. */
        private fun readUuid(data: ByteBuffer, size: Int): UUID =
            if (size == 16) {
                // In little-endian data the low half comes first, so it is read before the high
                // half.
                val lsb = data.long
                UUID(data.long, lsb)
            } else {
                // The read is masked to unsigned, so bytes FF FF, read as -1, become 65535.
                val short = if (size == 2) data.short.toLong() and 0xffff else data.int.toLong() and 0xffffffffL
                // The short value goes into bits 32 to 63 of the high half, so 0x180F gives
                // 0x0000180F00001000.
                UUID((short shl 32) or 0x1000L, BASE_LSB)
            }

        @JvmStatic
        fun readServiceUuids(record: RecordData, length: Int, data: ByteBuffer, size: Int) {
            // Integer division drops a trailing partial UUID; a length of 5 with a size of 2 reads
            // two UUIDs and leaves one byte unread.
            repeat(length / size) { record.serviceUuids.add(readUuid(data, size)) }
        }

        @JvmStatic
        fun readSolicitationUuids(record: RecordData, length: Int, data: ByteBuffer, size: Int) {
            repeat(length / size) { record.solicitedServiceUuids.add(readUuid(data, size)) }
        }

        /** A service UUID of [size] bytes, then its data up to [length]. */
        @JvmStatic
        fun readServiceData(record: RecordData, length: Int, data: ByteBuffer, size: Int) {
            // A field too short for a UUID is skipped without reading anything.
            if (length < size) return
            val uuid = readUuid(data, size)
            // Whatever follows the UUID, up to length, is the data; a length equal to size stores
            // an empty array.
            val bytes = ByteArray(length - size)
            data.get(bytes)
            record.serviceData[uuid] = bytes
        }
    }
}
