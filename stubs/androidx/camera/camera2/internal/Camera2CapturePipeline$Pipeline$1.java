// Stand-in for the camera library's Camera2CapturePipeline$Pipeline$1 (outside code, not served): called members only; each helper records its call in CallLog.
package androidx.camera.camera2.internal;

import java.util.List;

public final class Camera2CapturePipeline$Pipeline$1 {
    public static Object a(List l) { return CallLog.add("Pipeline$1.a", l); }
}
