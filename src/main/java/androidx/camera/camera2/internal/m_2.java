package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Runnable that passes a completer to one of two static {@link Camera2CameraImpl} helpers,
 * chosen by {@code a}.
 */
public final class m_2 implements Runnable {

    public final int a;
    public final Camera2CameraImpl b;
    public final CallbackToFutureAdapter.Completer c;

    public m_2(Camera2CameraImpl outer, CallbackToFutureAdapter.Completer completer,
                           int kind) {
        this.a = kind;
        this.b = outer;
        this.c = completer;
    }

    @Override
    public void run() {
        // Only kind 0 selects the first helper, and any other kind runs the second. Both receive
        // the completer stored at construction, so a given instance always targets the same
        // future.
        switch (this.a) {
            case 0: {
                Camera2CameraImpl.s(b, c);
                break;
            }
            default: {
                Camera2CameraImpl.m(b, c);
                break;
            }
        }
    }
}
