// Stand-in for media3's FlacStreamMetadata (outside code, not served): called members only.
package androidx.media3.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;
    public final long totalSamples;

    public FlacStreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }

    /** The sample at the time, within the stream. */
    public long getSampleNumber(long timeUs) {
        return Math.max(0, Math.min(timeUs * sampleRate / 1000000L, totalSamples - 1));
    }
}
