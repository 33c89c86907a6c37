/*
 * Reads mediaPlayer when the callback runs rather than using mp, so a player already cleared means
 * no start.
 */
package audio

import android.media.MediaPlayer

// Starts playback once the source is prepared, unless the player was cleaned up meanwhile.
class PreparedListener(val player: VoicePlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        player.mediaPlayer?.start()
    }
}
