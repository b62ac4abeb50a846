/*
 * A WebView that refuses to be built in a process whose name has no ':' and that keeps a
 * delegating wrapper in front of its client callbacks. Once a DelegatingWebViewClient or
 * DelegatingWebChromeClient has been set, later plain clients are not installed on the view. They
 * are handed to that wrapper as its delegate, so the wrapper receives each callback first and
 * forwards it. Each wrapper holds a delegate that is never null and defaults to a bare platform
 * client, and each override passes its arguments through and returns the delegate's result.
 */
package com.bilibili.lib.ui.webview2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import com.bilibili.commons.StringUtils;
import com.bilibili.droid.ProcessUtils;

public class BaseWebView extends WebView {

    /**
     * The delegating client last installed through setWebViewClient; while it is non-null, plain
     * clients go into it instead of replacing it.
     */
    DelegatingWebViewClient webViewClientDelegate;

    /**
     * Plays the same role for chrome clients, and stays null until a DelegatingWebChromeClient is
     * set.
     */
    DelegatingWebChromeClient webChromeClientDelegate;

    public BaseWebView(Context context) {
        super(context);
        // Every constructor ends with this check, so no instance finishes construction in a
        // process without ':' in its name.
        checkNotMainProcess();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkNotMainProcess();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkNotMainProcess();
    }

    /**
     * 进程名不含':'时视为主进程, 禁止在主进程中创建
     */
    protected void checkNotMainProcess() {
        String procName = ProcessUtils.myProcName();
        // A process name such as app throws, while app:web passes; a ':' anywhere in the name
        // counts, because only a negative index is rejected.
        if (StringUtils.indexOf(procName, (int) ':') < 0) {
            throw new IllegalStateException("BaseWebView can not be initialled within main process.");
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // A delegating client is remembered and installed, replacing whatever client the view had
        // before; a previously installed wrapper is not chained into it.
        if (client instanceof DelegatingWebViewClient) {
            webViewClientDelegate = (DelegatingWebViewClient) client;
            super.setWebViewClient(client);
        } else {
            // A plain client, null included, becomes the wrapper's innermost delegate, and there
            // null turns into a default client.
            if (webViewClientDelegate != null) {
                webViewClientDelegate.setDelegate(client);
            } else {
                // With no wrapper yet, the client goes straight to the platform, and a later
                // delegating client replaces it rather than wrapping it.
                super.setWebViewClient(client);
            }
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Mirrors setWebViewClient: a delegating chrome client is kept and installed, and a plain
        // one is routed into it when one exists or is otherwise installed directly.
        if (client instanceof DelegatingWebChromeClient) {
            webChromeClientDelegate = (DelegatingWebChromeClient) client;
            super.setWebChromeClient(client);
        } else {
            if (webChromeClientDelegate != null) {
                webChromeClientDelegate.setWebChromeClient(client);
            } else {
                super.setWebChromeClient(client);
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static class DelegatingWebChromeClient extends WebChromeClient {
        /**
         * Starts as a bare WebChromeClient, so forwarding never dereferences null before any
         * client is set.
         */
        private WebChromeClient delegate = new WebChromeClient();

        public DelegatingWebChromeClient() {
        }

        public void setWebChromeClient(WebChromeClient delegate) {
            // When the delegate is itself a wrapper, the new client is passed down the chain, so
            // every wrapper stays in place and only the innermost plain client changes. Example:
            // with A wrapping B wrapping C, A.setWebChromeClient(D) reaches B and makes D replace
            // C.
            if (this.delegate instanceof DelegatingWebChromeClient) {
                ((DelegatingWebChromeClient) this.delegate).setWebChromeClient(delegate);
            } else {
                // Null becomes a fresh default client, which keeps the delegate non-null. Passing
                // a wrapper here nests it, and later calls descend into it.
                this.delegate = delegate != null ? delegate : new WebChromeClient();
            }
        }

        @CallSuper
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Callbacks with results return exactly what the delegate returns, so the wrapper
            // changes no outcome unless a subclass overrides the callback.
            return delegate.getDefaultVideoPoster();
        }

        @CallSuper
        @Override
        public View getVideoLoadingProgressView() {
            return delegate.getVideoLoadingProgressView();
        }

        @CallSuper
        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            delegate.getVisitedHistory(callback);
        }

        @CallSuper
        @Override
        public void onCloseWindow(WebView window) {
            delegate.onCloseWindow(window);
        }

        @CallSuper
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return delegate.onConsoleMessage(consoleMessage);
        }

        @CallSuper
        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            delegate.onConsoleMessage(message, lineNumber, sourceID);
        }

        @CallSuper
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Deprecated
        @CallSuper
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }

        @CallSuper
        @Override
        public void onGeolocationPermissionsHidePrompt() {
            delegate.onGeolocationPermissionsHidePrompt();
        }

        @CallSuper
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @CallSuper
        @Override
        public void onHideCustomView() {
            delegate.onHideCustomView();
        }

        @CallSuper
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The dialog result passes straight back, so the delegate alone decides whether the
            // page's dialog counts as handled.
            return delegate.onJsAlert(view, url, message, result);
        }

