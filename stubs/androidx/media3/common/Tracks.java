// Stand-in for media3's Tracks (outside code, not served): called members only.
package androidx.media3.common;

import android.os.Bundle;

public final class Tracks {
    public static final class Group {
        public final int[] trackSupport;
        public final boolean adaptiveSupported;

        public Group(int[] trackSupport, boolean adaptiveSupported) {
            this.trackSupport = trackSupport;
            this.adaptiveSupported = adaptiveSupported;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putIntArray("1", trackSupport);
            bundle.putBoolean("4", adaptiveSupported);
            return bundle;
        }

        public static Group fromBundle(Bundle bundle) {
            // This stub drops the track group and selection flags that media3's Group keeps.
            return new Group(bundle.getIntArray("1"), bundle.getBoolean("4"));
        }
    }
}
