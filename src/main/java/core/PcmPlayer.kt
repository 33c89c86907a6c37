/*
 * A single-method callback taking a boolean, usable as a lambda.
 */
package core

/** Told whether the framework handled a key event. */
fun interface PcmPlayer {
    fun onHandled(handled: Boolean)
}