        @CallSuper
        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return delegate.onJsBeforeUnload(view, url, message, result);
        }

        @CallSuper
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return delegate.onJsConfirm(view, url, message, result);
        }

        @CallSuper
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return delegate.onJsPrompt(view, url, message, defaultValue, result);
        }

        @CallSuper
        @Override
        public boolean onJsTimeout() {
            return delegate.onJsTimeout();
        }

        @CallSuper
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            delegate.onPermissionRequest(request);
        }

        @CallSuper
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            delegate.onPermissionRequestCanceled(request);
        }

        @CallSuper
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            delegate.onProgressChanged(view, newProgress);
        }

        @CallSuper
        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }

        @CallSuper
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            delegate.onReceivedIcon(view, icon);
        }

        @CallSuper
        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
        }

        @CallSuper
        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @CallSuper
        @Override
        public void onRequestFocus(WebView view) {
            delegate.onRequestFocus(view);
        }

        @CallSuper
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            delegate.onShowCustomView(view, callback);
        }

        @CallSuper
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            delegate.onShowCustomView(view, requestedOrientation, callback);
        }

        @CallSuper
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    /**
     * The WebViewClient counterpart of DelegatingWebChromeClient: each callback it overrides,
     * deprecated ones included, is forwarded to delegate with the same arguments.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static class DelegatingWebViewClient extends WebViewClient {
        /**
         * This field starts as a default client, and setDelegate maps null to a new default, so it
         * is never null.
         */
        private @NonNull
        WebViewClient delegate = new WebViewClient();

        public void setDelegate(WebViewClient delegate) {
            // Walks down nested wrappers the same way setWebChromeClient does, replacing only the
            // innermost delegate that is not a wrapper.
            if (this.delegate instanceof DelegatingWebViewClient) {
                ((DelegatingWebViewClient) this.delegate).setDelegate(delegate);
            } else {
                this.delegate = delegate != null ? delegate : new WebViewClient();
            }
        }

        @CallSuper
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        }

        @CallSuper
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            delegate.onFormResubmission(view, dontResend, resend);
        }

        @CallSuper
        @Override
        public void onLoadResource(WebView view, String url) {
            delegate.onLoadResource(view, url);
        }

        @CallSuper
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            delegate.onPageCommitVisible(view, url);
        }

        @CallSuper
        @Override
        public void onPageFinished(WebView view, String url) {
            delegate.onPageFinished(view, url);
        }

        @CallSuper
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            delegate.onPageStarted(view, url, favicon);
        }

        @CallSuper
        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            delegate.onReceivedClientCertRequest(view, request);
        }

        @Deprecated
        @CallSuper
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error overloads are forwarded separately, so a delegate that overrides either
            // signature is reached through it.
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }

        @CallSuper
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            delegate.onReceivedError(view, request, error);
        }

        @CallSuper
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @CallSuper
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            delegate.onReceivedHttpError(view, request, errorResponse);
        }

        @CallSuper
        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        }

        @CallSuper
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Whether the SSL handler proceeds or cancels is left entirely to the delegate.
            delegate.onReceivedSslError(view, handler, error);
        }

        @CallSuper
        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            delegate.onScaleChanged(view, oldScale, newScale);
        }

        @Deprecated
        @CallSuper
        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Deprecated
        @CallSuper
        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            delegate.onUnhandledKeyEvent(view, event);
        }

        @Deprecated
        @CallSuper
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // When the delegate returns null, the WebView loads the resource itself; a non-null
            // response is served in its place.
            return delegate.shouldInterceptRequest(view, url);
        }

        @CallSuper
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Same contract as the URL overload: a null from the delegate means the WebView loads
            // the request normally.
            return delegate.shouldInterceptRequest(view, request);
        }

        @CallSuper
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return delegate.shouldOverrideKeyEvent(view, event);
        }

        @CallSuper
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The delegate's boolean decides who handles the navigation: true means the delegate
            // has handled it, and false lets the WebView load the URL.
            return delegate.shouldOverrideUrlLoading(view, url);
        }

        @RequiresApi(api = 24)
        @CallSuper
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload is forwarded on its own, so a delegate that overrides
            // only this form still receives these navigations.
            return delegate.shouldOverrideUrlLoading(view, request);
        }
    }
}
