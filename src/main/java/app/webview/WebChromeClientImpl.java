/*
 * Handles WebView browser-chrome callbacks according to kind. With kind 0 the owner is a
 * WebViewManager: console messages, JavaScript alerts and load progress become maps with code,
 * message and content that sendResult delivers, confirm dialogs are cancelled, and title changes
 * are ignored. With kind 1 the owner is a WebViewActivity. A request for a new window then gets a
 * fresh WebView whose WebViewClientImpl of kind 1 sends its navigations into the activity's own
 * webview. Any callback without a case for the kind falls through to the platform default.
 */
package app.webview;

import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.flutter.Log;
import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.HashMap;

public final class WebChromeClientImpl extends WebChromeClient {
    // 0: reports to a WebViewManager, 1: serves a WebViewActivity.
    public final int kind;
    /**
     * Holds a WebViewManager for kind 0 or a WebViewActivity for kind 1, and each callback casts
     * it to match.
     */
    public final Object owner;

    public WebChromeClientImpl(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.kind) {
            case 0:
                // Reports with code 403, and the content combines the line number with the message
                // text. Returning true marks the console message as handled by this client.
                WebViewManager webViewManager = (WebViewManager) this.owner;
                if (webViewManager.debugEnabled) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("console message is ");
                    sb.append(consoleMessage.message());
                    sb.append("\n\t\t from line ");
                    sb.append(consoleMessage.lineNumber());
                    sb.append("\n\t\t of");
                    sb.append(consoleMessage.sourceId());
                    Log.d("webview", sb.toString());
                }
                HashMap hashMap = new HashMap();
                hashMap.put("code", 403);
                hashMap.put("message", "webview 日志输出");
                hashMap.put("content", "console lineNumber:【" + consoleMessage.lineNumber() + "-->message:" + consoleMessage.message() + "】");
                webViewManager.sendResult(hashMap);
                return true;
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        switch (this.kind) {
            case 1:
                // The popup WebView is created from the context of the activity's webview and is
                // not added to any layout here. Its WebViewClientImpl of kind 1 loads each url it
                // would open into the activity's webview instead.
                WebViewClientImpl webViewClientImpl = new WebViewClientImpl(this, 1);
                WebView newWebView = new WebView(((WebViewActivity) this.owner).webview.getContext());
                newWebView.setWebViewClient(webViewClientImpl);
                ((WebView.WebViewTransport) message.obj).setWebView(newWebView);
                // Handing the new view back through the WebViewTransport in message.obj and
                // sending the message completes the window request; returning true tells WebView
                // that a window was supplied.
                message.sendToTarget();
                return true;
            default:
                return super.onCreateWindow(webView, isDialog, isUserGesture, message);
        }
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        boolean result;
        switch (this.kind) {
            case 0:
                // The alert is reported with code 501, its text as message and the page url as
                // content, then passed to the default handling, whose return value is used.
                Log.e("d", "alert " + url + " message:" + message);
                HashMap hashMap = new HashMap();
                hashMap.put("code", 501);
                hashMap.put("message", "" + message);
                hashMap.put("content", "" + url);
                ((WebViewManager) this.owner).sendResult(hashMap);
                result = super.onJsAlert(webView, url, message, jsResult);
                break;
            default:
                result = super.onJsAlert(webView, url, message, jsResult);
                break;
        }
        return result;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        boolean result;
        switch (this.kind) {
            case 0:
                // No dialog is shown, so the page's confirm is answered as cancelled.
                jsResult.cancel();
                result = true;
                break;
            default:
                result = super.onJsConfirm(webView, url, message, jsResult);
                break;
        }
        return result;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        switch (this.kind) {
            case 0:
                // Each progress step from 0 to 100 is reported with code 20001 and the percentage
                // as an Integer content, so a single page load sends many reports.
                super.onProgressChanged(webView, newProgress);
                HashMap hashMap = new HashMap();
                hashMap.put("code", 20001);
                hashMap.put("message", "页面加载中");
                hashMap.put("content", Integer.valueOf(newProgress));
                ((WebViewManager) this.owner).sendResult(hashMap);
                break;
            default:
                super.onProgressChanged(webView, newProgress);
                break;
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores title changes and skips even the default handling.
                break;
            default:
                super.onReceivedTitle(webView, title);
                break;
        }
    }
}
