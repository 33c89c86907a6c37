// Stand-in for media3's TrackGroup (outside code, not served): called members only.
package androidx.media3.common;

public class TrackGroup {
}
