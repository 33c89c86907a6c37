// Stand-in for the camera library's ZslControlImpl (outside code, not served): called members only; each helper records its call in CallLog.
package androidx.camera.camera2.internal;

import androidx.camera.core.ImageProxy;

public class ZslControlImpl {
    public static void b(ImageProxy p) { CallLog.add("ZslControlImpl.b", p); }
}
