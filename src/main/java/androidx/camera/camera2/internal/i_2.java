/*
 * Holds a camera and a kind, and serves two interfaces. Only attachCompleter reads the kind, while
 * onSurfaceReset always calls the same helper.
 */
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Resolver and surface reset callback that forwards to static {@link Camera2CameraImpl} helpers;
 * {@code kind} selects the resolver to run.
 */
public final class i_2 implements CallbackToFutureAdapter.Resolver,
        MeteringRepeatingSession.SurfaceResetCallback {

    public final Camera2CameraImpl camera;
    public final int kind;

    public i_2(Camera2CameraImpl outer, int kind) {
        this.kind = kind;
        camera = outer;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kinds 0, 2 and 3 each pick a helper. Kind 1 has no case of its own, so it falls to the
        // default along with any other value and calls b.
        switch (this.kind) {
            case 0: {
                return Camera2CameraImpl.r(camera, completer);
            }
            case 2: {
                return Camera2CameraImpl.v(camera, completer);
            }
            case 3: {
                return Camera2CameraImpl.a(camera, completer);
            }
            default: {
                return Camera2CameraImpl.b(camera, completer);
            }
        }
    }

    @Override
    public void onSurfaceReset() {
        // The kind is ignored here.
        Camera2CameraImpl.l(camera);
    }
}
