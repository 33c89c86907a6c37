// Stand-in for the camera library's DualSurfaceProcessor (outside code, not served): called members only.
package androidx.camera.core.processing.concurrent;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

public class DualSurfaceProcessor {
    public static void h(DualSurfaceProcessor p, DynamicRange r, Map m, CallbackToFutureAdapter.Completer k) { }

    public static void a(DualSurfaceProcessor p, Runnable a, Runnable b) { }
}
