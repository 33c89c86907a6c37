/*
 * Both directions are nullable: encodeMessage may return null, and decodeMessage accepts a null
 * buffer.
 */
package app.dispatch2

import java.nio.ByteBuffer

/** The embedding's message codec: one value to and from a binary message. */
interface MessageCodec<T> {
    fun encodeMessage(message: T?): ByteBuffer?
    fun decodeMessage(message: ByteBuffer?): T?
}
