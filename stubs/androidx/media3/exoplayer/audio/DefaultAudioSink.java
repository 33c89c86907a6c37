// Stand-in for media3's DefaultAudioSink (outside code, not served): called members only.
package androidx.media3.exoplayer.audio;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.common.util.ConditionVariable;

public final class DefaultAudioSink {
    /** Releases the track off the playback thread, then opens the condition. */
    public static void a(AudioTrack track, AudioSink.Listener listener, Handler handler, AudioSink.AudioTrackConfig config,
                         ConditionVariable released) {
        try {
            track.flush();
            track.release();
        } finally {
            released.open();
        }
    }
}
