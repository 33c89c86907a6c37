// Stand-in for CameraX's Config (outside code, not served): called members only.
package androidx.camera.core.impl;

public interface Config {
    /** A config option, known by its id. */
    final class Option<T> {
        public final String id;

        /**
         * This stub's Option holds only an id; CameraX's Option also carries a value class and
         * token.
         */
        public Option(String id) {
            this.id = id;
        }
    }

    /** Picks options while a config is searched. */
    interface OptionMatcher {
        boolean onOptionMatched(Option<?> option);
    }

    <T> T retrieveOption(Option<T> option);
}
