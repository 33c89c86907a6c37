// Stand-in for media3's DrmSessionEventListener (outside code, not served): called members only.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    default void onDrmSessionManagerError(Exception error) {
    }

    final class EventDispatcher {
        public static void e(EventDispatcher d, DrmSessionEventListener l, Exception e) {
            l.onDrmSessionManagerError(e);
        }
    }
}
