// Stand-in for androidx.webkit's WebViewStartUpResult (outside code, not served): called members only.
package androidx.webkit;

public final class WebViewStartUpResult {
}
