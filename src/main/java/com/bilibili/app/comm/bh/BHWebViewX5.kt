/*
 * Adapts the Tencent X5 WebView to the app's IBHWebView interface, so code written against the BH
 * types can drive an X5 view. Calls going in are passed to the X5 base. Some of them first notify
 * the behavior observer, consult the URL interceptor or log while BHLog is enabled. Events coming
 * out take the reverse path: ChromeClientAdapter, WebClientAdapter and CallbackClientAdapter
 * receive X5 callbacks, wrap X5 argument types in small BH adapters and pass them, with the
 * BiliWebView set by setBiliWebView, to the BH client. That lateinit BiliWebView must be set
 * before a wrapped client fires or an intercepted load runs. WebClientAdapter also reads the
 * interceptor field live and reports page and error events to WebViewReporter.
 */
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
    /**
     * Neither constructor sets biliWebView, so setBiliWebView must run before any path that reads
     * it.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Notified of the URL passed to either loadUrl overload, and dropped by destroy, recycle and
     * clearBehaviorObserver.
     */
    private var behaviorObserver: BHWebBehaviorObserver? = null
    /**
     * Read by loadUrl when an interceptor is set, by getWebView and by every adapter callback.
     * Reading it before setBiliWebView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var biliWebView: BiliWebView
    /**
     * Last BH client given to setWebViewClient, kept so setWebViewInterceptor can reinstall it.
     * recycle sets it back to null.
     */
    private var webViewClient: BHWebViewClient? = null
    /**
     * Public and read live by WebClientAdapter on every page start and intercepted request, so a
     * new value takes effect without reinstalling the client. Assigning it directly skips the
     * client reinstall that setWebViewInterceptor performs.
     */
    var interceptor: WebViewInterceptor? = null

    fun setPageRedirected(redirected: Boolean) {
        // do nothing
    }

    /**
     * Reads the BHLog flag that setDebuggable writes, so enabling debugging through any instance
     * changes what every instance logs.
     */
    val isDebugEnabled: Boolean
        get() = BHLog.enabled

    fun setDestroy(destroy: Boolean) {
        // do nothing
    }

    /**
     * Calls super.loadUrl rather than this class's loadUrl, so the observer and interceptor are
     * not run a second time and loadUrl does not recurse into itself.
     */
    fun loadUrlWithLog(url: String) {
        super.loadUrl(url)
        if (isDebugEnabled) {
            BHLog.debug("[webview] load url $url")
        }
    }

    /**
     * Also called by destroy and recycle.
     */
    fun clearBehaviorObserver() {
        behaviorObserver = null
    }

    /**
     * Wraps the BH callback so X5 can deliver the script result to it. A null callback still
     * yields a wrapper, which then drops the value.
     */
    override fun evaluateJavascript(script: String, callback: BHValueCallback<String>?) {
        super.evaluateJavascript(script, JavascriptResultCallback(callback))
    }

    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        super.addJavascriptInterface(obj, interfaceName)
    }

    override fun pauseTimers() {
        super.pauseTimers()
    }

    // Only asks, never navigates; false once the current entry is the first one and has no host.
    override fun canGoBack(): Boolean {
        // If the history entry has no URL, Uri.parse(null) throws and the catch leaves result as
        // super.canGoBack() returned it.
        val result = super.canGoBack()
        try {
            val manager = copyBackForwardList()
            // Only the entry at index 0 gets the host check. At any later index the answer is
            // whatever super.canGoBack returned, regardless of the URL.
            if (manager.currentIndex == 0) {
                val item = manager.currentItem
                val url = item?.url
                // For example, about:blank is opaque and parses with a null host, so the method
                // returns false. An http URL with a host falls through to result.
                val host = Uri.parse(url).host
                if (host.isNullOrBlank()) {
                    return false
                }
            }
        } catch (ignored: Throwable) {
        }
        return result
    }

    /**
     * This and the five scroll metrics below return the X5 base's values unchanged.
     */
    override fun computeVerticalScrollExtent() = super.computeVerticalScrollExtent()

    override fun computeVerticalScrollOffset() = super.computeVerticalScrollOffset()

    override fun computeVerticalScrollRange() = super.computeVerticalScrollRange()

    override fun computeHorizontalScrollExtent() = super.computeHorizontalScrollExtent()

    override fun computeHorizontalScrollOffset() = super.computeHorizontalScrollOffset()

    override fun computeHorizontalScrollRange() = super.computeHorizontalScrollRange()

    /**
     * The base is torn down first, then the observer is dropped so a later loadUrl on this
     * instance does not notify it.
     */
    override fun destroy() {
        super.destroy()
        clearBehaviorObserver()
    }

    /**
     * A null X5 hit result stays null rather than being wrapped.
     */
    override fun getBiliHitTestResult(): BiliWebView.HitTestResult? {
        val hitTestResult = super.getHitTestResult()
        return if (hitTestResult == null) {
            null
        } else {
            BiliWebView.HitTestResult(hitTestResult)
        }
    }

    /**
     * Builds a new BHWebSettings around the X5 settings on every call; the wrapper is not cached.
     */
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

    /**
     * Returns the raw X5 settings object typed as Any, unlike getBiliWebSettings, which wraps it.
     */
    override fun getWebSettings(): Any? {
        return super.getSettings()
    }

    /**
     * Returns the BiliWebView set through setBiliWebView rather than this view, and throws if it
     * has not been set yet.
     */
    fun getWebView(): IBHWebView? {
        return biliWebView
    }

    override fun goBack() {
        if (isDebugEnabled) {
            BHLog.debug("[webview] goBack..")
        }
        super.goBack()
    }

    /**
     * The observer hears every URL first, including one the interceptor then consumes. A null
     * interceptor counts as not handled. True from interceptUrl means the interceptor dealt with
     * the URL, and nothing is loaded here.
     */
    override fun loadUrl(url: String) {
        behaviorObserver?.onLoadUrl(url)
        val handle = interceptor?.interceptUrl(biliWebView, url) ?: false
        if (!handle) {
            loadUrlWithLog(url)
        }
    }

    /**
     * Unlike the single-argument overload, this one skips the interceptor and the debug log and
     * loads directly with the extra headers.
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

    /**
     * Size logging runs after the base has applied the new size, and only while BHLog is enabled.
     */
    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        if (isDebugEnabled) {
            BHLog.sizeChanged(this)
        }
    }

    /**
     * Resets the view in a fixed order: stop, blank the page, drop history, pause, clear cache,
     * remove children and clients, then detach from the parent. One try covers every step, so an
     * exception is logged and all remaining steps are skipped.
     */
    override fun recycle() {
        try {
            clearBehaviorObserver()
            super.stopLoading()
            // Loading an empty HTML document replaces the page that was showing before the history
            // is cleared.
            super.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            super.clearHistory()
            super.onPause()
            // Following the WebView clearCache contract, false clears only the in-memory cache and
            // keeps the disk cache files.
            super.clearCache(false)
            super.removeAllViews()
            webViewClient = null
            // The explicit casts select the X5 base overloads taking null, not this class's BH
            // overloads, which would store or wrap a client.
            setWebChromeClient(null as WebChromeClient?)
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
     * Scrolls the inner X5 view returned by getView, not this wrapper.
     */
    override fun scrollBy(x: Int, y: Int) {
        view.scrollBy(x, y)
    }

    override fun scrollTo(x: Int, y: Int) {
        // Scrolls the first child when there is one, otherwise this view itself.
        super.getChildAt(0)?.let {
            it.scrollTo(x, y)
        } ?: super.scrollTo(x, y)
    }

    override fun setBiliWebView(webView: BiliWebView) {
        biliWebView = webView
    }

    /**
     * Writes the BHLog flag that isDebugEnabled reads, which changes logging on every instance,
     * not just this one.
     */
    override fun setDebuggable(isDebuggable: Boolean) {
        BHLog.enabled = isDebuggable
    }

    override fun setDownloadListener(listener: BHDownloadListener?) {
        // An X5 listener is installed even when the BH listener is null; in that case download
        // events reach nothing.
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

    /**
     * This setter and the three below act only when x5WebViewExtension is non-null; otherwise the
     * call does nothing.
     */
    override fun setHorizontalScrollBarEnabled(enabled: Boolean) {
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

    /**
     * A null client goes to the X5 overload with null, which clears the chrome client instead of
     * wrapping anything.
     */
    override fun setWebChromeClient(client: BHWebChromeClient?) {
        client?.let {
            super.setWebChromeClient(ChromeClientAdapter(it, this))
        } ?: setWebChromeClient(null as WebChromeClient?)
    }

    /**
     * Scroll and touch callbacks go through CallbackClientAdapter. The extension adapter is
     * installed only when x5WebViewExtension is non-null.
     */
    override fun setWebViewCallbackClient(client: BHWebViewCallbackClient) {
        super.setWebViewCallbackClient(CallbackClientAdapter(client))
        x5WebViewExtension?.run {
            setWebViewClientExtension(ClientExtensionAdapter(client))
        }
    }

    /**
     * The BH client is stored before it is wrapped, so setWebViewInterceptor can reinstall it. A
     * null client clears both the field and the X5 client.
     */
    override fun setWebViewClient(client: BHWebViewClient?) {
        this.webViewClient = client
        client?.run {
            super.setWebViewClient(WebClientAdapter(this@BHWebViewX5, this))
        } ?: super.setWebViewClient(null)
    }

    /**
     * A non-null interceptor reinstalls the current client, or a default BHWebViewClient when none
     * is set, so a WebClientAdapter is in place to route requests. A null interceptor leaves the
     * client as it is, and WebClientAdapter then sees null and skips interception.
     */
    override fun setWebViewInterceptor(interceptor: WebViewInterceptor?) {
        this.interceptor = interceptor
        interceptor?.run {
            setWebViewClient(webViewClient ?: BHWebViewClient())
        }
    }

    /**
     * Forwards the X5 result string, which may be null, to the BH callback, and does nothing when
     * the callback is null.
     */
    inner class JavascriptResultCallback(private var callback: BHValueCallback<String>?) :
        ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            callback?.onReceiveValue(value)
        }
    }

    /**
     * Forwards X5 chrome events to the BH client, replacing the X5 WebView argument with the
     * owner's BiliWebView and wrapping X5 callback types in the nested adapters. Every callback
     * that passes a view reads biliWebView, so it must be set before X5 fires them.
     */
    private class ChromeClientAdapter(
        private val listener: BHWebChromeClient,
        private val webView: BHWebViewX5,
    ) : WebChromeClient() {

        private fun getBiliWebView(webView: BHWebViewX5): BiliWebView = webView.biliWebView

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return listener.onConsoleMessage(ConsoleMessageAdapter(consoleMessage))
        }

        /**
         * Both callbacks are wrapped, so the BH client can return the chosen URIs and build the
         * chooser intent without handling X5 types.
         */
        override fun onShowFileChooser(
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

        override fun onJsPrompt(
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

        override fun onJsBeforeUnload(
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

        override fun onJsConfirm(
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

        override fun onJsAlert(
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

        /**
         * X5 has two onShowCustomView overloads. The one with an orientation maps to
         * onShowCustomViewWithOrientation, the other to onShowCustomView.
         */
        override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: IX5WebChromeClient.CustomViewCallback?) {
            listener.onShowCustomViewWithOrientation(view, requestedOrientation, CustomViewCallbackAdapter(callback))
        }

        override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
            listener.onShowCustomView(view, CustomViewCallbackAdapter(callback))
        }

        override fun onGeolocationPermissionsHidePrompt() {
            listener.onGeolocationPermissionsHidePrompt()
        }

        override fun getVideoLoadingProgressView(): View? {
            return listener.getVideoLoadingProgressView()
        }

        override fun onRequestFocus(view: WebView?) {
            listener.onRequestFocus(getBiliWebView(this.webView))
        }

        /**
         * The X5 Message is passed to the BH client unchanged; only the view argument is replaced.
         */
        override fun onCreateWindow(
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

        override fun getDefaultVideoPoster(): Bitmap? {
            return listener.getDefaultVideoPoster()
        }

        override fun onCloseWindow(view: WebView?) {
            listener.onCloseWindow(getBiliWebView(this.webView))
        }

        override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
            listener.getVisitedHistory(StringArrayCallbackAdapter(callback))
        }

        override fun onJsTimeout(): Boolean {
            return listener.onJsTimeout()
        }

        override fun onReceivedTouchIconUrl(view: WebView?, url: String?, isReload: Boolean) {
            listener.onReceivedTouchIconUrl(getBiliWebView(this.webView), url, isReload)
        }

        override fun onHideCustomView() {
            listener.onHideCustomView()
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            listener.onProgressChanged(getBiliWebView(this.webView), newProgress)
        }

        override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
            listener.onReceivedIcon(getBiliWebView(this.webView), icon)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            listener.onReceivedTitle(getBiliWebView(this.webView), title)
        }

        /**
         * Both quota callbacks wrap the updater so the BH client can grant a new quota. A null X5
         * updater makes updateQuota do nothing.
         */
        override fun onReachedMaxAppCacheSize(quota: Long, estimatedSize: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
            listener.onReachedMaxAppCacheSize(quota, estimatedSize,
                QuotaUpdaterAdapter(quotaUpdater))
        }

        override fun onExceededDatabaseQuota(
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

        /**
         * The adapter forwards the client's origin, allow and retain decision to X5. With a null
         * X5 callback, the decision is dropped.
         */
        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback?) {
            listener.onGeolocationPermissionsShowPrompt(origin,
                GeolocationCallbackAdapter(callback)
            )
        }

        /**
         * Delegates intent creation to the X5 chooser params it wraps.
         */
        class FileChooserIntentProvider(private val fileChooserParams: WebChromeClient.FileChooserParams) :
            BHWebChromeClient.FileChooserParams() {

            override fun createIntent(): Intent {
                return fileChooserParams.createIntent()
            }
        }

        class ConsoleMessageAdapter(private val message: ConsoleMessage) : BHConsoleMessage {

            /**
             * Matches levels by enum name, so each X5 level needs a BH constant with the same
             * name. If one is missing, valueOf throws IllegalArgumentException out of
             * onConsoleMessage.
             */
            override fun messageLevel(): BHConsoleMessage.MessageLevel {
                return BHConsoleMessage.MessageLevel.valueOf(
                    message.messageLevel().name
                )
            }
        }

        /**
         * A null X5 callback makes onReceiveValue a no-op, and the value is passed through as is.
         */
        class StringArrayCallbackAdapter(private val callback: ValueCallback<Array<String>>?) :
            BHValueCallback<Array<String>> {
            override fun onReceiveValue(value: Array<String>?) {
                callback?.onReceiveValue(value)
            }
        }

        class GeolocationCallbackAdapter constructor(private val callback:
                                                     GeolocationPermissionsCallback?) : BHGeolocationCallback {
            override fun invoke(origin: String?, allow: Boolean, retain: Boolean) {
                callback?.invoke(origin, allow, retain)
            }
        }

        class JsPromptResultAdapter constructor(result: JsPromptResult?) : BHJsPromptResult

        class JsResultAdapter constructor(result: JsResult?) : BHJsResult

        class CustomViewCallbackAdapter(callback: IX5WebChromeClient.CustomViewCallback?) :
            BHWebChromeClient.CustomViewCallback

        /**
         * Passes the chosen URIs, or null, to X5; a null X5 callback drops them.
         */
        class UriArrayCallbackAdapter(private val callback: ValueCallback<Array<Uri>>?) :
            BHValueCallback<Array<Uri>> {
            override fun onReceiveValue(value: Array<Uri>?) {
                callback?.onReceiveValue(value)
            }
        }

        class QuotaUpdaterAdapter(private val callback: WebStorage.QuotaUpdater?) : BHQuotaUpdater {
            override fun updateQuota(quota: Long) {
                callback?.updateQuota(quota)
            }
        }
    }

    /**
     * Forwards X5 page and resource events to the BH client with the owner's BiliWebView. It also
     * reports page timing and errors to WebViewReporter, and lets the owner's interceptor answer
     * requests before the client does.
     */
    private class WebClientAdapter(
        private val webView: BHWebViewX5,
        private val client: BHWebViewClient,
    ) : WebViewClient() {
        /**
         * Set true by each onPageStarted and cleared by the first onPageFinished after it, so
         * repeated finish callbacks for one load report only once. Because it starts true, a
         * finish with no earlier start is still reported.
         */
        private var reportPending = true
        /**
         * True between onPageStarted and onPageFinished, false before the first start. Both
         * shouldOverrideUrlLoading overloads read it.
         */
        private var pageFinished = false

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            client.doUpdateVisitedHistory(getBiliWebView(webView), url, isReload)
        }

        override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
            client.onFormResubmission(getBiliWebView(webView), dontResend, resend)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            client.onLoadResource(getBiliWebView(webView), url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (reportPending) {
                WebViewReporter.getInstance().reportPageFinished(webView)
                reportPending = false
            }
            pageFinished = false
            client.onPageFinished(getBiliWebView(webView), url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Null or blank URLs are not reported, but the flags, logging and client call below
            // still run.
            if (!url.isNullOrBlank()) {
                WebViewReporter.getInstance().reportPageStarted(url)
            }
            reportPending = true
            pageFinished = true
            // On every page start, logs the interceptor's offline status, mod name and version, or
            // that no interceptor is set.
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

        override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
            client.onReceivedClientCertRequest(getBiliWebView(webView), ClientCertRequestAdapter(request))
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            // The reported URL is the owner view's current URL, not failingUrl. A null URL or
            // description is interpolated as the text null.
            WebViewReporter.reportError("${webView.url}", "x5", "common",
                "$errorCode", "$description")
            client.onReceivedError(getBiliWebView(webView),
                errorCode, description, failingUrl)
        }

        /**
         * Reports the same way as the older overload. A null error yields the strings null here,
         * while the client's adapter reads it as code -1.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            WebViewReporter.reportError("${webView.url}", "x5", "common",
                "${error?.errorCode}",
                "${error?.description}")
            client.onReceivedRequestError(
                getBiliWebView(webView),
                WebResourceRequestAdapter(request),
                WebResourceErrorAdapter(error)
            )
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView,
            handler: HttpAuthHandler,
            host: String,
            realm: String,
        ) {
            client.onReceivedHttpAuthRequest(getBiliWebView(webView),
                HttpAuthHandlerAdapter(handler), host, realm)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            response: WebResourceResponse?,
        ) {
            // Reported even when the response is null, but the client hears of the error only when
            // a response exists, because toBHResponse returns null otherwise.
            WebViewReporter.reportError("${webView.url}", "x5", "http",
                "${response?.statusCode}", "${response?.reasonPhrase}")
            toBHResponse(response)?.let {
                client.onReceivedHttpError(getBiliWebView(webView),
                    WebResourceRequestAdapter(request), it)
            }
        }

        override fun onReceivedLoginRequest(
            view: WebView,
            realm: String,
            account: String?,
            args: String,
        ) {
            client.onReceivedLoginRequest(getBiliWebView(webView),
                realm, account, args)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            // The certificate goes to the reporter as its string form. The client gets wrappers
            // that tolerate a null handler or a null error.
            WebViewReporter.reportError("${webView.url}", "x5", "ssl",
                "${error?.primaryError}", "${error?.certificate}")
            client.onReceivedSslError(getBiliWebView(webView),
                SslErrorHandlerAdapter(handler), SslErrorAdapter(error))
        }

        override fun onScaleChanged(
            view: WebView,
            dstScale: Float,
            srcScale: Float,
        ) {
            client.onScaleChanged(getBiliWebView(webView),
                dstScale, srcScale)
        }

        override fun onTooManyRedirects(
            view: WebView?,
            dontResend: Message?,
            resend: Message?,
        ) {
            client.onTooManyRedirects(getBiliWebView(webView),
                dontResend, resend)
        }

        override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
            client.onUnhandledKeyEvent(getBiliWebView(webView), event)
        }

        /**
         * Only GET requests consult the interceptor, passing their URL and headers, and a non-null
         * response from it wins. Otherwise, for example for a POST, the BH client decides, and a
         * null from the client lets X5 load the resource itself.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            val interceptor = webView.interceptor
            val isGet = "GET".equals(request.method, true)
            if (isGet && interceptor != null) {
                val url = request.url
                val header = request.requestHeaders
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
         * This URL-only overload carries no method, so every request goes to the interceptor with
         * null headers. If the interceptor returns null, the client's shouldInterceptUrl answers;
         * with no interceptor, the client answers directly.
         */
        override fun shouldInterceptRequest(view: WebView, request: String): WebResourceResponse? {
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

        override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
            return client.shouldOverrideKeyEvent(getBiliWebView(webView), event)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            webView.setPageRedirected(pageFinished)
            return client.shouldOverrideRequestLoading(
                getBiliWebView(webView),
                WebResourceRequestAdapter(request)
            )
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: String?): Boolean {
            webView.setPageRedirected(pageFinished)
            return client.shouldOverrideUrlLoading(getBiliWebView(webView), request)
        }

        /**
         * Exposes only ignore on the X5 certificate request.
         */
        class ClientCertRequestAdapter(private val request: ClientCertRequest) : BHClientCertRequest() {
            override fun ignore() {
                request.ignore()
            }
        }

        class WebResourceErrorAdapter(private val error: WebResourceError?) : BHWebResourceError() {
            override fun getDescription(): CharSequence? {
                return error?.description
            }

            /**
             * A null X5 error reads as code -1 with a null description.
             */
            override fun getErrorCode(): Int {
                return error?.errorCode ?: -1
            }
        }

        /**
         * A null request reads as not for the main frame, with null headers, method and URL.
         */
        class WebResourceRequestAdapter(private val request: WebResourceRequest?) : BHWebResourceRequest {
            override fun isForMainFrame(): Boolean {
                return request?.isForMainFrame ?: false
            }

            override fun getRequestHeaders(): Map<String, String>? {
                return request?.requestHeaders
            }

            override fun getMethod(): String? {
                return request?.method
            }

            override fun getUrl(): Uri? {
                return request?.url
            }
        }

        class SslErrorHandlerAdapter(
            private val handler: SslErrorHandler?,
        ) : BHSslErrorHandler {
            override fun cancel() {
                handler?.cancel()
            }
        }

        class SslErrorAdapter(
            private val sslError: SslError?,
        ) : BHSslError {
            /**
             * A null SslError yields -1 here and a null URL below.
             */
            override fun getPrimaryError(): Int {
                sslError?.let {
                    return it.primaryError
                }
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

        /**
         * Converts an X5 response for the BH client. On API 21 and above it carries status, reason
         * and headers; below that, only MIME type, encoding and body.
         */
        private fun toBHResponse(
            response: WebResourceResponse?,
        ): BHWebResourceResponse? {
            if (response == null) return null
            return if (android.os.Build.VERSION.SDK_INT >= 21) {
                BHWebResourceResponse(
                    response.mimeType,
                    response.encoding,
                    response.statusCode,
                    response.reasonPhrase,
                    response.responseHeaders,
                    response.data)
            } else {
                BHWebResourceResponse(
                    response.mimeType,
                    response.encoding,
                    response.data)
            }
        }

        private fun toWebResourceResponse(
            response: BHWebResourceResponse?,
        ): WebResourceResponse? {
            if (response == null) return null
            // The full constructor is used only on API 21 and above with a status of at least 100.
            // A response with status 0, for example, takes the short form and carries no status,
            // reason or headers.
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

        /**
         * Same lookup as in ChromeClientAdapter, and it throws if the owner's biliWebView was
         * never set.
         */
        private fun getBiliWebView(webView: BHWebViewX5): BiliWebView = webView.biliWebView
    }

}

/**
 * Passes each X5 scroll, touch, invalidate and computeScroll callback to the BH client with the
 * same arguments. The Boolean results come back from the client unchanged.
 */
private class CallbackClientAdapter(private val client: BHWebViewCallbackClient) : WebViewCallbackClient {
    override fun overScrollBy(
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

    override fun onScrollChanged(
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int,
        view: View?,
    ) {
        client.onScrollChanged(l, t, oldl, oldt, view)
    }

    override fun onTouchEvent(event: MotionEvent?, view: View?): Boolean {
        return client.onTouchEvent(event, view)
    }

    override fun invalidate() {
        client.invalidate()
    }

    override fun computeScroll(view: View?) {
        client.computeScroll(view)
    }

    override fun onOverScrolled(x: Int, y: Int, isVisible: Boolean, isWholeVisible: Boolean, view: View?) {
        client.onOverScrolled(x, y, isVisible, isWholeVisible, view)
    }

    override fun dispatchTouchEvent(event: MotionEvent?, view: View?): Boolean {
        return client.dispatchTouchEvent(event, view)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?, view: View?): Boolean {
        return client.onInterceptTouchEvent(event, view)
    }
}

/**
 * Installed by setWebViewCallbackClient when x5WebViewExtension exists. It declares no overrides,
 * so every call keeps ProxyWebViewClientExtension's behavior.
 */
private class ClientExtensionAdapter(client: BHWebViewCallbackClient)
    : ProxyWebViewClientExtension()
