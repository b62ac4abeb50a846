// Stand-in for the X5 web view: a FrameLayout holding a system android.webkit.WebView that every call is handed on to.
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.Map;

public class WebView extends FrameLayout {

    private final SystemWebView webView;
    private final Extension extension;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new SystemWebView(context);
        extension = new Extension(webView);
        addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The view that draws the page. */
    public View getView() {
        return webView;
    }

    public IX5WebViewExtension getX5WebViewExtension() {
        return extension;
    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public android.webkit.WebView.HitTestResult getHitTestResult() {
        return webView.getHitTestResult();
    }

    public WebBackForwardList copyBackForwardList() {
        return webView.copyBackForwardList();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        webView.loadUrl(url, additionalHttpHeaders);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        webView.evaluateJavascript(script, resultCallback);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        webView.clearCache(includeDiskFiles);
    }

    public void onPause() {
        webView.onPause();
    }

    public void pauseTimers() {
        webView.pauseTimers();
    }

    public void destroy() {
        webView.destroy();
    }

    public void setDownloadListener(DownloadListener listener) {
        webView.setDownloadListener(listener);
    }

    public void setWebViewCallbackClient(WebViewCallbackClient client) {
        webView.callbackClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client == null ? null : new ChromeClientBridge(this, client));
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client == null ? new android.webkit.WebViewClient() : new ClientBridge(this, client));
    }

    /** The system view; a callback client, once set, takes its touch and scroll calls. */
    private static final class SystemWebView extends android.webkit.WebView {
        WebViewCallbackClient callbackClient;

        SystemWebView(Context context) {
            super(context);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                    int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            WebViewCallbackClient client = callbackClient;
            return client != null
                    ? client.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                            maxOverScrollX, maxOverScrollY, isTouchEvent, this)
                    : super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                            maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            WebViewCallbackClient client = callbackClient;
            if (client != null) {
                client.onScrollChanged(l, t, oldl, oldt, this);
            } else {
                super.onScrollChanged(l, t, oldl, oldt);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            WebViewCallbackClient client = callbackClient;
            return client != null ? client.onTouchEvent(event, this) : super.onTouchEvent(event);
        }

        @Override
        public void invalidate() {
            WebViewCallbackClient client = callbackClient;
            if (client != null) {
                client.invalidate();
            } else {
                super.invalidate();
            }
        }

        @Override
        public void computeScroll() {
            WebViewCallbackClient client = callbackClient;
            if (client != null) {
                client.computeScroll(this);
            } else {
                super.computeScroll();
            }
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            WebViewCallbackClient client = callbackClient;
            if (client != null) {
                client.onOverScrolled(scrollX, scrollY, clampedX, clampedY, this);
            } else {
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            WebViewCallbackClient client = callbackClient;
            return client != null ? client.dispatchTouchEvent(event, this) : super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            WebViewCallbackClient client = callbackClient;
            return client != null ? client.onInterceptTouchEvent(event, this) : super.onInterceptTouchEvent(event);
        }
    }

    /** Scroll bar settings go to the system view; the X5 kernel's client hooks have no system counterpart and are only kept. */
    private static final class Extension implements IX5WebViewExtension {
        private final android.webkit.WebView webView;
        ProxyWebViewClientExtension clientExtension;

        Extension(android.webkit.WebView webView) {
            this.webView = webView;
        }

        @Override
        public void setHorizontalScrollBarEnabled(boolean enabled) {
            webView.setHorizontalScrollBarEnabled(enabled);
        }

        @Override
        public void setVerticalScrollBarEnabled(boolean enabled) {
            webView.setVerticalScrollBarEnabled(enabled);
        }

        @Override
        public void setHorizontalTrackDrawable(Drawable drawable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                webView.setHorizontalScrollbarTrackDrawable(drawable);
            }
        }

        @Override
        public void setVerticalTrackDrawable(Drawable drawable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                webView.setVerticalScrollbarTrackDrawable(drawable);
            }
        }

        @Override
        public void setWebViewClientExtension(ProxyWebViewClientExtension extension) {
            clientExtension = extension;
        }
    }

    private static final class ChromeClientBridge extends android.webkit.WebChromeClient {
        private final WebView owner;
        private final WebChromeClient client;

        ChromeClientBridge(WebView owner, WebChromeClient client) {
            this.owner = owner;
            this.client = client;
        }

        @Override
        public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
            ConsoleMessage.MessageLevel level = ConsoleMessage.MessageLevel.valueOf(consoleMessage.messageLevel().name());
            return client.onConsoleMessage(() -> level);
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView webView, android.webkit.ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            ValueCallback<Uri[]> callback = filePathCallback == null ? null : filePathCallback::onReceiveValue;
            return client.onShowFileChooser(owner, callback, new WebChromeClient.FileChooserParams() {
                @Override
                public Intent createIntent() {
                    return fileChooserParams.createIntent();
                }
            });
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                                  android.webkit.JsPromptResult result) {
            return client.onJsPrompt(owner, url, message, defaultValue, new JsPromptResult() { });
        }

        @Override
        public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return client.onJsBeforeUnload(owner, url, message, new JsResult() { });
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return client.onJsConfirm(owner, url, message, new JsResult() { });
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return client.onJsAlert(owner, url, message, new JsResult() { });
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            client.onShowCustomView(view, requestedOrientation, new IX5WebChromeClient.CustomViewCallback() { });
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            client.onShowCustomView(view, new IX5WebChromeClient.CustomViewCallback() { });
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            client.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            client.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
        }

        @Override
        public View getVideoLoadingProgressView() {
            return client.getVideoLoadingProgressView();
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return client.getDefaultVideoPoster();
        }

        @Override
        public void getVisitedHistory(android.webkit.ValueCallback<String[]> callback) {
            client.getVisitedHistory(callback == null ? null : callback::onReceiveValue);
        }

        @Override
        public void onRequestFocus(android.webkit.WebView view) {
            client.onRequestFocus(owner);
        }

        @Override
        public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return client.onCreateWindow(owner, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(android.webkit.WebView window) {
            client.onCloseWindow(owner);
        }

        @Override
        public boolean onJsTimeout() {
            return client.onJsTimeout();
        }

        @Override
        public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
            client.onReceivedTouchIconUrl(owner, url, precomposed);
        }

        @Override
        public void onHideCustomView() {
            client.onHideCustomView();
        }

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            client.onProgressChanged(owner, newProgress);
        }

        @Override
        public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
            client.onReceivedIcon(owner, icon);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            client.onReceivedTitle(owner, title);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, android.webkit.WebStorage.QuotaUpdater quotaUpdater) {
            client.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater::updateQuota);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
                                            long totalQuota, android.webkit.WebStorage.QuotaUpdater quotaUpdater) {
            client.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota,
                    quotaUpdater::updateQuota);
        }
    }

    private static final class ClientBridge extends android.webkit.WebViewClient {
        private final WebView owner;
        private final WebViewClient client;

        ClientBridge(WebView owner, WebViewClient client) {
            this.owner = owner;
            this.client = client;
        }

        @Override
        public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
            client.doUpdateVisitedHistory(owner, url, isReload);
        }

        @Override
        public void onFormResubmission(android.webkit.WebView view, Message dontResend, Message resend) {
            client.onFormResubmission(owner, dontResend, resend);
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            client.onLoadResource(owner, url);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            client.onPageFinished(owner, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            client.onPageStarted(owner, url, favicon);
        }

        @Override
        public void onReceivedClientCertRequest(android.webkit.WebView view, android.webkit.ClientCertRequest request) {
            client.onReceivedClientCertRequest(owner, request::ignore);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(owner, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                    android.webkit.WebResourceError error) {
            client.onReceivedError(owner, new Request(request), new WebResourceError() {
                @Override
                public CharSequence getDescription() {
                    return error.getDescription();
                }

                @Override
                public int getErrorCode() {
                    return error.getErrorCode();
                }
            });
        }

        @Override
        public void onReceivedHttpAuthRequest(android.webkit.WebView view, android.webkit.HttpAuthHandler handler,
                                              String host, String realm) {
            client.onReceivedHttpAuthRequest(owner, handler::cancel, host, realm);
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        android.webkit.WebResourceResponse errorResponse) {
            client.onReceivedHttpError(owner, new Request(request), toX5Response(errorResponse));
        }

        @Override
        public void onReceivedLoginRequest(android.webkit.WebView view, String realm, String account, String args) {
            client.onReceivedLoginRequest(owner, realm, account, args);
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler,
                                       android.net.http.SslError error) {
            client.onReceivedSslError(owner, handler::cancel, new SslError() {
                @Override
                public int getPrimaryError() {
                    return error.getPrimaryError();
                }

                @Override
                public SslCertificate getCertificate() {
                    return error.getCertificate();
                }

                @Override
                public String getUrl() {
                    return error.getUrl();
                }
            });
        }

        @Override
        public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
            client.onScaleChanged(owner, oldScale, newScale);
        }

        @Override
        public void onTooManyRedirects(android.webkit.WebView view, Message cancelMsg, Message continueMsg) {
            client.onTooManyRedirects(owner, cancelMsg, continueMsg);
        }

        @Override
        public void onUnhandledKeyEvent(android.webkit.WebView view, KeyEvent event) {
            client.onUnhandledKeyEvent(owner, event);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                          android.webkit.WebResourceRequest request) {
            return client.shouldInterceptRequest(owner, new Request(request));
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
            return client.shouldInterceptRequest(owner, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(android.webkit.WebView view, KeyEvent event) {
            return client.shouldOverrideKeyEvent(owner, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(owner, new Request(request));
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return client.shouldOverrideUrlLoading(owner, url);
        }

        private static WebResourceResponse toX5Response(android.webkit.WebResourceResponse response) {
            if (response == null) {
                return null;
            }
            String reason = response.getReasonPhrase();
            int status = response.getStatusCode();
            if (status >= 100 && status <= 599 && reason != null && !reason.trim().isEmpty()) {
                return new WebResourceResponse(response.getMimeType(), response.getEncoding(), status, reason,
                        response.getResponseHeaders(), response.getData());
            }
            WebResourceResponse x5 = new WebResourceResponse(response.getMimeType(), response.getEncoding(),
                    response.getData());
            x5.setResponseHeaders(response.getResponseHeaders());
            return x5;
        }
    }

    private static final class Request implements WebResourceRequest {
        private final android.webkit.WebResourceRequest request;

        Request(android.webkit.WebResourceRequest request) {
            this.request = request;
        }

        @Override
        public Uri getUrl() {
            return request.getUrl();
        }

        @Override
        public boolean isForMainFrame() {
            return request.isForMainFrame();
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return request.getRequestHeaders();
        }

        @Override
        public String getMethod() {
            return request.getMethod();
        }
    }
}
