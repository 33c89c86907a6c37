// Stand-in for the camera library's CameraRepository (outside code, not served): called members only; helpers record their call in CallLog.
package androidx.camera.core.impl;

import androidx.camera.camera2.internal.CallLog;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class CameraRepository {
    public static Object b(CameraRepository r, CallbackToFutureAdapter.Completer k) { return CallLog.add("CameraRepository.b", r, k); }
}
