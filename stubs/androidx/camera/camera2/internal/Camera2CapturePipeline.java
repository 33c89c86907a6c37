// Stand-in for the camera library's Camera2CapturePipeline (outside code, not served): called members only; each helper records its call in CallLog.
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CaptureConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.tasks.ListenableFuture;

import java.util.concurrent.atomic.AtomicReference;

public class Camera2CapturePipeline {
    public static class Pipeline {
        public static Object e(Pipeline p, CaptureConfig.Builder b, Completer k) { return CallLog.add("Pipeline.e", p, b, k); }
        /**
         * Pipeline.c, TorchTask.c and ScreenFlashTask.j pass any non-null result in this stub,
         * unlike the camera library, whose checkers read the capture result's fields.
         */
        public static boolean c(TotalCaptureResult r) { CallLog.add("Pipeline.c", r); return r != null; }
        public void executePostCapture() { CallLog.add("Pipeline.executePostCapture", this); }
    }

    public static class ScreenFlashTask {
        public static Object g(ScreenFlashTask t, AtomicReference r, Completer k) { return CallLog.add("ScreenFlashTask.g", t, r, k); }
        public static void a(ScreenFlashTask t, AtomicReference r, Completer k) { CallLog.add("ScreenFlashTask.a", t, r, k); }
        public static ListenableFuture m(ScreenFlashTask t, ListenableFuture f, Object v) { return CallLog.done("ScreenFlashTask.m", t, f, v); }
        public static Object i(ScreenFlashTask t, Completer k) { return CallLog.add("ScreenFlashTask.i", t, k); }
        /**
         * Of the completer helpers in this stub only k keeps its completer, storing it in r; the
         * others neither store nor complete theirs.
         */
        public static Object k(AtomicReference r, Completer k) { r.set(k); return CallLog.add("ScreenFlashTask.k", r, k); }
        public static boolean j(TotalCaptureResult r) { CallLog.add("ScreenFlashTask.j", r); return r != null; }
        public static Object b(TotalCaptureResult r) { return CallLog.add("ScreenFlashTask.b", r); }
        public static ListenableFuture c(ScreenFlashTask t, Void v) { return CallLog.done("ScreenFlashTask.c", t, v); }
        public static ListenableFuture l(ScreenFlashTask t, Void v) { return CallLog.done("ScreenFlashTask.l", t, v); }
        public static ListenableFuture e(ScreenFlashTask t, Void v) { return CallLog.done("ScreenFlashTask.e", t, v); }
        public static ListenableFuture d(ScreenFlashTask t, Void v) { return CallLog.done("ScreenFlashTask.d", t, v); }
    }

    public static class TorchTask {
        public static Object b(TorchTask t, Completer k) { return CallLog.add("TorchTask.b", t, k); }
        public static boolean c(TotalCaptureResult r) { CallLog.add("TorchTask.c", r); return r != null; }
        public static Object d(TotalCaptureResult r) { return CallLog.add("TorchTask.d", r); }
    }

    public static class CameraCapturePipelineImpl {
        public static Object a(CameraCapturePipelineImpl p, Completer k) { return CallLog.add("CameraCapturePipelineImpl.a", p, k); }
        public static Object b(TotalCaptureResult r) { return CallLog.add("CameraCapturePipelineImpl.b", r); }
    }

    public static class ResultListener {
        public static Object a(ResultListener l, Completer k) { return CallLog.add("ResultListener.a", l, k); }

        public interface Checker {
            boolean check(TotalCaptureResult result);
        }
    }

    public static class AePreCaptureTask {
        public static Object b(AePreCaptureTask t, Completer k) { return CallLog.add("AePreCaptureTask.b", t, k); }
        public static Object a(Void v) { return CallLog.add("AePreCaptureTask.a", v); }
    }
}
