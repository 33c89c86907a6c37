// Stand-in for media3's MediaItem (outside code, not served): called members only.
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;

public final class MediaItem {
    public static final class SubtitleConfiguration {
        public final Uri uri;

        public SubtitleConfiguration(Uri uri) {
            this.uri = uri;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("0", uri);
            return bundle;
        }

        public static SubtitleConfiguration fromBundle(Bundle bundle) {
            // This stub keeps only the URI; media3 also keeps MIME type, language, flags, label
            // and id.
            return new SubtitleConfiguration((Uri) bundle.getParcelable("0"));
        }
    }
}
