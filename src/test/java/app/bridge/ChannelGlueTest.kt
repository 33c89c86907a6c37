/*
 * Tests the adapters that carry replies between Flutter channels and native callbacks.
 * MainThreadReply with kind 2 encodes each answer as a standard method-codec envelope and hands it
 * to a BinaryReply only once the main looper runs; with kind 1 it stores bytes in a BinaryHolder.
 * ChannelConnectReply turns the shapes of Dart's replies into Kotlin Result values.
 */
package app.bridge

import android.os.Looper
import app.dispatch2.BillingPlugin
import app.dispatch2.ChannelConnectReply
import binding.ChannelBinding
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.flutter.plugin.common.BinaryMessenger.BinaryReply
import restoration.BinaryHolder
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class ChannelGlueTest {
    private val channel = MethodChannel(DartExecutor(), "glue")
    private val binding = object : ChannelBinding {
        override val holder: Any? = channel
        override fun reply(result: Any?) {}
    }

    /**
     * Error envelopes make decodeEnvelope throw FlutterException, which is caught and flattened
     * into a code, message, details list so that all three kinds of answer compare as plain
     * values.
     */
    private fun decoded(envelope: ByteBuffer?): Any? = try {
        StandardMethodCodec.INSTANCE.decodeEnvelope(envelope!!)
    } catch (e: FlutterException) {
        listOf(e.code, e.message, e.details)
    }

    @Test
    fun mainThreadReplyDeliversSuccessErrorAndNotImplemented() {
        val answers = ArrayList<Any?>()
        val mainThread = MainThreadReply(MainThreadReply(2, binding, BinaryReply { answers.add(it?.let(::decoded) ?: "none") }))

        mainThread.success(mapOf("ok" to 1))
        mainThread.error("E1", "failed", 3)
        mainThread.notImplemented()
        // Nothing arrives synchronously; idling the main looper delivers the three posted replies
        // in call order, and notImplemented reaches the reply as null, which is recorded as none.
        assertTrue(answers.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(mapOf("ok" to 1), listOf("E1", "failed", 3), "none"), answers)
    }

    @Test
    fun restorationReplyKeepsItsPayloadOnlyOnSuccess() {
        val holder = BinaryHolder()
        val data = byteArrayOf(1, 2)
        val reply = MainThreadReply(1, holder, data)
        reply.error("E", "m", null)
        reply.notImplemented()
        // Neither error nor notImplemented writes the payload.
        assertNull(holder.bytes)
        reply.success("ignored")
        // The holder keeps the same array object, not a copy, and the success value itself is
        // ignored.
        assertTrue(holder.bytes === data)
    }

    @Test
    fun channelConnectReplyTurnsRepliesIntoResults() {
        val results = ArrayList<Result<Unit>>()
        val reply = ChannelConnectReply(BillingPlugin { results.add(it) }, "billing.channel", 1)

        reply.onMessage(emptyList<Any?>())
        reply.onMessage(listOf("code", "message", null))
        // An empty list means success, a three-element list becomes a FlutterException with those
        // fields, and anything else becomes channel-error with a message that names the channel.
        reply.onMessage("not a list")

        assertTrue(results[0].isSuccess)
        val error = results[1].exceptionOrNull() as FlutterException
        assertEquals(listOf<Any?>("code", "message", null), listOf(error.code, error.message, error.details))
        val lost = results[2].exceptionOrNull() as FlutterException
        assertEquals(listOf<Any?>("channel-error", "Unable to establish connection on channel: 'billing.channel'.", ""),
            listOf(lost.code, lost.message, lost.details))
    }
}
