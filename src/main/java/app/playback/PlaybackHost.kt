/*
 * Stores nullable snapshots in a SparseArray keyed by integer flag.
 */
package app.playback

import android.util.SparseArray

/** The player host's event snapshots by event flag. */
class PlaybackHost {
    @JvmField
    val entries = SparseArray<Any?>()
}
