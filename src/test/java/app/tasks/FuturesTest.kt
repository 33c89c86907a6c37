/*
 * Tests for the future and executor helpers. DelegatingExecutor forwards to a single-thread
 * executor, and its futures carry the result or the original exception. ScheduledResultFuture
 * combines a TaskFuture's state with the delay and cancellation of its scheduler handle.
 * DispatchTask kinds 0, 8 and 23 report a finished future to a callback, provide a value only
 * once, and cancel a task that has not finished.
 */
package app.tasks

import app.inject.ValueProvider
import app.providers.DeferredProvider
import app.providers.ProviderHandler
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FuturesTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own executor.
     */
    private val executor = DelegatingExecutor(Executors.newSingleThreadExecutor())

    @Test
    fun submitCompletesWithResultOrFailure() {
        assertEquals("done", executor.submit(Callable { "done" }).get(5, TimeUnit.SECONDS))
        // The Runnable form returns the supplied result, 7, once the runnable has run.
        assertEquals(7, executor.submit(Runnable { }, 7).get(5, TimeUnit.SECONDS))
        val boom = IllegalStateException("boom")
        try {
            // get wraps the failure in ExecutionException whose cause is the very same object that
            // was thrown.
            executor.submitTask(Callable { throw boom }).get(5, TimeUnit.SECONDS)
            fail()
        } catch (e: ExecutionException) {
            assertSame(boom, e.cause)
        }
        executor.shutdown()
    }

    @Test
    fun scheduledFutureTakesDelayFromHandleAndStateFromTask() {
        val scheduler = Executors.newSingleThreadScheduledExecutor()
        val task = TaskFuture(Callable { 1 })
        val handle = scheduler.schedule(task, 1, TimeUnit.HOURS)
        val future = ScheduledResultFuture(task, handle)
        // One hour is 60 minutes. Reading the delay in whole minutes after some time has passed
        // gives 59, and the range also allows 60 or a slow 58.
        assertTrue(future.getDelay(TimeUnit.MINUTES) in 58..60)
        assertFalse(future.isDone)
        // Running the task directly completes the combined future, although the scheduler's handle
        // is still pending.
        task.run()
        assertTrue(future.isDone)
        assertEquals(1, future.get())
        // A finished task is not canceled, so its schedule stays.
        assertFalse(future.cancel(false))
        assertFalse(handle.isCancelled)
        val other = TaskFuture(Callable { 2 })
        val otherHandle = scheduler.schedule(other, 1, TimeUnit.HOURS)
        // An unfinished task can be cancelled, and cancelling it also cancels its scheduler
        // handle.
        assertTrue(ScheduledResultFuture(other, otherHandle).cancel(false))
        assertTrue(otherHandle.isCancelled)
        scheduler.shutdownNow()
    }

    @Test
    fun dispatchKindZeroReportsOutcomeToCallback() {
        val seen = ArrayList<Any?>()
        val callback = object : FutureCallback {
            override fun onSuccess(result: Any?) { seen.add(result) }
            override fun onFailure(t: Throwable) { seen.add(t) }
        }
        val ok = TaskFuture(Callable { "v" }).also { it.run() }
        DispatchTask(0, ok, callback).run()
        val cause = RuntimeException("x")
        val failed = TaskFuture(Callable { throw cause }).also { it.run() }
        DispatchTask(0, failed, callback).run()
        assertEquals(listOf("v", cause), seen)
        // toString names only the callback.
        assertEquals("DispatchTask{" + callback + "}", DispatchTask(0, ok, callback).toString())
    }

    @Test
    fun dispatchKindEightProvidesOnce() {
        val deferred = DeferredProvider(object : ProviderHandler {})
        val provider = object : ValueProvider {}
        DispatchTask(8, deferred, provider).run()
        assertSame(provider, deferred.delegate)
        try {
            // A second provide on the same DeferredProvider throws.
            DispatchTask(8, deferred, provider).run()
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("provide() can be called only once.", e.message)
        }
    }

    @Test
    fun dispatchKind23CancelsOnlyARunningTask() {
        var followUps = 0
        val running = TaskFuture(Callable { 1 })
        DispatchTask(23, running, Runnable { followUps++ }).run()
        assertTrue(running.isCancelled)
        val finished = TaskFuture(Callable { 1 }).also { it.run() }
        DispatchTask(23, finished, Runnable { followUps++ }).run()
        assertFalse(finished.isCancelled)
        // Only the running task gets cancelled, and the follow-up runnable runs once across both
        // dispatches.
        assertEquals(1, followUps)
    }
}
