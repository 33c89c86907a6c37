// Stand-in for the media library's shrunk ExoPlayer (outside code, not served): called members only;
// no media is played.
package dispatch

import T0.i_2
import T0.j_2
import java.util.concurrent.CopyOnWriteArraySet

class C_2 {
    /** The listeners. */
    @JvmField val l = Listeners()
    /** The playback info. */
    @JvmField val a0 = PlaybackInfo()
    /** The audio focus manager. */
    @JvmField val y = AudioFocus()

    /** verifyApplicationThread: this stand-in may be used from any thread. */
    fun E() {}

    /** stopInternal: the player goes idle (1). */
    fun A(error: Exception?) {
        // Only the state changes here; ExoPlayer's stopInternal also reports the new idle state
        // and the error to listeners.
        a0.state = 1
    }

    class Listeners {
        /** The iteration-finished event; the holders that need one get it once they are released. */
        @JvmField var d: i_2? = null
        @JvmField val e = CopyOnWriteArraySet<j_2>()
    }

    class PlaybackInfo {
        /** playWhenReady */
        @JvmField var l = false
        @JvmField var state = 1
    }

    class AudioFocus {
        /** updateAudioFocus: whether to play (1) or not (-1) for playWhenReady in playerState. */
        fun c(playWhenReady: Boolean, playerState: Int): Int = if (playWhenReady && playerState != 1) 1 else -1
    }
}
