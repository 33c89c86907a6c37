// Stand-in for the camera library's CaptureConfig (outside code, not served): called members only.
package androidx.camera.core.impl;

public class CaptureConfig {
    public static final class Builder {
    }
}
