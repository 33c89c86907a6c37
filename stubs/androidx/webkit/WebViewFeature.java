// Stand-in for androidx.webkit's WebViewFeature (outside code, not served): called members only.
package androidx.webkit;

public final class WebViewFeature {
    /** No WebView provider here offers the androidx.webkit features, so none is supported. */
    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
