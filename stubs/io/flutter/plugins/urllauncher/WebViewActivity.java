// Stand-in for the url_launcher plugin's WebViewActivity (outside code, not served): called members only.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
    /**
     * Stays null in this stub; url_launcher's activity creates it in onCreate.
     */
    public WebView webview;
}
