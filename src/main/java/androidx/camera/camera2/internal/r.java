package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.LinkedHashSet;

/**
 * Runnable that performs a single action on {@code target}; {@code kind} selects the action and
 * the type of {@code target}.
 */
public final class r implements Runnable {

    public final int kind;
    public final Object target;

    public r(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                ((SafeCloseImageReaderProxy) target).safeClose();
                break;
            }
            case 2: {
                CaptureSession.a((CaptureSession) target);
                break;
            }
            case 4: {
                ProcessingCaptureSession.e((ProcessingCaptureSession) target);
                break;
            }
            case 9: {
                ((CameraDevice) target).close();
                break;
            }
            case 1: {
                ((Camera2CapturePipeline.Pipeline) target).executePostCapture();
                break;
            }
            case 5: {
                ProcessingCaptureSession.b((DeferrableSurface) target);
                break;
            }
            case 10: {
                ((ImageCapture.ScreenFlash) target).clear();
                break;
            }
            case 0: {
                Camera2CameraImpl.StateCallback.ScheduledReopen.a((Camera2CameraImpl.StateCallback.ScheduledReopen) target);
                break;
            }
            case 3: {
                CaptureSessionRepository$1.b((LinkedHashSet) target);
                break;
            }
            case 7: {
                SynchronizedCaptureSessionImpl.h((SynchronizedCaptureSessionImpl) target);
                break;
            }
            case 8: {
                ((Camera2CameraControlImpl) target).updateSessionConfigSynchronous();
                break;
            }
            case 6: {
                SynchronizedCaptureSessionBaseImpl.e((SynchronizedCaptureSessionBaseImpl) target);
                break;
            }
        }
    }
}
