// Stand-in for the Flutter embedding's FlutterEngine (the host, not served): its messenger and its
// plugin registry; no Dart VM runs.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.PluginRegistry

class FlutterEngine(context: Context) {

    val dartExecutor = DartExecutor()

    val plugins = PluginRegistry(context.applicationContext, this)
}
