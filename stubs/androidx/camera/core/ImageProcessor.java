// Stand-in for the camera library's ImageProcessor (outside code, not served): called members only; helpers record their call in CallLog.
package androidx.camera.core;

public interface ImageProcessor {
    interface Request {
    }
}
