// Stand-in for the media library's player (outside code, not served): called members only.
package T0;

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class z_2 {
    public final DefaultAnalyticsCollector r;

    public z_2(DefaultAnalyticsCollector r) {
        this.r = r;
    }
}
