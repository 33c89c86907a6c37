// Stand-in for the camera library's LiveDataObservable (outside code, not served): called members only; helpers record their call in CallLog.
package androidx.camera.core.impl;

import androidx.camera.camera2.internal.CallLog;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class LiveDataObservable {
    public static Object a(LiveDataObservable o, CallbackToFutureAdapter.Completer k) { return CallLog.add("LiveDataObservable.a", o, k); }
}
