/*
 * Robolectric tests for the event store and uploader over a real SQLite database. Every component
 * reads the clock from the now field through a lambda, so tests move time by assigning it.
 * WorkScheduler is replaced by a recorder of (target, attempt, force), which lets tests check
 * rescheduling without running any work. The first test covers counting dropped events and turning
 * the counts into client metrics. The second schedules events through EventScheduler, then
 * queries, reschedules, cleans up and delays them.
 */
package app.transport.store

import org.robolectric.RuntimeEnvironment
import app.dispatch.DispatchTask
import app.metrics.ClientMetrics
import app.metrics.DropReason
import app.routing.TransportTarget
import delivery.DefaultBackend
import model.EventRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import priority.EventPriority
import store.EventStore
import store.StoreConfig
import store.StoredEvent
import transport.EventScheduler

@RunWith(RobolectricTestRunner::class)
class TransportStoreTest {
    /**
     * Starting at 10_000 puts event times such as 5_000 and 7_000 in the past.
     */
    private var now = 10_000L
    private val store = EventStore(RuntimeEnvironment.getApplication(), null, { now }, StoreConfig(200, 4_000))
    private val scheduled = ArrayList<List<Any?>>()
    private val workScheduler = WorkScheduler { target, attempt, force -> scheduled.add(listOf(target, attempt, force)) }
    private val uploader = Uploader(store, store, { now }, workScheduler)
    private val ctx = TransportTarget("cct", EventPriority.DEFAULT, null)
    private val scheduler = EventScheduler(mapOf("cct" to DefaultBackend()), store, workScheduler)

    /**
     * Runs the query and returns the first column of its first row.
     */
    private fun long(sql: String, vararg args: String): Long =
        store.getDatabase().rawQuery(sql, args).use { it.moveToNext(); it.getLong(0) }

    private val outcomes = ArrayList<Exception?>()

    private fun schedule(target: TransportTarget, millis: Long) =
        DispatchTask(scheduler, target, { outcomes.add(it) }, EventRecord("t", millis, byteArrayOf(1), mapOf())).run()

    @Test
    fun droppedEventsAreCountedPerLogSourceAndReason() {
        store.recordDropped(5, DropReason.MESSAGE_TOO_OLD, "src")
        store.recordDropped(3, DropReason.MESSAGE_TOO_OLD, "src")
        store.recordDropped(2, DropReason.INVALID_PAYLOD, "src")
        val sql = "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?"
        // Counts add up per source and reason: 5 plus 3 gives 8 under reason code 1, while the 2
        // sits apart under code 5.
        assertEquals(8L, long(sql, "src", "1"))
        assertEquals(2L, long(sql, "src", "5"))

        val metrics = MultiTask(store, 0).execute() as ClientMetrics
        assertEquals("src", metrics.logSourceMetrics.single().logSource)
        assertEquals(mapOf(1 to 8L, 5 to 2L), metrics.logSourceMetrics.single().droppedByReason)
        assertEquals(10_000L, metrics.timeWindow.startMs)

        now = 20_000
        // Kind 2 on the uploader records a metrics upload at now, so the drop counts are cleared
        // and the upload time becomes 20_000.
        MultiTask(uploader, 2).execute()
        assertEquals(0L, long("SELECT COUNT(*) FROM log_event_dropped"))
        assertEquals(20_000L, long("SELECT last_metrics_upload_ms FROM global_log_event_state"))
    }

    @Test
    fun scheduledEventsAreStoredFoundListedAndRescheduled() {
        val other = TransportTarget("cct", EventPriority.HIGHEST, byteArrayOf(2))
        schedule(ctx, 5_000)
        schedule(ctx, 7_000)
        // An unregistered backend is logged, and nothing is stored.
        schedule(TransportTarget("none", EventPriority.DEFAULT, null), 1)

        // Each stored event schedules its context once, with attempt 1 and force false. The
        // unregistered backend schedules nothing.
        assertEquals(listOf(listOf(ctx, 1, false), listOf(ctx, 1, false)), scheduled)
        assertEquals(listOf(null, null, "Transport backend 'none' is not registered"), outcomes.map { it?.message })
        // Kind 0 tells whether a context has stored events. The HIGHEST-priority context with
        // extras has none.
        assertEquals(true, ContextEventsCheck(uploader, ctx, 0).execute())
        assertEquals(false, ContextEventsCheck(uploader, other, 0).execute())
        val events = (ContextEventsCheck(uploader, ctx, 1).execute() as Iterable<*>).map { it as StoredEvent }
        // Kind 1 lists the context's events in time order, and each stored event's metadata gains
        // an sdk-version entry.
        assertEquals(listOf(5_000L, 7_000L), events.map { it.event.eventMillis })
        assertTrue(events[0].event.metadata.containsKey("sdk-version"))

        scheduled.clear()
        // Rescheduling at startup schedules each context once, however many events the context
        // holds.
        store.runGuarded(MultiTask(StartupRescheduler(store, workScheduler), 3))
        assertEquals(listOf(listOf(ctx, 1, false)), scheduled)
        ListenerCallback(uploader, ctx, 2, 0).execute()
        // Attempt 2 leads to a schedule with attempt 3.
        assertEquals(listOf(ctx, 3, false), scheduled.last())

        // Events older than the cleanup age (before 6_000) go and are counted as too old.
        assertEquals(1, MultiTask(store, 1).execute())
        assertEquals(1L, long("SELECT COUNT(*) FROM events"))
        assertEquals(1L, long("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ?", "t"))

        DroppedEventsWriter(30_000, uploader, ctx).execute()
        // The next request time is now plus the given delay: 10_000 plus 30_000 is 40_000, stored
        // on the priority-0 row.
        assertEquals(40_000L, long("SELECT next_request_ms FROM transport_contexts WHERE priority = 0"))
    }
}
