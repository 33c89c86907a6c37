/*
 * Boots MainActivity under Robolectric, checks the application class and the plugins the engine
 * holds, and makes one PCM player start call through the method channel.
 */
package com.ai.misavio

import android.os.Looper
import io.flutter.embedding.engine.dart.DartSide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: Robolectric plays the host. It creates APP, takes MainActivity through its lifecycle,
 * then, as the Dart side, sends one method call and prints the reply.
 */
@RunWith(RobolectricTestRunner::class)
class StartExampleTest {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val engine = activity.flutterEngine!!
        // These are the plugin classes the engine must hold. The printed line names only those it
        // actually has, while the assertion below fails unless all are present.
        val handAdded = listOf(
            system.AndroidSystemPlugin::class.java, plugin.MisaVioPlugin::class.java,
            com.ai.misavio.opus.OpusPlugin::class.java, plugin.AudioPlugin::class.java,
            torlato.translate.TorlaToTranslatePlugin::class.java, wakelock.WakelockPlugin::class.java,
            misavio.voice.VoiceEnginePlugin::class.java, audio.Mp3DecoderPlugin::class.java,
            audio.PcmPlayerPlugin::class.java, ralvatra.RalvaTra::class.java,
        )
        println("${activity.application.javaClass.name} started ${activity.javaClass.name} with " +
            handAdded.filter { engine.plugins.has(it) }.joinToString { it.simpleName })

        val reply = DartSide(engine).invokeMethod(audio.PcmPlayerPlugin.CHANNEL, "start", mapOf("sampleRate" to 16000))
        // One drain of the main looper is taken as enough for the start reply to arrive; its
        // result is read without any further wait.
        shadowOf(Looper.getMainLooper()).idle()
        println("${audio.PcmPlayerPlugin.CHANNEL}#start(sampleRate: 16000) -> $reply")

        assertEquals(APP::class.java, activity.application.javaClass)
        assertTrue(handAdded.all { engine.plugins.has(it) })
        assertEquals(true, reply.result)
    }
}
