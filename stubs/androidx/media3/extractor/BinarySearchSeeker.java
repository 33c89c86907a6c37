// Stand-in for media3's BinarySearchSeeker (outside code, not served): called members only.
package androidx.media3.extractor;

public abstract class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
