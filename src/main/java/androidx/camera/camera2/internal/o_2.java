package androidx.camera.camera2.internal;

import app.tasks.ListenableFuture;

import androidx.camera.core.impl.ImmediateSurface;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import java.util.List;

/**
 * Async step whose owner {@code b} and argument {@code c} are interpreted according to {@code a}.
 */
public final class o_2 implements AsyncFunction {
    public final Object b;
    public final Object c;
    public final int a;

    public o_2(int id, Object owner, Object arg) {
        this.a = id;
        this.b = owner;
        this.c = arg;
    }

    @Override
    public ListenableFuture apply(Object v) {
        // The default branch comes before case 0, but order does not affect matching. Kind 0 still
        // reaches its own case, and only values other than 0 and 1 run the default.
        switch (this.a) {
            case 1: {
                Camera2CapturePipeline.ScreenFlashTask task = (Camera2CapturePipeline.ScreenFlashTask) b;
                ListenableFuture future = (ListenableFuture) c;
                return Camera2CapturePipeline.ScreenFlashTask.m(task, future, v);
            }
            default: {
                List surfaces = (List) this.c;
                SynchronizedCaptureSessionBaseImpl baseImpl = (SynchronizedCaptureSessionBaseImpl) this.b;
                // For the default kind the input must be a List, and for kind 0 it must be Void.
                // Any other input type throws ClassCastException when the step runs.
                List captureConfigs = (List) v;
                return SynchronizedCaptureSessionBaseImpl.d(baseImpl, surfaces, captureConfigs);
            }
            case 0: {
                ImmediateSurface surface = (ImmediateSurface) c;
                Void newInput = (Void) v;
                return Camera2CameraImpl.j((CaptureSession) b, surface, newInput);
            }
        }
    }
}
