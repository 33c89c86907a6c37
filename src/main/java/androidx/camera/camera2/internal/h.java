/*
 * Defers one call that carries a camera, a camera id, session and use case configs, a stream spec
 * and a use case list, all fixed at construction. When run is invoked, all six values go unchanged
 * to a single static Camera2CameraImpl helper.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.UseCaseConfig;

import java.util.List;

/**
 * Runnable that hands its captured arguments to one of three static {@link Camera2CameraImpl}
 * callbacks, chosen by {@code kind}.
 */
public final class h implements Runnable {
    public final int kind;
    public final Camera2CameraImpl camera;
    public final String cameraId;
    public final SessionConfig sessionConfig;
    public final UseCaseConfig useCaseConfig;
    public final StreamSpec streamSpec;
    public final List useCases;

    /**
     * The kind comes last here but is stored first, and the list parameter is stored as useCases.
     */
    public h(Camera2CameraImpl outer, String cameraId, SessionConfig config,
                         UseCaseConfig cfg, StreamSpec streamSpec,
                         List names, int actionKind) {
        this.kind = actionKind;
        this.camera = outer;
        this.cameraId = cameraId;
        this.sessionConfig = config;
        this.useCaseConfig = cfg;
        this.streamSpec = streamSpec;
        this.useCases = names;
    }

    @Override
    public void run() {
        // Kind 0 calls n and kind 1 calls q. Every other value, including 2 or a negative number,
        // reaches the default branch and calls h.
        switch (kind) {
            case 0 : {
                Camera2CameraImpl.n(camera, cameraId, sessionConfig, useCaseConfig, streamSpec, useCases);
                break;
            }
            case 1 : {
                Camera2CameraImpl.q(camera, cameraId, sessionConfig, useCaseConfig, streamSpec, useCases);
                break;
            }
            default : {
                Camera2CameraImpl.h(camera, cameraId, sessionConfig, useCaseConfig, streamSpec, useCases);
            }
        }
    }
}
