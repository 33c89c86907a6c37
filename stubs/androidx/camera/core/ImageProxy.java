// Stand-in for the camera library's ImageProxy (outside code, not served): called members only.
package androidx.camera.core;

public interface ImageProxy {
}
