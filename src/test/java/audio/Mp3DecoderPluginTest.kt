/*
 * Runs the app's activity under Robolectric and calls Mp3DecoderPlugin the way Dart would. A fake
 * audio/mpeg decoder logs every byte it is fed and answers each input with 1152 output bytes. The
 * test checks that decode refuses to run before init, and that decode splits input into whole
 * frames and holds back a trailing partial frame until more data arrives. It also checks that
 * flush, reset and close finish the stream.
 */
package audio

import android.os.Looper
import com.ai.misavio.MainActivity
import io.flutter.embedding.engine.dart.DartSide
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class Mp3DecoderPluginTest {

    @Test
    fun mp3InPiecesDecodesFrameByFrame() {
        // lame's 16 kHz mono 32 kbps file: 16 frames of 144 bytes. The test's codec keeps what it is
        // fed and answers each frame with 576 16-bit samples.
        val mp3 = javaClass.getResourceAsStream("/audio/tone.mp3")!!.readBytes()
        val fed = ByteArrayOutputStream()
        ShadowMediaCodec.addDecoder("audio/mpeg", ShadowMediaCodec.CodecConfig(1024, 1152) { input, output ->
            val frame = ByteArray(input.remaining()).also { input.get(it) }
            fed.write(frame)
            output.put(ByteArray(1152) { frame[it % frame.size] })
        })
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!
        val dart = DartSide(engine)
        val channel = Mp3DecoderPlugin.CHANNEL
        // Invokes a method, drains the main looper where replies arrive, and requires a finished
        // reply.
        fun call(method: String, args: Any? = null): DartSide.DartReply {
            val reply = dart.invokeMethod(channel, method, args)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(reply.done)
            return reply
        }

        assertEquals("NOT_INITIALIZED", call("decode", mp3).errorCode)
        assertEquals(true, call("init").result)
        // Empty input decodes to an empty array.
        assertEquals(0, (call("decode", ByteArray(0)).result as ByteArray).size)
        val pcm = ByteArrayOutputStream()
        // The first piece ends 68 bytes into the fourth frame: those wait for the next piece.
        pcm.write(call("decode", mp3.copyOfRange(0, 500)).result as ByteArray)
        // 500 bytes hold 3 whole 144-byte frames, 432 bytes, which give 3 × 1152 = 3456 bytes of
        // output.
        assertEquals(3 * 1152, pcm.size())
        assertEquals(68, call("pendingSize").result)
        // The rest goes in pieces of 700, 700 and 404 bytes, starting at 500, 1200 and 1900, and
        // each piece joins the bytes held back.
        for (start in 500 until mp3.size step 700) {
            pcm.write(call("decode", mp3.copyOfRange(start, minOf(start + 700, mp3.size))).result as ByteArray)
        }
        pcm.write(call("flush").result as ByteArray)
        // The codec received the file exactly, every byte once and in order, so held bytes were
        // neither lost nor repeated. The 16 frames give 16 × 1152 = 18432 output bytes.
        assertArrayEquals(mp3, fed.toByteArray())
        assertEquals(16 * 1152, pcm.size())

        // After reset nothing is pending.
        assertEquals(true, call("reset").result)
        assertEquals(0, call("pendingSize").result)
        assertEquals(true, call("close").result)
    }
}
