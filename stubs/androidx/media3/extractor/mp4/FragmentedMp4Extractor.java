// Stand-in for media3's FragmentedMp4Extractor (outside code, not served): called members only.
package androidx.media3.extractor.mp4;

public class FragmentedMp4Extractor {
    /** A hook for subclasses; the track is kept as it is. */
    public Track modifyTrack(Track track) {
        return track;
    }
}
