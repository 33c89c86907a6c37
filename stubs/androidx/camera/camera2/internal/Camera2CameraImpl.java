// Stand-in for the camera library's Camera2CameraImpl (outside code, not served): called members only; each helper records its call in CallLog.
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.ImmediateSurface;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.tasks.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public class Camera2CameraImpl {
    public static void n(Camera2CameraImpl c, String id, SessionConfig s, UseCaseConfig u, StreamSpec sp, List l) { CallLog.add("n", c, id, s, u, sp, l); }
    public static void q(Camera2CameraImpl c, String id, SessionConfig s, UseCaseConfig u, StreamSpec sp, List l) { CallLog.add("q", c, id, s, u, sp, l); }
    public static void h(Camera2CameraImpl c, String id, SessionConfig s, UseCaseConfig u, StreamSpec sp, List l) { CallLog.add("h", c, id, s, u, sp, l); }
    /**
     * In this stub the completer helpers r, v, a, b, o, s, m and t neither keep nor complete k,
     * and j returns an already completed future, unlike the camera library, whose versions act on
     * the camera.
     */
    public static Object r(Camera2CameraImpl c, CallbackToFutureAdapter.Completer k) { return CallLog.add("r", c, k); }
    public static Object v(Camera2CameraImpl c, CallbackToFutureAdapter.Completer k) { return CallLog.add("v", c, k); }
    public static Object a(Camera2CameraImpl c, CallbackToFutureAdapter.Completer k) { return CallLog.add("a", c, k); }
    public static Object b(Camera2CameraImpl c, CallbackToFutureAdapter.Completer k) { return CallLog.add("b", c, k); }
    public static Object o(Camera2CameraImpl c, CallbackToFutureAdapter.Completer k, String s) { return CallLog.add("o", c, k, s); }
    public static void s(Camera2CameraImpl c, CallbackToFutureAdapter.Completer k) { CallLog.add("s", c, k); }
    public static void m(Camera2CameraImpl c, CallbackToFutureAdapter.Completer k) { CallLog.add("m", c, k); }
    public static void t(Camera2CameraImpl c, CallbackToFutureAdapter.Completer k, String s) { CallLog.add("t", c, k, s); }
    public static void k(Camera2CameraImpl c, ArrayList l) { CallLog.add("k", c, l); }
    public static void u(Camera2CameraImpl c, ArrayList l) { CallLog.add("u", c, l); }
    public static void l(Camera2CameraImpl c) { CallLog.add("l", c); }
    public static void f(Camera2CameraImpl c) { CallLog.add("f", c); }
    public static void c(Camera2CameraImpl c) { CallLog.add("c", c); }
    public static void p(Camera2CameraImpl c) { CallLog.add("p", c); }
    public static ListenableFuture j(CaptureSession s, ImmediateSurface i, Void v) { return CallLog.done("j", s, i, v); }

    public static class StateCallback {
        public static class ScheduledReopen {
            public static void a(ScheduledReopen r) { CallLog.add("ScheduledReopen.a", r); }
        }
    }
}
