// Stand-in for androidx.webkit's WebViewCompat (outside code, not served): called members only.
package androidx.webkit;

import android.content.Context;

public final class WebViewCompat {
    public interface WebViewStartUpCallback {
        void onSuccess(WebViewStartUpResult result);
    }

    /** Starts WebView up on the config's executor, then tells the callback. */
    public static void b(WebViewStartUpConfig config, WebViewStartUpCallback callback, Context context) {
        config.backgroundExecutor.execute(() -> c(callback, new WebViewStartUpResult()));
    }

    public static void c(WebViewStartUpCallback callback, WebViewStartUpResult result) {
        callback.onSuccess(result);
    }
}
