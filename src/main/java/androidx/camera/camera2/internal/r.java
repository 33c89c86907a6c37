package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.LinkedHashSet;

/**
 * Runnable that performs a single action on {@code b}; {@code a} selects the action and
 * the type of {@code b}.
 */
public final class r implements Runnable {

    public final int a;
    public final Object b;

    public r(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public void run() {
        switch (a) {
            default: {
                ((SafeCloseImageReaderProxy) b).safeClose();
                break;
            }
            case 2: {
                CaptureSession.a((CaptureSession) b);
                break;
            }
            case 4: {
                ProcessingCaptureSession.e((ProcessingCaptureSession) b);
                break;
            }
            case 9: {
                ((CameraDevice) b).close();
                break;
            }
            case 1: {
                ((Camera2CapturePipeline.Pipeline) b).executePostCapture();
                break;
            }
            case 5: {
                ProcessingCaptureSession.b((DeferrableSurface) b);
                break;
            }
            case 10: {
                ((ImageCapture.ScreenFlash) b).clear();
                break;
            }
            case 0: {
                Camera2CameraImpl.StateCallback.ScheduledReopen.a((Camera2CameraImpl.StateCallback.ScheduledReopen) b);
                break;
            }
            case 3: {
                CaptureSessionRepository$1.b((LinkedHashSet) b);
                break;
            }
            case 7: {
                SynchronizedCaptureSessionImpl.h((SynchronizedCaptureSessionImpl) b);
                break;
            }
            case 8: {
                ((Camera2CameraControlImpl) b).updateSessionConfigSynchronous();
                break;
            }
            case 6: {
                SynchronizedCaptureSessionBaseImpl.e((SynchronizedCaptureSessionBaseImpl) b);
                break;
            }
        }
    }
}
