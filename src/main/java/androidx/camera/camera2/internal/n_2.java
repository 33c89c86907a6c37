package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable holding an {@code owner} and two values, {@code argument} and {@code value}, whose
 * types depend on {@code kind}.
 */
public final class n_2 implements Runnable {

    public final Object owner;
    public final Object argument;
    public final Object value;
    public final int kind;

    /**
     * This constructor always sets the kind to 1, the screen flash branch. It puts the completer
     * in argument and the reference in value, the same slots the general constructor uses.
     */
    public n_2(Camera2CapturePipeline.ScreenFlashTask task,
                        AtomicReference ref, CallbackToFutureAdapter.Completer completer) {
        this.kind = 1;
        this.owner = task;
        this.value = ref;
        this.argument = completer;
    }


    /**
     * The second argument goes to argument and the third to value. For kind 0 these must be a
     * completer and a String. For kinds other than 0 and 1 they must be an Executor and a capture
     * callback.
     */
    public n_2(Object outer, Object completer,
                        Object val, int kind) {
        this.kind = kind;
        this.owner = outer;
        this.argument = completer;
        this.value = val;
    }

    @Override
    public void run() {
        // Any kind outside 0 and 1 is cast as camera control data, so other stored types throw
        // ClassCastException here.
        switch (this.kind) {
            case 0: {
                CallbackToFutureAdapter.Completer completer =
                        (CallbackToFutureAdapter.Completer)this.argument;
                String val = (String)this.value;
                Camera2CameraImpl.t((Camera2CameraImpl)this.owner, completer, val);
                break;
            }
            case 1: {
                AtomicReference reference = (AtomicReference)this.value;
                CallbackToFutureAdapter.Completer completer =
                        (CallbackToFutureAdapter.Completer)this.argument;
                Camera2CapturePipeline.ScreenFlashTask.a((Camera2CapturePipeline.ScreenFlashTask)this.owner,
                        reference, completer);
                break;
            }
            default: {
                Executor executor = (Executor)this.argument;
                CameraCaptureCallback callback = (CameraCaptureCallback)this.value;
                Camera2CameraControlImpl.h((Camera2CameraControlImpl)this.owner, executor, callback);
                break;
            }
        }
    }
}
