// Stand-in for the camera library's SynchronizedCaptureSessionBaseImpl (outside code, not served): called members only; each helper records its call in CallLog.
package androidx.camera.camera2.internal;

import app.tasks.ListenableFuture;

import java.util.List;

public class SynchronizedCaptureSessionBaseImpl implements SynchronizedCaptureSession {
    public static ListenableFuture d(SynchronizedCaptureSessionBaseImpl s, List surfaces, List configs) { return CallLog.done("SynchronizedCaptureSessionBaseImpl.d", s, surfaces, configs); }
    public static void e(SynchronizedCaptureSessionBaseImpl s) { CallLog.add("SynchronizedCaptureSessionBaseImpl.e", s); }
}
