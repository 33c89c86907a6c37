// Stand-in for a shrunk preconditions helper (outside code, not served): called members only.
package v1

object L6 {
    /** checkNotNull */
    @JvmStatic
    fun b(value: Any?): Any = value ?: throw NullPointerException()
}
