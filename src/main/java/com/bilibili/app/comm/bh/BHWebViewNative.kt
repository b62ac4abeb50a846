/*
 * Adapts the platform WebView to the WebViewCore contract, so the rest of the program deals with a
 * BiliWebView and adapter objects instead of raw android.webkit types. setWebViewClient and
 * setWebChromeClient install platform clients that forward each callback to the stored adapter or
 * WebChromeClientBase, passing biliWebView in place of the platform view and wrapping handlers,
 * requests and errors in small adapter classes. Page loads and errors are also recorded through
 * H5PerformanceTracker and WebMonitor, and a loading flag shared by onPageStarted, onPageFinished
 * and shouldOverrideUrlLoading marks redirects. Touch and scroll hooks defer to an optional
 * TouchCallback before the platform. setBiliWebView must run before any forwarded callback fires,
 * and recycle tears the view down for reuse.
 */
package com.bilibili.app.comm.bh

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import app.core.ActionBase
import app.core.Cancellable
import app.core.Cancellable2
import app.core.DownloadListener2
import app.core.H5PerformanceTracker
import app.core.JsCallback
import app.core.LabelProvider
import app.core.MediaSource2
import app.core.PositionListener
import app.core.Reporter2
import app.core.RequestDescriptor
import app.core.ResultCallback
import app.core.SettingsBridge
import app.core.TouchCallback
import app.core.TransformationMarker
import app.core.WebBehaviorObserver
import app.core.WebMonitor
import app.core.WebResponse
import app.core.WebSettingsWrapper
import app.core.WebViewBridge
import app.core.WebViewClientAdapter

import tv.danmaku.android.log.BLog

class BHWebViewNative : WebView, WebViewCore {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Adapter given to setWebViewClient; kept so setWebViewInterceptor can reinstall a platform
     * client around the same adapter. recycle drops it.
     */
    private var webViewClient: WebViewClientAdapter? = null
    /**
     * Last client given to setWebChromeClient; the platform only ever sees it through a
     * ChromeClient wrapper.
     */
    private var webChromeClient: WebChromeClientBase? = null
    /**
     * Optional hook set by setWebViewCallbackClient; while present, the touch, scroll and
     * over-scroll overrides return its result instead of running the platform code. Only recycle
     * clears it.
     */
    private var callbackClient: TouchCallback? = null

    /**
     * Told of every URL passed to either loadUrl overload; dropped by destroy, recycle and
     * clearBehaviorObserver.
     */
    private var behaviorObserver: WebBehaviorObserver? = null
    /**
     * Consulted before the adapter: in loadUrl it may take over a navigation, and in
     * shouldInterceptRequest it may supply the response. Assigning it directly does not install a
     * platform client; setWebViewInterceptor does.
     */
    var interceptor: WebViewBridge? = null

    /**
     * Set only at the end of destroy; recycle leaves it unchanged.
     */
    var isDestroy = false
    /**
     * Written by both shouldOverrideUrlLoading overloads: true when a URL override arrives while a
     * page is still between onPageStarted and onPageFinished.
     */
    var pageRedirected = false
    /**
     * Owning wrapper passed to every adapter and chrome callback in place of this view. Reading it
     * before setBiliWebView throws UninitializedPropertyAccessException; onRenderProcessGone is
     * the only place that checks isInitialized first.
     */
    private lateinit var biliWebView: BiliWebView


    /**
     * Only asks; it does not navigate. Callers call goBack() themselves after a true result.
     */
    override fun canGoBack(): Boolean {
        // The platform answer is taken first so it is returned unchanged whenever the history
        // check does not apply or throws. Example: a current first entry whose URL has no
        // authority part, such as one with the data: scheme, parses to a null host and yields
        // false.
        val can = super.canGoBack()
        try {
            val backForwardList = copyBackForwardList()
            if (backForwardList.currentIndex == 0) {
                // the first history entry without a host is not a page to go back to
                backForwardList.currentItem?.url?.let { currentUrl ->
                    val host = Uri.parse(currentUrl).host
                    if (host.isNullOrBlank()) {
                        return false
                    }
                }

            }
        } catch (e: Throwable) {
            // fall back to the result of the platform check
        }
        return can
    }


    override fun computeScroll() {
        callbackClient?.onViewDetached(this) ?: super.computeScroll()
    }

