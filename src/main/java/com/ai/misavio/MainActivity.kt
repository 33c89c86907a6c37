/*
 * Hosts the Flutter app and wires its native plugins into the engine. The base activity creates
 * the engine during super.onCreate, then the generated plugin list is registered, then a fixed set
 * of hand-written plugins is added in order. Some of these plugins receive the activity itself as
 * a constructor argument. Engine configuration and key handling are left to FlutterActivity
 * unchanged.
 */
package com.ai.misavio

import system.AndroidSystemPlugin
import torlato.translate.TorlaToTranslatePlugin
import android.os.Bundle
import android.view.KeyEvent
import audio.Mp3DecoderPlugin
import audio.PcmPlayerPlugin
import com.ai.misavio.opus.OpusPlugin
import misavio.voice.VoiceEnginePlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import ralvatra.RalvaTra
import plugin.AudioPlugin
import plugin.MisaVioPlugin
import wakelock.WakelockPlugin

class MainActivity : FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The engine exists only after super.onCreate, so this order is required; the !! throws if
        // the base activity created no engine.
        GeneratedPluginRegistrant.registerWith(flutterEngine!!)
        flutterEngine?.plugins?.add(AndroidSystemPlugin())
        flutterEngine?.plugins?.add(MisaVioPlugin())
        flutterEngine?.plugins?.add(OpusPlugin(this))
        flutterEngine?.plugins?.add(AudioPlugin())
        flutterEngine?.plugins?.add(TorlaToTranslatePlugin(this))
        flutterEngine?.plugins?.add(WakelockPlugin())
        flutterEngine?.plugins?.add(VoiceEnginePlugin(this))
        flutterEngine?.plugins?.add(Mp3DecoderPlugin())
        flutterEngine?.plugins?.add(PcmPlayerPlugin())
        flutterEngine?.plugins?.add(RalvaTra())
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
