/*
 * An event record plus a builder that starts from it; toBuilder copies the metadata map, so
 * putMetadata changes only the new record.
 */
package model

/** One event to send: its transport name, time, payload and metadata. */
class EventRecord(
    @JvmField val transportName: String,
    @JvmField val eventMillis: Long,
    @JvmField val payload: ByteArray,
    @JvmField val metadata: Map<String, String>
) {
    /**
     * The payload array is passed through, so both records share it.
     */
    fun toBuilder() = Builder(transportName, eventMillis, payload, LinkedHashMap(metadata))

    class Builder(
        private val transportName: String,
        private val eventMillis: Long,
        private val payload: ByteArray,
        private val metadata: MutableMap<String, String>
    ) {
        fun putMetadata(name: String, value: String): Builder {
            metadata[name] = value
            return this
        }

        // The builder's map becomes the new record's map, so a putMetadata call after build
        // changes that record too.
        fun build() = EventRecord(transportName, eventMillis, payload, metadata)
    }
}
