/*
 * A single-method interface, so a lambda can serve as a handle.
 */
package disposal

/** A handle on scheduled work; dispose cancels it. */
fun interface Handle {
    fun dispose()
}
