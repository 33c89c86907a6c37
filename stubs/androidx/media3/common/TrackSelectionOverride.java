// Stand-in for media3's TrackSelectionOverride (outside code, not served): called members only.
package androidx.media3.common;

import android.os.Bundle;

public final class TrackSelectionOverride {
    public final int[] trackIndices;

    public TrackSelectionOverride(int[] trackIndices) {
        this.trackIndices = trackIndices;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putIntArray("1", trackIndices);
        return bundle;
    }

    public static TrackSelectionOverride fromBundle(Bundle bundle) {
        // This stub keeps no TrackGroup; media3's override holds one with the indices.
        return new TrackSelectionOverride(bundle.getIntArray("1"));
    }
}
