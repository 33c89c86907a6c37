// Stand-in for the camera library's SynchronizedCaptureSessionImpl (outside code, not served): called members only; each helper records its call in CallLog.
package androidx.camera.camera2.internal;

public class SynchronizedCaptureSessionImpl extends SynchronizedCaptureSessionBaseImpl {
    public static void h(SynchronizedCaptureSessionImpl s) { CallLog.add("SynchronizedCaptureSessionImpl.h", s); }
    public static void f(SynchronizedCaptureSessionImpl s, SynchronizedCaptureSession o) { CallLog.add("SynchronizedCaptureSessionImpl.f", s, o); }
}
