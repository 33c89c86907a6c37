// Stand-in for the camera library's Camera2CameraControlImpl (outside code, not served): called members only; each helper records its call in CallLog.
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import java.util.concurrent.Executor;

public class Camera2CameraControlImpl {
    public static void h(Camera2CameraControlImpl c, Executor e, CameraCaptureCallback cb) { CallLog.add("Camera2CameraControlImpl.h", c, e, cb); }
    public static Object g(Camera2CameraControlImpl c, Completer k) { return CallLog.add("Camera2CameraControlImpl.g", c, k); }
    public void updateSessionConfigSynchronous() { CallLog.add("Camera2CameraControlImpl.updateSessionConfigSynchronous", this); }
}
