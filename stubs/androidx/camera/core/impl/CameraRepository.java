// Stand-in for the camera library's CameraRepository (outside code, not served): called members only.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class CameraRepository {
    public static Object b(CameraRepository r, CallbackToFutureAdapter.Completer k) { return null; }
}
