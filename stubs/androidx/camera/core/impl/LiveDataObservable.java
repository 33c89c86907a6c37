// Stand-in for the camera library's LiveDataObservable (outside code, not served): called members only.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class LiveDataObservable {
    public static Object a(LiveDataObservable o, CallbackToFutureAdapter.Completer k) { return null; }
}
