// Stand-in for commons-io's UncheckedBufferedReader.Builder (its published jar lacks the shrunk member b): called members only.
package org.apache.commons.io.input;

import java.io.BufferedReader;
import java.io.Reader;

/**
 * Overrides nothing: reads throw IOException, which commons-io's class rethrows as
 * UncheckedIOException.
 */
public class UncheckedBufferedReader extends BufferedReader {
    public UncheckedBufferedReader(Reader source) {
        super(source);
    }

    public static class Builder {
        public Reader source;

        /** The stream the builder's get makes around its source. */
        public static UncheckedBufferedReader b(Builder builder) {
            return new UncheckedBufferedReader(builder.source);
        }
    }
}
