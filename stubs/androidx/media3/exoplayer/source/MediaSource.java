// Stand-in for media3's MediaSource (outside code, not served): called members only.
package androidx.media3.exoplayer.source;

public interface MediaSource {
    final class MediaPeriodId {
    }
}
