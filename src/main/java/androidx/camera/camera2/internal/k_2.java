package androidx.camera.camera2.internal;

import java.util.ArrayList;

/**
 * Runnable that passes a list to one of two static {@link Camera2CameraImpl} helpers,
 * chosen by {@code a}.
 */
public final class k_2 implements Runnable {

    public final int a;
    public final Camera2CameraImpl b;
    public final ArrayList c;

    public k_2(Camera2CameraImpl outer, ArrayList list, int kind) {
        this.a = kind;
        this.b = outer;
        this.c = list;
    }

    @Override
    public void run() {
        // Only kind 0 selects the first helper, and every other value runs the second. The stored
        // list reference is passed on as is.
        switch (this.a) {
            case 0: {
                Camera2CameraImpl.k(b, c);
                break;
            }
            default: {
                Camera2CameraImpl.u(b, c);
                break;
            }
        }
    }
}
