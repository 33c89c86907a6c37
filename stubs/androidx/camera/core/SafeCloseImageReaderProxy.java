// Stand-in for the camera library's SafeCloseImageReaderProxy (outside code, not served): called members only; helpers record their call in CallLog.
package androidx.camera.core;

public class SafeCloseImageReaderProxy {
    /**
     * This stub only logs the call; CameraX closes the reader once no image is open.
     */
    public void safeClose() { androidx.camera.camera2.internal.CallLog.add("SafeCloseImageReaderProxy.safeClose", this); }
}
