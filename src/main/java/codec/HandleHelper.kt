/*
 * Helper over the handle field of MessageCodecs.
 */
package codec

import disposal.Handle

object HandleHelper {
    /** Puts handle in the holder; the one it replaces is disposed. */
    @JvmStatic
    fun set(holder: MessageCodecs, handle: Handle) {
        val previous = holder.handle
        holder.handle = handle
        // Disposal runs after the swap, so setting the same handle again disposes the handle that
        // is now stored.
        previous?.dispose()
    }
}
