// Stand-in for CameraX's ProcessCameraProvider (outside code, not served): called members only.
package androidx.camera.lifecycle;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class ProcessCameraProvider {
    public CameraX cameraX;

    /** The initialize step: takes cameraX as the provider's camera and returns the future's tag. */
    public static Object c(ProcessCameraProvider provider, CameraX cameraX, CallbackToFutureAdapter.Completer<?> completer) {
        provider.cameraX = cameraX;
        return "ProcessCameraProvider-initializeCameraX";
    }
}
