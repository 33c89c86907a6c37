/*
 * Starts null; HandleHelper.set replaces the handle and disposes the previous one.
 */
package codec

import disposal.Handle

/** Holds the handle of the work scheduled last. */
class MessageCodecs {
    @JvmField
    var handle: Handle? = null
}
