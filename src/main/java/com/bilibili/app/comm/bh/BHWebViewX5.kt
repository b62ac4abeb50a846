package com.bilibili.app.comm.bh

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import bl.BHClientCertRequest
import bl.BHConsoleMessage
import bl.BHDownloadListener
import bl.BHGeolocationCallback
import bl.BHHttpAuthHandler
import bl.BHJsPromptResult
import bl.BHJsResult
import bl.BHQuotaUpdater
import bl.BHSslError
import bl.BHSslErrorHandler
import bl.BHValueCallback
import bl.BHWebResourceError
import bl.BHWebResourceRequest
import bl.BHWebResourceResponse
import bl.BHWebViewCallbackClient
import bl.WebViewInterceptor
import bl.WebViewReporter

import com.tencent.smtt.export.external.interfaces.ClientCertRequest
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewCallbackClient
import com.tencent.smtt.sdk.WebViewClient

/**
 * X5WebView Adapter
 */

class BHWebViewX5 : WebView, IBHWebView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var behaviorObserver: BHWebBehaviorObserver? = null
    /**
     * None of the constructors set this. Every read (interceptUrl, getWebView, the adapters'
     * getBiliWebView) throws UninitializedPropertyAccessException until setBiliWebView has been
     * called.
     */
    private lateinit var biliWebView: BiliWebView
    private var webViewClient: BHWebViewClient? = null
    var interceptor: WebViewInterceptor? = null

    fun setPageRedirected(redirected: Boolean) {
        // do nothing
    }

    val isDebugEnabled: Boolean
        get() = BHLog.enabled

    fun setDestroy(destroy: Boolean) {
        // do nothing
    }

    fun loadUrlWithLog(url: String) {
        super.loadUrl(url)
        if (isDebugEnabled) {
            BHLog.debug("[webview] load url $url")
        }
    }

    fun clearBehaviorObserver() {
        behaviorObserver = null
    }

    override fun evaluateJavascript(script: String, callback: BHValueCallback<String>?) {
        // A null callback is still wrapped, and the script result is then dropped.
        super.A(script, JavascriptResultCallback(callback))
    }

    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        super.addJavascriptInterface(obj, interfaceName)
    }

    override fun pauseTimers() {
        super.I()
    }

    // Goes back when possible; reports false once the current entry is the first one and has no host.
    override fun canGoBack(): Boolean {
        // If the history entry has no URL, Uri.parse(null) throws and the catch leaves result as
        // super.canGoBack() returned it. The blank-host check can return false even after goBack()
        // has already been called above.
        val result = super.canGoBack()
        if (result) {
            goBack()
        }
        try {
            val manager = t()
            if (manager.c() == 0) {
                val item = manager.d()
                val url = item?.c()
                val host = Uri.parse(url).host
                if (host.isNullOrBlank()) {
                    return false
                }
            }
        } catch (ignored: Throwable) {
        }
        return result
    }

    override fun computeVerticalScrollExtent() = super.computeVerticalScrollExtent()

    override fun computeVerticalScrollOffset() = super.computeVerticalScrollOffset()

    override fun computeVerticalScrollRange() = super.computeVerticalScrollRange()

    override fun computeHorizontalScrollExtent() = super.computeHorizontalScrollExtent()

    override fun computeHorizontalScrollOffset() = super.computeHorizontalScrollOffset()

    override fun computeHorizontalScrollRange() = super.computeHorizontalScrollRange()

    override fun destroy() {
        // The observer is cleared only after super.destroy() returns. If destroy throws, the
        // observer stays set.
        super.destroy()
        clearBehaviorObserver()
    }

    override fun getBiliHitTestResult(): BiliWebView.HitTestResult? {
        val hitTestResult = super.getHitTestResult()
        // Returns null when the SDK has no hit test result, instead of wrapping null.
        return if (hitTestResult == null) {
            null
        } else {
            BiliWebView.HitTestResult(hitTestResult)
        }
    }

    override fun getBiliWebSettings(): BHWebSettings {
        val settings = super.getSettings()
        return BHWebSettings(settings)
    }

    override fun getInnerView(): View? {
        return super.getView()
    }

    override fun getUrl(): String? {
        return super.getUrl()
    }

    override fun getWebSettings(): Any? {
        return super.getSettings()
    }

    fun getWebView(): IBHWebView? {
        return biliWebView
    }

    override fun goBack() {
        if (isDebugEnabled) {
            BHLog.debug("[webview] goBack..")
        }
        super.goBack()
    }

    override fun loadUrl(url: String) {
        behaviorObserver?.onLoadUrl(url)
        // Without an interceptor, handle is false and the URL loads. When interceptUrl returns
        // true, nothing is loaded and no debug log is written, although the observer has already
        // been told.
        val handle = interceptor?.interceptUrl(biliWebView, url) ?: false
        if (!handle) {
            loadUrlWithLog(url)
        }
    }

    /**
     * This overload bypasses the interceptor and the debug log. Only the observer sees the URL.
     */
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        behaviorObserver?.onLoadUrl(url)
        super.loadUrl(url, additionalHttpHeaders)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isDebugEnabled) {
            BHLog.detached()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        if (isDebugEnabled) {
            BHLog.sizeChanged(this)
        }
    }

    override fun recycle() {
        // The steps run in order. An exception in any step skips every later step, including
        // detaching from the parent, and is only logged.
        try {
            clearBehaviorObserver()
            super.K()
            super.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            super.clearHistory()
            super.H()
            super.s(false)
            super.removeAllViews()
            webViewClient = null
            // The cast selects the SDK overload. The BH overload would only route back here for a
            // null client.
            setWebChromeClient(null as WebChromeClient?)
            // The cast selects the SDK overload, so webViewClient is cleared by hand on the line
            // above instead of by setWebViewClient(BHWebViewClient?).
            setWebViewClient(null as WebViewClient?)
            (parent as ViewGroup?)?.run {
                removeView(this@BHWebViewX5)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("WebLog", "x5 webView recycle failure!", e)
        }
    }

    /**
     * Scrolls the inner view rather than this container.
     */
    override fun scrollBy(x: Int, y: Int) {
        view.scrollBy(x, y)
    }

    override fun scrollTo(x: Int, y: Int) {
        // Scrolls the first child when one exists, otherwise this view itself.
        super.getChildAt(0)?.let {
            it.scrollTo(x, y)
        } ?: super.scrollTo(x, y)
    }

    override fun setBiliWebView(webView: BiliWebView) {
        biliWebView = webView
    }

    override fun setDebuggable(isDebuggable: Boolean) {
        // BHLog.enabled is read through the type, so this switches debug logging for every
        // instance, not just this one.
        BHLog.enabled = isDebuggable
    }

    override fun setDownloadListener(listener: BHDownloadListener?) {
        // A lambda is always registered, so passing null does not clear the download listener.
        // Downloads then start with no one notified.
        super.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            listener?.onDownloadStart(
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )

        }
    }

    override fun setHorizontalScrollBarEnabled(enabled: Boolean) {
        // When x5WebViewExtension is null, the call is dropped silently. The same holds for the
        // three track and scroll bar setters below.
        x5WebViewExtension?.run {
            setHorizontalScrollBarEnabled(enabled)
        }
    }

    override fun setHorizontalTrackDrawable(drawable: Drawable?) {
        x5WebViewExtension?.run {
            setHorizontalTrackDrawable(drawable)
        }
    }

    override fun setVerticalScrollBarEnabled(enabled: Boolean) {
        x5WebViewExtension?.run {
            setVerticalScrollBarEnabled(enabled)
        }
    }

    override fun setVerticalTrackDrawable(drawable: Drawable?) {
        x5WebViewExtension?.run {
            setVerticalTrackDrawable(drawable)
        }
    }

    override fun setWebBehaviorObserver(observer: BHWebBehaviorObserver?) {
        behaviorObserver = observer
    }

    override fun setWebChromeClient(client: BHWebChromeClient?) {
        client?.let {
            // A null client installs a null SDK chrome client, which removes any earlier adapter.
            super.setWebChromeClient(ChromeClientAdapter(it, this))
        } ?: setWebChromeClient(null as WebChromeClient?)
    }

    override fun setWebViewCallbackClient(client: BHWebViewCallbackClient) {
        // The same BH client receives both the callback adapter and the extension adapter.
        super.setWebViewCallbackClient(CallbackClientAdapter(client))
        x5WebViewExtension?.run {
            a(ClientExtensionAdapter(client))
        }
    }

    override fun setWebViewClient(client: BHWebViewClient?) {
        // The client is kept so that setWebViewInterceptor can wrap it again later.
        this.webViewClient = client
        client?.run {
            super.setWebViewClient(WebClientAdapter(this@BHWebViewX5, this))
        } ?: super.setWebViewClient(null)
    }

    override fun setWebViewInterceptor(interceptor: WebViewInterceptor?) {
        this.interceptor = interceptor
        interceptor?.run {
            // Installing a non-null interceptor always installs a WebClientAdapter, because
            // request interception happens there. If no client was set, a default BHWebViewClient
            // is used. A null interceptor leaves the current client as it is.
            setWebViewClient(webViewClient ?: BHWebViewClient())
        }
    }

    /**
     * As an inner class, this callback holds a reference to the enclosing web view until the
     * result arrives.
     */
    inner class JavascriptResultCallback(private var callback: BHValueCallback<String>?) :
        ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            callback?.onReceiveValue(value)
        }
    }

    private class ChromeClientAdapter(
        private val listener: BHWebChromeClient,
        private val webView: BHWebViewX5,
    ) : WebChromeClient() {

        /**
         * Reads the lateinit field on every callback, so callbacks arriving before setBiliWebView
         * throw.
         */
        private fun getBiliWebView(webView: BHWebViewX5): BiliWebView = webView.biliWebView

        override fun e(consoleMessage: ConsoleMessage): Boolean {
            return listener.onConsoleMessage(ConsoleMessageAdapter(consoleMessage))
        }

        override fun z(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            return listener.onShowFileChooser(
                getBiliWebView(this.webView),
                UriArrayCallbackAdapter(filePathCallback),
                FileChooserIntentProvider(fileChooserParams)
            )
        }

        override fun n(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            return listener.onJsPrompt(
                getBiliWebView(this.webView),
                url,
                message,
                defaultValue,
                JsPromptResultAdapter(result)
            )
        }

        override fun l(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return listener.onJsBeforeUnload(
                getBiliWebView(this.webView),
                url,
                message,
                JsResultAdapter(result)
            )
        }

        override fun m(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return listener.onJsConfirm(
                getBiliWebView(this.webView),
                url,
                message,
                JsResultAdapter(result)
            )
        }

        override fun k(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return listener.onJsAlert(
                getBiliWebView(this.webView),
                url,
                message,
                JsResultAdapter(result)
            )
        }

        override fun x(view: View?, requestedOrientation: Int, callback: IX5WebChromeClient.CustomViewCallback?) {
            listener.onShowCustomViewWithOrientation(view, requestedOrientation, CustomViewCallbackAdapter(callback))
        }

        override fun y(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
            listener.onShowCustomView(view, CustomViewCallbackAdapter(callback))
        }

        override fun h() {
            listener.onGeolocationPermissionsHidePrompt()
        }

        override fun b(): View? {
            return listener.getVideoLoadingProgressView()
        }

        override fun w(view: WebView?) {
            listener.onRequestFocus(getBiliWebView(this.webView))
        }

        override fun f(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            return listener.onCreateWindow(
                getBiliWebView(this.webView),
                isDialog,
                isUserGesture,
                resultMsg
            )
        }

        override fun a(): Bitmap? {
            return listener.getDefaultVideoPoster()
        }

        override fun d(view: WebView?) {
            listener.onCloseWindow(getBiliWebView(this.webView))
        }

        override fun c(callback: ValueCallback<Array<String>>?) {
            listener.getVisitedHistory(StringArrayCallbackAdapter(callback))
        }

        override fun o(): Boolean {
            return listener.onJsTimeout()
        }

        override fun v(view: WebView?, url: String?, isReload: Boolean) {
            listener.onReceivedTouchIconUrl(getBiliWebView(this.webView), url, isReload)
        }

        override fun j() {
            listener.onHideCustomView()
        }

        override fun r(view: WebView?, newProgress: Int) {
            listener.onProgressChanged(getBiliWebView(this.webView), newProgress)
        }

        override fun t(view: WebView?, icon: Bitmap?) {
            listener.onReceivedIcon(getBiliWebView(this.webView), icon)
        }

        override fun u(view: WebView?, title: String?) {
            listener.onReceivedTitle(getBiliWebView(this.webView), title)
        }

        override fun s(quota: Long, estimatedSize: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
            listener.onReachedMaxAppCacheSize(quota, estimatedSize,
                QuotaUpdaterAdapter(quotaUpdater))
        }

        override fun g(
            url: String?,
            databaseIdentifier: String?,
            quota: Long,
            estimatedDatabaseSize: Long,
            totalQuota: Long,
            quotaUpdater: WebStorage.QuotaUpdater?
        ) {
            listener.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota,
                QuotaUpdaterAdapter(quotaUpdater)
            )
        }

        override fun i(origin: String?, callback: GeolocationPermissionsCallback?) {
            listener.onGeolocationPermissionsShowPrompt(origin,
                GeolocationCallbackAdapter(callback)
            )
        }

        class FileChooserIntentProvider(private val fileChooserParams: WebChromeClient.FileChooserParams) :
            BHWebChromeClient.FileChooserParams() {

            override fun createIntent(): Intent {
                return fileChooserParams.createIntent()
            }
        }

        class ConsoleMessageAdapter(private val message: ConsoleMessage) : BHConsoleMessage {

            override fun messageLevel(): BHConsoleMessage.MessageLevel {
                // Maps by constant name. If BHConsoleMessage.MessageLevel lacks a constant with
                // the same name, valueOf throws IllegalArgumentException.
                return BHConsoleMessage.MessageLevel.valueOf(
                    message.a().name
                )
            }
        }

        class StringArrayCallbackAdapter(private val callback: ValueCallback<Array<String>>?) :
            BHValueCallback<Array<String>> {
            override fun onReceiveValue(value: Array<String>?) {
                callback?.onReceiveValue(value)
            }
        }

        class GeolocationCallbackAdapter constructor(private val callback:
                                                     GeolocationPermissionsCallback?) : BHGeolocationCallback {
            override fun invoke(origin: String?, allow: Boolean, retain: Boolean) {
                // A null callback means the permission decision is dropped.
                callback?.a(origin, allow, retain)
            }
        }

        class JsPromptResultAdapter constructor(result: JsPromptResult?) : BHJsPromptResult

        class JsResultAdapter constructor(result: JsResult?) : BHJsResult

        class CustomViewCallbackAdapter(callback: IX5WebChromeClient.CustomViewCallback?) :
            BHWebChromeClient.CustomViewCallback

        class UriArrayCallbackAdapter(private val callback: ValueCallback<Array<Uri>>?) :
            BHValueCallback<Array<Uri>> {
            override fun onReceiveValue(value: Array<Uri>?) {
                callback?.onReceiveValue(value)
            }
        }

        class QuotaUpdaterAdapter(private val callback: WebStorage.QuotaUpdater?) : BHQuotaUpdater {
            override fun updateQuota(quota: Long) {
                // A null updater makes updateQuota a no-op, so the requested quota is ignored.
                callback?.a(quota)
            }
        }
    }

    private class WebClientAdapter(
        private val webView: BHWebViewX5,
        private val client: BHWebViewClient,
    ) : WebViewClient() {
        /**
         * Lets reportPageFinished run once per page start. A second finish callback for the same
         * start is not reported again until the next started callback resets the flag.
         */
        private var reportPending = true
        /**
         * This flag is true from the started callback until the finished callback. The
         * override-loading callbacks pass it to setPageRedirected.
         */
        private var pageFinished = false

        override fun a(view: WebView?, url: String?, isReload: Boolean) {
            client.doUpdateVisitedHistory(getBiliWebView(webView), url, isReload)
        }

        override fun b(view: WebView?, dontResend: Message?, resend: Message?) {
            client.onFormResubmission(getBiliWebView(webView), dontResend, resend)
        }

        override fun c(view: WebView?, url: String?) {
            client.onLoadResource(getBiliWebView(webView), url)
        }

        override fun e(view: WebView?, url: String?) {
            if (reportPending) {
                WebViewReporter.getInstance().reportPageFinished(webView)
                reportPending = false
            }
            pageFinished = false
            client.onPageFinished(getBiliWebView(webView), url)
        }

        override fun f(view: WebView?, url: String?, favicon: Bitmap?) {
            // A null or blank URL is not reported, but both flags below are still reset so the
            // next finish callback is reported.
            if (!url.isNullOrBlank()) {
                WebViewReporter.getInstance().reportPageStarted(url)
            }
            reportPending = true
            pageFinished = true
            val interceptor = webView.interceptor
            if (interceptor != null) {
                BHLog.info("Offline Status: ${interceptor.offlineStatus()}")
                BHLog.info("Mod name: ${interceptor.modName()}")
                BHLog.info("Mod version: ${interceptor.modVersion()}")
            } else {
                BHLog.info("BH disabled")
            }
            client.onPageStarted(getBiliWebView(webView), url, favicon)
        }

        override fun g(view: WebView, request: ClientCertRequest) {
            client.onReceivedClientCertRequest(getBiliWebView(webView), ClientCertRequestAdapter(request))
        }

        override fun h(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            // The reported URL is the view's current URL rather than failingUrl. A null URL is
            // reported as the string "null".
            WebViewReporter.reportError("${webView.url}", "x5", "common",
                "$errorCode", "$description")
            client.onReceivedError(getBiliWebView(webView),
                errorCode, description, failingUrl)
        }

        override fun i(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            WebViewReporter.reportError("${webView.url}", "x5", "common",
                "${error?.b()}",
                "${error?.a()}")
            client.onReceivedRequestError(
                getBiliWebView(webView),
                WebResourceRequestAdapter(request),
                WebResourceErrorAdapter(error)
            )
        }

        override fun j(
            view: WebView,
            handler: HttpAuthHandler,
            host: String,
            realm: String,
        ) {
            client.onReceivedHttpAuthRequest(getBiliWebView(webView),
                HttpAuthHandlerAdapter(handler), host, realm)
        }

        override fun k(
            view: WebView?,
            request: WebResourceRequest?,
            response: WebResourceResponse?,
        ) {
            // The error is reported even when response is null, but the client is only notified
            // when a response exists.
            WebViewReporter.reportError("${webView.url}", "x5", "http",
                "${response?.f()}", "${response?.reasonPhrase}")
            toBHResponse(response)?.let {
                client.onReceivedHttpError(getBiliWebView(webView),
                    WebResourceRequestAdapter(request), it)
            }
        }

        override fun l(
            view: WebView,
            realm: String,
            account: String?,
            args: String,
        ) {
            client.onReceivedLoginRequest(getBiliWebView(webView),
                realm, account, args)
        }

        override fun m(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            WebViewReporter.reportError("${webView.url}", "x5", "ssl",
                "${error?.a()}", "${error?.b()}")
            client.onReceivedSslError(getBiliWebView(webView),
                SslErrorHandlerAdapter(handler), SslErrorAdapter(error))
        }

        override fun o(
            view: WebView,
            dstScale: Float,
            srcScale: Float,
        ) {
            client.onScaleChanged(getBiliWebView(webView),
                dstScale, srcScale)
        }

        override fun p(
            view: WebView?,
            dontResend: Message?,
            resend: Message?,
        ) {
            client.onTooManyRedirects(getBiliWebView(webView),
                dontResend, resend)
        }

        override fun q(view: WebView, event: KeyEvent) {
            client.onUnhandledKeyEvent(getBiliWebView(webView), event)
        }

        override fun r(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            val interceptor = webView.interceptor
            // Only GET requests, matched case-insensitively, reach the interceptor. Other methods,
            // and GET requests the interceptor answers with null, fall through to the client.
            val isGet = "GET".equals(request.c(), true)
            if (isGet && interceptor != null) {
                val url = request.url
                val header = request.b()
                val response = interceptor.interceptRequest(getBiliWebView(webView), url, header)
                if (response != null) {
                    return toWebResourceResponse(response)
                }
            }
            return client.shouldInterceptRequest(getBiliWebView(webView),
                WebResourceRequestAdapter(request)
            ).let {
                toWebResourceResponse(it)
            }
        }

        /**
         * With an interceptor set, a null from it falls back to the client's shouldInterceptUrl,
         * and a null from both yields null. The interceptor gets no headers on this path.
         */
        override fun s(view: WebView, request: String): WebResourceResponse? {
            val interceptor = webView.interceptor
            if (interceptor != null) {
                val uri = Uri.parse(request)
                val response = interceptor.interceptRequest(getBiliWebView(webView), uri, null)
                    ?: client.shouldInterceptUrl(getBiliWebView(webView), request)
                return toWebResourceResponse(response)
            }
            return client.shouldInterceptUrl(getBiliWebView(webView), request)?.let {
                toWebResourceResponse(it)
            }
        }

        override fun t(view: WebView, event: KeyEvent): Boolean {
            return client.shouldOverrideKeyEvent(getBiliWebView(webView), event)
        }

        override fun u(view: WebView?, request: WebResourceRequest?): Boolean {
            webView.setPageRedirected(pageFinished)
            return client.shouldOverrideRequestLoading(
                getBiliWebView(webView),
                WebResourceRequestAdapter(request)
            )
        }

        override fun v(view: WebView?, request: String?): Boolean {
            webView.setPageRedirected(pageFinished)
            return client.shouldOverrideUrlLoading(getBiliWebView(webView), request)
        }

        class ClientCertRequestAdapter(private val request: ClientCertRequest) : BHClientCertRequest() {
            override fun ignore() {
                request.a()
            }
        }

        class WebResourceErrorAdapter(private val error: WebResourceError?) : BHWebResourceError() {
            override fun getDescription(): CharSequence? {
                return error?.a()
            }

            override fun getErrorCode(): Int {
                // Returns -1 when there is no error object.
                return error?.b() ?: -1
            }
        }

        class WebResourceRequestAdapter(private val request: WebResourceRequest?) : BHWebResourceRequest {
            override fun isForMainFrame(): Boolean {
                // Returns false when there is no request, so a missing request is treated as a
                // subframe request.
                return request?.a() ?: false
            }

            override fun getRequestHeaders(): Map<String, String>? {
                return request?.b()
            }

            override fun getMethod(): String? {
                return request?.c()
            }

            override fun getUrl(): Uri? {
                return request?.url
            }
        }

        class SslErrorHandlerAdapter(
            private val handler: SslErrorHandler?,
        ) : BHSslErrorHandler {
            override fun cancel() {
                // A null handler makes cancel a no-op.
                handler?.cancel()
            }
        }

        class SslErrorAdapter(
            private val sslError: SslError?,
        ) : BHSslError {
            override fun getPrimaryError(): Int {
                sslError?.let {
                    return it.a()
                }
                // Returns -1 when there is no SSL error object, matching WebResourceErrorAdapter.
                return -1
            }

            override fun getUrl(): String? {
                sslError?.let {
                    return it.getUrl()
                }
                return null
            }
        }

        class HttpAuthHandlerAdapter(private val handler: HttpAuthHandler) : BHHttpAuthHandler {
            override fun cancel() {
                handler.cancel()
            }
        }

        private fun toBHResponse(
            response: WebResourceResponse?,
        ): BHWebResourceResponse? {
            if (response == null) return null
            // Before API 21 only the first three fields are carried over, and the status, reason
            // phrase and headers are dropped.
            return if (android.os.Build.VERSION.SDK_INT >= 21) {
                BHWebResourceResponse(
                    response.c(),
                    response.b(),
                    response.f(),
                    response.reasonPhrase,
                    response.e(),
                    response.a())
            } else {
                BHWebResourceResponse(
                    response.c(),
                    response.b(),
                    response.a())
            }
        }

        private fun toWebResourceResponse(
            response: BHWebResourceResponse?,
        ): WebResourceResponse? {
            if (response == null) return null
            // A status code under 100 (for example an unset 0) always takes the three-argument
            // constructor, which carries no status, reason phrase or headers. Before API 21 the
            // same short form is used even for a valid status such as 200.
            return if (android.os.Build.VERSION.SDK_INT >= 21 &&
                response.statusCode >= 100
            ) {
                WebResourceResponse(
                    response.mimeType,
                    response.encoding,
                    response.statusCode,
                    response.reasonPhrase,
                    response.responseHeaders,
                    response.data
                )
            } else {
                WebResourceResponse(
                    response.mimeType,
                    response.encoding,
                    response.data
                )
            }
        }

        private fun getBiliWebView(webView: BHWebViewX5): BiliWebView = webView.biliWebView
    }

}

