// Stand-in for the fai webview plugin's CustomWebView (outside code, not served): called members only.
package com.fai.flutter_fai_webview.view;

import android.content.Context;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }
}
