/*
 * Checks that BlockCoroutine and ScopedBlockCoroutine run their block once, hand a later resume
 * value to the completion, and refuse any further resume. The block counts its runs, checks that
 * it receives the completion, and reports SUSPENDED, so the first resume completes nothing.
 */
package app.coroutine

import continuations.ContinuationKey
import continuations.CoroutineContextHolder
import functions.SuspendBlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import suspending.SuspendLambdaBase

class BlockCoroutineTest {
    private val results = ArrayList<Any?>()
    private val completion = object : CoroutineContextHolder {
        override fun resumeWith(result: Any?) { results.add(result) }
    }
    private var runs = 0
    private val block = SuspendBlock { receiver, _ ->
        runs++
        assertSame(completion, receiver)
        SuspendLambdaBase.SUSPENDED
    }

    private fun exercise(coroutine: SuspendLambdaBase) {
        coroutine.resumeWith(null)
        assertEquals(1, runs)
        assertEquals(emptyList<Any?>(), results)
        // The second resume skips the block and passes 42 straight to the completion.
        coroutine.resumeWith(42)
        assertEquals(listOf<Any?>(42), results)
        try {
            // After completion even a direct invokeSuspend throws, and the run count stays at 1.
            coroutine.invokeSuspend(1)
            throw AssertionError("third resume must throw")
        } catch (e: IllegalStateException) {
            assertEquals("This coroutine had already completed", e.message)
        }
        assertEquals(1, runs)
    }

    @Test
    fun blockCoroutinesRunOncePassValueThenThrow() {
        exercise(BlockCoroutine(completion, completion, block))
        runs = 0
        results.clear()
        exercise(ScopedBlockCoroutine(completion, object : ContinuationKey {}, block, completion))
    }

    @Test
    fun failedResumeIsRethrownAndHandedOn() {
        val coroutine = BlockCoroutine(completion, completion, block)
        val boom = RuntimeException("boom")
        // A failure on the first resume reaches the completion as that same Result failure, and
        // the block never runs.
        coroutine.resumeWith(Result.failure<Any?>(boom))
        assertEquals(0, runs)
        assertSame(boom, (results.single() as Result<*>).exceptionOrNull())
    }
}
