// Stand-in for media3's AudioSink (outside code, not served): called members only.
package androidx.media3.exoplayer.audio;

public interface AudioSink {
    interface Listener {
    }

    final class AudioTrackConfig {
    }
}
