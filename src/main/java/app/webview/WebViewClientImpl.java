/*
 * Handles page navigation and load callbacks for two setups selected by kind. With kind 0 the
 * owner is a WebViewManager, and the client reports the page lifecycle through sendResult as coded
 * maps. The codes are 401 when a page starts, 402 when it finishes, 404 for a main-frame load
 * error, 405 for an SSL error and 406 for a main-frame HTTP error; the last two go through
 * WebViewManager.reportError. With kind 1 the owner is a WebChromeClientImpl whose owner is a
 * WebViewActivity, and url loads are redirected into that activity's webview. Callbacks with no
 * case for the kind use the platform default.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.flutter.Log;
import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.HashMap;

public final class WebViewClientImpl extends WebViewClient {
    // 0: reports to a WebViewManager, 1: loads into the WebViewActivity behind a WebChromeClientImpl.
    public final int kind;
    /**
     * A WebViewManager for kind 0, or a WebChromeClientImpl for kind 1.
     */
    public final Object owner;

    public WebViewClientImpl(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (this.kind) {
            case 0:
                super.onPageFinished(webView, url);
                WebViewManager webViewManager = (WebViewManager) this.owner;
                if (webViewManager.debugEnabled) {
                    Log.e("webview ", "web view loading finish " + url);
                }
                // The view is shown once the page has finished loading.
                webView.setVisibility(View.VISIBLE);
                HashMap hashMap = new HashMap();
                hashMap.put("code", 402);
                hashMap.put("message", "webview 加载完成");
                hashMap.put("content", "");
                webViewManager.sendResult(hashMap);
                // Clearing setBlockNetworkImage lets images load once the page itself has
                // finished.
                webViewManager.webView.getSettings().setBlockNetworkImage(false);
                if (webViewManager.injectScripts) {
                    // With injectScripts set, the body height is passed to the page function
                    // controll.pageFinish by running a javascript: url in the manager's webView,
                    // which is a separate reference from the webView argument.
                    webViewManager.webView.loadUrl("javascript:controll.pageFinish(document.body.getBoundingClientRect().height)");
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (this.kind) {
            case 0:
                super.onPageStarted(webView, url, bitmap);
                WebViewManager webViewManager = (WebViewManager) this.owner;
                if (webViewManager.debugEnabled) {
                    Log.e("webview ", "web view loading start ");
                }
                // Code 401 carries empty content, and no url is reported.
                HashMap hashMap = new HashMap();
                hashMap.put("code", 401);
                hashMap.put("message", "webview 开始加载");
                hashMap.put("content", "");
                webViewManager.sendResult(hashMap);
                return;
            default:
                super.onPageStarted(webView, url, bitmap);
                return;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.kind) {
            case 0:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame errors are reported; failed subresources are ignored.
                if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
                    return;
                }
                // A null request counts as main frame and is still reported; a null error gives a
                // report with no content entry.
                if (webResourceError != null) {
                    Log.e("webview", "web view loading err  " + webResourceError.toString());
                }
                HashMap hashMap = new HashMap();
                hashMap.put("code", 404);
                hashMap.put("message", "webview 加载出错");
                if (webResourceError != null) {
                    hashMap.put("content", "" + webResourceError.getDescription());
                }
                ((WebViewManager) this.owner).sendResult(hashMap);
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        switch (this.kind) {
            case 0:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // Only the main document's HTTP status is reported. For example, a 503 page goes
                // to reportError as code 406 with description "HTTP错误：503"; 406 matches none of
                // reportError's cases, so that description becomes the content.
                if (webResourceRequest.isForMainFrame()) {
                    String description = "HTTP错误：" + webResourceResponse.getStatusCode();
                    WebViewManager.reportError((WebViewManager) this.owner, 406, description, webResourceRequest.getUrl().toString());
                    return;
                }
                return;
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.kind) {
            case 0:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                WebViewManager webViewManager = (WebViewManager) this.owner;
                // The reason comes from the first flag found set, tested in the order untrusted,
                // expired, host mismatch, not yet valid; any other problem gets a generic reason.
                String reason = sslError.hasError(SslError.SSL_UNTRUSTED) ? "证书不受信任" : sslError.hasError(SslError.SSL_EXPIRED) ? "证书已过期" : sslError.hasError(SslError.SSL_IDMISMATCH) ? "证书域名不匹配" : sslError.hasError(SslError.SSL_NOTYETVALID) ? "证书尚未生效" : "未知SSL错误";
                WebViewManager.reportError(webViewManager, 405, "SSL证书错误: ".concat(reason), sslError.getUrl());
                // After code 405 is reported, cancelling the handler stops the load instead of
                // proceeding past the certificate error.
                sslErrorHandler.cancel();
                return;
            default:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebResourceResponse shouldInterceptRequest;
        switch (this.kind) {
            case 0:
                // Kind 0 only logs the intercepted request when debugging. Neither kind
                // substitutes a response, so the result of super is returned.
                if (((WebViewManager) this.owner).debugEnabled) {
                    Log.e("webview ", " shouldInterceptRequest");
                }
                shouldInterceptRequest = super.shouldInterceptRequest(webView, webResourceRequest);
                break;
            default:
                shouldInterceptRequest = super.shouldInterceptRequest(webView, webResourceRequest);
                break;
        }
        return shouldInterceptRequest;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        boolean handled;
        switch (this.kind) {
            case 1:
                ((WebViewActivity) ((WebChromeClientImpl) this.owner).owner).webview.loadUrl(webResourceRequest.getUrl().toString());
                handled = true;
                break;
            default:
                handled = super.shouldOverrideUrlLoading(webView, webResourceRequest);
                break;
        }
        return handled;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.kind) {
            case 0:
                ((WebViewManager) this.owner).webView.loadUrl(url);
                return true;
            default:
                ((WebViewActivity) ((WebChromeClientImpl) this.owner).owner).webview.loadUrl(url);
                return true;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse shouldInterceptRequest;
        switch (this.kind) {
            case 0:
                // Logs the intercepted url only when debugging; the default response is returned
                // unchanged.
                if (((WebViewManager) this.owner).debugEnabled) {
                    Log.e("webview ", "webview  shouldInterceptRequest  url is " + url);
                }
                shouldInterceptRequest = super.shouldInterceptRequest(webView, url);
                break;
            default:
                shouldInterceptRequest = super.shouldInterceptRequest(webView, url);
                break;
        }
        return shouldInterceptRequest;
    }
}
