// Stand-in for the camera library's ImageProxy (outside code, not served): called members only; helpers record their call in CallLog.
package androidx.camera.core;

public interface ImageProxy {
}
