/*
 * Robolectric tests for CallbackAdapter, a single class whose kind number picks which callback it
 * fulfils and which target it forwards to. The first test covers replies and listeners: key
 * events, change observers, position requests and listeners, and location-settings checks. The
 * second covers Pigeon message handlers that create instances in the InstanceRegistry and answer
 * SSL-error queries. The third checks how a user's billing choice is encoded for Dart. The fourth
 * checks vsync timing derived from a display's refresh rate.
 */
package app.service

import android.content.Context
import android.hardware.display.DisplayManager
import android.location.Location
import android.net.http.SslError
import android.os.Looper
import android.view.Display
import app.dispatch.BinaryReplyHandler
import app.dispatch.ChannelHandler
import app.dispatch2.MessageChannelApi
import app.pigeon.InstanceRegistry
import app.pigeon.PigeonRegistrar
import app.pigeon.ProxyApi
import binding.ChannelBinding
import choices.UserChoice
import geo.LocationErrorCode
import input.KeyEventRequest
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import locationsettings.SettingsResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import positioning.PositionListener
import purchases.ChoiceProduct
import webview.SslErrorType

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    private class Reply : ChannelBinding {
        /**
         * The answer starts as the string none, so an answer of null can be told apart from no
         * answer at all.
         */
        var answer: Any? = "none"
        override val holder: Any? = null
        override fun reply(result: Any?) { answer = result }
    }

    @Test
    fun repliesAndListenersDoWhatTheirKindSays() {
        // Kind 8: the key event reply tells the engine whether Dart handled the event.
        val handled = ArrayList<Boolean>()
        val keyReply: BinaryReplyHandler = CallbackAdapter(KeyEventRequest(core.PcmPlayer { handled.add(it) }), 8)
        // A reply with handled true yields true. A reply lacking the key and a null reply both
        // yield false, so the event counts as unhandled.
        listOf(JSONObject().put("handled", true), JSONObject().put("other", 1), null).forEach { keyReply.onReply(it) }
        assertEquals(listOf(true, false, false), handled)

        // Kind 26 tells each observer; kind 1 resumes the request; other kinds pass positions and errors on.
        var changes = 0
        // The two lambdas are distinct objects, so the set holds both, and each is called once for
        // a single accept.
        CallbackAdapter(setOf(observers.ChangeObserver { changes++ }, observers.ChangeObserver { changes++ }), 26).accept(null)
        assertEquals(2, changes)
        val resumed = ArrayList<Any?>()
        // Kind 1 resumes the request with the request's own options, here high.
        CallbackAdapter(object : PositionRequest {
            override val options: Any? = "high"
            override fun resume(options: Any?) { resumed.add(options) }
        }, 1).onSuccess(null)
        assertEquals(listOf<Any?>("high"), resumed)
        val seen = ArrayList<Any>()
        val listener = object : PositionListener {
            override fun onPosition(location: Location) { seen.add(location) }
            override fun onError(errorCode: LocationErrorCode) { seen.add(errorCode) }
        }
        val location = Location("gps")
        CallbackAdapter(listener, 0).onSuccess(location)
        // Any failure to get the last location is passed on as errorWhileAcquiringPosition, not as
        // the exception itself.
        CallbackAdapter(listener, 0).onLastLocationError(RuntimeException())
        assertEquals(listOf(location, LocationErrorCode.errorWhileAcquiringPosition), seen)

        // A failed settings check answers once, as disabled; a usable provider answers true.
        val answers = ArrayList<Any?>()
        val check = LocationServiceCheck(object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add(errorCode) }
            override fun notImplemented() {}
        })
        fun status(ok: Boolean) = object : tasks.PendingTask {
            override fun succeeded() = ok
            // Both statuses carry the same response and differ only in succeeded, so the two
            // answers depend on that flag alone.
            override fun outcome() = SettingsResponse(SettingsResponse.Result(SettingsResponse.States(false, true)))
        }
        CallbackAdapter(check, 0).handleLocationStatus(status(false))
        CallbackAdapter(check, 0).handleLocationStatus(status(true))
        assertEquals(listOf<Any?>("locationServicesDisabled", true), answers)
    }

    @Test
    fun messageHandlersAddInstancesAndMapSslErrors() {
        val engine = FlutterEngine(RuntimeEnvironment.getApplication())
        val api = ProxyApi(PigeonRegistrar(engine.dartExecutor))
        val registry: InstanceRegistry = api.registrar.instanceManager
        val reply = Reply()
        (CallbackAdapter(api, 22) as ChannelHandler).onMessage(listOf(5L, "Channel"), reply)
        assertEquals(listOf(null), reply.answer)
        assertEquals("Channel", (registry.getInstance(5L) as webview.ChannelProxy).channelName)
        // Kind 0 reads only an identifier and registers a WebStorage under it.
        CallbackAdapter(api, 0).handleMessage(listOf(6L), reply)
        assertTrue(registry.getInstance(6L) is android.webkit.WebStorage)

        val error = SslError(SslError.SSL_EXPIRED, android.net.http.SslCertificate("x", "ca", "", ""), "https://x")
        // Kind 23 asks whether the error holds a given type. Built with SSL_EXPIRED, the error
        // answers true for EXPIRED and false for UNTRUSTED.
        CallbackAdapter(api, 23).handleMessage(listOf(error, SslErrorType.EXPIRED), reply)
        assertEquals(listOf(true), reply.answer)
        CallbackAdapter(api, 23).handleMessage(listOf(error, SslErrorType.UNTRUSTED), reply)
        assertEquals(listOf(false), reply.answer)
        // Asking about UNKNOWN fails, so the reply is an error list whose first element is the
        // exception's class name.
        CallbackAdapter(api, 23).handleMessage(listOf(error, SslErrorType.UNKNOWN), reply)
        assertEquals("IllegalArgumentException", (reply.answer as List<*>)[0])
    }

    @Test
    fun userChoiceGoesToDartAsListsOfFields() {
        val engine = FlutterEngine(RuntimeEnvironment.getApplication())
        val sent = ArrayList<Any?>()
        val codec = StandardMessageCodec.INSTANCE
        // Replacing dart captures each outgoing message as its channel name followed by its
        // decoded arguments. Every send is also answered with a three-element list.
        engine.dartExecutor.dart = { channel, message, reply ->
            sent.add(channel)
            sent.add(codec.decodeMessage(message))
            reply?.reply(codec.encodeMessage(listOf("code", "message", null)))
        }
        val json = JSONObject().put("externalTransactionToken", "tok").put("originalExternalTransactionId", "orig")
        val products = arrayListOf(ChoiceProduct("p1", "inapp", "o1"), ChoiceProduct("p2", "subs", null))
        CallbackAdapter(MessageChannelApi(engine.dartExecutor), 0).userSelectedAlternativeBilling(UserChoice(json, products))
        // Sending goes through the main looper, so it must be idled before sent is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // The choice is sent as original transaction id, then token, then products. Each product
        // becomes its id, its third constructor argument and a type index, with inapp mapped to 0
        // and subs to 1.
        val choice = listOf("orig", "tok", listOf(listOf("p1", "o1", 0), listOf("p2", null, 1)))
        assertEquals(listOf(
            "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling",
            listOf(choice)), sent)
    }

    @Test
    fun refreshRateSetsVsyncTimesOrClearsThem() {
        val helper = video.FrameReleaseHelper()
        val display: Display = (RuntimeEnvironment.getApplication()
            .getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(Display.DEFAULT_DISPLAY)
        shadowOf(display).setRefreshRate(60f)
        CallbackAdapter(helper, 0).updateRefreshRate(display)
        // At 60 Hz, 1e9 ns divided by 60 is 16666666.67, truncated to 16666666. The expected
        // offset, 13333332, is four fifths of that, also truncated.
        assertEquals(16666666L, helper.vsyncDurationNs)
        assertEquals(13333332L, helper.vsyncOffsetNs)
        // A null display sets both values to the same constant.
        CallbackAdapter(helper, 0).updateRefreshRate(null)
        assertTrue(helper.vsyncDurationNs == -9223372036854775807L && helper.vsyncOffsetNs == -9223372036854775807L)
    }
}
