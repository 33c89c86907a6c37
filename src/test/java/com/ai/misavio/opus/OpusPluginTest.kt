/*
 * Feeds byte streams to the Opus plugin over the opus_control channel and checks the calls it
 * makes back to Dart: one decode per frame carrying the 80-byte payload, then onComplete after
 * stop. Each frame is a two-byte head holding 80 followed by that many payload bytes. The plugin's
 * worker finds frames in a shared buffer away from the main thread, so the tests poll the main
 * looper until the expected calls arrive. The second test holds that buffer's lock so that stop
 * arrives before the worker has seen the last data.
 */
package com.ai.misavio.opus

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
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class OpusPluginTest {

    @Test
    fun framesAfterStrayBytesDecodeToOneCallEachThenComplete() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!
        val dart = DartSide(engine)
        // Three stray bytes, then 82-byte frames: a head word (80, the bytes that follow) and 80
        // payload bytes. The first window misses the head and slides byte by byte onto it.
        val payloads = List(4) { f -> ByteArray(80) { (f * 31 + it * 3 + 1).toByte() } }
        val stream = ByteArrayOutputStream()
        stream.write(byteArrayOf(7, 9, 11))
        // The stream is 3 + 4 × 82 = 331 bytes long.
        payloads.forEach { stream.write(byteArrayOf(80, 0)); stream.write(it) }

        val replies = listOf(dart.invokeMethod("opus_control", "start"),
            dart.invokeMethod("opus_control", "ascDecoder", hashMapOf("data" to stream.toByteArray())))
        // The worker decodes apart from the main thread; stop follows once it has sent its frames.
        awaitCall(dart, "decode", payloads.size)
        val stop = dart.invokeMethod("opus_control", "stop")
        awaitCall(dart, "onComplete", 1)
        // Each call is answered; a method the plugin doesn't know is answered as not implemented.
        assertTrue((replies + stop).all { it.done && it.result == null && it.errorCode == null })
        val unknown = dart.invokeMethod("opus_control", "nothing")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(unknown.notImplemented)

        val calls = dart.calls.filter { it.channel == "opus_control" }
        // Exactly four decode calls and one onComplete are expected, so the three stray bytes
        // yield no call of their own.
        assertEquals(payloads.size + 1, calls.size)
        payloads.forEachIndexed { i, p ->
            assertEquals("decode", calls[i].method)
            assertArrayEquals(p, calls[i].arguments as ByteArray)
        }
        assertEquals("onComplete", calls.last().method)
    }

    @Test
    fun streamedFramesSurviveStopWithPartialFrameAndNextSessionDecodes() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!
        val dart = DartSide(engine)
        // There are 306 frames of 82 bytes each. Decode arguments are compared with bytes 2 to 82,
        // which is the payload without its head.
        val frames = List(306) { f -> byteArrayOf(80, 0) + ByteArray(80) { (f * 7 + it * 3 + 1).toByte() } }
        fun send(bytes: ByteArray) = dart.invokeMethod("opus_control", "ascDecoder", hashMapOf("data" to bytes))

        // Session 1: one frame a call while the worker decodes, then the last frames and a partial
        // frame are sent and stop comes while the buffer is held, so the worker meets them after stop.
        dart.invokeMethod("opus_control", "start")
        frames.take(300).forEach(::send)
        // While this lock is held, frames 300 to 302, the 42-byte partial frame (head plus 40
        // bytes) and stop all land before the worker reads them.
        synchronized(OpusUtil.getInstance().buffer) {
            frames.subList(300, 303).forEach(::send)
            send(frames[303].copyOf(42))
            dart.invokeMethod("opus_control", "stop")
        }
        awaitCall(dart, "onComplete", 1)
        // Session 2: its frames only, the partial frame of session 1 being gone.
        dart.invokeMethod("opus_control", "start")
        frames.subList(303, 306).forEach(::send)
        dart.invokeMethod("opus_control", "stop")
        awaitCall(dart, "onComplete", 2)

        val calls = dart.calls.filter { it.channel == "opus_control" }
        // The 308 calls are 303 decodes and an onComplete for session 1, then 3 decodes and an
        // onComplete for session 2. The partial frame yields nothing, so onComplete sits at
        // indexes 303 and 307.
        assertEquals(308, calls.size)
        assertEquals(listOf(303, 307), calls.indices.filter { calls[it].method == "onComplete" })
        // Decode calls across both sessions match frames 0 to 305 in order, so no frame is lost or
        // reordered across the stop.
        calls.filter { it.method == "decode" }.forEachIndexed { i, call ->
            assertArrayEquals("frame $i", frames[i].copyOfRange(2, 82), call.arguments as ByteArray)
        }
    }

    /**
     * Polls for up to ten seconds, draining the main looper so the worker's posted calls reach
     * DartSide. It returns quietly on timeout and leaves the count assertions to catch the
     * shortfall.
     */
    private fun awaitCall(dart: DartSide, method: String, count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (dart.calls("opus_control", method).size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
