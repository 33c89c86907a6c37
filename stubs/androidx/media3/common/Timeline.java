// Stand-in for media3's Timeline (outside code, not served): called members only.
package androidx.media3.common;

import android.os.Bundle;

public abstract class Timeline {
    public static final class Window {
        public long durationUs;

        public static Window fromBundle(Bundle bundle) {
            Window window = new Window();
            // This stub restores only durationUs, unlike media3, which restores every window
            // field.
            window.durationUs = bundle.getLong("0");
            return window;
        }
    }

    public static final class Period {
        public int windowIndex;
        public long durationUs;

        public static Period fromBundle(Bundle bundle) {
            Period period = new Period();
            // This stub restores only window index and duration, unlike media3, which restores
            // every period field.
            period.windowIndex = bundle.getInt("0");
            period.durationUs = bundle.getLong("1");
            return period;
        }
    }
}
