/*
 * Checks the scanner event bridge to Dart. ScanEventStreamHandler must send events only while Dart
 * listens on the event channel, error events must carry the barcode error code, and analysis
 * results must answer a pending method result only once. The tests also drive DispatchTask kinds
 * that act on the scanner and on the start result. They check that ErrorReporter maps exception
 * types to error codes through a test method channel.
 */
package scanner.events

import android.os.Looper
import app.bridge.MainThreadReply
import audio.ErrorReporter
import com.ai.misavio.MainActivity
import dispatch.DispatchTask
import io.flutter.embedding.engine.dart.DartSide
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScannerEventsTest {
    private val channel = "dev.steenbakker.mobile_scanner/scanner/event"
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun dart(): Pair<DartSide, io.flutter.embedding.engine.FlutterEngine> {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!
        return DartSide(engine) to engine
    }

    /** What a result got: ("success", value) or (code, message). */
    private class Recorded : MethodChannel.Result {
        val answers = ArrayList<Pair<String?, Any?>>()
        override fun success(result: Any?) { answers.add("success" to result) }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add(errorCode to errorMessage) }
        /**
         * notImplemented is recorded as (null, null) so that it can be told apart from success and
         * error answers.
         */
        override fun notImplemented() { answers.add(null to null) }
    }

    @Test
    fun scanEventsReachDartWhileListened() {
        val (dart, engine) = dart()
        val handler = ScanEventStreamHandler(engine.dartExecutor)
        // This event is sent before Dart listens, so it must not appear among the received events.
        handler.sendEvent("early", emptyMap())
        dart.listen(channel)
        looper.idle()
        // The event entry in the data map is overwritten by the event type, so Dart receives
        // "barcode" in place of "old".
        handler.sendEvent("barcode", mapOf("data" to listOf("x"), "event" to "old"))
        // Posted to the main looper, so it arrives after the error sent at once.
        handler.postToMainThread(mapOf("name" to "posted"))
        DispatchTask(15, handler, "bad frame").run()
        looper.idle()
        dart.cancel(channel)
        looper.idle()
        // This one is posted after cancel, so it is dropped and only three events remain.
        handler.postToMainThread(mapOf("name" to "late"))
        looper.idle()

        assertEquals(listOf(
            mapOf("data" to listOf("x"), "event" to "barcode"),
            DartSide.DartError("MOBILE_SCANNER_BARCODE_ERROR", "bad frame", null),
            mapOf("name" to "posted"),
        ), dart.events(channel))
    }

    @Test
    fun analyzeResultsAnswerOnceAndStartAnswersItsParameters() {
        val scanner = P2.l_2()
        val first = Recorded()
        scanner.g = E2.i_2(first)
        DispatchTask(18, scanner, listOf(mapOf("rawValue" to "42"))).run()
        // The success above cleared the result, so this later error answers nothing.
        DispatchTask(17, scanner, "late error").run()
        assertEquals(listOf("success" to mapOf("name" to "barcode", "data" to listOf(mapOf("rawValue" to "42")))), first.answers)
        assertNull(scanner.g)

        val second = Recorded()
        scanner.g = E2.i_2(second)
        DispatchTask(17, scanner, "no image").run()
        assertEquals(listOf<Pair<String?, Any?>>("MOBILE_SCANNER_BARCODE_ERROR" to "no image"), second.answers)

        val started = Recorded()
        // The asserts below show how the start answer is laid out: 7L comes back as textureId,
        // 640.0 and 480.0 as a size map, 90 as sensorOrientation and 1 as cameraDirection.
        DispatchTask(19, E2.i_2(started), q3.d_2(640.0, 480.0, "portraitUp", 90, true, 0, 7L, 2, 1)).run()
        val info = started.answers.single().second as Map<*, *>
        assertEquals(7L, info["textureId"])
        assertEquals(mapOf("width" to 640.0, "height" to 480.0), info["size"])
        assertEquals(90, info["sensorOrientation"])
        assertEquals(1, info["cameraDirection"])
    }

    @Test
    fun errorReporterMapsEachScannerExceptionToItsCode() {
        val (dart, engine) = dart()
        var error: Exception? = null
        // The handler passes whichever exception error holds to ErrorReporter, so each call's
        // error code shows the mapping for a single exception.
        MethodChannel(engine.dartExecutor, "scanner/test").setMethodCallHandler { _, result ->
            ErrorReporter(error!!, result as MainThreadReply).run()
        }
        val codes = listOf(p3.b(), p3.d_2(), p3.v_2(), IllegalStateException()).map {
            error = it
            dart.invokeMethod("scanner/test", "start").also { looper.idle() }.errorCode
        }
        // IllegalStateException, the last one in the list, gets the generic code.
        assertEquals(listOf("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "MOBILE_SCANNER_CAMERA_ERROR",
            "MOBILE_SCANNER_NO_CAMERA_ERROR", "MOBILE_SCANNER_GENERIC_ERROR"), codes)
    }
}
