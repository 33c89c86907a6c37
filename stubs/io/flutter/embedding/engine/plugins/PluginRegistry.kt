// Stand-in for the Flutter embedding's plugin registry (the host, not served): adding a plugin
// attaches it to the engine once.
package io.flutter.embedding.engine.plugins

import android.content.Context
import io.flutter.Log
import io.flutter.embedding.engine.FlutterEngine

class PluginRegistry(private val context: Context, private val engine: FlutterEngine) {

    private val plugins = LinkedHashMap<Class<out FlutterPlugin>, FlutterPlugin>()

    fun add(plugin: FlutterPlugin) {
        if (has(plugin.javaClass)) {
            Log.w("FlutterEngineCxnRegstry", "Attempted to register plugin ($plugin) but it was already registered with this FlutterEngine.")
            return
        }
        plugins[plugin.javaClass] = plugin
        // Flutter's registry also attaches an ActivityAware plugin to a current activity; this
        // stub does not.
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(context, engine, engine.dartExecutor))
    }

    fun has(pluginClass: Class<out FlutterPlugin>) = plugins.containsKey(pluginClass)

    fun get(pluginClass: Class<out FlutterPlugin>): FlutterPlugin? = plugins[pluginClass]
}
