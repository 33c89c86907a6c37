// Stand-in for commons-io's UncheckedFilterInputStream.Builder (its published jar lacks the shrunk member b): called members only.
package org.apache.commons.io.input;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Overrides nothing: reads throw IOException, which commons-io's class rethrows as
 * UncheckedIOException.
 */
public class UncheckedFilterInputStream extends FilterInputStream {
    public UncheckedFilterInputStream(InputStream source) {
        super(source);
    }

    public static class Builder {
        public InputStream source;

        /** The stream the builder's get makes around its source. */
        public static UncheckedFilterInputStream b(Builder builder) {
            return new UncheckedFilterInputStream(builder.source);
        }
    }
}
