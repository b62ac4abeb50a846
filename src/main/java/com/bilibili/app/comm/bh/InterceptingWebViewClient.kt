/*
 * Wraps a WebViewClient so that a WebViewRequestHandler sees resource requests before the
 * delegate, and so that page lifecycle and error callbacks update the H5PerformanceTracker
 * singleton. BHWebView2 creates it when its interceptor is set and passes later clients in through
 * setDelegate. The only state kept between callbacks is pageLoading. onPageStarted sets it and
 * onPageFinished clears it, and while it is set every URL override check marks the current load as
 * a redirect. Both error callbacks, and the SSL one, record an error type and report at once,
 * before the delegate sees the error.
 */
package com.bilibili.app.comm.bh

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.H5PerformanceTracker
import app.core.WebViewRequestHandler
import tv.danmaku.android.log.BLog

/**
 * This client lets the interceptor answer requests first and feeds page lifecycle events to
 * H5PerformanceTracker. Everything else is forwarded to the delegate. While the delegate is null,
 * forwarded callbacks do nothing and the boolean ones return false; an SSL error is cancelled.
 */
internal class InterceptingWebViewClient(
    private val interceptor: WebViewRequestHandler,
    private var delegate: WebViewClient? = null
) : WebViewClient() {
    /**
     * True from onPageStarted until onPageFinished; only the two shouldOverrideUrlLoading
     * overloads read it.
     */
    private var pageLoading = false
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // Only GET requests, matched case-insensitively, reach the interceptor. Other methods, and
        // GETs it answers null for, go to the delegate; with no delegate the result is null and
        // WebView loads the resource itself.
        if ("GET".equals(request.method, true)) {
            val uri = request.url
            // The cast requires this client to be attached only to a BHWebView2; on any other
            // WebView it throws ClassCastException.
            interceptor.shouldInterceptRequest(view as BHWebView2, uri, request.requestHeaders)
                ?.also { return it }
        }
        return delegate?.shouldInterceptRequest(view, request)
    }

    /**
     * This overload carries no method or headers, so every URL reaches the interceptor with null
     * headers.
     */
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? =
        interceptor.shouldInterceptRequest(view as BHWebView2, Uri.parse(url), null)
            ?: delegate?.shouldInterceptRequest(view, url)


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The redirect flag is set before the delegate decides, so it is recorded even when the
        // delegate lets the navigation proceed.
        if(pageLoading){
            H5PerformanceTracker.getInstance().setRedirect(true)
        }
        return delegate?.shouldOverrideUrlLoading(view, url) ?: false
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        if(pageLoading){
            H5PerformanceTracker.getInstance().setRedirect(true)
        }
        return delegate?.shouldOverrideUrlLoading(view, request) ?: false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // An origin already set, for example by BHWebView2.loadUrl, is kept; the started URL is
        // used only when the stored origin is blank.
        if(H5PerformanceTracker.getInstance().getOriginUrl().isBlank() && url!=null){
            H5PerformanceTracker.getInstance().setOriginUrl(url)
        }
        // Start and end times are wall-clock milliseconds, so the load time is their difference.
        H5PerformanceTracker.getInstance().setLoadStart(System.currentTimeMillis())
        pageLoading = true
        delegate?.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        H5PerformanceTracker.getInstance().setLoadEnd(System.currentTimeMillis())
        pageLoading = false
        delegate?.onPageFinished(view, url)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // The error type is recorded before reporting so the report carries it; a null error
        // passes a null code.
        H5PerformanceTracker.getInstance().errorTypeFromCode(error?.errorCode)
        H5PerformanceTracker.getInstance().reportDefault()
        delegate?.onReceivedError(view, request, error)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        H5PerformanceTracker.getInstance().errorTypeFromCode(errorCode)
        H5PerformanceTracker.getInstance().reportDefault()
        delegate?.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Kotlin string concatenation gives error_ssl_ plus the primary error code, or
        // error_ssl_null when error is null.
        H5PerformanceTracker.getInstance().setErrorType("error_ssl_"+error?.primaryError)
        H5PerformanceTracker.getInstance().reportDefault()
        // The elvis branch runs only when delegate is null, since the delegate call returns Unit
        // otherwise; a delegate is then responsible for answering the handler.
        delegate?.onReceivedSslError(view, handler, error) ?: handler?.cancel()
    }

    /**
     * Null is accepted, and every forwarded callback then falls back to its no-op or false result
     * (an SSL error is cancelled).
     */
    fun setDelegate(client: WebViewClient?) {
        delegate = client
    }

    /**
     * Returning true tells WebView the renderer loss was handled, so the app process is not killed
     * with it. The delegate is asked first; if it does not handle it, the dead view is removed from
     * its parent and destroyed here, since it can't be used again.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        BLog.e("BHWebView2 onRenderProcessGone","onRenderProcessGone webview内核崩溃或内存不够被系统杀死")
        if (delegate?.onRenderProcessGone(view, detail) != true) {
            (view?.parent as? ViewGroup)?.removeView(view)
            view?.destroy()
        }
        return true
    }



    /**
     * From here on, callbacks are forwarded unchanged and do not touch the tracker.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        delegate?.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        delegate?.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        delegate?.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        delegate?.onPageCommitVisible(view, url)
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        delegate?.onReceivedClientCertRequest(view, request)
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        delegate?.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        // HTTP error responses are only forwarded, unlike onReceivedError they are not recorded or
        // reported to the tracker.
        delegate?.onReceivedHttpError(view, request, response)
    }



    override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?
    ) {
        delegate?.onReceivedLoginRequest(view, realm, account, args)
    }



    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    ) {
        delegate?.onSafeBrowsingHit(view, request, threatType, callback)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        delegate?.onScaleChanged(view, oldScale, newScale)
    }



    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        delegate?.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        delegate?.onUnhandledKeyEvent(view, event)
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        // With no delegate this returns false, leaving the key event to WebView.
        return delegate?.shouldOverrideKeyEvent(view, event) ?: false
    }

}
