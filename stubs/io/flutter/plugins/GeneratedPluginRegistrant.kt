// Stand-in for the registrant the Flutter tool generates from the Dart project's plugin list. That
// list is not here, and no such plugin is in this build, so it registers none.
package io.flutter.plugins

import io.flutter.embedding.engine.FlutterEngine

object GeneratedPluginRegistrant {
    @JvmStatic
    fun registerWith(flutterEngine: FlutterEngine) {
    }
}
