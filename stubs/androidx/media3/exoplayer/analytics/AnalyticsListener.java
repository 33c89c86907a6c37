// Stand-in for media3's AnalyticsListener (outside code, not served): called members only.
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

public interface AnalyticsListener {
    /** When an event happened. */
    final class EventTime {
        /**
         * This stub's EventTime holds only realtimeMs; media3's also carries timeline, window and
         * period positions.
         */
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    default void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {}

    default void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {}

    default void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {}

    default void onMetadata(EventTime eventTime, Metadata metadata) {}

    default void onTracksChanged(EventTime eventTime, Tracks tracks) {}

    default void onCues(EventTime eventTime, List<?> cues) {}

    default void onCues(EventTime eventTime, CueGroup cueGroup) {}

    default void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {}

    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {}

    default void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters parameters) {}

    default void onEvents(Object player, FlagSet events) {}

    default void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {}

    default void onMediaItemTransition(EventTime eventTime, androidx.media3.common.MediaItem mediaItem, int reason) {}
}
