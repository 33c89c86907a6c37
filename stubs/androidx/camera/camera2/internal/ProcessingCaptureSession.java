// Stand-in for the camera library's ProcessingCaptureSession (outside code, not served): called members only; each helper records its call in CallLog.
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.DeferrableSurface;

public class ProcessingCaptureSession {
    public static void e(ProcessingCaptureSession s) { CallLog.add("ProcessingCaptureSession.e", s); }
    public static void b(DeferrableSurface d) { CallLog.add("ProcessingCaptureSession.b", d); }
    public static Object a(ProcessingCaptureSession s, Void v) { return CallLog.add("ProcessingCaptureSession.a", s, v); }
}