    /**
     * History is cleared through super before the platform destroy call, since the view must not
     * be used once destroyed; the observer is dropped and isDestroy set only after the platform
     * teardown returns.
     */
    override fun destroy() {
        super.clearHistory()
        super.destroy()
        clearBehaviorObserver()
        isDestroy = true
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // With a callback client set, its onTouchUp result replaces the platform dispatch
        // entirely; super runs only when no client is set or the call yields null.
        return callbackClient?.onTouchUp(event, this) ?: super.dispatchTouchEvent(event)
    }

    /**
     * Skips the interceptor and the tracker bookkeeping done in loadUrl(String), which calls this
     * only after the interceptor declines; the URL is logged to the debug overlay when logging is
     * on.
     */
    fun loadUrlInternal(uri: String) {
        super.loadUrl(uri)
        if (isDebuggable()) {
            DebugLogOverlay.log("[webview] load url $uri")
        }
    }

    override fun getBiliHitTestResult(): BiliWebView.BiliHitTestResult? {
        // Wraps a fresh platform hit-test result on each call, so callers see the state at the
        // moment they ask.
        return BiliWebView.BiliHitTestResult(super.getHitTestResult())
    }

    override fun getInnerView(): View? {
        return this
    }

    override fun getUrl(): String? {
        return super.getUrl()
    }

    override fun getWebScrollX(): Int {
        return super.getScrollX()
    }

    override fun getWebScrollY(): Int {
        return super.getScrollY()
    }

    override fun getWebSettings(): Any? {
        return super.getSettings()
    }

    fun getWebView(): WebViewCore? {
        // Returns the wrapper set by setBiliWebView, throwing if it was never set.
        return biliWebView
    }

    override fun goBack() {
        if (isDebuggable()) {
            DebugLogOverlay.log("[webview] goBack..")
        }
        super.goBack()
    }

    override fun goForward() {
        if (isDebuggable()) {
            DebugLogOverlay.log("[webview] goForward..")
        }
        super.goForward()
    }

    override fun invalidate() {
        callbackClient?.onFinish() ?: super.invalidate()
    }

