// Stand-in for media3's SimpleBasePlayer (outside code, not served): called members only.
package androidx.media3.common;

public abstract class SimpleBasePlayer implements Player {
    public static void H(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, Player.Listener l) {
        l.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    public static void d(Tracks tracks, Player.Listener l) {
        l.onTracksChanged(tracks);
    }

    public static void F(MediaMetadata metadata, Player.Listener l) {
        l.onMediaMetadataChanged(metadata);
    }

    public static void s(SimpleBasePlayer player, Player.Listener l, FlagSet flags) {
        l.onEvents(player, flags);
    }
}
