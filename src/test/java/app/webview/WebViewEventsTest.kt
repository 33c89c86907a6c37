/*
 * Robolectric tests for WebView glue that reports to Dart. A DartExecutor with its dart hook
 * replaced records each outgoing channel and message and replies with answer. The first test
 * drives the web and chrome clients and decodes the method calls they send on one channel. The
 * second checks that the Pigeon callback tasks send instance identifiers and arguments on
 * per-event channels. The third checks the error that a missing Dart reply produces, and the
 * fourth checks the instance manager's remove and clear handlers, including an error reply.
 */
package app.webview

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import app.bridge.CallbackTask
import app.dispatch2.ResultCollector
import app.pigeon.DeferredCall
import app.pigeon.DispatchTask
import app.pigeon.InstanceManagerHandler
import app.pigeon.InstanceRegistry
import app.pigeon.PigeonInstance
import app.pigeon.PigeonRegistrar
import app.pigeon.ProxyApi
import app.pigeon.ReplyWrapper
import app.dispatch.BasicMessageChannel
import binding.ChannelBinding
import com.fai.flutter_fai_webview.view.CustomWebView
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.common.StandardMethodCodec
import io.flutter.plugins.webviewflutter.WebViewProxyApi.WebViewPlatformView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class WebViewEventsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val messenger = DartExecutor()
    private val sent = ArrayList<Pair<String, ByteBuffer?>>()
    private var answer: ByteBuffer? = null

    init {
        // Every message the code under test sends is captured here. The reply is whatever answer
        // holds at that moment, so a test sets it before sending.
        messenger.dart = { channel, message, reply -> sent.add(channel to message); reply?.reply(answer) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A GET request with no headers, whose URL and main-frame flag are chosen per call.
     */
    private fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun clientEventsReachDartAsAndroidCalls() {
        val manager = WebViewManager()
        manager.handler = Handler(Looper.getMainLooper())
        manager.webView = CustomWebView(context)
        manager.eventSink = MethodChannel(messenger, "com.fai/webview")
        val client = WebViewClientImpl(manager, 0)
        val chrome = WebChromeClientImpl(manager, 0)

        client.onPageStarted(manager.webView, "https://a.test/", null)
        client.onPageFinished(manager.webView, "https://a.test/")
        client.onReceivedHttpError(manager.webView, request("https://a.test/", true),
            WebResourceResponse("text/html", "utf-8", 503, "Unavailable", emptyMap(), null))
        client.onReceivedHttpError(manager.webView, request("https://a.test/x.png", false),
            WebResourceResponse("image/png", null, 404, "Not Found", emptyMap(), null))
        val failed = object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "net::ERR"
        }
        client.onReceivedError(manager.webView, request("https://a.test/x.png", false), failed)
        client.onReceivedError(manager.webView, request("https://a.test/", true), failed)
        WebViewManager.reportError(manager, -2, "net::ERR", "https://a.test/")
        chrome.onConsoleMessage(ConsoleMessage("hi", "a.js", 7, ConsoleMessage.MessageLevel.LOG))
        chrome.onProgressChanged(manager.webView, 40)
        // Sending happens on the main looper, so the looper is drained before the captured
        // messages are checked.
        idle()

        // Each captured message decodes as a method call named android on the com.fai/webview
        // channel, with a map of code and content.
        val calls = sent.map { StandardMethodCodec.INSTANCE.decodeMethodCall(it.second) }
        assertTrue(sent.all { it.first == "com.fai/webview" } && calls.all { it.method == "android" })
        val maps = calls.map { it.arguments as Map<*, *> }
        // The nine calls above give seven messages, in order: page started 401, page finished 402
        // and the main-frame HTTP error 406. Then come 404 and -2, the console message 403, and
        // the progress value under 20001.
        assertEquals(listOf(401, 402, 406, 404, -2, 403, 20001), maps.map { it["code"] })
        assertEquals("HTTP错误：503", maps[2]["content"])
        assertEquals("net::ERR", maps[3]["content"])
        assertEquals("网络连接失败，请检查网络设置", maps[4]["content"])
        assertEquals("console lineNumber:【7-->message:hi】", maps[5]["content"])
        assertEquals(40, maps[6]["content"])

        // A confirm is answered (as cancelled), so the page's script goes on.
        val confirm = JsResult {}
        // Returning true tells the WebView that the dialog is handled here rather than shown by
        // default.
        assertTrue(chrome.onJsConfirm(manager.webView, "https://a.test/", "sure?", confirm))
        assertTrue(shadowOf(confirm).wasCancelled())
    }

    @Test
    fun pigeonSendsPutChannelAndArguments() {
        val registrar = PigeonRegistrar(messenger)
        val instance = PigeonInstance(ProxyApi(registrar))
        val view = WebView(context)
        val request = request("https://a.test/", true)
        val response = WebResourceResponse("text/html", "utf-8", 500, "Error", emptyMap(), null)
        val base = "dev.flutter.pigeon.webview_flutter_android.WebViewClient."

        // Each class and kind picks the event: CallbackTask 8 sends onReceivedHttpError,
        // DispatchTask 2 sends onReceivedLoginRequest and DeferredCall 1 sends onReceivedError,
        // each on its own Pigeon channel.
        CallbackTask(instance, view, request, response, 8).run()
        DispatchTask(instance, view, "realm", null, "args", 2).run()
        DeferredCall(instance, view, -2, "lost", "https://a.test/", 1).run()
        idle()

        val ids = listOf(registrar.instanceManager.identifierOf(instance), registrar.instanceManager.identifierOf(view))
        assertEquals(listOf(base + "onReceivedHttpError", base + "onReceivedLoginRequest", base + "onReceivedError"), sent.map { it.first })
        val args = sent.map { StandardMessageCodec.INSTANCE.decodeMessage(it.second) }
        // Arguments start with the callback instance and the WebView, followed by the event's own
        // values, with objects sent as their identifiers.
        assertEquals(ids + listOf(registrar.instanceManager.identifierOf(request), registrar.instanceManager.identifierOf(response)), args[0])
        assertEquals(ids + listOf("realm", null, "args"), args[1])
        // The error code arrives as -2L.
        assertEquals(ids + listOf(-2L, "lost", "https://a.test/"), args[2])
    }

    @Test
    fun pigeonReplyComesBackNamingTheEventsChannel() {
        // Dart's answer reaches the collector through ReplyWrapper; no answer names the event's channel.
        answer = null
        val instance = PigeonInstance(ProxyApi(PigeonRegistrar(messenger)))
        val collector = ResultCollector(6)
        // The message goes out on channel c, but ReplyWrapper 13 decides how the reply is read.
        // With answer null, the failure names the onReceivedSslError channel, not c.
        BasicMessageChannel(messenger, "c", instance.api.registrar.codec, null, 2).send(listOf(WebView(context)), ReplyWrapper(13, collector))
        idle()
        // The collector holds a Result, and a missing reply makes it a failure carrying a
        // FlutterException.
        val lost = collector.result!!.exceptionOrNull() as FlutterException
        assertEquals("channel-error", lost.code)
        assertEquals("Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError'.", lost.message)
    }

    @Test
    fun instanceManagerRemovesOneOrClearsAll() {
        val registry = InstanceRegistry()
        val platformView = WebViewPlatformView(context)
        val other = Any()
        val viewId = registry.identifierOf(platformView)
        val otherId = registry.identifierOf(other)
        val replies = ArrayList<Any?>()
        val binding = object : ChannelBinding {
            override val holder: Any? = null
            override fun reply(result: Any?) { replies.add(result) }
        }

        // Kind 0 removes one identifier. The platform view is destroyed and dropped, only the
        // other object stays strongly held, and the reply is a list holding null.
        InstanceManagerHandler(registry, 0).onMessage(listOf(viewId), binding)
        assertEquals(listOf<Any?>(null), replies[0])
        assertTrue(shadowOf(platformView).wasDestroyCalled())
        assertEquals(setOf(otherId), registry.strongInstances.keys)

        // Kind 1 takes null as its message and empties all four maps.
        InstanceManagerHandler(registry, 1).onMessage(null, binding)
        assertEquals(listOf<Any?>(null), replies[1])
        assertTrue(registry.identifiers.isEmpty() && registry.weakInstances.isEmpty() && registry.strongInstances.isEmpty() && registry.weakReferences.isEmpty())

        // With no registry, the failure is answered as an error list led by NullPointerException
        // instead of a success.
        InstanceManagerHandler(null, 0).onMessage(listOf(1L), binding)
        assertEquals("NullPointerException", (replies[2] as List<*>)[0])
        assertFalse(replies[2] == listOf<Any?>(null))
    }
}
