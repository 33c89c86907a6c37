// Stand-in for androidx.window's EmbeddingCompat (outside code, not served): called members only.
package androidx.window.embedding;

import java.util.ArrayList;
import java.util.List;

public class EmbeddingCompat {
    /** The split-info callback: hands the extension's current splits on to the callback. */
    public static void a(EmbeddingInterfaceCompat.EmbeddingCallbackInterface callback, EmbeddingCompat compat, List<?> splits) {
        callback.onSplitInfoChanged(new ArrayList<>(splits));
    }
}
