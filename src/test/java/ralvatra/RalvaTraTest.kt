/*
 * Encodes a tone to LC3 with the test encoder, duplicates each mono frame into a two-channel
 * frame, and decodes it through the lc3_decoder channel. It checks the output size, that both
 * channels are equal, and the signal level. It also checks that decodeLc3 answers null before
 * init, for empty input and after release.
 */
package ralvatra

import android.os.Looper
import com.ai.misavio.MainActivity
import io.flutter.embedding.engine.dart.DartSide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sin
import kotlin.math.sqrt

@RunWith(RobolectricTestRunner::class)
class RalvaTraTest {

    @Test
    fun stereoLc3FramesDecodeToInterleavedPcm() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!
        val dart = DartSide(engine)
        fun call(method: String, args: Any? = null): Any? {
            val reply = dart.invokeMethod("lc3_decoder", method, args)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(reply.done)
            return reply.result
        }
        // 16 kHz, 10 ms: 160 samples per channel; a 500 Hz tone, 40 bytes a channel per frame.
        val tone = ShortArray(160 * 5) { (8000 * sin(2 * Math.PI * 500 * it / 16000)).toInt().toShort() }
        val mono = Lc3TestEncoder.encode(tone, 16000, 10000, 40)
        // Each stereo frame is the same 40-byte mono frame twice, once per channel, 80 bytes in
        // all.
        val frames = List(5) { val f = mono.copyOfRange(it * 40, it * 40 + 40); f + f }

        assertNull(call("decodeLc3", frames[0]))
        assertEquals(true, call("initLc3Decoder", mapOf("sampleRate" to 16000, "channels" to 2, "frameDurationUs" to 10000)))
        val pcm = frames.map { call("decodeLc3", it) as ByteArray }
        // Each decoded frame must be 160 samples × 2 channels × 2 bytes = 640 bytes.
        pcm.forEach { assertEquals(160 * 2 * 2, it.size) }
        // Past the codec's delay the tone comes back at about its level, the same on both channels.
        val samples = ShortArray(160 * 2).also { ByteBuffer.wrap(pcm[3]).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it) }
        val left = (0 until 160).map { samples[2 * it].toDouble() }
        assertEquals(left, (0 until 160).map { samples[2 * it + 1].toDouble() })
        val rms = sqrt(left.sumOf { it * it } / left.size)
        // A sine of amplitude 8000 has an RMS of 8000 / √2 ≈ 5657, so the window from 4000 to 7000
        // leaves room for coding loss.
        assertTrue("rms $rms", rms in 4000.0..7000.0)

        assertNull(call("decodeLc3", ByteArray(0)))
        assertEquals(true, call("releaseLc3Decoder"))
        assertNull(call("decodeLc3", frames[1]))
    }
}
