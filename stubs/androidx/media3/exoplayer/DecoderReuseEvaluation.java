// Stand-in for media3's DecoderReuseEvaluation (outside code, not served): called members only.
package androidx.media3.exoplayer;

public final class DecoderReuseEvaluation {
}
