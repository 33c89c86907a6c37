/*
 * A single-method interface, so a Kotlin or Java lambda can observe state changes.
 */
package app.bluetooth

import com.polidea.multiplatformbleadapter.l_2

/** Hears a device's connection state. */
fun interface StateObserver {
    fun onStateChanged(state: l_2)
}
