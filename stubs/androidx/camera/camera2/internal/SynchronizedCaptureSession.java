// Stand-in for the camera library's SynchronizedCaptureSession (outside code, not served): called members only.
package androidx.camera.camera2.internal;

public interface SynchronizedCaptureSession {
}
