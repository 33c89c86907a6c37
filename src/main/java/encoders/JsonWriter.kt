/*
 * Encodes values into an in-memory JSON array and writes them to the Writer only in finish. Maps
 * become objects with stringified keys and iterables become arrays. Any other value goes through a
 * class-keyed encoder, and that encoder's result is encoded again.
 */
package encoders

import errors.EncodingError
import org.json.JSONArray
import org.json.JSONObject
import java.io.Writer

/** Writes values as JSON; a value JSON cannot hold goes through the encoder of its class, or the fallback. */
class JsonWriter(
    @JvmField val output: Writer,
    private val objectEncoders: Map<Class<*>, (Any) -> Any?>,
    private val valueEncoders: Map<Class<*>, (Any) -> Any?>,
    private val fallbackEncoder: ((Any) -> Any?)?,
    private val ignoreNullValues: Boolean,
) {
    private val values = JSONArray()

    fun encode(value: Any?): JsonWriter = apply { values.put(toJson(value)) }

    /** Writes what was encoded: one value alone, several as an array. */
    fun finish() {
        // With no encode call, or with encode(1) then encode(2), the output is an array ([] or
        // [1,2]); a single encode(5) writes 5 alone.
        output.write(if (values.length() == 1) JSONObject.wrap(values.get(0)).toString() else values.toString())
    }

    private fun toJson(value: Any?): Any = when (value) {
        // Null becomes JSONObject.NULL, so an array keeps a slot for it.
        null -> JSONObject.NULL
        is String, is Number, is Boolean -> value
        is Map<*, *> -> JSONObject().also { json ->
            for ((key, item) in value) if (item != null || !ignoreNullValues) json.put(key.toString(), toJson(item))
        }
        is Iterable<*> -> JSONArray().also { json -> value.forEach { json.put(toJson(it)) } }
        else -> {
            // The lookup uses the exact class, so a subclass without its own entry falls to the
            // fallback; with no fallback either, EncodingError is thrown.
            val encoder = objectEncoders[value.javaClass] ?: valueEncoders[value.javaClass] ?: fallbackEncoder
                ?: throw EncodingError("Couldn't find encoder for type " + value.javaClass.canonicalName)
            // The encoder may return a map, a list or another encodable object, since its result
            // passes through toJson again.
            toJson(encoder(value))
        }
    }
}
