// Stand-in for the media library's analytics events (outside code, not served): called members only.
package dispatch;

import androidx.media3.common.util.ListenerSet;

public final class d0 {
    /** The event of the given kind; its listener callback is outside code, so it does nothing here. */
    public static ListenerSet.Event b(int kind) {
        return listener -> { };
    }
}
