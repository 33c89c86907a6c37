/*
 * Defers a call that passes the camera and completer, both captured at construction, to a static
 * Camera2CameraImpl helper when run is invoked.
 */
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Runnable that passes a completer to one of two static {@link Camera2CameraImpl} helpers,
 * chosen by {@code kind}.
 */
public final class m_2 implements Runnable {

    public final int kind;
    public final Camera2CameraImpl camera;
    public final CallbackToFutureAdapter.Completer completer;

    public m_2(Camera2CameraImpl outer, CallbackToFutureAdapter.Completer completer,
                           int kind) {
        this.kind = kind;
        this.camera = outer;
        this.completer = completer;
    }

    @Override
    public void run() {
        // Kind 0 calls s. Any other value, such as 1 or -1, calls m.
        switch (this.kind) {
            case 0: {
                Camera2CameraImpl.s(camera, completer);
                break;
            }
            default: {
                Camera2CameraImpl.m(camera, completer);
                break;
            }
        }
    }
}
