// Stand-in for the camera library's SynchronizedCaptureSession (outside code, not served): called members only; each helper records its call in CallLog.
package androidx.camera.camera2.internal;

public interface SynchronizedCaptureSession {
}
