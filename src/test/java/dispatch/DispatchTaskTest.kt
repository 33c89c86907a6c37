/*
 * Runs DispatchTask with several numeric kinds, each paired with library objects as its arguments,
 * and asserts the effect that kind must have on them. The effects are a strict-mode policy
 * listener notified, a violation thrown, a stream copied, a buffer filled, process stdin written
 * and a total count started. Each task is built and run on the test thread, so its result can be
 * checked right after run().
 */
package dispatch

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import org.apache.commons.io.input.ReadAheadInputStream
import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    @Test
    fun libraryKindsCallWhatTheySayWithTheirArguments() {
        val violation = Violation("fragment reused")
        val seen = ArrayList<Violation>()
        DispatchTask(7, FragmentStrictMode.Policy { seen.add(it) }, violation).run()
        // The policy's listener must receive the violation instance itself, exactly once.
        assertEquals(listOf(violation), seen)
        // Kind 8 is the death penalty: the violation is thrown.
        assertSame(violation, runCatching { DispatchTask(8, "MainFragment", violation).run() }.exceptionOrNull())

        val copied = ByteArrayOutputStream()
        DispatchTask(10, ByteArrayInputStream("embed".toByteArray()), copied).run()
        assertEquals("embed", copied.toString())

        val buffer = ByteArray(3)
        DispatchTask(11, ReadAheadInputStream(ByteArrayInputStream("abcdef".toByteArray())), buffer).run()
        // Only three bytes are read, matching the buffer's length, although six are available.
        assertEquals("abc", String(buffer))

        val stdin = ByteArrayOutputStream()
        // A minimal Process whose stdin is a byte buffer, so the bytes the task writes to it can
        // be read back.
        val process = object : Process() {
            override fun getOutputStream() = stdin
            override fun getInputStream() = InputStream.nullInputStream()
            override fun getErrorStream() = InputStream.nullInputStream()
            override fun waitFor() = 0
            override fun exitValue() = 0
            override fun destroy() {}
        }
        DispatchTask(12, process, ByteArrayInputStream(byteArrayOf(1, 2, 3))).run()
        assertArrayEquals(byteArrayOf(1, 2, 3), stdin.toByteArray())

        val processor = AsyncProcessor()
        var counted = 0L
        DispatchTask(13, processor, object : TotalCounter {
            override fun startTotalCount() { counted = 42 }
            override fun getTotalCount() = counted
        }).run()
        // The processor's total count must equal what the counter reports after its
        // startTotalCount has run.
        assertEquals(42L, processor.totalCount)
    }
}
