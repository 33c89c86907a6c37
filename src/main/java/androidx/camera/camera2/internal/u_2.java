/*
 * Holds no state but its kind, so one instance can be shared. check and apply map kinds to helpers
 * separately, so the same kind can reach different classes in each. onRemove ignores the kind
 * entirely.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.utils.RingBuffer;

import java.util.List;

/**
 * Stateless function, capture result checker and ring buffer removal callback; {@code kind}
 * selects which static helper {@link #apply} and {@link #check} call.
 */
public final class u_2 implements
        Function, Camera2CapturePipeline.ResultListener.Checker, RingBuffer.OnRemoveCallback {

    public final int kind;

    public u_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean check(TotalCaptureResult result) {
        // Kind 2 calls Pipeline.c and kind 5 calls ScreenFlashTask.j. Every other kind, such as 0,
        // 1, 3 or 4, calls TorchTask.c.
        switch (this.kind) {
            case 2 : {
                return Camera2CapturePipeline.Pipeline.c(result);
            }
            case 5 : {
                return Camera2CapturePipeline.ScreenFlashTask.j(result);
            }
            default: {
                return Camera2CapturePipeline.TorchTask.c(result);
            }
        }
    }

    @Override
    public Object apply(Object value) {
        // Kinds 4, 3, 1 and 0 each have their own case. Kinds 2 and 5, which select helpers in
        // check, fall to the default here and call TorchTask.d. The input cast differs by branch:
        // kind 3 needs a List, kind 0 needs null, and the rest need a TotalCaptureResult.
        switch (this.kind) {
            default : {
                return Camera2CapturePipeline.TorchTask.d((TotalCaptureResult)value);
            }
            case 4 : {
                return Camera2CapturePipeline.ScreenFlashTask.b((TotalCaptureResult)value);
            }
            case 3 : {
                return Camera2CapturePipeline$Pipeline$1.a((List)value);
            }
            case 1 : {
                return Camera2CapturePipeline.CameraCapturePipelineImpl.b((TotalCaptureResult)value);
            }
            case 0 : {
                return Camera2CapturePipeline.AePreCaptureTask.a((Void)value);
            }
        }
    }

    @Override
    public void onRemove(Object imageProxy) {
        // The removed element must be an ImageProxy, or the cast throws ClassCastException.
        ZslControlImpl.b((ImageProxy) imageProxy);
    }
}
