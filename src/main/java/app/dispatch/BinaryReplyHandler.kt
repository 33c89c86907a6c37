/*
 * A single-method interface; reply is nullable, since a decoded answer may be null.
 */
package app.dispatch

/** Gets the decoded answer Dart gave to one message sent on a BasicMessageChannel. */
fun interface BinaryReplyHandler {
    fun onReply(reply: Any?)
}
