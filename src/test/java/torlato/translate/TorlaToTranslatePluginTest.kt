/*
 * Robolectric tests that drive the translation plugin on channel torlato_translate_control as Dart
 * would. Each step sends a method call through DartSide on the activity's Flutter engine and idles
 * the main looper, so the plugin's answer and anything it posted there are delivered. The test
 * then inspects the calls the plugin made back to Dart, whose arguments are JSON strings. The SDK
 * answers some calls from another thread, so tests poll with eventually or await rather than
 * idling once. Every feature test calls initSdk first, because start answers false on an SDK that
 * is not initialised.
 */
package torlato.translate

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.util.Base64
import com.ai.misavio.MainActivity
import com.iflytek.sparkchain.core.SparkChain
import io.flutter.embedding.engine.dart.DartSide
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class TorlaToTranslatePluginTest {

    /**
     * Calls are sent on this channel, and callbacks are filtered by it, so it must match the name
     * the plugin listens on.
     */
    private val channel = "torlato_translate_control"
    private lateinit var activity: MainActivity
    private lateinit var dart: DartSide

    @Before
    fun setUp() {
        // setup() runs the activity through create, start and resume, so flutterEngine is set by
        // the next line; the !! there would throw otherwise.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dart = DartSide(activity.flutterEngine!!)
    }

    /**
     * Runs every task already queued on the main looper, so answers and callbacks posted there
     * have arrived before the test looks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun call(method: String, args: Any? = null): Any? {
        // The result is read only after idling, so an answer posted back to the main thread
        // counts; an answer that comes later from another thread is not waited for here.
        val reply = dart.invokeMethod(channel, method, args)
        idle()
        return reply.result
    }

    /** The SDK answers on its own thread: runs the main looper until done holds. */
    private fun eventually(what: String, done: () -> Boolean) {
        // Polls every 5 ms for up to 5000 ms, about 1000 rounds. done is checked before the
        // deadline, so a condition met in the last round still passes.
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            idle()
            if (done()) return
            // On timeout the IllegalStateException lists every call Dart did get, which shows how
            // far the flow went.
            check(System.currentTimeMillis() < deadline) { "no $what in ${dart.calls}" }
            Thread.sleep(5)
        }
    }

    /** Waits until Dart got count calls of method; gives their JSON arguments. */
    private fun await(method: String, count: Int = 1): List<JSONObject?> {
        // Waits for at least count calls but returns all of them, so tests that assert the list
        // size also prove that no extra calls came. A null argument stays null, hence the !! in
        // the tests.
        eventually(method) { dart.calls(channel, method).size >= count }
        return dart.calls(channel, method).map { (it.arguments as String?)?.let(::JSONObject) }
    }

    /**
     * Method names across every channel, in arrival order; tests compare it with the exact
     * sequence they expect.
     */
    private fun methods() = dart.calls.map { it.method }

    private fun initSdk(appID: String = "app", apiKey: String = "key") = call("initSDK", mapOf("uid" to "u1", "appID" to appID,
        "apiKey" to apiKey, "apiSecret" to "secret", "apiType" to 0, "logPath" to ""))

    private fun start() = call("start", mapOf("src" to "cn", "target" to "en", "transType" to 2,
        "rtAsrApiKey" to "rtKey", "apiType" to 0, "roleType" to 0, "accent" to "mandarin", "domain" to "ist"))

    private fun startShortAsr(style: Int, recordType: Int) = call("startShortAsr", mapOf("src" to "zh_cn",
        "target" to "en", "recordType" to recordType, "accent" to "mandarin", "domain" to "iat", "apiType" to 0,
        "vadEos" to 3000, "style" to style))

    /**
     * Sends the UTF-8 bytes of the text. Under these tests the recogniser, translator and
     * synthesiser give that text back, so the expected results are built from the input.
     */
    private fun audio(text: String) = mapOf("data" to text.toByteArray())

    /**
     * 0xFF 0xFE is not valid UTF-8; the error tests use these bytes to make the SDK report
     * ERR_INPUT.
     */
    private val notText = mapOf("data" to byteArrayOf(0xff.toByte(), 0xfe.toByte()))

    @Test
    fun initSdkInitialisesOnceAndUnInitTurnsStartDown() {
        // Init that the SDK refuses answers false and leaves a retry open.
        assertEquals(false, initSdk("refused", apiKey = ""))
        // A call that succeeds after the refused one shows that refusal left nothing behind.
        assertEquals(true, initSdk("first"))
        // A second init answers true but is ignored, so appID stays "first" in the SDK config.
        assertEquals(true, initSdk("second"))
        assertEquals("first", SparkChain.getInst().config.appID)
        assertEquals(true, call("unInit"))
        // After unInit, start answers false, so a run needs a live SDK.
        assertEquals(false, start())
    }

    @Test
    fun realTimeRecognitionSendsRawFramesAndEndOfSpeech() {
        initSdk()
        assertEquals(true, start())
        // The method name is spelled as the plugin registers it.
        assertEquals(true, call("isRuning"))
        call("audioData", audio("你好"))
        call("audioData", audio(" world"))
        call("stop")
        // Two frames give two status-1 messages, and stop adds a final status-3 message, then
        // onEndOfSpeech.
        val frames = await("onMessage", 3)
        await("onEndOfSpeech")
        assertEquals(listOf("onOpen", "onMessage", "onMessage", "onMessage", "onEndOfSpeech"), methods())
        assertEquals(listOf(1, 1, 3), frames.map { it!!.getInt("status") })
        val last = frames[2]!!
        // start sends no recordType key, yet the final frame carries 2.
        assertEquals(2, last.getInt("recordType"))
        // rawResult is a JSON string whose "data" is itself a JSON string, hence two parses. src
        // joins both frames, "你好" + " world", and dst adds the target prefix "[en] ".
        val data = JSONObject(JSONObject(last.getString("rawResult")).getString("data"))
        assertEquals("你好 world", data.getString("src"))
        assertEquals("[en] 你好 world", data.getString("dst"))
        assertEquals(false, call("isRuning"))
    }

    @Test
    fun realTimeRecognitionErrorReachesDartAndEndsTheRun() {
        initSdk()
        start()
        call("audioData", notText)
        val failure = await("onFailure").single()!!
        assertEquals(SparkChain.ERR_INPUT, failure.getInt("code"))
        // The run ends after the failure arrives, not at once, so isRuning is polled.
        eventually("run ended") { call("isRuning") == false }
    }

    @Test
    fun shortRecognitionAnswersEachStyleWithItsRecordType() {
        initSdk()
        startShortAsr(style = 0, recordType = 7)
        // Spelled as the plugin registers it.
        assertEquals(true, call("isAsrRuing"))
        call("shortAsrAudioData", audio("hello"))
        call("stopShortAsr", mapOf("style" to 0))
        // Waiting for the first run to end keeps its messages ahead of the second run's.
        await("onEndOfSpeech")
        startShortAsr(style = 1, recordType = 8)
        call("shortAsrAudioData", audio("bye"))
        call("stopShortAsr", mapOf("style" to 1))
        val results = await("onMessage", 4)
        // Each stop answers twice, type 1 then type 2, with the same text. Each answer carries the
        // recordType its own start passed (7 for the first run, 8 for the second).
        assertEquals(listOf(1 to "hello", 2 to "hello", 1 to "bye", 2 to "bye"),
            results.map { it!!.getInt("type") to it.getString("src") })
        assertEquals(listOf(7, 7, 8, 8), results.map { it!!.getInt("recordType") })
        assertEquals(false, call("isAsrRuing"))
    }

    @Test
    fun shortRecognitionErrorReachesDart() {
        initSdk()
        startShortAsr(style = 0, recordType = 1)
        call("shortAsrAudioData", notText)
        assertEquals(SparkChain.ERR_INPUT, await("onFailure").single()!!.getInt("code"))
        eventually("recognition ended") { call("isAsrRuing") == false }
    }

    private fun raArgs(filePath: String) = mapOf("filePath" to filePath, "fileUid" to "f1", "code" to "cn",
        "uid" to "u1", "raAsrApiKey" to "raKey", "ostEncoding" to "", "roleType" to 0, "pd" to "",
        "ostTaskType" to "transfer", "engRlang" to 1, "region" to 0)

    @Test
    fun fileTranscriptionUploadsThenAnswersTheTranscript() {
        initSdk()
        val file = File.createTempFile("record", ".pcm").apply { writeText("会议 notes") }
        call("startRaAsr", raArgs(file.path))
        val upload = await("onRAMessage").single()!!
        assertEquals("UPLOAD", upload.getString("tag"))
        assertEquals("f1", upload.getString("fileUid"))
        // getRaAsrResult needs the orderId that the upload answer gave.
        val orderId = upload.getString("orderId")
        call("getRaAsrResult", mapOf("orderId" to orderId, "fileUid" to "f1", "uid" to "u1",
            "raAsrApiKey" to "raKey", "region" to 0))
        val result = await("onRAMessage", 2)[1]!!
        // The tag is spelled as the plugin sends it.
        assertEquals("SELETE", result.getString("tag"))
        assertEquals(orderId, result.getString("orderId"))
        // text is JSON. lattice[0].json_1best is a JSON string, and its st.rt[0].ws holds the
        // words. Joining each cw[0].w rebuilds the file's content.
        val best = JSONObject(JSONObject(result.getString("text")).getJSONArray("lattice")
            .getJSONObject(0).getString("json_1best"))
        val words = best.getJSONObject("st").getJSONArray("rt").getJSONObject(0).getJSONArray("ws")
        assertEquals("会议 notes", (0 until words.length()).joinToString("") {
            words.getJSONObject(it).getJSONArray("cw").getJSONObject(0).getString("w") })
    }

    @Test
    fun fileTranscriptionThatCannotStartAnswersStatusMinusOne() {
        initSdk()
        // The file sits in a new, empty temp directory, so it cannot exist. The failure arrives as
        // an onRAMessage with status -1 and code ERR_PARAM.
        call("startRaAsr", raArgs(File(Files.createTempDirectory("none").toFile(), "missing.pcm").path))
        val failure = await("onRAMessage").single()!!
        assertEquals(-1, failure.getInt("status"))
        assertEquals("UPLOAD", failure.getString("tag"))
        assertEquals(SparkChain.ERR_PARAM, failure.getInt("code"))
    }

    private fun translate(mainId: Int, text: String) = call("translate", mapOf("mainId" to mainId, "style" to 2,
        "text" to text, "from" to "cn", "to" to "en"))

    @Test
    fun translationAnswersTheRequestWithItsTranslation() {
        initSdk()
        translate(5, "你好")
        val result = await("onITSResult").single()!!
        // get gives numbers as Integer, so 2 and 5 compare equal. The answer echoes the request
        // and adds toText and success.
        assertEquals(listOf("你好", "cn", "en", "[en] 你好", 2, 5, true),
            listOf("fromText", "fromCode", "toCode", "toText", "style", "mainId", "success").map { result.get(it) })
        translate(6, "")
        // Empty text gives onITSError, which carries mainId 6 so Dart can match the error to its
        // request.
        assertEquals(6, await("onITSError").single()!!.getInt("mainId"))
    }

    private fun startTts(mainId: Int, text: String) = call("startTTS", mapOf("text" to text, "vcn" to "x4",
        "mainId" to mainId, "recordType" to 3, "style" to 1, "gender" to "f", "pitch" to 50, "rate" to 50,
        "volume" to 50))

    @Test
    fun speechSynthesisSendsStartAudioAndEnd() {
        initSdk()
        val text = "Synthesise this sentence, please."
        startTts(9, text)
        await("onTTSEnd")
        // The chunk count is not fixed. The order check below allows any number of onTTSData
        // between onTTSStart and onTTSEnd.
        val chunks = dart.calls(channel, "onTTSData").map { JSONObject(it.arguments as String) }
        assertEquals(listOf("onTTSStart") + chunks.map { "onTTSData" } + "onTTSEnd", methods())
        // Each chunk is Base64 without line breaks; decoding and joining them rebuilds the text.
        assertEquals(text, chunks.joinToString("") { String(Base64.decode(it.getString("data"), Base64.NO_WRAP)) })
        assertEquals(listOf(9, 3, 1), listOf("mainId", "recordType", "style").map { chunks[0].getInt(it) })
        // hasStop answers true once synthesis has ended, and still true after stopTTS for the same
        // mainId.
        assertEquals(true, call("hasStop", mapOf("style" to 1)))
        call("stopTTS", mapOf("mainId" to 9))
        assertEquals(true, call("hasStop", mapOf("style" to 1)))
        startTts(10, "")
        // Empty text gives onTTSError, which carries the request's mainId.
        assertEquals(10, await("onTTSError").single()!!.getInt("mainId"))
    }

    @Test
    fun resolveActivityAnswersWhetherAnActivityCanViewTheUrl() {
        val viewer = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" }
        }
        // Only ACTION_VIEW on this exact URI resolves to the registered activity, so the second
        // URL has no match and answers false.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://example.com/a")), viewer)
        assertEquals(true, call("resolveActivity", mapOf("url" to "https://example.com/a")))
        assertEquals(false, call("resolveActivity", mapOf("url" to "nothing://here")))
    }
}
