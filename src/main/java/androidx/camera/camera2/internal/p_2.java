/*
 * Defers a call that passes only the captured camera to one of three static helpers when run is
 * invoked.
 */
package androidx.camera.camera2.internal;

/**
 * Runnable that calls one of three static {@link Camera2CameraImpl} helpers, chosen by {@code kind}.
 */
public final class p_2 implements Runnable {

    public final int kind;
    public final Camera2CameraImpl camera;

    public p_2(Camera2CameraImpl outer, int kind) {
        this.kind = kind;
        this.camera = outer;
    }

    @Override
    public void run() {
        // Kind 0 calls f and kind 1 calls c. Every other value calls p.
        switch (this.kind) {
            case 0: {
                Camera2CameraImpl.f(camera);
                break;
            }
            case 1: {
                Camera2CameraImpl.c(camera);
                break;
            }
            default: {
                Camera2CameraImpl.p(camera);
                break;
            }
        }
    }
}
