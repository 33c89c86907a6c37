package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CaptureConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Resolver whose {@code owner} and {@code argument} are interpreted according to {@code kind}.
 */
public final class j_2 implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public j_2(int id, Object outer, Object param) {
        this.kind = id;
        this.owner = outer;
        this.argument = param;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The casts of owner and argument depend only on the kind given at construction. A mismatch
        // throws ClassCastException when the completer is attached, not when the object is built.
        switch (this.kind) {
            case 0: {
                Camera2CameraImpl cameraImpl = (Camera2CameraImpl)this.owner;
                return Camera2CameraImpl.o(cameraImpl, completer, (String)this.argument);
            }
            case 1: {
                Camera2CapturePipeline.Pipeline pipeline = (Camera2CapturePipeline.Pipeline)this.owner;
                return Camera2CapturePipeline.Pipeline.e(pipeline, (CaptureConfig.Builder)this.argument, completer);
            }
            // Any kind other than 0 or 1 must hold a screen flash task and an AtomicReference.
            default: {
                AtomicReference reference = (AtomicReference)this.argument;
                return Camera2CapturePipeline.ScreenFlashTask.g((Camera2CapturePipeline.ScreenFlashTask)this.owner, reference, completer);
            }
        }
    }
}
