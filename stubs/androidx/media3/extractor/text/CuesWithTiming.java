// Stand-in for media3's CuesWithTiming (outside code, not served): called members only.
package androidx.media3.extractor.text;

public final class CuesWithTiming {
}
