// Stand-in for a shrunk class of the I/O library (outside code, not served): called members only.
package h5

object b {
    /** The path written in buffer. */
    @JvmStatic
    fun d(buffer: g5.c, normalize: Boolean): g5.q_2 = g5.q_2(buffer.readUtf8())
}
