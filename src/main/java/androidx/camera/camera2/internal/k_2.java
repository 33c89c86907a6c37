package androidx.camera.camera2.internal;

import java.util.ArrayList;

/**
 * Runnable that passes a list to one of two static {@link Camera2CameraImpl} helpers,
 * chosen by {@code kind}.
 */
public final class k_2 implements Runnable {

    public final int kind;
    public final Camera2CameraImpl camera;
    public final ArrayList list;

    public k_2(Camera2CameraImpl outer, ArrayList list, int kind) {
        this.kind = kind;
        this.camera = outer;
        this.list = list;
    }

    @Override
    public void run() {
        // Only kind 0 selects the first helper, and every other value runs the second. The stored
        // list reference is passed on as is.
        switch (this.kind) {
            case 0: {
                Camera2CameraImpl.k(camera, list);
                break;
            }
            default: {
                Camera2CameraImpl.u(camera, list);
                break;
            }
        }
    }
}
