/*
 * A single-method interface, so any lambda that takes a string can receive messages.
 */
package app.logging

/** Where log messages are sent. */
fun interface MessageSink {
    fun send(message: String)
}
