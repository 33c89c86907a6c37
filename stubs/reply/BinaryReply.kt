// Stand-in for the Flutter embedding's BinaryMessenger.BinaryReply (the host, not served).
package reply

import java.nio.ByteBuffer

fun interface BinaryReply {
    /** Answers one binary message; null means the receiver had no answer (not implemented). */
    fun reply(reply: ByteBuffer?)
}
