/*
 * Checks that objects built with an integer kind call the helper that kind selects and pass on the
 * arguments they were built with. Every helper call appends an entry to CallLog.CALLS whose first
 * element is the helper's name and whose other elements are its arguments, so assertions compare
 * last() against an expected name and argument list. Some kinds are checked by return value
 * instead: the results of attachCompleter, apply and check are compared with helper names
 * directly.
 */
package androidx.camera.camera2.internal

import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.concurrent.futures.CallbackToFutureAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import java.util.concurrent.atomic.AtomicReference

/** Each camera2 runnable runs the helper its kind selects, with the arguments it holds. */
class Camera2DispatchTest {
    private val cam = Camera2CameraImpl()
    private val completer = CallbackToFutureAdapter.Completer<Any?>()

    /**
     * The log is shared static state, so it is emptied before each test; otherwise last() could
     * see calls left by an earlier test.
     */
    @Before
    fun clear() = CallLog.CALLS.clear()

    private fun last() = CallLog.CALLS.last()

    /**
     * Runs each action in order and keeps the name from the newest log entry after it; an action
     * that logs nothing would repeat the previous name, or throw if the log is empty.
     */
    private fun names(vararg actions: () -> Any?): List<Any?> = actions.map { it(); last()[0] }

    @Test
    fun eachKindRunsItsHelperWithItsArguments() {
        val useCases = listOf("a")
        h(cam, "0", null, null, null, useCases, 1).run()
        assertEquals(listOf("q", cam, "0", null, null, null, useCases), last())
        assertEquals(listOf("n", "h"), names(
            { h(cam, "0", null, null, null, null, 0).run() }, { h(cam, "0", null, null, null, null, 2).run() }))
        // For these kinds attachCompleter returns the helper's name, so the mapped results are
        // compared directly: kind 0 gives r and kind 3 gives a.
        assertEquals(listOf("r", "b", "v", "a"), (0..3).map { i_2(cam, it).attachCompleter(completer) })
        i_2(cam, 0).onSurfaceReset()
        assertEquals(listOf("l", cam), last())

        j_2(0, cam, "id").attachCompleter(completer)
        assertEquals(listOf("o", cam, completer, "id"), last())
        val task = Camera2CapturePipeline.ScreenFlashTask()
        val ref = AtomicReference<Any?>()
        j_2(5, task, ref).attachCompleter(completer)
        assertEquals(listOf("ScreenFlashTask.g", task, ref, completer), last())

        val list = arrayListOf<Any?>(1)
        assertEquals(listOf("k", "u"), names({ k_2(cam, list, 0).run() }, { k_2(cam, list, 1).run() }))
        // The helper receives the very list that was passed in, not a copy, at position 2 of the
        // entry.
        assertSame(list, last()[2])
        assertEquals(listOf("s", "m"), names({ m_2(cam, completer, 0).run() }, { m_2(cam, completer, 3).run() }))
        assertEquals(listOf("f", "c", "p"), names({ p_2(cam, 0).run() }, { p_2(cam, 1).run() }, { p_2(cam, 2).run() }))

        n_2(cam, completer, "x", 0).run()
        assertEquals(listOf("t", cam, completer, "x"), last())
        n_2(task, ref, completer).run()
        assertEquals(listOf("ScreenFlashTask.a", task, ref, completer), last())

        val base = SynchronizedCaptureSessionBaseImpl()
        val surfaces = listOf("s")
        val configs = listOf("c")
        // apply returns a future whose value is the helper's name, and the log entry lists
        // surfaces and then configs as the arguments.
        assertEquals("SynchronizedCaptureSessionBaseImpl.d", o_2(2, base, surfaces).apply(configs).get())
        assertEquals(listOf("SynchronizedCaptureSessionBaseImpl.d", base, surfaces, configs), last())
        assertEquals(listOf("j", "ScreenFlashTask.m"), names(
            { o_2(0, CaptureSession(), null).apply(null) }, { o_2(1, task, null).apply("v") }))

        val proxy = SafeCloseImageReaderProxy()
        assertEquals(listOf("Pipeline.executePostCapture", "CaptureSession.a", "SafeCloseImageReaderProxy.safeClose",
            "SynchronizedCaptureSessionBaseImpl.e", "Camera2CameraControlImpl.updateSessionConfigSynchronous"), names(
            { r(Camera2CapturePipeline.Pipeline(), 1).run() }, { r(CaptureSession(), 2).run() }, { r(proxy, 11).run() },
            { r(base, 6).run() }, { r(Camera2CameraControlImpl(), 8).run() }))

        val refOwner = AtomicReference<Any?>()
        t_2(refOwner, 4).attachCompleter(completer)
        // Kind 4 is checked by its effect: the completer itself ends up stored in the
        // AtomicReference.
        assertSame(completer, refOwner.get())
        assertEquals(listOf("AePreCaptureTask.b", "TorchTask.b", "Camera2CameraControlImpl.g"), listOf(
            t_2(Camera2CapturePipeline.AePreCaptureTask(), 0).attachCompleter(completer),
            t_2(Camera2CapturePipeline.TorchTask(), 5).attachCompleter(completer),
            t_2(Camera2CameraControlImpl(), 9).attachCompleter(completer)))

        assertEquals(listOf("Pipeline.c", "ScreenFlashTask.j", "TorchTask.c"),
            names({ u_2(2).check(null) }, { u_2(5).check(null) }, { u_2(0).check(null) }))
        // Only kind 3 is given an empty list; the other kinds receive null.
        assertEquals(listOf("AePreCaptureTask.a", "CameraCapturePipelineImpl.b", "TorchTask.d", "Pipeline$1.a", "ScreenFlashTask.b"),
            (0..4).map { u_2(it).apply(if (it == 3) listOf<Any?>() else null) })

        assertEquals(listOf("ScreenFlashTask.c", "ScreenFlashTask.l", "ScreenFlashTask.e", "ScreenFlashTask.d"),
            (0..3).map { x(task, it).apply(null).get() })
    }
}
