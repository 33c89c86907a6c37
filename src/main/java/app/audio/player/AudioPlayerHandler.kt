/*
 * Holds the state of one audio player session and tears it down. stopPlayback unschedules the
 * progress runnable, drops the listener entries tied to the current media item, clears the playing
 * flag, calls into the player, and only then answers the result with true. replyError sends an
 * error reply tagged "AudioWaveforms" and logs instead of throwing when that reply fails with
 * IllegalStateException.
 */
package app.audio.player

import E2.i_2
import I3.r
import android.content.Context
import android.os.Handler
import android.util.Log
import dispatch.C_2
import e0.y_2
import v1.d0_2

class AudioPlayerHandler {
    var player: C_2? = null
    var mediaItem: y_2? = null
    var context: Context? = null
    var eventListener: PlayerEventListener? = null
    var progressRunnable: d0_2? = null
    var handler: Handler? = null
    var isPlaying = false
    var pendingState: PlayerState? = null
    var waveformRecorder: r? = null
    var recordingPath: String? = null

    fun stopPlayback(result: i_2) {
        // handler must be non-null whenever progressRunnable is set, or the !! throws here.
        progressRunnable?.let { handler!!.removeCallbacks(it) }
        mediaItem?.let { item -> 
            player?.let { p ->
                val listenerSet = p.l
                val holders = listenerSet.e
                for (listener in holders) {
                    // Entries whose a equals the current item get d set and are then removed; the
                    // b call on listenerSet.d runs only when c is set.
                    if (listener.a.equals(item)) {
                        listener.d = true
                        if (listener.c) {
                            val hash = listener.b.b()
                            (listenerSet.d as T0.i_2).b(listener.a, hash)
                        }
                        holders.remove(listener)
                    }
                }
            }
        }
        if (isPlaying) isPlaying = false
        player?.let { p ->
            p.E()
            p.E()
            p.E()
            p.y.c(p.a0.l, 1)
            p.A(null)
        }
        result.a(true)
    }

    companion object {
        @JvmStatic
        fun replyError(replyChannelResult: i_2, errorCode: String, errDetail: String) {
            try {
                replyChannelResult.c("AudioWaveforms", errorCode, errDetail)
            } catch (e: IllegalStateException) {
                Log.e("AudioWaveforms:AudioPlayer", "Reply already submitted" + errorCode + "   errDetail" + errDetail)
            }
        }
    }
}
