// Stand-in for media3's Player (outside code, not served): called members only.
package androidx.media3.common;

public interface Player {
    final class Commands {
    }

    final class PositionInfo {
    }

    interface Listener {
        default void onRenderedFirstFrame() {}

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}

        default void onTracksChanged(Tracks tracks) {}

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

        default void onEvents(Player player, FlagSet events) {}
    }
}
