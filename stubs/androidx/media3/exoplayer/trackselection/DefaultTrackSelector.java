// Stand-in for media3's DefaultTrackSelector (outside code, not served): called members only.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;

import java.util.Collections;
import java.util.List;

public class DefaultTrackSelector {
    public static class Parameters {
    }

    /** A selectable track: renderer, group and index within the group. */
    public static class TrackInfo {
        public final int rendererIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;

        public TrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
        }

        public interface Factory<T> {
            List<T> create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
        }
    }

    /** Audio tracks of a group: one per format whose support is given. */
    public static List<TrackInfo> d(Parameters parameters, int[] rendererMixedMimeTypeAdaptationSupports, int rendererIndex,
            TrackGroup group, int[] formatSupport) {
        return tracks(rendererIndex, group, formatSupport);
    }

    /** Text tracks of a group for the selected audio language: one per format. */
    public static List<TrackInfo> b(Parameters parameters, String selectedAudioLanguage, int rendererIndex,
            TrackGroup group, int[] formatSupport) {
        return tracks(rendererIndex, group, formatSupport);
    }

    /** Video tracks of a group: one per format. */
    public static List<TrackInfo> a(Parameters parameters, int rendererIndex, TrackGroup group, int[] formatSupport) {
        return tracks(rendererIndex, group, formatSupport);
    }

    private static List<TrackInfo> tracks(int rendererIndex, TrackGroup group, int[] formatSupport) {
        TrackInfo[] infos = new TrackInfo[formatSupport.length];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new TrackInfo(rendererIndex, group, i);
        }
        return Collections.unmodifiableList(java.util.Arrays.asList(infos));
    }
}
