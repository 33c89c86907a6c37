// Stand-in for the camera library's MeteringRepeatingSession (outside code, not served): called members only.
package androidx.camera.camera2.internal;

public class MeteringRepeatingSession {
    public interface SurfaceResetCallback {
        void onSurfaceReset();
    }
}
