// Stand-in for CameraX's ImageCapture (outside code, not served): called members only.
package androidx.camera.core;

import java.util.List;
import java.util.concurrent.Executor;

public class ImageCapture {
    /** Turns the results of the capture requests into a plain completion. */
    public static Void a(List<?> results) {
        return null;
    }

    public static void e(ImageCapture c, OutputFileOptions o, Executor e, OnImageSavedCallback cb) { }

    public static final class OutputFileOptions {
    }

    public interface OnImageSavedCallback {
    }

    public interface ScreenFlash {
        void clear();
    }
}
