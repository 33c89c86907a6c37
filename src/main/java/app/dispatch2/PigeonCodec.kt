/*
 * Replaces the base conversion entirely, so billing types get no special handling here. Without an
 * InstanceRegistry, or when the registry gives no identifier, any non-standard value makes
 * encoding throw IllegalArgumentException, naming the value and its class.
 */
package app.dispatch2

import app.pigeon.InstanceRegistry

/**
 * The webview pigeon codec. Standard values are written as they are; any other object is a proxy
 * instance and is written as its identifier in instances, being added there if it is new. kind
 * is the merged codec's and is not read.
 */
class PigeonCodec(val kind: Int, private val instances: InstanceRegistry? = null) : ChannelMessageCodec() {
    override fun toStandard(value: Any?): Any? = when (value) {
        null, is Boolean, is Number, is CharSequence, is ByteArray, is IntArray, is LongArray,
        is DoubleArray, is FloatArray -> value
        is Collection<*> -> value.map { toStandard(it) }
        else -> instances?.identifierOf(value)
            ?: throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
    }
}
