// Stand-in for media3's DefaultAnalyticsCollector (outside code, not served): called members only.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

public class DefaultAnalyticsCollector {
    /** The iteration-finished event of its listeners: each gets the events of the iteration. */
    public static void n0(AnalyticsListener listener, FlagSet flags) {
        listener.onEvents(null, flags);
    }

    // The listener events below each hand one change to a listener, with the time it happened.
    public static void U(AnalyticsListener.EventTime t, PlaybackParameters p, AnalyticsListener l) {
        l.onPlaybackParametersChanged(t, p);
    }

    public static void j0(AnalyticsListener.EventTime t, Player.Commands c, AnalyticsListener l) {
        l.onAvailableCommandsChanged(t, c);
    }

    public static void l0(AnalyticsListener.EventTime t, AudioAttributes a, AnalyticsListener l) {
        l.onAudioAttributesChanged(t, a);
    }

    public static void e0(AnalyticsListener.EventTime t, Metadata m, AnalyticsListener l) {
        l.onMetadata(t, m);
    }

    public static void h0(AnalyticsListener.EventTime t, Tracks tracks, AnalyticsListener l) {
        l.onTracksChanged(t, tracks);
    }

    public static void Y(AnalyticsListener.EventTime t, List<?> cues, AnalyticsListener l) {
        l.onCues(t, cues);
    }

    public static void c0(AnalyticsListener.EventTime t, DeviceInfo d, AnalyticsListener l) {
        l.onDeviceInfoChanged(t, d);
    }

    public static void f(AnalyticsListener.EventTime t, VideoSize v, AnalyticsListener l) {
        l.onVideoSizeChanged(t, v);
    }

    public static void B(AnalyticsListener.EventTime t, CueGroup c, AnalyticsListener l) {
        l.onCues(t, c);
    }

    public static void r(AnalyticsListener.EventTime t, TrackSelectionParameters p, AnalyticsListener l) {
        l.onTrackSelectionParametersChanged(t, p);
    }

    /** The iteration-finished event: the listener gets the player and the events of the iteration. */
    public static void G(DefaultAnalyticsCollector collector, Player player, AnalyticsListener l, FlagSet flags) {
        l.onEvents(player, flags);
    }

    public static void u(AnalyticsListener.EventTime t, Object output, long renderTimeMs, AnalyticsListener l) {
        l.onRenderedFirstFrame(t, output, renderTimeMs);
    }

    public static void A(AnalyticsListener.EventTime t, androidx.media3.common.MediaItem item, int reason, AnalyticsListener l) {
        l.onMediaItemTransition(t, item, reason);
    }

    /** The period queue tracker; its reading period is where audio events are placed. */
    public Object e_2;
    public final java.util.List<AnalyticsListener> listeners = new java.util.ArrayList<>();

    /**
     * The period id is ignored in this stub, which stamps only the current elapsed realtime;
     * media3 derives the event time from the timeline and period too.
     */
    public AnalyticsListener.EventTime c(Object mediaPeriodId) {
        return new AnalyticsListener.EventTime(android.os.SystemClock.elapsedRealtime());
    }

    /** Sends the event to every listener. */
    public void B(AnalyticsListener.EventTime t, int eventFlag, androidx.media3.common.util.ListenerSet.Event event) {
        // The time and flag are ignored in this stub, and each listener is called at once; media3
        // records the time under the flag and queues the event through its ListenerSet.
        for (AnalyticsListener l : listeners) {
            event.invoke(l);
        }
    }
}
