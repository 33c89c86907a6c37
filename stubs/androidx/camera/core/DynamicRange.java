// Stand-in for CameraX's DynamicRange (outside code, not served): called members only.
package androidx.camera.core;

public final class DynamicRange {
}
