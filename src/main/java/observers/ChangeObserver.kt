/*
 * A no-argument callback usable as a Kotlin or Java lambda; onChanged carries no detail of what
 * changed.
 */
package observers

fun interface ChangeObserver {
    fun onChanged()
}
