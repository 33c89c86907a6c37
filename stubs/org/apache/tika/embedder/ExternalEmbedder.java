// Stand-in for Tika's ExternalEmbedder (its published jar lacks the shrunk member a): called members only.
package org.apache.tika.embedder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExternalEmbedder {
    /** Copies in to out; a failed copy is dropped, as the stream-copy thread does. */
    public static void a(InputStream in, OutputStream out) {
        try {
            in.transferTo(out);
        } catch (IOException e) {
            // the copy thread ends quietly
        }
    }
}
