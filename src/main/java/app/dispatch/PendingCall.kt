/*
 * Call records and their handler. The fields are @JvmField, so Java reads id and payload directly,
 * without getters.
 */
package app.dispatch

/** A call waiting to be handled: its id and its payload. */
class PendingCall(@JvmField val id: Int, @JvmField val payload: Any?)

/** Where the answer to a call goes. */
interface CallReply

/** Handles a call given by id and payload; the reply may be null. */
fun interface CallHandler {
    fun handle(id: Int, payload: Any?, reply: CallReply?)
}
