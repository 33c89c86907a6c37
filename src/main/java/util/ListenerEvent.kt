/*
 * Each event carries its own delivery: dispatch calls whatever it needs on the given listener.
 */
package util

import media.PlayerListener

/** An event handed to each [PlayerListener]. */
interface ListenerEvent {
    fun dispatch(listener: PlayerListener)
}
