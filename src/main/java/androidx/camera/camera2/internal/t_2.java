/*
 * One object serves four callback interfaces over a single owner. Only attachCompleter reads the
 * kind. run, apply and get ignore it and always cast owner to one fixed type each. An instance
 * therefore works only through the interface its owner type matches: a camera control, a pipeline
 * task, a session or a characteristics wrapper. Calling any other method throws
 * ClassCastException.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCharacteristics;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.workaround.CameraCharacteristicsProvider;
import androidx.camera.camera2.internal.compat.workaround.ForceCloseCaptureSession;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Callback implementing several interfaces over a single {@code owner}; for
 * {@link #attachCompleter} the resolver is chosen by {@code kind}.
 */
public final class t_2 implements
        CallbackToFutureAdapter.Resolver,
        Function,
        ForceCloseCaptureSession.OnConfigured,
        CameraCharacteristicsProvider {

    /**
     * Untyped, because its real type depends on which interface method is used and, for
     * attachCompleter, on the kind.
     */
    public final Object owner;
    public final int kind;

    public t_2(Object outer, int kind) {
        this.kind = kind;
        this.owner = outer;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Case order does not matter: kinds 0 to 5 each pick their own resolver, and any other
        // value is treated as a camera control owner. The cast of owner depends only on the kind, so
        // a mismatched owner fails with ClassCastException at attach time.
        switch (kind) {
            default : {
                Camera2CameraControlImpl cameraControlImpl = (Camera2CameraControlImpl)owner;
                return Camera2CameraControlImpl.g(cameraControlImpl, completer);
            }
            case 5 : {
                Camera2CapturePipeline.TorchTask task = (Camera2CapturePipeline.TorchTask)owner;
                return Camera2CapturePipeline.TorchTask.b(task, completer);
            }
            case 3 : {
                Camera2CapturePipeline.ScreenFlashTask task = (Camera2CapturePipeline.ScreenFlashTask)owner;
                return Camera2CapturePipeline.ScreenFlashTask.i(task, completer);
            }
            case 1 : {
                Camera2CapturePipeline.CameraCapturePipelineImpl pipeline =
                        (Camera2CapturePipeline.CameraCapturePipelineImpl)owner;
                return Camera2CapturePipeline.CameraCapturePipelineImpl.a(pipeline, completer);
            }
            case 2 : {
                Camera2CapturePipeline.ResultListener resultListener = (Camera2CapturePipeline.ResultListener)owner;
                return Camera2CapturePipeline.ResultListener.a(resultListener, completer);
            }
            case 4 : {
                // For kind 4 the owner is not a task but an AtomicReference. It is handed straight
                // to the static screen flash helper.
                return Camera2CapturePipeline.ScreenFlashTask.k((AtomicReference)owner, completer);
            }
            case 0: {
                Camera2CapturePipeline.AePreCaptureTask task = (Camera2CapturePipeline.AePreCaptureTask)owner;
                return Camera2CapturePipeline.AePreCaptureTask.b(task, completer);
            }
        }

    }

    /**
     * Ignores the kind. The owner must be a SynchronizedCaptureSessionImpl, and the session passed
     * in is forwarded beside it.
     */
    @Override
    public void run(SynchronizedCaptureSession session) {
        SynchronizedCaptureSessionImpl.f((SynchronizedCaptureSessionImpl)owner, session);
    }

    /**
     * The param is cast to Void, so it must be null. The result is whatever the
     * ProcessingCaptureSession helper returns for the owner.
     */
    @Override
    public Object apply(Object param) {
        ProcessingCaptureSession session = (ProcessingCaptureSession)owner;
        return ProcessingCaptureSession.a(session, ((Void)param));
    }

    /**
     * Reads the characteristic straight from the wrapped CameraCharacteristicsCompat owner, so
     * this provider reports exactly what that wrapper returns for the key.
     */
    @Override
    public Object get(CameraCharacteristics.Key key) {
        CameraCharacteristicsCompat compat = (CameraCharacteristicsCompat) owner;
        return compat.get(key);
    }
}
