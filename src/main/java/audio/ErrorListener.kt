/*
 * Logs both error codes, posts flag 0 to the main thread when a plugin and its handler exist, and
 * then frees the player.
 */
package audio

import android.media.MediaPlayer
import android.util.Log
import plugin.AudioPlugin
import plugin.FlagRunnable

// A playback error is told to Dart (flag 0) and the player freed, as when the source fails.
class ErrorListener(val player: VoicePlayer, val plugin: AudioPlugin?) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Log.e("TorlaToVoicePlayer", "Playback error: what=$what extra=$extra")
        plugin?.mainHandler?.post(FlagRunnable(plugin, 0))
        player.cleanup()
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true
    }
}
