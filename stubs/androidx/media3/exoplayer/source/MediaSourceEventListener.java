// Stand-in for media3's MediaSourceEventListener (outside code, not served): called members only.
package androidx.media3.exoplayer.source;

public interface MediaSourceEventListener {
    /**
     * Unlike media3, no window index or period id reaches this callback.
     */
    default void onUpstreamDiscarded(MediaLoadData data) {
    }

    default void onDownstreamFormatChanged(MediaSource.MediaPeriodId id, MediaLoadData data) {
    }

    final class EventDispatcher {
        public static void e(EventDispatcher d, MediaSourceEventListener l, MediaLoadData data) {
            l.onUpstreamDiscarded(data);
        }

        public static void b(EventDispatcher d, MediaSourceEventListener l, MediaSource.MediaPeriodId id, MediaLoadData data) {
            l.onDownstreamFormatChanged(id, data);
        }
    }
}
