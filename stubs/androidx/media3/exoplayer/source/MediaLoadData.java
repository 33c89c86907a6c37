// Stand-in for media3's MediaLoadData (outside code, not served): called members only.
package androidx.media3.exoplayer.source;

public final class MediaLoadData {
}
