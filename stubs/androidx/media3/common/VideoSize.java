// Stand-in for media3's VideoSize (outside code, not served): called members only.
package androidx.media3.common;

public class VideoSize {
}
