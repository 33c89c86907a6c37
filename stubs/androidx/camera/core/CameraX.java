// Stand-in for CameraX's CameraX (outside code, not served): called members only.
package androidx.camera.core;

public class CameraX {
}
