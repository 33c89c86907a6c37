// Stand-in for the camera library's CaptureSession (outside code, not served): called members only; each helper records its call in CallLog.
package androidx.camera.camera2.internal;

public class CaptureSession {
    public static void a(CaptureSession s) { CallLog.add("CaptureSession.a", s); }
}
