// Stand-in for the camera library's CaptureSessionRepository$1 (outside code, not served): called members only; each helper records its call in CallLog.
package androidx.camera.camera2.internal;

import java.util.LinkedHashSet;

public final class CaptureSessionRepository$1 {
    public static void b(LinkedHashSet s) { CallLog.add("CaptureSessionRepository$1.b", s); }
}
