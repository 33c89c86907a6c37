// Stand-in for androidx.webkit's WebViewStartUpConfig (outside code, not served): called members only.
package androidx.webkit;

import java.util.concurrent.Executor;

public final class WebViewStartUpConfig {
    public final Executor backgroundExecutor;

    public WebViewStartUpConfig(Executor backgroundExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }
}
