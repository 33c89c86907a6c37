/*
 * Exercises the voice engine plugin over its control channel through initSDK, start, decode
 * between files, stop and unInit. Each call is answered on the main thread after work done
 * elsewhere, so every reply is awaited by draining the main looper. The tests also check that a
 * second initSDK arriving while one is running is refused, and that a failed init leaves the
 * plugin ready to try again.
 */
package misavio.voice

import android.os.Looper
import android.util.Base64
import com.ai.misavio.MainActivity
import com.iflytek.iflymeeting.SEEngine
import io.flutter.embedding.engine.dart.DartSide
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VoiceEnginePluginTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Drains the main looper with 5 ms sleeps until the reply is done or five seconds pass. A
     * reply still pending then fails the assertion that reads its result.
     */
    private fun await(reply: DartSide.DartReply): DartSide.DartReply {
        val deadline = System.currentTimeMillis() + 5000
        while (!reply.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!reply.done) Thread.sleep(5)
        }
        return reply
    }

    @Test
    fun initStartDecodeStop() {
        val dart = DartSide(Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!)
        val channel = "misavio_engine_voice_control"
        val args = hashMapOf("uid" to "u1", "appID" to "app1")

        // The engine is held while both calls arrive: the second finds init running and is refused.
        val (first, second) = synchronized(SEEngine::class.java) {
            dart.invokeMethod(channel, "initSDK", args) to dart.invokeMethod(channel, "initSDK", args)
        }
        assertEquals(true, await(first).result)
        assertEquals(false, await(second).result)

        val pcm = ByteArray(3000) { (it * 7).toByte() }
        val started = await(dart.invokeMethod(channel, "start", hashMapOf("data" to pcm))).result as String
        // start answers with its PCM input as NO_WRAP Base64, so decoding that string must give
        // back the same 3000 bytes.
        assertArrayEquals(pcm, Base64.decode(started, Base64.NO_WRAP))

        val input = tmp.newFile("in.pcm").apply { writeBytes(pcm) }
        val output = File(tmp.root, "out.pcm")
        val decode = dart.invokeMethod(channel, "decode", hashMapOf("input" to input.path, "output" to output.path))
        assertEquals(true, await(decode).result)
        assertArrayEquals(pcm, output.readBytes())
        val missing = hashMapOf("input" to File(tmp.root, "none.pcm").path, "output" to output.path)
        // A missing input file is answered with false rather than with a channel error.
        assertEquals(false, await(dart.invokeMethod(channel, "decode", missing)).result)

        assertEquals(true, await(dart.invokeMethod(channel, "stop")).result)
        assertEquals(true, await(dart.invokeMethod(channel, "unInit")).result)
    }

    @Test
    fun failedInitRepliesFalseAndAllowsAnother() {
        val dart = DartSide(Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!)
        val channel = "misavio_engine_voice_control"
        // The stand-in engine refuses an empty job: every attempt fails, and the flag clears.
        assertEquals(false, await(dart.invokeMethod(channel, "initSDK", hashMapOf("uid" to "u1", "appID" to ""))).result)
        // The valid init straight after a failed one shows that the failure left nothing blocking
        // a new attempt.
        assertEquals(true, await(dart.invokeMethod(channel, "initSDK", hashMapOf("uid" to "u1", "appID" to "app1"))).result)
    }
}
