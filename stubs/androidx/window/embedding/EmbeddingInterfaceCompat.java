// Stand-in for androidx.window's EmbeddingInterfaceCompat (outside code, not served): called members only.
package androidx.window.embedding;

import java.util.List;

public interface EmbeddingInterfaceCompat {
    interface EmbeddingCallbackInterface {
        void onSplitInfoChanged(List<?> splitInfo);
    }
}
