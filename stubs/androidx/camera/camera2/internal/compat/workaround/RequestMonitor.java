// Stand-in for CameraX's RequestMonitor (outside code, not served): called members only.
package androidx.camera.camera2.internal.compat.workaround;

import java.util.List;

public class RequestMonitor {
    /** Turns the results of the processed requests into a plain completion. */
    public static Void b(List<?> results) {
        return null;
    }
}
