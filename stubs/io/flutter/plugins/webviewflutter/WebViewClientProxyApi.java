// Stand-in for the webview_flutter plugin's WebViewClientProxyApi (outside code, not served): called members only.
package io.flutter.plugins.webviewflutter;

import android.webkit.WebViewClient;

public class WebViewClientProxyApi {
    /**
     * Empty here, so it acts as a plain WebViewClient; webview_flutter's class forwards page
     * events to Dart.
     */
    public static class WebViewClientCompatImpl extends WebViewClient {
    }
}
