package app.core;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.bilibili.app.comm.bh.BiliWebView;

/**
 * The web view client of a hybrid web view: every callback goes on to the client the page's owner
 * set (setDelegate), or to the adapter's defaults without one. Subclasses hook the errors and
 * interceptions under their own names: onRequestError (a request failed), onHttpError (the
 * connection's certificate was refused; cancel or go on), interceptRequest and interceptUrl.
 */
public class HybridWebClient extends WebViewClientAdapter {
    @Nullable
    private WebViewClientAdapter delegate;

    public void setDelegate(@Nullable WebViewClientAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onPageStarted(BiliWebView webView, String url, Bitmap favicon) {
        if (delegate != null) delegate.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onPageFinished(BiliWebView webView, String url) {
        if (delegate != null) delegate.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(BiliWebView webView, int errorCode, String description, String failingUrl) {
        if (delegate != null) delegate.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(BiliWebView webView, RequestDescriptor request, LabelProvider error) {
        onRequestError(webView, request, error);
    }

    public void onRequestError(BiliWebView webView, RequestDescriptor request, LabelProvider error) {
        if (delegate != null) delegate.onReceivedHttpError(webView, request, error);
    }

    @Override
    public void onReceivedPermissionRequest(BiliWebView webView, Cancellable handler, MediaSource2 error) {
        onHttpError(webView, handler, error);
    }

    public void onHttpError(BiliWebView webView, Cancellable handler, MediaSource2 error) {
        if (delegate != null) {
            delegate.onReceivedPermissionRequest(webView, handler, error);
        } else {
            super.onReceivedPermissionRequest(webView, handler, error);
        }
    }

    @Override
    public WebResponse shouldInterceptRequest(BiliWebView webView, RequestDescriptor request) {
        return interceptRequest(webView, request);
    }

    public WebResponse interceptRequest(BiliWebView webView, RequestDescriptor request) {
        return delegate != null ? delegate.shouldInterceptRequest(webView, request) : super.shouldInterceptRequest(webView, request);
    }

    @Override
    public WebResponse shouldInterceptUrl(BiliWebView webView, String url) {
        return interceptUrl(webView, url);
    }

    public WebResponse interceptUrl(BiliWebView webView, String url) {
        return delegate != null ? delegate.shouldInterceptUrl(webView, url) : super.shouldInterceptUrl(webView, url);
    }

    @Override
    public void doUpdateVisitedHistory(BiliWebView webView, String url, boolean isReload) {
        if (delegate != null) delegate.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onLoadResource(BiliWebView webView, String url) {
        if (delegate != null) delegate.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedTitle(BiliWebView webView, String title) {
        if (delegate != null) delegate.onReceivedTitle(webView, title);
    }

    @Override
    public void onTooManyRedirects(BiliWebView webView, Message cancelMsg, Message continueMsg) {
        if (delegate != null) delegate.onTooManyRedirects(webView, cancelMsg, continueMsg);
    }

    @Override
    public void onReceivedClientCertRequest(BiliWebView webView, ActionBase request) {
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(webView, request);
        } else {
            super.onReceivedClientCertRequest(webView, request);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(BiliWebView webView, Cancellable2 handler, String host, String realm) {
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(webView, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(webView, handler, host, realm);
        }
    }

    @Override
    public void onReceivedResponse(BiliWebView webView, RequestDescriptor request, WebResponse response) {
        if (delegate != null) delegate.onReceivedResponse(webView, request, response);
    }

    @Override
    public void onReceivedCredentials(BiliWebView webView, String realm, String account, String args) {
        if (delegate != null) delegate.onReceivedCredentials(webView, realm, account, args);
    }

    @Override
    public void onScaleChanged(BiliWebView webView, float oldScale, float newScale) {
        if (delegate != null) delegate.onScaleChanged(webView, oldScale, newScale);
    }

    @Override
    public boolean shouldOverrideKeyEvent(BiliWebView webView, KeyEvent event) {
        return delegate != null && delegate.shouldOverrideKeyEvent(webView, event);
    }

    @Override
    public void onUnhandledKeyEvent(BiliWebView webView, KeyEvent event) {
        if (delegate != null) delegate.onUnhandledKeyEvent(webView, event);
    }

    @Override
    public void onFormResubmission(BiliWebView webView, Message dontResend, Message resend) {
        if (delegate != null) delegate.onFormResubmission(webView, dontResend, resend);
    }

    @Override
    public boolean shouldOverrideUrlLoading(BiliWebView webView, RequestDescriptor request) {
        return delegate != null ? delegate.shouldOverrideUrlLoading(webView, request) : super.shouldOverrideUrlLoading(webView, request);
    }

    @Override
    public boolean shouldOverrideUrl(BiliWebView webView, String url) {
        return delegate != null && delegate.shouldOverrideUrl(webView, url);
    }
}
