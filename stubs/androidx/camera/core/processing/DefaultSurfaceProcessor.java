// Stand-in for CameraX's DefaultSurfaceProcessor (outside code, not served): called members only;
// nothing is rendered.
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

public class DefaultSurfaceProcessor {
    public final DynamicRange dynamicRange;

    public DefaultSurfaceProcessor(DynamicRange dynamicRange) {
        this.dynamicRange = dynamicRange;
    }

    public static void d(DefaultSurfaceProcessor p, DynamicRange r, Map m, CallbackToFutureAdapter.Completer k) { }

    public static void m(DefaultSurfaceProcessor p, Runnable a, Runnable b) { }
}
