package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.UseCaseConfig;

import java.util.List;

/**
 * Runnable that hands its captured arguments to one of three static {@link Camera2CameraImpl}
 * callbacks, chosen by {@code a}.
 */
public final class h implements Runnable {
    public final int a;
    public final Camera2CameraImpl b;
    public final String c;
    public final SessionConfig d;
    public final UseCaseConfig e;
    public final StreamSpec f;
    public final List g;

    /**
     * The kind is the last constructor argument but is stored first. All other arguments are
     * stored as given, so nulls reach the helper unchanged.
     */
    public h(Camera2CameraImpl outer, String cameraId, SessionConfig config,
                         UseCaseConfig cfg, StreamSpec streamSpec,
                         List names, int actionKind) {
        this.a = actionKind;
        this.b = outer;
        this.c = cameraId;
        this.d = config;
        this.e = cfg;
        this.f = streamSpec;
        this.g = names;
    }

    @Override
    public void run() {
        // Any kind other than 0 or 1, including negative values, runs the default helper. Every
        // field is final, so the choice is fixed when the object is built.
        switch (a) {
            case 0 : {
                StreamSpec streamSpec = this.f;
                List useCases = this.g;
                Camera2CameraImpl.n(b, c, d, e, streamSpec, useCases);
                break;
            }
            case 1 : {
                StreamSpec streamSpec = this.f;
                List useCases = this.g;
                Camera2CameraImpl.q(b, c, d, e, streamSpec, useCases);
                break;
            }
            default : {
                StreamSpec streamSpec = this.f;
                List useCases = this.g;
                Camera2CameraImpl.h(b, c, d, e, streamSpec, useCases);
            }
        }
    }
}
