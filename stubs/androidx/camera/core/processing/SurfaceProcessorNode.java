// Stand-in for the camera library's SurfaceProcessorNode (outside code, not served): called members only.
package androidx.camera.core.processing;


import java.util.Map;

public class SurfaceProcessorNode {
    public static void a(SurfaceProcessorNode n, SurfaceEdge e, Map.Entry entry) { }
}
