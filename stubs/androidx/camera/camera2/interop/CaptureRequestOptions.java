// Stand-in for CameraX's CaptureRequestOptions (outside code, not served): called members only.
package androidx.camera.camera2.interop;

import androidx.camera.core.impl.Config;

import java.util.LinkedHashMap;
import java.util.Map;

public class CaptureRequestOptions {
    public static final class Builder {
        public final Map<Config.Option<?>, Object> options = new LinkedHashMap<>();

        /** Copies one matched option with its value from config into the builder; keeps searching. */
        public static boolean a(Builder builder, Config config, Config.Option<?> option) {
            builder.options.put(option, config.retrieveOption(option));
            return true;
        }
    }
}
