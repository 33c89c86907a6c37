/*
 * A single-method interface; the reply may be null, so obj is nullable.
 */
package app.callback

/** Gets the answer to a message sent to Dart. */
fun interface ResultCallback {
    fun onReply(obj: Any?)
}
