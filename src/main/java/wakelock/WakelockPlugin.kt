/*
 * Attaches to and detaches from the Flutter engine without doing any work either time, and keeps
 * no state.
 */
package wakelock

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * One of the plugins MainActivity adds by hand; it opens no channel of its own.
 */
class WakelockPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }
}
