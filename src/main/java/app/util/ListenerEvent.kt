/*
 * Two single-method interfaces: one hands an event to a single listener, the other runs after an
 * iteration with its flags, with a listener that may be null.
 */
package app.util

import dispatch.PlayerListener

/** An event handed to each player listener. */
fun interface ListenerEvent {
    fun notifyListener(listener: PlayerListener)
}

/** Run once every listener has had an iteration's events, with the flags of those events. */
fun interface IterationDoneEvent {
    fun onIterationDone(listener: PlayerListener?, flags: Flags)
}
