/*
 * Plays files through AudioPlugin's method channel and checks both its callbacks to Dart and the
 * life of the voice player's MediaPlayer. A played file ends with onComplete, a failing file gives
 * onError, a second play replaces the first, and stop drops the player so its end is never
 * reported. Robolectric's MediaPlayer is told each file's duration or failure in advance, and
 * main-looper time is advanced with idleFor so playback can finish.
 */
package plugin

import android.os.Looper
import com.ai.misavio.MainActivity
import io.flutter.embedding.engine.dart.DartSide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioPluginTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Writes a 44-byte header for 16-bit mono PCM at 16 kHz (byte rate 32000, block align 2),
     * followed by samples × 2 zero bytes, with a RIFF size of 36 + data. For 3200 samples that is
     * 6400 data bytes, or 0.2 s.
     */
    private fun wav(file: File, samples: Int): File {
        val data = samples * 2
        val h = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        h.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        file.writeBytes(h.array())
        return file
    }

    @Test
    fun playEndsFailsAndStops() {
        val looper = shadowOf(Looper.getMainLooper())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = DartSide(activity.flutterEngine!!)
        val plugin = activity.flutterEngine!!.plugins.get(AudioPlugin::class.java) as AudioPlugin
        // Robolectric's MediaPlayer plays what the test describes: this 0.2 s file, and a missing
        // file that fails as the platform's does.
        val sound = wav(tmp.newFile("voice.wav"), 3200)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.path), ShadowMediaPlayer.MediaInfo(200, 0))
        val missing = File(tmp.root, "missing.wav").path
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), FileNotFoundException(missing))
        // Each call drains the main looper once so that the reply is in before its result is read.
        fun call(method: String, args: Any? = null): Any? =
            dart.invokeMethod(AudioPlugin.CHANNEL, method, args).also { looper.idle() }.result

        // The first play plays.
        assertEquals(true, call("play", mapOf("url" to sound.path)))
        assertTrue(plugin.voicePlayer.mediaPlayer!!.isPlaying)
        // 300 ms of looper time covers the 200 ms file, so its completion has fired and the player
        // has been released.
        looper.idleFor(Duration.ofMillis(300))
        assertEquals(1, dart.calls(AudioPlugin.CHANNEL, "onComplete").size)
        assertNull(plugin.voicePlayer.mediaPlayer)

        // play still answers true for a missing file; the failure reaches Dart only through
        // onError.
        assertEquals(true, call("play", mapOf("url" to missing)))
        assertEquals(1, dart.calls(AudioPlugin.CHANNEL, "onError").size)
        assertNull(plugin.voicePlayer.mediaPlayer)

        // A play over a playing one resets it; stop ends it before its end is heard.
        call("play", mapOf("url" to sound.path))
        call("play", mapOf("url" to sound.path))
        assertTrue(plugin.voicePlayer.mediaPlayer!!.isPlaying)
        assertEquals(true, call("stop"))
        assertNull(plugin.voicePlayer.mediaPlayer)
        looper.idleFor(Duration.ofMillis(300))
        // The counts are unchanged after another 300 ms, so neither the reset player nor the
        // stopped one reports a completion or an error.
        assertEquals(1, dart.calls(AudioPlugin.CHANNEL, "onComplete").size)
        assertEquals(1, dart.calls(AudioPlugin.CHANNEL, "onError").size)
    }
}
