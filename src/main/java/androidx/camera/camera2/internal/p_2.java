package androidx.camera.camera2.internal;

/**
 * Runnable that calls one of three static {@link Camera2CameraImpl} helpers, chosen by {@code a}.
 */
public final class p_2 implements Runnable {

    public final int a;
    public final Camera2CameraImpl b;

    public p_2(Camera2CameraImpl outer, int kind) {
        this.a = kind;
        this.b = outer;
    }

    @Override
    public void run() {
        // Kinds 0 and 1 each select their own helper. Every other value, including 2 and
        // negatives, runs the last one.
        switch (this.a) {
            case 0: {
                Camera2CameraImpl.f(b);
                break;
            }
            case 1: {
                Camera2CameraImpl.c(b);
                break;
            }
            default: {
                Camera2CameraImpl.p(b);
                break;
            }
        }
    }
}
