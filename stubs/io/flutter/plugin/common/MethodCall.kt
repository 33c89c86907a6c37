// Stand-in for the Flutter embedding's MethodCall (the host, not served): called members only.
package io.flutter.plugin.common

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {

    @Suppress("UNCHECKED_CAST")
    fun <T> arguments(): T? = arguments as T?

    /** The value under key of a Map argument (or a JSONObject one); null when absent. */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = when (arguments) {
        null -> null
        is Map<*, *> -> arguments[key] as T?
        is org.json.JSONObject -> arguments.opt(key) as T?
        else -> throw ClassCastException()
    }
}
