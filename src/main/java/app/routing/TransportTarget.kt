/*
 * Identifies an event destination; its Builder checks the required fields before constructing one.
 */
package app.routing

import priority.EventPriority

/** Where events go: a backend, a priority and optional extras. Equal by value. */
class TransportTarget(
    @JvmField val backendName: String,
    @JvmField val priority: EventPriority,
    @JvmField val extras: ByteArray?
) {
    class Builder {
        var backendName: String? = null
        var priority: EventPriority? = null
        var extras: ByteArray? = null

        /**
         * Throws NullPointerException when backendName or priority was never set; extras may stay
         * null.
         */
        fun build(): TransportTarget = TransportTarget(
            backendName ?: throw NullPointerException("Null backendName"),
            priority ?: throw NullPointerException("Null priority"),
            extras
        )
    }

    /**
     * extras compares by content, with two nulls equal, so targets with the same bytes in
     * different arrays are equal.
     */
    override fun equals(other: Any?): Boolean = other is TransportTarget && backendName == other.backendName &&
        priority == other.priority && extras.contentEquals(other.extras)

    /**
     * Consistent with equals: contentHashCode gives 0 for null extras.
     */
    override fun hashCode(): Int = (backendName.hashCode() * 31 + priority.hashCode()) * 31 + extras.contentHashCode()

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
