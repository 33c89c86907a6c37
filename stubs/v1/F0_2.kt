// Stand-in for a shrunk class of the media library (outside code, not served): called members only.
package v1

object F0_2 {
    /** A boxed value. */
    @JvmStatic
    fun a(value: Int): Any = Integer.valueOf(value)
}
