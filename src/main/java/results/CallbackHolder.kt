/*
 * The callback receives a key, an optional Serializable value and an untyped extra.
 */
package results

import java.io.Serializable

/** Holds the callback a result is delivered to. */
class CallbackHolder(@JvmField val callback: Callback) {
    fun interface Callback {
        fun deliver(key: String, value: Serializable?, extra: Any?)
    }
}
