// Stand-in for the camera library's ForceCloseCaptureSession (outside code, not served): called members only.
package androidx.camera.camera2.internal.compat.workaround;

import androidx.camera.camera2.internal.SynchronizedCaptureSession;

public class ForceCloseCaptureSession {
    public interface OnConfigured {
        void run(SynchronizedCaptureSession session);
    }
}
