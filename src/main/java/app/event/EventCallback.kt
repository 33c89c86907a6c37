/*
 * A single-method interface, so a lambda can act on each listener; listener is nullable.
 */
package app.event

/** Gets each listener an event is sent to. */
fun interface EventCallback {
    fun invoke(listener: Any?)
}