    /**
     * The header overload notifies the observer after starting the load but bypasses the
     * interceptor and the performance tracker, unlike loadUrl(String).
     */
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        super.loadUrl(url, additionalHttpHeaders)
        behaviorObserver?.onLoadUrl(url)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // While logging is on, the overlay is toggled on attach and on every size change, and
        // reset on detach.
        if (isDebuggable()) {
            DebugLogOverlay.toggle(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isDebuggable()) {
            DebugLogOverlay.reset()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return callbackClient?.onTouchMove(event, this) ?: super.onInterceptTouchEvent(event)
    }

    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean
    ) {
        // Same delegation as the other hooks: the callback client receives this view as its last
        // argument and its result replaces the platform handler.
        callbackClient?.onDragStateChanged(
            scrollX,
            scrollY,
            clampedX,
            clampedY,
            this
        ) ?: super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int
    ) {
        callbackClient?.onScrollChanged(
            l,
            t,
            oldl,
            oldt,
            this
        ) ?: super.onScrollChanged(l, t, oldl, oldt)
    }

    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        if (isDebuggable()) {
            DebugLogOverlay.toggle(this)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Focus is requested on every touch before the callback client sees the event, so the view
        // gains focus even when the client consumes it.
        if (!hasFocus()) {
            requestFocus()
        }
        // Exceptions from the platform handler are printed and reported as an unconsumed event
        // (false) instead of propagating to the caller.
        return callbackClient?.onTouchDown(event, this) ?: try {
            super.onTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        return callbackClient?.onDispatchEvent(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent,
            this
        )
            ?: super.overScrollBy(
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                maxOverScrollX,
                maxOverScrollY,
                isTouchEvent
            )
    }

    /**
     * Resets the view so it can be detached and reused: loading stops, an empty HTML document
     * replaces the page, history and in-memory cache are cleared, child views are removed and the
     * stored clients are dropped. pauseTimers pauses JavaScript timers for every WebView in the
     * process, so resumeWebTimers must be called before any WebView needs them again. An exception
     * at any step skips the remaining steps and is logged under the WebLog tag.
     */
    override fun recycle() {
        try {
            clearBehaviorObserver()
            super.stopLoading()
            // Replaces the current document with an empty one, so the old page no longer shows
            // when the view is reused.
            super.loadDataWithBaseURL(
                null,
                "",
                "text/html",
                "utf-8",
                null
            )
            super.clearHistory()
            super.pauseTimers()
            // With false, only the in-memory cache is cleared; disk cache files are kept.
            super.clearCache(false)
            super.removeAllViews()
            webViewClient = null
            webChromeClient = null
            callbackClient = null
            // The platform chrome client is removed here, while the platform WebViewClient
            // installed by setWebViewClient stays until replaced.
            super.setWebChromeClient(null)
            // The parent is cast to ViewGroup and the view removed from it, so it can be added to
            // another parent.
            parent?.let {
                (it as ViewGroup).removeView(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("WebLog", "Native webView recycle failure!", e)
        }
    }

    /**
     * Forwards to listener when it is non-null; with a null listener the download event is
     * dropped, because setDownloadListener always installs a platform listener.
     */
    private fun dispatchDownload(
        listener: DownloadListener2?,
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        listener?.onDownloadStart(
            url,
            userAgent,
            contentDisposition,
            mimeType,
            contentLength
        )
    }

    override fun reload() {
        if (isDebuggable()) {
            DebugLogOverlay.log("[webview] reload..")
        }
        super.reload()
    }

    override fun setHorizontalTrackDrawable(drawable: Drawable?) {

    }

    override fun setVerticalTrackDrawable(drawable: Drawable?) {

    }

    /**
     * The platform receives a ChromeClient forwarding to client with biliWebView as the view; null
     * removes the platform chrome client as well.
     */
    override fun setWebChromeClient(client: WebChromeClientBase?) {
        webChromeClient = client
        if (client == null) {
            super.setWebChromeClient(null)
        } else {
            super.setWebChromeClient(ChromeClient(client, this))
        }
    }

    /**
     * Each non-null adapter gets a fresh anonymous platform client, so its pendingFirstLoad and
     * loading flags start over. Every forwarded callback passes biliWebView rather than the
     * platform view. With null, only the stored adapter is cleared.
     */
    override fun setWebViewClient(adapter: WebViewClientAdapter?) {
        webViewClient = adapter
        if (adapter != null) {
            super.setWebViewClient(object : WebViewClient() {
                // Set by every onPageStarted and cleared by the first onPageFinished after it, so
                // WebMonitor is injected once per started page. Example: started, finished,
                // finished gives one inject.
                private var pendingFirstLoad = true

                // True between onPageStarted and onPageFinished; a URL override seen while true is
                // counted as a redirect.
                private var loading = false
                // Converts an adapter response into a platform one; null stays null, which lets
                // the platform load the resource itself. The full constructor is used only from
                // API 21 and for status codes of at least 100, because the platform constructor
                // rejects codes below 100; otherwise the three-argument form gives the platform
                // default status. Example: statusCode 0 takes the short form, 404 the full form
                // with reason phrase and headers.
                private fun toWebResponse(webResponse: WebResponse?): WebResourceResponse? {
                    return if (webResponse == null) {
                        null
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && webResponse.statusCode >= 100) {
                            WebResourceResponse(
                                webResponse.mimeType,
                                webResponse.encoding,
                                webResponse.statusCode,
                                webResponse.reasonPhrase!!,
                                webResponse.responseHeaders,
                                webResponse.stream
                            )
                        } else {
                            WebResourceResponse(
                                webResponse.mimeType,
                                webResponse.encoding,
                                webResponse.stream
                            )
                        }
                    }
                }

                // Inverse conversion for error responses handed to the adapter; before API 21 the
                // platform response has no status, reason or headers, so only type, encoding and
                // body are copied.
                private fun toInterceptedResponse(response: WebResourceResponse?): WebResponse? {
                    return if (response == null) {
                        null
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            WebResponse(
                                response.mimeType,
                                response.encoding,
                                response.statusCode,
                                response.reasonPhrase,
                                response.responseHeaders,
                                response.data
                            )
                        } else {
                            WebResponse(
                                response.mimeType,
                                response.encoding,
                                response.data
                            )
                        }
                    }
                }

                override fun doUpdateVisitedHistory(
                    view: WebView?,
                    url: String?,
                    isReload: Boolean
                ) {
                    adapter.doUpdateVisitedHistory(
                        biliWebView,
                        url,
                        isReload
                    )
                }

                override fun onFormResubmission(
                    view: WebView?,
                    dontResend: Message?,
                    resend: Message?
                ) {
                    adapter.onFormResubmission(
                        biliWebView,
                        dontResend,
                        resend
                    )
                }

                override fun onLoadResource(view: WebView?, url: String?) {
                    adapter.onLoadResource(
                        biliWebView,
                        url
                    )
                }

                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    adapter.onLoadResource(
                        biliWebView,
                        url
                    )
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // The end time is recorded before the adapter runs, so the adapter's own work
                    // is not counted in the load time.
                    H5PerformanceTracker.getInstance().setLoadEnd(System.currentTimeMillis())
                    if (pendingFirstLoad) {
                        WebMonitor.getInstance().inject(this@BHWebViewNative)
                        pendingFirstLoad = false
                    }
                    loading = false
                    adapter.onPageFinished(
                        biliWebView,
                        url
                    )
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    //将起始URL赋值给原始Url
                    if (H5PerformanceTracker.getInstance().getOriginUrl().isBlank()) {
                        // The origin is filled only when the tracker has none, so an origin set by
                        // loadUrl is kept across later page starts.
                        if (url != null) {
                            H5PerformanceTracker.getInstance().setOriginUrl(url)
                        }
                    }
                    H5PerformanceTracker.getInstance().setLoadStart(System.currentTimeMillis())
                    if (!url.isNullOrBlank()) {
                        // The monitor's report URL follows each started page; a null or blank URL
                        // leaves the previous one in place.
                        WebMonitor.getInstance().reportUrl = url
                    }
                    pendingFirstLoad = true
                    loading = true
                    adapter.onPageStarted(
                        biliWebView,
                        url,
                        favicon
                    )
                }

                override fun onReceivedClientCertRequest(
                    view: WebView,
                    request: ClientCertRequest
                ) {
                    adapter.onReceivedClientCertRequest(
                        biliWebView,
                        ClientCertWrapper(
                            request
                        )
                    )
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    // Both error overloads classify the code, send the default report and track
                    // the failure; null values become the text "null" through toString, e.g. a
                    // null failingUrl is tracked as "null".
                    H5PerformanceTracker.getInstance().errorTypeFromCode(errorCode)
                    H5PerformanceTracker.getInstance().reportDefault()
                    WebMonitor.trackError(
                        failingUrl.toString(),
                        "native",
                        "common",
                        errorCode.toString(),
                        description.toString()
                    )
                    adapter.onReceivedError(
                        biliWebView,
                        errorCode, description, failingUrl
                    )
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // When error is null, errorCode here is null and is passed to
                    // errorTypeFromCode as is.
                    H5PerformanceTracker.getInstance().errorTypeFromCode(error?.errorCode)
                    H5PerformanceTracker.getInstance().reportDefault()
                    WebMonitor.trackError(
                        request?.url.toString(),
                        "native",
                        "common",
                        error?.errorCode.toString(),
                        error?.description.toString()
                    )
                    adapter.onReceivedHttpError(
                        biliWebView,
                        ResourceRequestWrapper(
                            request
                        ),
                        WebErrorWrapper(
                            error
                        )
                    )
                }

                override fun onReceivedHttpAuthRequest(
                    view: WebView,
                    handler: HttpAuthHandler,
                    host: String,
                    realm: String
                ) {
                    adapter.onReceivedHttpAuthRequest(
                        biliWebView,
                        HttpAuthWrapper(
                            handler
                        ),
                        host,
                        realm
                    )
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    // statusCode and reasonPhrase exist only from API 21, so the monitor entry is
                    // skipped on older versions; the entry carries the page URL from getUrl(), not
                    // the request URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        WebMonitor.trackError(
                            getUrl().toString(),
                            "native",
                            "http",
                            errorResponse?.statusCode.toString(),
                            errorResponse?.reasonPhrase.toString()
                        )
                    }
                    // The adapter hears of the error response only when there is one to convert.
                    val any = toInterceptedResponse(errorResponse)
                    if (any != null) {
                        adapter.onReceivedResponse(
                            biliWebView,
                            ResourceRequestWrapper(
                                request
                            ),
                            any
                        )
                    }

                }

                override fun onReceivedLoginRequest(
                    view: WebView,
                    realm: String,
                    account: String?,
                    args: String
                ) {
                    adapter.onReceivedCredentials(
                        biliWebView,
                        realm,
                        account,
                        args
                    )
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // The error type embeds the primary error code, e.g. primaryError 3 gives
                    // "error_ssl_3" and a null error gives "error_ssl_null".
                    H5PerformanceTracker.getInstance().setErrorType(
                        "error_ssl_${error?.primaryError}")
                    H5PerformanceTracker.getInstance().reportDefault()
                    WebMonitor.trackError(
                        getUrl().toString(),
                        "native",
                        "ssl",
                        error?.primaryError.toString(),
                        error?.certificate.toString()
                    )
                    adapter.onReceivedPermissionRequest(
                        biliWebView,
                        SslHandlerWrapper(
                            handler
                        ),
                        SslErrorWrapper(
                            error
                        )
                    )
                }

                override fun onRenderProcessGone(
                    view: WebView,
                    detail: RenderProcessGoneDetail
                ): Boolean {
                    // didCrash exists only from API 26, so older versions cannot tell a crash from
                    // a system kill and log a fixed label.
                    val crashType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (detail.didCrash()) {
                            "CRASH by libwebviewchromium.so"
                        } else {
                            "KILLED BY SYSTEM"
                        }
                    } else {
                        "libwebviewchromium.so"
                    }
                    BLog.e(
                        "BHWebViewNative",
                        "${crashType}，webview内核崩溃,尝试重新加载页面,crashType=$crashType"
                    )
                    // Returning true tells the platform the lost renderer was handled; false lets
                    // the platform end the app process. The decision goes to the owning wrapper
                    // only when it is set and the gone view is this instance; otherwise false is
                    // returned.
                    return if (this@BHWebViewNative::biliWebView.isInitialized && this@BHWebViewNative == view) {
                        biliWebView.shouldRebuild()
                    } else {
                        BLog.e(
                            "BHWebViewNative",
                            "webview内核崩溃 biliWebView is not initialized or not this one."
                        )
                        false
                    }
                }

                override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
                    adapter.onScaleChanged(
                        biliWebView,
                        oldScale,
                        newScale
                    )
                }

