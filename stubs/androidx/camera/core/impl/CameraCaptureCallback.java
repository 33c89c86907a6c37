// Stand-in for the camera library's CameraCaptureCallback (outside code, not served): called members only.
package androidx.camera.core.impl;

public abstract class CameraCaptureCallback {
}
