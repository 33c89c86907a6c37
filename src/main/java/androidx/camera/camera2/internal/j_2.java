package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CaptureConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Resolver whose owner {@code b} and argument {@code c} are interpreted according to {@code a}.
 */
public final class j_2 implements CallbackToFutureAdapter.Resolver {
    public final int a;
    public final Object b;
    public final Object c;

    public j_2(int id, Object outer, Object param) {
        this.a = id;
        this.b = outer;
        this.c = param;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The casts of b and c depend only on the kind given at construction. A mismatch throws
        // ClassCastException when the completer is attached, not when the object is built.
        switch (this.a) {
            case 0: {
                Camera2CameraImpl cameraImpl = (Camera2CameraImpl)this.b;
                return Camera2CameraImpl.o(cameraImpl, completer, (String)this.c);
            }
            case 1: {
                Camera2CapturePipeline.Pipeline pipeline = (Camera2CapturePipeline.Pipeline)this.b;
                return Camera2CapturePipeline.Pipeline.e(pipeline, (CaptureConfig.Builder)this.c, completer);
            }
            // Any kind other than 0 or 1 must hold a screen flash task and an AtomicReference.
            default: {
                AtomicReference reference = (AtomicReference)this.c;
                return Camera2CapturePipeline.ScreenFlashTask.g((Camera2CapturePipeline.ScreenFlashTask)this.b, reference, completer);
            }
        }
    }
}
