// Stand-in for commons-io's CharSequenceInputStream.Builder (its published jar lacks the shrunk member b): called members only.
package org.apache.commons.io.input;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

public class CharSequenceInputStream extends ByteArrayInputStream {
    public CharSequenceInputStream(CharSequence text, Charset charset) {
        super(text.toString().getBytes(charset));
    }

    public static class Builder {
        public CharSequence charSequence = "";
        public Charset charset = Charset.defaultCharset();

        /** The stream the builder's get makes. */
        public static CharSequenceInputStream b(Builder builder) {
            return new CharSequenceInputStream(builder.charSequence, builder.charset);
        }
    }
}
