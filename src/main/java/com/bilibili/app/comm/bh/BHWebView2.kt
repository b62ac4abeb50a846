/*
 * A WebView that writes navigation steps to DebugLogOverlay when debugging is on, and sends each
 * non-blank loadUrl to H5PerformanceTracker. It also lets a WebViewRequestHandler veto loads and
 * answer resource requests. Setting interceptor wraps the handler in an InterceptingWebViewClient
 * and installs that wrapper as the real client. From then on, setWebViewClient passes clients to
 * the wrapper as its delegate instead of replacing it. isDebuggable is not stored per view: it
 * reads and writes the shared DebugLogOverlay.logEnabled flag, so changing it on one view affects
 * logging for every view that checks that flag.
 */
package com.bilibili.app.comm.bh

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.H5PerformanceTracker
import app.core.WebViewRequestHandler

class BHWebView2 : WebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Loads directly, with no interceptor check and no tracker calls; loadUrl calls this only
     * after running both.
     */
    fun loadUrlWithTracking(url: String) {
        super.loadUrl(url)
        if (isDebuggable) {
            DebugLogOverlay.log("[webview] load url $url")
        }
    }

    var isDebuggable: Boolean
        get() = DebugLogOverlay.logEnabled
        set(enabled) {
            DebugLogOverlay.logEnabled = enabled
        }

    private var destroyed = false
        set(destroy) {
            field = destroy
        }

    fun setDestroy(destroy: Boolean) {
        destroyed = destroy
    }

    override fun destroy() {
        super.destroy()
        destroyed = true
    }

    override fun goBack() {
        if (isDebuggable) {
            DebugLogOverlay.log("[webview] goBack..")
        }
        super.goBack()
    }


    override fun goForward() {
        if (isDebuggable) {
            DebugLogOverlay.log("[webview] goForward..")
        }
        super.goForward()
    }

    var interceptor: WebViewRequestHandler? = null
        set(value) {
            field = value
            // A null value clears the field but keeps the earlier wrapper installed, and that
            // wrapper still holds the old handler. Each non-null value builds a fresh wrapper with
            // no delegate, so a client given to a previous wrapper is not carried over.
            value?.also {
                val clientWrapper = InterceptingWebViewClient(it)
                this.clientWrapper = clientWrapper
                super.setWebViewClient(clientWrapper)
            }
        }

    private var clientWrapper: InterceptingWebViewClient? = null

    // Once an interceptor is installed, further clients are delegated to by the wrapper.
    override fun setWebViewClient(client: WebViewClient) {
        clientWrapper?.also { it.setDelegate(client) }
            ?: super.setWebViewClient(client)
    }

    override fun loadUrl(url: String) {
        if (!url.isBlank()) {
            H5PerformanceTracker.getInstance().reportDefault();
            H5PerformanceTracker.getInstance().setOriginUrl(url);
        }
        // A true answer stops the load here, after the tracker calls above have already run.
        interceptor?.let {
            if (it.shouldOverrideUrlLoading(this, url)) {
                return
            }
        }

        loadUrlWithTracking(url)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isDebuggable) {
            DebugLogOverlay.reset()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isDebuggable) {
            DebugLogOverlay.toggle(this)
        }
    }

    override fun reload() {
        if (isDebuggable) {
            DebugLogOverlay.log("[webview] reload..")
        }
        super.reload()
    }


}
