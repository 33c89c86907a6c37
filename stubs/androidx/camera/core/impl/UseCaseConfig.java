// Stand-in for the camera library's UseCaseConfig (outside code, not served): called members only; helpers record their call in CallLog.
package androidx.camera.core.impl;

public interface UseCaseConfig {
}
