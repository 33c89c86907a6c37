// Stand-in for the camera library's SurfaceEdge (outside code, not served): called members only; helpers record their call in CallLog.
package androidx.camera.core.processing;

public class SurfaceEdge {
}
