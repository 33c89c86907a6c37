/*
 * Wraps one streaming AudioTrack. start must come before write, which throws otherwise, and
 * release ends it; start can be called again afterwards to open a fresh track. Both fields are
 * volatile, so a thread writing audio sees a track that another thread set or cleared.
 */
package pcm

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

/**
 * Plays 16-bit mono PCM through a streaming AudioTrack. The track's buffer holds bufferFactor
 * times the platform's minimum buffer size.
 */
class PcmPlayer(val bufferFactor: Int) {
    @Volatile
    var audioTrack: AudioTrack? = null

    @Volatile
    var released = false

    fun start(sampleRate: Int) {
        // getMinBufferSize reports an unsupported rate or format as a negative error code, hence
        // the check below.
        val minSize = AudioTrack.getMinBufferSize(
            sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        if (minSize <= 0) throw IllegalArgumentException("Unsupported sampleRate: $sampleRate")
        val track = AudioTrack(
            AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, minSize * bufferFactor, AudioTrack.MODE_STREAM
        )
        audioTrack = track
        released = false
        track.play()
    }

    // Blocks until the bytes are queued; returns how many were written.
    fun write(data: ByteArray): Int {
        val track = audioTrack ?: throw IllegalStateException("PcmPlayer not started")
        val written = track.write(data, 0, data.size)
        if (written < 0) throw IllegalStateException("AudioTrack.write failed: $written")
        return written
    }

    // Drops the queued audio; a playing track keeps playing.
    fun flush() {
        val track = audioTrack ?: return
        // AudioTrack.flush has no effect on a playing track, so a playing track is paused around
        // the flush and resumed after it.
        val playing = track.playState == AudioTrack.PLAYSTATE_PLAYING
        if (playing) track.pause()
        track.flush()
        if (playing) track.play()
    }

    fun release() {
        released = true
        val track = audioTrack ?: return
        audioTrack = null
        try {
            // stop throws IllegalStateException on a track that never initialized; that exception
            // is ignored so release still frees the track.
            track.stop()
        } catch (e: IllegalStateException) {
        }
        track.release()
    }
}
