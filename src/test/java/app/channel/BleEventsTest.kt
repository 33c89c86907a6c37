/*
 * Exercises the Bluetooth bridge's event plumbing under Robolectric: an event-channel stream
 * handler, JSON conversion of errors and services, and the per-device operation queue. The first
 * test starts MainActivity to get a real Flutter engine and uses DartSide as the listening Dart
 * end, idling the main looper so posted messages arrive. The queue test runs TaskRunnable on its
 * own thread while operations execute on a single-thread pool, and coordinates them with latches.
 */
package app.channel

import android.os.Looper
import app.ble.bridge.BridgeHelpers
import app.bleerrors.BleError
import app.bleerrors.BleErrorCode
import audio.VoicePlayer
import com.ai.misavio.MainActivity
import com.polidea.multiplatformbleadapter.k_2
import connection.ConnectionOperation
import converter.EventConverter
import io.flutter.embedding.engine.dart.DartSide
import io.flutter.plugin.common.EventChannel
import model.EventData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import queue.OperationQueue
import queue.QueueEntry
import scheduling.WorkScheduler
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BleEventsTest {
    private class Named(val name: String) : EventData

    @Test
    fun eventsAndErrorsReachDartOnlyWhileListened() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!
        val dart = DartSide(engine)
        val name = "flutter_ble_lib/scanningEvents"
        val handler = EventStreamHandler(0)
        // The encoder turns each event into the JSON string that Dart receives, so the assertions
        // parse the name back out.
        handler.encoder = EventConverter { JSONObject().put("name", (it as Named).name).toString() }
        EventChannel(engine.dartExecutor, name).setStreamHandler(handler)
        val error = BleError(BleErrorCode.UnknownError, "gone", 133).apply { deviceID = "AA" }

        // This event is sent before any listener exists, so it must be dropped rather than
        // buffered.
        handler.sendEvent(Named("early"))
        dart.listen(name)
        handler.sendEvent(Named("a"))
        handler.sendEvent(Named("b"))
        handler.sendError(error, "tx1")
        dart.cancel(name)
        handler.sendEvent(Named("late"))
        // Messages are delivered only now, after cancel, yet a, b and the error still arrive:
        // whether an event goes out is decided when it is sent, not when the looper runs.
        shadowOf(Looper.getMainLooper()).idle()

        val events = dart.events(name)
        assertEquals(3, events.size)
        assertEquals(listOf("a", "b"), events.take(2).map { JSONObject(it as String).getString("name") })
        val sent = events[2] as DartSide.DartError
        // The error arrives with its code as a string and its details as JSON that carries the
        // transaction id given to sendError and the error's deviceID.
        assertEquals("0", sent.code)
        assertEquals("gone", sent.message)
        val details = JSONObject(sent.details as String)
        assertEquals("tx1", details.getString("transactionId"))
        assertEquals("AA", details.getString("deviceID"))
    }

    @Test
    fun errorJsonSplitsStatusCodesAndKeepsNullKeys() {
        // A status of 128 lands in attErrorCode and 129 in androidErrorCode, while -1 fills
        // neither; a null transaction id still writes the key, with a JSON null.
        val att = JSONObject(BridgeHelpers.errorToJsonWithTransaction(BleError(BleErrorCode.UnknownError, "r", 128), null)!!)
        assertEquals(128, att.getInt("attErrorCode"))
        assertTrue(att.isNull("androidErrorCode"))
        assertTrue(att.has("transactionId") && att.isNull("transactionId"))
        val android = BridgeHelpers.errorToJson(BleError(BleErrorCode.UnknownError, "r", 129))
        assertTrue(android.isNull("attErrorCode"))
        assertEquals(129, android.getInt("androidErrorCode"))
        val none = BridgeHelpers.errorToJson(BleError(BleErrorCode.UnknownError, "r", -1))
        assertTrue(none.isNull("attErrorCode") && none.isNull("androidErrorCode"))
    }

    @Test
    fun serviceJsonCarriesItsCharacteristics() {
        val uuid = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
        val characteristic = k_2().apply { id = 3; this.uuid = "2a19"; value = byteArrayOf(1) }
        // The service JSON carries its uuid as text, its numeric id, and each characteristic's
        // uuid in a characteristics array.
        val json = JSONObject(BridgeHelpers.serviceToJson(D0.i0_2(7, arrayListOf(characteristic), uuid)))
        assertEquals(uuid.toString(), json.getString("serviceUuid"))
        assertEquals(7, json.getInt("serviceId"))
        assertEquals("2a19", json.getJSONArray("characteristics").getJSONObject(0).getString("uuid"))
    }

    @Test
    fun queueRunsInOrderAndFailsWhatIsLeftWhenStopped() {
        val done = Collections.synchronizedList(ArrayList<String>())
        val failed = Collections.synchronizedList(ArrayList<Throwable>())
        val blocking = CountDownLatch(1)
        // Each operation counts this down as it begins; reaching zero means the third operation is
        // running and holds the only pool thread, so the fourth and fifth cannot have started.
        val started = CountDownLatch(3)
        fun emitter(label: String) = object : QueueEntry.Emitter {
            override fun onSuccess(value: Any?) { done.add("$label=$value") }
            override fun onError(error: Throwable) { failed.add(error) }
        }
        fun op(label: String, wait: Boolean = false) = object : ConnectionOperation {
            override fun run(semaphore: VoicePlayer): Any? {
                started.countDown()
                if (wait) blocking.await(5, TimeUnit.SECONDS)
                return label
            }
        }
        val pool = Executors.newSingleThreadExecutor()
        val queue = OperationQueue()
        listOf(op("1"), op("2"), op("3", wait = true), op("4"), op("5"))
            .zip(listOf("first", "second", "third", "fourth", "fifth"))
            .forEach { (operation, label) -> queue.entries.queue.add(QueueEntry(operation, emitter(label))) }
        val worker = Thread(TaskRunnable(queue, WorkScheduler { pool.execute(it) }, "AA:BB:CC:DD:EE:FF", 1)).apply { start() }
        assertTrue(started.await(5, TimeUnit.SECONDS))
        // Stopping: the queue is closed with a reason and its thread woken.
        val reason = IllegalStateException("disconnected")
        // Both fields are set while holding the queue's monitor, before the worker is interrupted
        // and the blocked operation is released.
        synchronized(queue) { queue.closeReason = reason; queue.running = false }
        worker.interrupt()
        blocking.countDown()
        pool.shutdown()
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS))
        val until = System.currentTimeMillis() + 5000
        // Failures are reported from other threads, so the test polls for up to five seconds until
        // both outstanding entries have failed.
        while (failed.size < 2 && System.currentTimeMillis() < until) Thread.sleep(10)

        assertEquals(listOf("first=1", "second=2", "third=3"), done.toList())
        // The third operation still finishes because it had already started; the two entries that
        // never ran fail with the same reason object.
        assertEquals(listOf<Throwable>(reason, reason), failed.toList())
        assertFalse(queue.running)
    }
}
