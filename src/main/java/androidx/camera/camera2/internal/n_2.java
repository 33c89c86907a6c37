package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable holding an owner {@code c} and two values {@code b} and {@code d}, whose types
 * depend on {@code a}.
 */
public final class n_2 implements Runnable {

    public final Object c;
    public final Object b;
    public final Object d;
    public final int a;

    /**
     * This constructor always sets the kind to 1, the screen flash branch. It puts the completer
     * in b and the reference in d, the same slots the general constructor uses.
     */
    public n_2(Camera2CapturePipeline.ScreenFlashTask task,
                        AtomicReference ref, CallbackToFutureAdapter.Completer completer) {
        this.a = 1;
        this.c = task;
        this.d = ref;
        this.b = completer;
    }


    /**
     * The second argument goes to b and the third to d. For kind 0 these must be a completer and a
     * String. For kinds other than 0 and 1 they must be an Executor and a capture callback.
     */
    public n_2(Object outer, Object completer,
                        Object val, int kind) {
        this.a = kind;
        this.c = outer;
        this.b = completer;
        this.d = val;
    }

    @Override
    public void run() {
        // Any kind outside 0 and 1 is cast as camera control data, so other stored types throw
        // ClassCastException here.
        switch (this.a) {
            case 0: {
                CallbackToFutureAdapter.Completer completer =
                        (CallbackToFutureAdapter.Completer)this.b;
                String val = (String)this.d;
                Camera2CameraImpl.t((Camera2CameraImpl)this.c, completer, val);
                break;
            }
            case 1: {
                AtomicReference reference = (AtomicReference)this.d;
                CallbackToFutureAdapter.Completer completer =
                        (CallbackToFutureAdapter.Completer)this.b;
                Camera2CapturePipeline.ScreenFlashTask.a((Camera2CapturePipeline.ScreenFlashTask)this.c,
                        reference, completer);
                break;
            }
            default: {
                Executor executor = (Executor)this.b;
                CameraCaptureCallback callback = (CameraCaptureCallback)this.d;
                Camera2CameraControlImpl.h((Camera2CameraControlImpl)this.c, executor, callback);
                break;
            }
        }
    }
}