/**
 * Every callback is forwarded unchanged. The return values come straight from the BH client.
 */
private class CallbackClientAdapter(private val client: BHWebViewCallbackClient) : WebViewCallbackClient {
    override fun a(
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        offsetX: Int,
        offsetY: Int,
        touchX: Int,
        touchY: Int,
        isFling: Boolean,
        view: View?,
    ): Boolean {
        return client.overScrollBy(
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            offsetX,
            offsetY,
            touchX,
            touchY,
            isFling,
            view
        )
    }

    override fun b(
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int,
        view: View?,
    ) {
        client.onScrollChanged(l, t, oldl, oldt, view)
    }

    override fun c(event: MotionEvent?, view: View?): Boolean {
        return client.onTouchEvent(event, view)
    }

    override fun d() {
        client.invalidate()
    }

    override fun e(view: View?) {
        client.computeScroll(view)
    }

    override fun f(x: Int, y: Int, isVisible: Boolean, isWholeVisible: Boolean, view: View?) {
        client.onOverScrolled(x, y, isVisible, isWholeVisible, view)
    }

    override fun g(event: MotionEvent?, view: View?): Boolean {
        return client.dispatchTouchEvent(event, view)
    }

    override fun h(event: MotionEvent?, view: View?): Boolean {
        return client.onInterceptTouchEvent(event, view)
    }
}

private class ClientExtensionAdapter(client: BHWebViewCallbackClient)
    : ProxyWebViewClientExtension()
