/*
 * Robolectric tests for codec glue built on a fake MediaCodec decoder. configuredCodec registers a
 * decoder that copies every input byte to its output and logs it in received, so a test sees
 * exactly what was queued. The first test drives CodecWrapper through messages on its own
 * HandlerThread, checking input queueing, pooling of the info holder and that only the first error
 * is kept. The second feeds frame-rendered events to a video renderer through its tunneling
 * callback. The third runs a kind-99 DispatchTask repeatedly against a codec callback.
 */
package app.media

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.HandlerThread
import android.os.Looper
import app.codec.SyncCodecAdapter
import app.common.BackgroundHandler
import app.video.CodecVideoRenderer
import app.video.TunnelingFrameCallback
import dispatch.DispatchTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec

@RunWith(RobolectricTestRunner::class)
class MediaCodecTest {
    private val received = ArrayList<Byte>()

    private fun configuredCodec(): MediaCodec {
        // Both buffer sizes are 16 bytes; the lambda drains the input byte by byte, mirroring each
        // byte into output and received.
        ShadowMediaCodec.addDecoder("audio/test", ShadowMediaCodec.CodecConfig(16, 16) { input, output ->
            while (input.hasRemaining()) received.add(input.get().also { output.put(it) })
        })
        val codec = MediaCodec.createDecoderByType("audio/test")
        codec.configure(MediaFormat.createAudioFormat("audio/test", 8000, 1), null, null, 0)
        return codec
    }

    /**
     * Decoders registered on ShadowMediaCodec are global, so they are cleared after each test to
     * keep registrations from leaking into the next one.
     */
    @After
    fun clearCodecs() = ShadowMediaCodec.clearCodecs()

    @Test
    fun codecWrapperQueuesPooledInputOnItsThreadAndKeepsTheFirstError() {
        val codec = configuredCodec()
        codec.start()
        val thread = HandlerThread("codec")
        val wrapper = CodecWrapper(codec, thread)
        thread.start()
        // The handler is created only after thread.start(), because a HandlerThread has no looper
        // before it starts.
        wrapper.handler = BackgroundHandler(thread.looper, wrapper)
        wrapper.pendingFlush = true

        val index = codec.dequeueInputBuffer(0)
        codec.getInputBuffer(index)!!.put(byteArrayOf(7, 8, 9))
        val holder = CodecWrapper.obtainInfo()
        holder.bufferIndex = index
        holder.size = 3
        holder.timeUs = 42
        // Message 1 carries the holder as obj with index, size 3 and time 42. The Robolectric
        // looper is paused, so nothing runs until idle().
        wrapper.handler.obtainMessage(1, 0, 0, holder).sendToTarget()
        shadowOf(thread.looper).idle()

        assertNull(wrapper.errorRef.get())
        val info = MediaCodec.BufferInfo()
        var output = codec.dequeueOutputBuffer(info, 0)
        // The first dequeue may report a format change instead of a buffer, in which case a second
        // dequeue yields the data.
        if (output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) output = codec.dequeueOutputBuffer(info, 0)
        assertTrue(output >= 0)
        assertEquals(42L, info.presentationTimeUs)
        assertEquals(listOf<Byte>(7, 8, 9), received)
        // The handled holder went back to the pool.
        assertSame(holder, CodecWrapper.obtainInfo())

        // Index 99 is not a buffer the codec handed out, so queueing it fails. The error recorded
        // first must then survive the later message 3 and the flush.
        holder.bufferIndex = 99
        wrapper.handler.obtainMessage(1, 0, 0, holder).sendToTarget()
        wrapper.handler.obtainMessage(3, 0, 0, CryptoSampleHolder()).sendToTarget()
        shadowOf(thread.looper).idle()
        val first = wrapper.errorRef.get()
        assertTrue(first != null)
        // A flush blocks until the codec thread has opened the condition.
        wrapper.flushSync()
        assertTrue(wrapper.condition.isOpen)
        assertSame(first, wrapper.errorRef.get())
        thread.quit()
    }

    @Test
    fun frameEventsReachTheRendererByMode() {
        val codec = configuredCodec()
        val renderer = CodecVideoRenderer()
        val callback = TunnelingFrameCallback(renderer, Looper.getMainLooper())
        renderer.tunnelingCallback = callback
        // Each event counts one rendered buffer, so two events give a count of 2 and the later
        // time, 2_000.
        FrameRenderedListener(AsyncCodecAdapter(), callback, 0).onFrameRendered(codec, 1_000, 0)
        FrameRenderedListener(SyncCodecAdapter(), callback, 1).onFrameRendered(codec, 2_000, 0)
        assertEquals(2, renderer.decoderCounters.renderedOutputBufferCount)
        assertEquals(2_000L, renderer.lastProcessedOutputTimeUs)
        assertTrue(renderer.renderedFirstFrame)
        assertFalse(renderer.pendingOutputEndOfStream)

        // Long.MAX_VALUE as the presentation time sets pendingOutputEndOfStream without moving
        // lastProcessedOutputTimeUs off 2_000.
        FrameRenderedListener(AsyncCodecAdapter(), callback, 0).onFrameRendered(codec, Long.MAX_VALUE, 0)
        assertTrue(renderer.pendingOutputEndOfStream)
        assertEquals(2_000L, renderer.lastProcessedOutputTimeUs)

        // A callback that is no longer the renderer's is ignored.
        renderer.tunnelingCallback = TunnelingFrameCallback(renderer, Looper.getMainLooper())
        FrameRenderedListener(AsyncCodecAdapter(), callback, 0).onFrameRendered(codec, 3_000, 0)
        assertEquals(2, renderer.decoderCounters.renderedOutputBufferCount)
    }

    @Test
    fun codecCallbackStartsTheCodecOnlyWhenItsCountReachesZero() {
        val codec = configuredCodec()
        val callback = s0.e()
        callback.k = 2
        callback.c.add(5)
        // Per the assertions, the first run with k at 2 leaves k at 1 and c still holding 5. The
        // second run empties c, leaves m null and starts the codec, so an input buffer can then be
        // dequeued.
        DispatchTask(99, callback, codec).run()
        assertEquals(1L, callback.k)
        assertEquals(listOf(5), callback.c.toList())

        DispatchTask(99, callback, codec).run()
        assertTrue(callback.c.isEmpty())
        assertNull(callback.m)
        assertTrue(codec.dequeueInputBuffer(0) >= 0)

        // Starting a MediaCodec that is already running throws IllegalStateException, and the
        // third run is expected to leave that in m.
        DispatchTask(99, callback, codec).run()
        assertTrue(callback.m is IllegalStateException)

        val stopped = s0.e()
        stopped.l = true
        stopped.k = 1
        // With l set, the run leaves k at 1 even though the codec is null.
        DispatchTask(99, stopped, null).run()
        assertEquals(1L, stopped.k)
    }
}
