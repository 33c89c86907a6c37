// Stand-in for the camera library's CameraCharacteristicsProvider (outside code, not served): called members only.
package androidx.camera.camera2.internal.compat.workaround;

import android.hardware.camera2.CameraCharacteristics;

public interface CameraCharacteristicsProvider {
    Object get(CameraCharacteristics.Key key);
}
