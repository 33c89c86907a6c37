/*
 * Holds the state for one embedded web view and turns its events into result maps with code,
 * message and content keys. sendResult posts these maps to handler as a PostedTask, so delivery
 * happens later on that handler's thread. reportError picks the content text from the error code,
 * and sendDataError sends a fixed code 1000 report. handler must be set before any report is sent.
 */
package app.webview;

import android.os.Handler;
import android.webkit.WebViewClient;

import com.fai.flutter_fai_webview.view.CustomWebView;

import io.flutter.Log;

import java.util.HashMap;

import messaging.MessageCodecHolder;

import runnables.PostedTask;

public final class WebViewManager {
    public static final int DEFAULT_CODE = 0;
    public MessageCodecHolder eventSink;
    public Handler handler;
    /**
     * When true, onPageFinished runs a script call that reports the page height.
     */
    public boolean injectScripts;
    /**
     * Turns on extra logging in the WebView client callbacks.
     */
    public boolean debugEnabled = false;
    public CustomWebView webView;

    // Maps a WebView error code to a user-facing message and reports it.
    public static void reportError(WebViewManager webViewManager, int errorCode, String description, String url) {
        // For example, ERROR_TIMEOUT selects the timeout text, while an unmatched code such as 406
        // uses description, or a generic retry text when description is null. Codes 404 and 500
        // are HTTP statuses, matched separately from the negative WebViewClient constants.
        String message;
        switch (errorCode) {
            case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                message = "请求过于频繁，请稍后重试";
                break;
            case WebViewClient.ERROR_FILE_NOT_FOUND:
                message = "页面未找到";
                break;
            case WebViewClient.ERROR_BAD_URL:
                message = "网址格式错误";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                message = "不支持的网址协议";
                break;
            case WebViewClient.ERROR_TIMEOUT:
                message = "请求超时，请检查网络状况";
                break;
            case WebViewClient.ERROR_CONNECT:
            case WebViewClient.ERROR_HOST_LOOKUP:
                message = "网络连接失败，请检查网络设置";
                break;
            case 404:
                message = "页面不存在 (404)";
                break;
            case 500:
                message = "服务器内部错误 (500)";
                break;
            default:
                message = description != null ? description : "加载失败，请重试";
                break;
        }
        Log.e("WebViewError", "ErrorCode: " + errorCode + ", Description: " + description + ", URL: " + url);
        // The report carries the passed code; only 405 is labelled as an SSL error.
        HashMap hashMap = new HashMap();
        hashMap.put("code", errorCode);
        hashMap.put("message", errorCode == 405 ? "ssl 加载出错" : "webview 加载出错");
        hashMap.put("content", message);
        webViewManager.sendResult(hashMap);
    }

    public final void sendResult(HashMap hashMap) {
        // Each call posts a new PostedTask of kind 9 carrying this manager and the map; the send
        // happens only when the handler runs that task.
        this.handler.post(new PostedTask(this, hashMap, 9, false));
    }

    public final void sendDataError() {
        HashMap hashMap = new HashMap();
        hashMap.put("code", 1000);
        hashMap.put("message", "数据异常,请重新进入");
        hashMap.put("content", "操作失败");
        sendResult(hashMap);
    }
}