                override fun onTooManyRedirects(
                    view: WebView?,
                    cancelMsg: Message?,
                    continueMsg: Message?
                ) {
                    adapter.onTooManyRedirects(
                        biliWebView,
                        cancelMsg,
                        continueMsg
                    )
                }

                override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
                    adapter.onUnhandledKeyEvent(
                        biliWebView,
                        event
                    )
                }

                override fun shouldInterceptRequest(
                    view: WebView,
                    url: String
                ): WebResourceResponse? {
                    // The URL-only path asks the interceptor first, with no headers, and asks the
                    // adapter's shouldInterceptUrl only when the interceptor gives no response;
                    // without an interceptor the adapter alone decides.
                    if (interceptor != null) {
                        val response =
                            toWebResponse(
                                interceptor!!.shouldInterceptRequest(
                                    biliWebView,
                                    Uri.parse(url),
                                    null
                                )
                            )
                        return if (response == null) {
                            toWebResponse(
                                adapter.shouldInterceptUrl(
                                    biliWebView,
                                    url
                                )
                            )
                        } else {
                            response
                        }
                    }
                    return toWebResponse(
                        adapter.shouldInterceptUrl(
                            biliWebView,
                            url
                        )
                    )
                }

                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest
                ): WebResourceResponse? {
                    // Only GET requests reach the interceptor, with the method compared
                    // case-insensitively; any other method, or a null interceptor result, falls
                    // through to the adapter. Example: a POST request is never seen by the
                    // interceptor.
                    val isHttpMethodGet = "GET".equals(request.method, true)
                    if (isHttpMethodGet && interceptor != null) {
                        val result =
                            toWebResponse(
                                interceptor!!.shouldInterceptRequest(
                                    biliWebView,
                                    request.url,
                                    request.requestHeaders
                                )
                            )
                        if (result != null) {
                            return result
                        }
                    }
                    return toWebResponse(
                        adapter.shouldInterceptRequest(
                            biliWebView,
                            ResourceRequestWrapper(
                                request
                            )
                        )
                    )
                }

                override fun shouldOverrideKeyEvent(
                    view: WebView,
                    event: KeyEvent
                ): Boolean {
                    return adapter.shouldOverrideKeyEvent(
                        biliWebView,
                        event
                    )
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    pageRedirected = loading //上一次onPageStarted是否调用完成判定是否重定向
                    if (loading) {
                        H5PerformanceTracker.getInstance().setRedirect(true)
                    }
                    return adapter.shouldOverrideUrl(
                        biliWebView,
                        url
                    )
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Same redirect rule as the URL overload: an override arriving before the
                    // pending onPageFinished marks the tracker and sets pageRedirected.
                    if (loading) {
                        H5PerformanceTracker.getInstance().setRedirect(true)
                    }
                    pageRedirected = loading
                    return adapter.shouldOverrideUrlLoading(
                        biliWebView,
                        ResourceRequestWrapper(
                            request
                        )
                    )
                }

                // Exposes a possibly null platform request as a RequestDescriptor; when the
                // request is null every property is null and isEnabled is false. isEnabled is true
                // only for main-frame requests.
                inner class ResourceRequestWrapper internal constructor(
                    private val request: WebResourceRequest?
                ) :
                    RequestDescriptor {

                    override val isEnabled: Boolean get() {
                        return request?.isForMainFrame() ?: false
                    }

                    override val headers: MutableMap<String, String>? get() {
                        return request?.requestHeaders
                    }

                    override val body: String? get() {
                        return request?.method
                    }

                    override val url: Uri? get() {
                        return request?.url
                    }
                }

                inner class HttpAuthWrapper internal constructor(
                    private val handler: HttpAuthHandler
                ) : Cancellable2 {

                    override fun cancel() {
                        handler.cancel()
                    }
                }

                inner class SslHandlerWrapper internal constructor(
                    private val handler: SslErrorHandler?
                ) : Cancellable {

                    /**
                     * With a null handler, cancel does nothing.
                     */
                    override fun cancel() {
                        handler?.cancel()
                    }
                }

                inner class ClientCertWrapper internal constructor(
                    private val request: ClientCertRequest
                ) : ActionBase() {

                    override fun run() {
                        request.cancel()
                    }
                }

                inner class SslErrorWrapper internal constructor(private val sslError: SslError?) :
                    MediaSource2 {

                    /**
                     * The platform primary error code, or -1 when no SslError was given.
                     */
                    override fun getKind(): Int {
                        return sslError?.primaryError ?: -1
                    }

                    override fun getUrl(): String? {
                        return sslError?.url
                    }
                }

                inner class WebErrorWrapper internal constructor(private val error: WebResourceError?) :
                    LabelProvider() {

                    /**
                     * -1 when no error object was given; getText then returns null.
                     */
                    override fun getLimit(): Int {
                        return error?.errorCode ?: -1
                    }

                    override fun getText(): CharSequence? {
                        return error?.description
                    }
                }
            })
        }
    }

    /**
     * Once set, the client takes over every hooked touch and scroll method until recycle clears
     * it.
     */
    override fun setWebViewCallbackClient(callbackClient: TouchCallback) {
        this.callbackClient = callbackClient
    }

    /**
     * A non-null interceptor forces a platform client to be installed, reusing the stored adapter
     * or a default WebViewClientAdapter, so interception works even if setWebViewClient was never
     * called. Null only clears the field and leaves any installed client in place.
     */
    override fun setWebViewInterceptor(interceptor: WebViewBridge?) {
        this.interceptor = interceptor
        if (interceptor != null) {
            setWebViewClient(webViewClient ?: WebViewClientAdapter())
        }
    }

    override fun loadUrl(url: String) {
        // For a non-blank URL the tracker's reportDefault runs first and the URL then becomes the
        // tracker's origin.
        if (url.isNotBlank()) {
            H5PerformanceTracker.getInstance().reportDefault()
            H5PerformanceTracker.getInstance().setOriginUrl(url)
        }
        behaviorObserver?.onLoadUrl(url)
        // The observer hears the URL even when the interceptor then takes over; the platform load
        // runs when the interceptor is null or returns anything but true. Example: false loads the
        // page, true loads nothing here.
        if (interceptor?.shouldOverrideUrl(biliWebView, url) != true) {
            loadUrlInternal(url)
        }
    }

    override fun evaluateJavascript(script: String, resultCallback: ResultCallback<String>?) {
        super<WebView>.evaluateJavascript(script, resultCallback)
    }

    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        super.addJavascriptInterface(obj, interfaceName)
    }

    /**
     * Counterpart to pauseTimers in recycle; the platform call resumes timers for every WebView in
     * the process.
     */
    fun resumeWebTimers() {
        super.resumeTimers()
    }

    /**
     * These scroll metrics are made public here; the values come unchanged from the platform.
     */
    public override fun computeHorizontalScrollExtent(): Int {
        return super.computeHorizontalScrollExtent()
    }

    public override fun computeHorizontalScrollOffset(): Int {
        return super.computeHorizontalScrollOffset()
    }

    public override fun computeHorizontalScrollRange(): Int {
        return super.computeHorizontalScrollRange()
    }

    public override fun computeVerticalScrollExtent(): Int {
        return super.computeVerticalScrollExtent()
    }

    public override fun computeVerticalScrollOffset(): Int {
        return super.computeVerticalScrollOffset()
    }

    public override fun computeVerticalScrollRange(): Int {
        return super.computeVerticalScrollRange()
    }

    /**
     * The flag lives on DebugLogOverlay, so setDebuggable on any instance turns overlay logging on
     * or off for all instances.
     */
    fun isDebuggable(): Boolean {
        return DebugLogOverlay.logEnabled
    }

    override fun flingScroll(vx: Int, vy: Int) {
        super.flingScroll(vx, vy)
    }

    fun clearBehaviorObserver() {
        behaviorObserver = null
    }

    override fun getBiliWebSettings(): WebSettingsWrapper {
        // Wraps the platform settings in a new WebSettingsWrapper on every call.
        return WebSettingsWrapper(settings)
    }

    override fun setBiliWebView(biliWebView: BiliWebView) {
        this.biliWebView = biliWebView
    }

    override fun setDebuggable(debuggable: Boolean) {
        DebugLogOverlay.logEnabled = debuggable
    }

    /**
     * The platform always gets a listener, even for a null listener2, and each event goes through
     * dispatchDownload.
     */
    override fun setDownloadListener(listener2: DownloadListener2?) {
        super.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            dispatchDownload(
                listener2,
                url,
                userAgent,
                contentDisposition,
                mimeType,
                contentLength
            )
        }
    }

    override fun setWebBehaviorObserver(observer: WebBehaviorObserver?) {
        behaviorObserver = observer
    }

    /**
     * Forwards platform chrome events to a WebChromeClientBase, replacing the platform view with
     * webViewNative.biliWebView, which is read at each callback so a wrapper set after
     * installation is still used. Platform callbacks and results are wrapped in the nested adapter
     * classes; reading biliWebView before it is set throws.
     */
    class ChromeClient(
        private val base: WebChromeClientBase,
        private val webViewNative: BHWebViewNative
    ) :
        WebChromeClient() {

        override fun onCloseWindow(window: WebView?) {
            base.onCloseWindow(webViewNative.biliWebView)
        }

        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            return base.onCreateWindow(
                webViewNative.biliWebView,
                isDialog,
                isUserGesture,
                resultMsg
            )
        }

        override fun onGeolocationPermissionsHidePrompt() {
            base.onGeolocationPermissionsHidePrompt()
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // The wrapper passes origin, allow and retain unchanged to the platform callback; with
            // a null platform callback the answer is dropped.
            base.onGeolocationPermissionsShowPrompt(origin, GeolocationCallback(callback))
        }

        override fun onHideCustomView() {
            base.onHideCustomView()
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return base.onJsAlert(
                webViewNative.biliWebView,
                url,
                message,
                JsResultWrapper(result)
            )
        }

        override fun onJsBeforeUnload(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return base.onJsBeforeUnload(webViewNative.biliWebView, url, message, JsResultWrapper(result))
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return base.onJsConfirm(webViewNative.biliWebView, url, message, JsResultWrapper(result))
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            return base.onJsPrompt(
                webViewNative.biliWebView,
                url,
                message,
                defaultValue,
                JsPromptWrapper(result)
            )
        }

        override fun onJsTimeout(): Boolean {
            return base.isPromptEnabled
        }

        override fun onPermissionRequest(request: PermissionRequest) {
        }

        override fun onPermissionRequestCanceled(request: PermissionRequest) {
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            base.onProgressChanged(
                webViewNative.biliWebView,
                newProgress
            )
        }

        override fun onReachedMaxAppCacheSize(
            requiredStorage: Long,
            quota: Long,
            quotaUpdater: WebStorage.QuotaUpdater?
        ) {
            // The app-cache quota event reaches base as onAppCacheQuotaExceeded; base answers
            // through the wrapper's onPosition with the new quota.
            base.onAppCacheQuotaExceeded(
                requiredStorage,
                quota,
                QuotaUpdaterWrapper(quotaUpdater)
            )
        }

        override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
            base.onReceivedIcon(webViewNative.biliWebView, icon)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            base.onReceivedTitle(webViewNative.biliWebView, title)
        }

        override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
            base.onReceivedTouchIconUrl(webViewNative.biliWebView, url, precomposed)
        }

        override fun onRequestFocus(view: WebView?) {
            base.onRequestFocus(webViewNative.biliWebView)
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            base.onShowCustomView(view, CustomViewCallbackWrapper(callback))
        }

        override fun onShowCustomView(
            view: View?,
            requestedOrientation: Int,
            callback: CustomViewCallback?
        ) {
            base.onShowCustomView(view, requestedOrientation, CustomViewCallbackWrapper(callback))
        }

        override fun onShowFileChooser(
            view: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Returning true obliges base to answer through the wrapped callback, with null for a
            // cancelled choice, as the platform requires before it shows another chooser.
            return base.onShowFileChooser(
                webViewNative.biliWebView,
                UriArrayCallback(filePathCallback),
                FileChooserIntent(fileChooserParams)
            )
        }

        override fun getDefaultVideoPoster(): Bitmap? {
            return base.getDefaultVideoPoster()
        }

        override fun getVideoLoadingProgressView(): View? {
            return base.getVideoLoadingProgressView()
        }

        override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
            base.onPermissionRequest(StringArrayCallback(callback))
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return base.onConsoleMessage(ConsoleMessageWrapper(consoleMessage))
        }

        override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
            // The legacy overload builds a ConsoleLog, which reports LOG severity whatever the
            // message.
            base.onConsoleMessage(ConsoleLog(message, sourceID, lineNumber))
        }

        override fun onExceededDatabaseQuota(
            url: String?,
            databaseIdentifier: String?,
            quota: Long,
            estimatedDatabaseSize: Long,
            totalQuota: Long,
            quotaUpdater: WebStorage.QuotaUpdater?
        ) {
            base.onExceededDatabaseQuota(
                url,
                databaseIdentifier,
                quota,
                estimatedDatabaseSize,
                totalQuota,
                QuotaUpdaterWrapper(quotaUpdater)
            )
        }

        /**
         * Holds message, source and line; only the severity is exposed, and it is always LOG.
         */
        class ConsoleLog(
            private val message: String?,
            private val sourceId: String?,
            private val lineNumber: Int
        ) : Reporter2 {

            override fun getSeverity(): Reporter2.Severity {
                return Reporter2.Severity.LOG
            }
        }

        class ConsoleMessageWrapper internal constructor(private val message: ConsoleMessage) :
            Reporter2 {

            override fun getSeverity(): Reporter2.Severity {
                // Maps by enum name, so each ConsoleMessage.MessageLevel name (TIP, LOG, WARNING,
                // ERROR, DEBUG) needs a matching Reporter2.Severity constant; valueOf throws
                // IllegalArgumentException for any name without one.
                return Reporter2.Severity.valueOf(message.messageLevel().name)
            }
        }

        class CustomViewCallbackWrapper internal constructor(
            private val callback: CustomViewCallback?
        ) :
            WebChromeClientBase.CustomViewCallback {
        }

        class FileChooserIntent internal constructor(private val params: FileChooserParams) :
            WebChromeClientBase.FileChooserParams() {

            /**
             * Delegates to the platform params, yielding the platform's chooser intent for the
             * page's file input.
             */
            override fun createIntent(): Intent {
                return params.createIntent()
            }
        }

        class GeolocationCallback internal constructor(
            private val callback: GeolocationPermissions.Callback?
        ) : JsCallback {

            override fun onResult(origin: String?, allow: Boolean, retain: Boolean) {
                callback?.invoke(origin, allow, retain)
            }
        }

        class JsPromptWrapper internal constructor(private val result: JsPromptResult?) :
            SettingsBridge {
        }

        class JsResultWrapper internal constructor(private val result: JsResult?) :
            TransformationMarker {
        }

        class QuotaUpdaterWrapper internal constructor(
            private val updater: WebStorage.QuotaUpdater?
        ) : PositionListener {

            /**
             * The position is passed to the updater as the new quota in bytes; with a null updater
             * it is dropped.
             */
            override fun onPosition(position: Long) {
                updater?.updateQuota(position)
            }
        }

        class StringArrayCallback internal constructor(
            private val callback: ValueCallback<Array<String>>?
        ) :
            ResultCallback<Array<String>> {

            /**
             * A null value is passed through unchanged; with a null callback the result is
             * dropped.
             */
            override fun onReceiveValue(value: Array<String>?) {
                callback?.onReceiveValue(value)
            }
        }

        class UriArrayCallback internal constructor(
            private val callback: ValueCallback<Array<Uri>>?
        ) :
            ResultCallback<Array<Uri>> {

            /**
             * Same pass-through as StringArrayCallback, for the file chooser's selected URIs; a
             * null array signals no selection to the platform.
             */
            override fun onReceiveValue(value: Array<Uri>?) {
                callback?.onReceiveValue(value)
            }
        }
    }
}
