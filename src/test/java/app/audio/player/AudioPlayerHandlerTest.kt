/*
 * Checks how AudioPlayerHandler stops playback and reports errors through a MethodChannel result.
 * Recorder stores every answer in order, and stores an error as a code, message, details list, so
 * one list shows both how many replies arrived and what they were.
 */
package app.audio.player

import E2.i_2
import T0.j_2
import dispatch.C_2
import e0.y_2
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioPlayerHandlerTest {
    private class Recorder : MethodChannel.Result {
        val answers = ArrayList<Any?>()
        override fun success(result: Any?) { answers.add(result) }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add(listOf(errorCode, errorMessage, errorDetails)) }
        override fun notImplemented() { answers.add("notImplemented") }
    }

    @Test
    fun stopPlaybackDetachesTheItemsListenersAndRepliesTrue() {
        val item = y_2()
        val player = C_2()
        val finished = ArrayList<Any?>()
        player.l.d = T0.i_2 { listener, _ -> finished.add(listener) }
        // Only due and quiet wrap item, and due also has c set; the callback in l.d should then
        // fire once, with item as its first argument.
        val due = j_2(item).apply { c = true }
        val quiet = j_2(item)
        val kept = j_2(y_2())
        player.l.e.addAll(listOf(due, quiet, kept))
        player.a0.state = 3
        val handler = AudioPlayerHandler().apply { this.player = player; mediaItem = item; isPlaying = true }
        val recorder = Recorder()

        handler.stopPlayback(i_2(recorder))

        // After stopping, only the entry for the other media item remains, and the two removed
        // entries have d set.
        assertEquals(setOf(kept), player.l.e.toSet())
        assertTrue(due.d && quiet.d && !kept.d)
        assertEquals(listOf<Any?>(item), finished)
        assertEquals(false, handler.isPlaying)
        assertEquals(1, player.a0.state)
        assertEquals(listOf<Any?>(true), recorder.answers)

        val bare = Recorder()
        // A handler with no player or media item still replies true.
        AudioPlayerHandler().stopPlayback(i_2(bare))
        assertEquals(listOf<Any?>(true), bare.answers)
    }

    @Test
    fun replyErrorAnswersOnce() {
        val recorder = Recorder()
        val result = i_2(recorder)
        AudioPlayerHandler.replyError(result, "stop failed", "no player")
        // This second call must be dropped, because the wrapper passes on only the first answer.
        AudioPlayerHandler.replyError(result, "again", "ignored")
        assertEquals(listOf<Any?>(listOf("AudioWaveforms", "stop failed", "no player")), recorder.answers)
    }
}
