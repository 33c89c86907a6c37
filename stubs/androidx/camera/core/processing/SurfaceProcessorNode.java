// Stand-in for the camera library's SurfaceProcessorNode (outside code, not served): called members only; helpers record their call in CallLog.
package androidx.camera.core.processing;

import androidx.camera.camera2.internal.CallLog;

import java.util.Map;

public class SurfaceProcessorNode {
    public static void a(SurfaceProcessorNode n, SurfaceEdge e, Map.Entry entry) { CallLog.add("SurfaceProcessorNode.a", n, e, entry); }
}
