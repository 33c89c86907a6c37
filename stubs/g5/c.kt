// Stand-in for a shrunk class of the I/O library (outside code, not served): a buffer.
package g5

class c {
    private val text = StringBuilder()

    /** writeUtf8 */
    fun S(value: String): c = apply { text.append(value) }

    fun readUtf8(): String = text.toString().also { text.setLength(0) }
}
