/*
 * A MediaPlayer completion hook tied to one VoicePlayer and an optional plugin.
 */
package audio

import android.media.MediaPlayer
import plugin.AudioPlugin
import plugin.FlagRunnable

// Frees the player when playback ends and tells Dart (flag 1).
class CompletionListener(val player: VoicePlayer, val plugin: AudioPlugin?) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        player.cleanup()
        // With no plugin or no main handler, the player is still freed, but nothing is posted.
        plugin?.mainHandler?.post(FlagRunnable(plugin, 1))
    }
}
