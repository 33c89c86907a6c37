// Stand-in for media3's DebugViewProvider (outside code, not served): called members only.
package androidx.media3.common;

import android.view.SurfaceView;

public interface DebugViewProvider {
    SurfaceView getDebugPreviewSurfaceView(int width, int height);

    /** The NONE provider's view: there is no debug preview. */
    static SurfaceView b(int width, int height) {
        return null;
    }
}
