// Stand-in for the Flutter embedding's StandardMessageCodec and StandardMethodCodec (the host, not
// served): a plain binary form of the values Dart and the platform exchange.
package io.flutter.plugin.common

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer

/** Thrown by decodeEnvelope when the envelope holds an error. */
class FlutterException(@JvmField val code: String, message: String?, @JvmField val details: Any?) :
    RuntimeException(message)

open class StandardMessageCodec {

    fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        return finish { writeValue(it, message) }
    }

    fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        // Big-endian to match DataOutputStream; Flutter's codec reads and writes in the platform's
        // native byte order, so its messages and these are not interchangeable.
        val value = readValue(message.order(java.nio.ByteOrder.BIG_ENDIAN))
        require(!message.hasRemaining()) { "Message corrupted" }
        return value
    }

    /**
     * Flutter's codec pads to alignment before doubles and numeric arrays and encodes BigInteger;
     * this one writes no padding, and a BigInteger reaches the else and throws.
     */
    fun writeValue(out: DataOutputStream, value: Any?) {
        when (value) {
            null -> out.writeByte(NULL)
            true -> out.writeByte(TRUE)
            false -> out.writeByte(FALSE)
            is Int, is Short, is Byte -> { out.writeByte(INT); out.writeInt((value as Number).toInt()) }
            is Long -> { out.writeByte(LONG); out.writeLong(value) }
            is Float, is Double -> { out.writeByte(DOUBLE); out.writeDouble((value as Number).toDouble()) }
            is CharSequence -> { out.writeByte(STRING); writeBytes(out, value.toString().toByteArray(Charsets.UTF_8)) }
            is ByteArray -> { out.writeByte(BYTE_ARRAY); writeBytes(out, value) }
            is IntArray -> { out.writeByte(INT_ARRAY); out.writeInt(value.size); value.forEach(out::writeInt) }
            is LongArray -> { out.writeByte(LONG_ARRAY); out.writeInt(value.size); value.forEach(out::writeLong) }
            is DoubleArray -> { out.writeByte(DOUBLE_ARRAY); out.writeInt(value.size); value.forEach(out::writeDouble) }
            is FloatArray -> { out.writeByte(FLOAT_ARRAY); out.writeInt(value.size); value.forEach(out::writeFloat) }
            is Collection<*> -> { out.writeByte(LIST); out.writeInt(value.size); value.forEach { writeValue(out, it) } }
            is Array<*> -> writeValue(out, value.asList())
            is Map<*, *> -> {
                out.writeByte(MAP); out.writeInt(value.size)
                value.forEach { (k, v) -> writeValue(out, k); writeValue(out, v) }
            }
            else -> throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
        }
    }

    fun readValue(buffer: ByteBuffer): Any? {
        require(buffer.hasRemaining()) { "Message corrupted" }
        return when (val type = buffer.get().toInt()) {
            NULL -> null
            TRUE -> true
            FALSE -> false
            INT -> buffer.int
            LONG -> buffer.long
            DOUBLE -> buffer.double
            STRING -> String(readBytes(buffer), Charsets.UTF_8)
            BYTE_ARRAY -> readBytes(buffer)
            INT_ARRAY -> IntArray(buffer.int) { buffer.int }
            LONG_ARRAY -> LongArray(buffer.int) { buffer.long }
            DOUBLE_ARRAY -> DoubleArray(buffer.int) { buffer.double }
            FLOAT_ARRAY -> FloatArray(buffer.int) { buffer.float }
            LIST -> ArrayList<Any?>().apply { repeat(buffer.int) { add(readValue(buffer)) } }
            MAP -> HashMap<Any?, Any?>().apply { repeat(buffer.int) { put(readValue(buffer), readValue(buffer)) } }
            else -> throw IllegalArgumentException("Message corrupted: type $type")
        }
    }

    private fun writeBytes(out: DataOutputStream, bytes: ByteArray) {
        // Flutter's codec writes sizes in a compact 1-, 3- or 5-byte form; this stub always writes
        // a 4-byte int, here and for array, list and map counts.
        out.writeInt(bytes.size)
        out.write(bytes)
    }

    private fun readBytes(buffer: ByteBuffer): ByteArray = ByteArray(buffer.int).also { buffer.get(it) }

    companion object {
        @JvmField val INSTANCE = StandardMessageCodec()
        private const val NULL = 0
        private const val TRUE = 1
        private const val FALSE = 2
        private const val INT = 3
        private const val LONG = 4
        private const val DOUBLE = 6
        private const val STRING = 7
        private const val BYTE_ARRAY = 8
        private const val INT_ARRAY = 9
        private const val LONG_ARRAY = 10
        private const val DOUBLE_ARRAY = 11
        private const val LIST = 12
        private const val MAP = 13
        private const val FLOAT_ARRAY = 14

        /** Writes with write into a direct buffer, positioned at its start. */
        internal fun finish(write: (DataOutputStream) -> Unit): ByteBuffer {
            val bytes = ByteArrayOutputStream()
            write(DataOutputStream(bytes))
            val buffer = ByteBuffer.allocateDirect(bytes.size())
            buffer.put(bytes.toByteArray())
            buffer.flip()
            return buffer
        }
    }
}

/** How a method channel puts calls and their results (envelopes) into binary messages. */
interface MethodCodec {
    fun encodeMethodCall(call: MethodCall): ByteBuffer
    fun decodeMethodCall(message: ByteBuffer?): MethodCall
    /** The success envelope of result. */
    fun encodeMessage(result: Any?): ByteBuffer
    /** The error envelope. */
    fun encodeError(code: String, message: String?, details: Any?): ByteBuffer
    /** The result an envelope holds; throws FlutterException for an error envelope. */
    fun decodeEnvelope(envelope: ByteBuffer): Any?
}

class StandardMethodCodec(private val values: StandardMessageCodec) : MethodCodec {

    override fun encodeMethodCall(call: MethodCall) = StandardMessageCodec.finish {
        values.writeValue(it, call.method)
        values.writeValue(it, call.arguments)
    }

    override fun decodeMethodCall(message: ByteBuffer?): MethodCall {
        val buffer = requireNotNull(message) { "Method call corrupted" }
        val method = values.readValue(buffer)
        val arguments = values.readValue(buffer)
        require(method is String && !buffer.hasRemaining()) { "Method call corrupted" }
        return MethodCall(method, arguments)
    }

    override fun encodeMessage(result: Any?) = StandardMessageCodec.finish {
        it.writeByte(0)
        values.writeValue(it, result)
    }

    override fun encodeError(code: String, message: String?, details: Any?) = StandardMessageCodec.finish {
        it.writeByte(1)
        values.writeValue(it, code)
        values.writeValue(it, message)
        values.writeValue(it, details)
    }

    override fun decodeEnvelope(envelope: ByteBuffer): Any? {
        when (envelope.get().toInt()) {
            0 -> {
                val result = values.readValue(envelope)
                // Flutter's codec lets a success envelope with trailing bytes fall through to
                // reading error fields; here it goes straight to the corrupted-envelope exception.
                if (!envelope.hasRemaining()) return result
            }
            1 -> {
                val code = values.readValue(envelope)
                val message = values.readValue(envelope)
                val details = values.readValue(envelope)
                if (code is String && (message == null || message is String) && !envelope.hasRemaining()) {
                    throw FlutterException(code, message as String?, details)
                }
            }
        }
        throw IllegalArgumentException("Envelope corrupted")
    }

    companion object {
        @JvmField val INSTANCE = StandardMethodCodec(StandardMessageCodec.INSTANCE)
    }
}
