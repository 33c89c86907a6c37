// Stand-in for a shrunk class of the reactive-streams library (outside code, not served): called members only.
package h4

object c {
    /** requireNonNull with the message given. */
    @JvmStatic
    fun b(value: Any?, message: String): Any = value ?: throw NullPointerException(message)
}
