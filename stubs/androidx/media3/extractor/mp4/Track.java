// Stand-in for media3's Track (outside code, not served): called members only.
package androidx.media3.extractor.mp4;

public final class Track {
}
