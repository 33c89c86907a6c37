/*
 * A one-method change listener, plus a snapshot that holds the current item, which may be null.
 */
package media

import selection.SelectionState

/** Hears that the player's current item or selection changed. */
interface PlayerListener {
    fun onChanged(current: Any?, state: SelectionState)
}

/** What the player holds now. */
class PlaybackSnapshot(@JvmField val current: Any?)
