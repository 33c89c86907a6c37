// Stand-in for the camera library's SurfaceEdge (outside code, not served): called members only.
package androidx.camera.core.processing;

public class SurfaceEdge {
}
