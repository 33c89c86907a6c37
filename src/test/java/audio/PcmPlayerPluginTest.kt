/*
 * Drives the PCM player plugin over its method channel as the Dart side would, with a Robolectric
 * activity hosting the engine, and checks each reply against what reached the shadowed AudioTrack.
 * A data listener on ShadowAudioTrack records every written chunk and the track that took it. It
 * can also park one write inside the track on a latch so that later writes queue behind it. The
 * single test depends on call order: a write before start fails, start opens one track, the
 * controls act on that track, flush answers the queued writes, and stop releases the track so
 * writes fail again.
 */
package audio

import android.media.AudioTrack
import android.media.PlaybackParams
import android.os.Looper
import com.ai.misavio.MainActivity
import io.flutter.embedding.engine.dart.DartSide
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class PcmPlayerPluginTest {

    /**
     * Invokes the channel, then drains the main looper and sleeps until the reply is done or five
     * seconds pass. A reply still pending is returned as it is, so a timeout shows up as a failed
     * assertion on its result rather than a hang.
     */
    private fun DartSide.call(method: String, args: Any? = null): DartSide.DartReply {
        val reply = invokeMethod(PcmPlayerPlugin.CHANNEL, method, args)
        // Writes answer from the plugin's executor through the main handler.
        val deadline = System.currentTimeMillis() + 5000
        while (!reply.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!reply.done) Thread.sleep(5)
        }
        return reply
    }

    @Test
    fun writesArePlayedAndControlsAnswer() {
        val played = ByteArrayOutputStream()
        val tracks = mutableSetOf<AudioTrack>()
        val entered = CountDownLatch(1)
        var hold: CountDownLatch? = null
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { track, data, _ ->
            tracks.add(track); played.write(data)
            // Only while hold is set does the listener signal entered and then block inside the
            // track's write, which keeps that write from finishing while further writes arrive.
            hold?.let { entered.countDown(); it.await() }
        }
        ShadowAudioTrack.addAudioDataListener(listener)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val dart = DartSide(activity.flutterEngine!!)
            val plugin = activity.flutterEngine!!.plugins.get(PcmPlayerPlugin::class.java) as PcmPlayerPlugin

            assertEquals("NOT_STARTED", dart.call("write", ByteArray(4)).errorCode)
            assertEquals(true, dart.call("start", mapOf("sampleRate" to 16000)).result)
            val chunks = listOf(ByteArray(320) { it.toByte() }, ByteArray(640) { (it * 3).toByte() }, ByteArray(2) { 7 })
            for (chunk in chunks) assertEquals(chunk.size, dart.call("write", chunk).result)
            // The concatenation, 320 + 640 + 2 = 962 bytes, must arrive in call order, so no write
            // is dropped, duplicated or reordered.
            assertArrayEquals(chunks.reduce { a, b -> a + b }, played.toByteArray())
            val track = plugin.player!!.audioTrack!!
            assertEquals(setOf(track), tracks)
            assertEquals(0, dart.call("write", ByteArray(0)).result)

            assertEquals(true, dart.call("pause").result)
            assertEquals(AudioTrack.PLAYSTATE_PAUSED, track.playState)
            assertEquals(true, dart.call("resume").result)
            assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.playState)
            assertEquals(true, dart.call("setVolume", mapOf("volume" to 0.25)).result)
            assertEquals(0.25f, ReflectionHelpers.getField<Float>(track, "mLeftVolume"), 0f)
            // A volume of 1.5 must land as 1.0, and the speed 8.0 below as 4.0, so the plugin
            // clamps both values before they reach the track.
            assertEquals(true, dart.call("setVolume", mapOf("volume" to 1.5)).result)
            assertEquals(1.0f, ReflectionHelpers.getField<Float>(track, "mLeftVolume"), 0f)
            assertEquals(true, dart.call("setSpeed", mapOf("speed" to 8.0)).result)
            assertEquals(4.0f, (track.playbackParams as PlaybackParams).speed, 0f)
            // One write held in the track and two queued behind it: flush answers the queued ones 0.
            hold = CountDownLatch(1)
            dart.invokeMethod(PcmPlayerPlugin.CHANNEL, "write", ByteArray(6))
            entered.await()
            val queued = List(2) { dart.invokeMethod(PcmPlayerPlugin.CHANNEL, "write", ByteArray(4)) }
            assertEquals(true, dart.call("flush").result)
            hold = null
            assertEquals(listOf<Any?>(0, 0), queued.map { it.result })
            // Flush leaves the track playing, and a write after it is accepted in full.
            assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.playState)
            assertEquals(2, dart.call("write", ByteArray(2)).result)
            assertEquals(true, dart.call("stop").result)
            // After stop the track is released, so its state reads uninitialized and any new write
            // needs another start.
            assertEquals(AudioTrack.STATE_UNINITIALIZED, track.state)
            assertEquals("NOT_STARTED", dart.call("write", ByteArray(4)).errorCode)
        } finally {
            // The listener is registered statically on ShadowAudioTrack, so it is removed even
            // when an assertion fails, keeping it out of later tests.
            ShadowAudioTrack.removeAudioDataListener(listener)
        }
    }
}
