// Stand-in for the camera library's InternalImageProcessor (outside code, not served): called members only.
package androidx.camera.core.processing;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class InternalImageProcessor {
    public static void b(InternalImageProcessor p, ImageProcessor.Request r, CallbackToFutureAdapter.Completer k) { }
}
