// Stand-in for the camera library's ImageProcessor (outside code, not served): called members only.
package androidx.camera.core;

public interface ImageProcessor {
    interface Request {
    }
}
