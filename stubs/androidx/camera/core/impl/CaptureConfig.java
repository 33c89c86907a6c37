// Stand-in for the camera library's CaptureConfig (outside code, not served): called members only; helpers record their call in CallLog.
package androidx.camera.core.impl;

public class CaptureConfig {
    public static final class Builder {
    }
}
