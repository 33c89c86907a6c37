// Stand-in for the camera library's UseCaseConfig (outside code, not served): called members only.
package androidx.camera.core.impl;

public interface UseCaseConfig {
}
