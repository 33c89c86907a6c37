// Stand-in for commons-io's UncheckedFilterReader.Builder (its published jar lacks the shrunk member b): called members only.
package org.apache.commons.io.input;

import java.io.FilterReader;
import java.io.Reader;

public class UncheckedFilterReader extends FilterReader {
    public UncheckedFilterReader(Reader source) {
        super(source);
    }

    public static class Builder {
        public Reader source;

        /** The stream the builder's get makes around its source. */
        public static UncheckedFilterReader b(Builder builder) {
            return new UncheckedFilterReader(builder.source);
        }
    }
}
