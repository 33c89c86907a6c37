// Stand-in for the webview_flutter plugin's WebViewProxyApi (outside code, not served): called members only.
package io.flutter.plugins.webviewflutter;

import android.content.Context;
import android.webkit.WebView;

public class WebViewProxyApi {
    public static class WebViewPlatformView extends WebView {
        public WebViewPlatformView(Context context) {
            super(context);
        }
    }
}
