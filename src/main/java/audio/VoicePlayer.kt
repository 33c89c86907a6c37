/*
 * Owns an optional MediaPlayer, which cleanup releases at most once, and a one-shot latch that
 * makes dispose block until release is called.
 */
package audio

import android.media.MediaPlayer

// Holds the voice player's MediaPlayer; TaskRunnable kind 5 gives it a source and plays it.
class VoicePlayer() {
    /**
     * It has a count of one, so the first release opens it for good and later calls change
     * nothing.
     */
    private val released = java.util.concurrent.CountDownLatch(1)

    // Kind 19 is the BLE operation queue's semaphore: the queue waits in dispose until the running
    // operation calls release.
    constructor(kind: Int) : this()

    fun release() = released.countDown()

    @Throws(InterruptedException::class)
    fun dispose() = released.await()

    @JvmField
    var mediaPlayer: MediaPlayer? = null

    // Stops playback and frees the MediaPlayer; the next play makes a new one.
    fun cleanup() {
        val player = mediaPlayer ?: return
        // Cleared before release, so listeners reading mediaPlayer later see null, and a second
        // cleanup returns early.
        mediaPlayer = null
        player.release()
    }
}
