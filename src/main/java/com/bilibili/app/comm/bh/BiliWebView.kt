/*
 * Hosts a web engine view inside a FrameLayout and forwards nearly every WebViewCore call to it.
 * initWebView reads the styled attributes first, then creates a BHWebViewNative. It configures
 * that view, adds it as a full-size child and applies the shared background settings. mWebView and
 * contentView are the same object: engine calls go through mWebView, while scroll and listener
 * calls go through contentView. Each init records start and end timestamps for performance
 * tracking, and every URL load is reported to WebMonitor with the engine type string.
 */
package com.bilibili.app.comm.bh

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi

import app.core.WebSettingsWrapper
import app.core.DownloadListener2
import app.core.H5PerformanceTracker
import app.core.Styleable
import app.core.TouchCallback
import app.core.ResultCallback
import app.core.WebBehaviorObserver
import app.core.WebMonitor
import app.core.WebViewBridge
import app.core.WebViewClientAdapter

import com.bilibili.app.comm.bh.utils.WebConfig
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.Foundation

import tv.danmaku.android.log.BLog

open class BiliWebView : FrameLayout, WebViewCore {
    
    /**
     * Process-wide settings read by every instance during setup.
     */
    companion object {
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        @JvmStatic
        fun setWebContentsDebuggingEnabled(enabled: Boolean) {

        }

        /**
         * Read once, when the companion is first initialised. The null fallback makes a missing
         * stored value count as enabled, and readAttributes combines this flag with the per-view
         * attribute.
         */
        private var globalBhEnabled = BLKV.getBLSharedPreferences(
            Foundation.instance().app,
            "BiliWebView",
            true
        ) .get("global_bh_flag", true) ?: true
        
        /**
         * When true, innerBackgroundColor is painted onto the engine's inner view at the end of
         * initWebView and reconfigure.
         */
        private var applyInnerBackground = true
        
        @ColorInt
        private var innerBackgroundColor = Color.BLACK

    }

    /**
     * The same object as mWebView, cast to ViewGroup; the scroll, touch and long-click calls below
     * target it.
     */
    private lateinit var contentView: ViewGroup

    /**
     * Decides in setWebViewInterceptor whether an incoming interceptor is released; set by
     * readAttributes before the engine view exists.
     */
    private var bhEnabled = true

    /**
     * Stays 0, which getWebViewTypeString reports as "unknown", until setWebViewType runs after
     * the engine view is created.
     */
    var webViewType = 0
        private set

    private var webViewInterceptor: WebViewBridge? = null
    private var webBehaviorObserver: WebBehaviorObserver? = null

    /**
     * Both timestamps use elapsedRealtime, so end minus start is the init duration; for example
     * 1200 and 1250 give 50 ms. The end value stays 0 if engine creation fails.
     */
    var webViewInitStartTs: Long = 0
        private set

    var webViewInitEndTs: Long = 0
        private set

    private var kernelMode = 0

    /**
     * Assigned only inside initWebView's runCatching; any forwarding method called after a failed
     * creation throws UninitializedPropertyAccessException.
     */
    private lateinit var mWebView : WebViewCore

    open val webView : WebViewCore
        get() = mWebView

    private var context: Context? = null

    /**
     * Passing 0 as kernelMode makes readAttributes take the kernel mode from the XML attribute
     * instead.
     */
    constructor(context : Context) : super(context) {
        initWebView(context, null, android.R.attr.webViewStyle, 0)
    }

    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs) {
        initWebView(context, attrs, android.R.attr.webViewStyle, 0)
    }

    constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        initWebView(context, attrs, defStyleAttr, 0)
    }

    /**
     * Only ever switches to a software layer. With the flag on, the layer type is left as it is.
     * The !! throws if the AB lookup returns null.
     */
    private fun configureHardwareAcceleration() {
        val enable = WebConfig.ab.invoke(
            "enable_webview_hardware_accelerate_new",
            true
        )!!
        if (!enable) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            BLog.i("BiliWebView", "Disable hardware accelerate")
        }
    }

    /**
     * An explicit non-zero kernelMode wins over the attribute. bhEnabled needs both the global
     * flag and the enableBH attribute, which defaults to the "webview_bh_enable" AB value. So a
     * stored global flag of false disables it whatever the XML says. recycle must follow every
     * obtainStyledAttributes.
     */
    private fun readAttributes(context : Context, attrs : AttributeSet?, defStyleAttr : Int, kernelMode : Int) {
        val ta = context.obtainStyledAttributes(attrs, Styleable.BiliWebView, defStyleAttr, 0)
        this.kernelMode = if (kernelMode == 0) {
            ta.getInt(Styleable.BiliWebView_kernelMode, 0)
        } else {
            kernelMode
        }
        this.bhEnabled = (
                globalBhEnabled && ta.getBoolean(
                    Styleable.BiliWebView_enableBH, WebConfig.ab.invoke("webview_bh_enable", true)!!
                )
        )
        ta.recycle()
    }

    /**
     * A platform WebView instance is reported as DOWNGRADE_TO_SYSTEM with type 3; any other engine
     * is reported as SYSTEM with type 2. getWebViewTypeString maps these to "native-downgrade" and
     * "native".
     */
    private fun setWebViewType(webView : WebViewCore) {
        if (webView is WebView) {
            WebConfig.configDelegate.updateWebViewType("DOWNGRADE_TO_SYSTEM")
            webViewType = 3 //downgrade to WebView
        } else {
            WebConfig.configDelegate.updateWebViewType("SYSTEM")
            webViewType = 2
        }
    }

    /**
     * Only the timers are paused; the engine view stays attached and keeps its clients.
     */
    override fun pauseTimers() {
        mWebView.pauseTimers()
    }

    /** Runs the engine view setup of initWebView again (HybridWebViewV2.reConfigInnerView). */
    fun reconfigure() {
        mWebView.getBiliWebSettings().setMediaPlaybackRequiresUserGesture(false)
        configureHardwareAcceleration()

        contentView = mWebView as ViewGroup
        // Copies the wrapper's current background onto the engine view.
        contentView.background = this.background
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        super.addView(contentView, layoutParams)
        // Gives the engine view a back-reference to this wrapper. Then a fresh WebChromeClientBase
        // replaces any chrome client set earlier.
        mWebView.setBiliWebView(this)
        mWebView.setWebChromeClient(WebChromeClientBase())
        setWebViewType(mWebView)
        if (applyInnerBackground) {
            getInnerView()?.setBackgroundColor(innerBackgroundColor)
        }
    }

    /**
     * The order matters: attributes must be read before creation so that bhEnabled and kernelMode
     * are ready. Configuration and addView need a created engine, and the end timestamps are
     * recorded only on success.
     */
    fun initWebView(context : Context, attrs : AttributeSet?, defStyleAttr : Int, kernelMode : Int) {
        this.context = context
        // Uses the monotonic clock for the local fields and wall-clock time for
        // H5PerformanceTracker.
        webViewInitStartTs = SystemClock.elapsedRealtime()
        H5PerformanceTracker.getInstance().setWebviewInitStart(System.currentTimeMillis())
        readAttributes(context, attrs, defStyleAttr, kernelMode)
        // runCatching catches any throwable from the engine constructor, so a failed creation is
        // logged instead of crashing inflation.
        this.runCatching {
            this.mWebView = BHWebViewNative(context)
        }.onFailure {
            BLog.e("BiliWebView", "mWebView init fail!")
        }
        // When creation failed, the wrapper stays an empty FrameLayout with no child and
        // webViewType 0.
        if (!this::mWebView.isInitialized) {
            return
        }
        mWebView.getBiliWebSettings().setMediaPlaybackRequiresUserGesture(false)
        configureHardwareAcceleration()

        contentView = mWebView as ViewGroup
        contentView.background = this.background
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        super.addView(contentView, layoutParams)
        mWebView.setBiliWebView(this)
        mWebView.setWebChromeClient(WebChromeClientBase())
        setWebViewType(mWebView)
        if (applyInnerBackground) {
            getInnerView()?.setBackgroundColor(innerBackgroundColor)
        }
        webViewInitEndTs = SystemClock.elapsedRealtime()
        H5PerformanceTracker.getInstance().setWebviewInitEnd(System.currentTimeMillis())
    }

    /**
     * Drops the observer reference after the engine is destroyed; the interceptor field is left as
     * it is.
     */
    override fun destroy() {
        mWebView.destroy()
        webBehaviorObserver = null
    }

    /**
     * Loads first and then reports the open. The overload with headers reports before loading.
     */
    override fun loadUrl(url : String) {
        url.let {
            mWebView.loadUrl(url)
            WebMonitor.trackOpen(url, getWebViewTypeString())
        }
    }

    /**
     * Detaches both clients before the engine's own recycle.
     */
    override fun recycle() {
        mWebView.setWebViewClient(null)
        mWebView.setWebChromeClient(null)
        mWebView.recycle()
    }

    override fun getBiliHitTestResult(): BiliHitTestResult? {
        return mWebView.getBiliHitTestResult()
    }

    override fun getBiliWebSettings(): WebSettingsWrapper {
        return mWebView.getBiliWebSettings()
    }

    override fun getContentHeight(): Int {
        return mWebView.getContentHeight()
    }

    override fun getFavicon(): Bitmap? {
        return mWebView.getFavicon()
    }

    override fun getProgress(): Int {
        return mWebView.getProgress()
    }

    override fun getScale(): Float {
        return mWebView.getScale()
    }

    override fun getTitle(): String? {
        return mWebView.getTitle()
    }

    override fun getUrl(): String? {
        return mWebView.getUrl()
    }

    override fun getWebScrollX(): Int {
        return mWebView.getWebScrollX()
    }

    override fun getWebScrollY(): Int {
        return mWebView.getWebScrollY()
    }

    override fun getWebSettings(): Any? {
        return mWebView.getWebSettings()
    }

    override fun goBack() {
        mWebView.goBack()
    }

    override fun loadDataWithBaseURL(baseUrl : String?, data : String, mimeType : String?, encoding : String?, history : String?) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, history)
    }

    override fun removeJavascriptInterface(name : String) {
        mWebView.removeJavascriptInterface(name)
    }

    /**
     * Scrolls the child engine view rather than this FrameLayout, so the wrapper's own scroll
     * position never changes.
     */
    override fun scrollBy(x: Int, y: Int) {
        contentView.scrollBy(x, y)
    }

    override fun scrollTo(x: Int, y: Int) {
        contentView.scrollTo(x, y)
    }

    /**
     * Rebinds the engine's back-reference to the given wrapper, which need not be this one.
     */
    override fun setBiliWebView(webView: BiliWebView) {
        this.mWebView.setBiliWebView(webView)
    }

    override fun setDebuggable(enabled: Boolean) {
        mWebView.setDebuggable(enabled)
    }

    override fun setDownloadListener(downloadListener: DownloadListener2?) {
        mWebView.setDownloadListener(downloadListener)
    }

    override fun setHorizontalScrollBarEnabled(enabled: Boolean) {
        mWebView.setHorizontalScrollBarEnabled(enabled)
    }

    override fun setHorizontalTrackDrawable(horizontalTrackDrawable: Drawable?) {
        mWebView.setHorizontalTrackDrawable(horizontalTrackDrawable)
    }

    override fun setInitialScale(scale: Int) {
        mWebView.setInitialScale(scale)
    }

    /**
     * The listener goes on the engine view because that child covers the whole layout and receives
     * the events.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        contentView.setOnLongClickListener(l)
    }

    override fun setOnTouchListener(l: OnTouchListener?) {
        contentView.setOnTouchListener(l)
    }

    override fun setVerticalScrollBarEnabled(enabled: Boolean) {
        mWebView.setVerticalScrollBarEnabled(enabled)
    }

    override fun setVerticalTrackDrawable(verticalTrackDrawable: Drawable?) {
        mWebView.setVerticalTrackDrawable(verticalTrackDrawable)
    }

    override fun setWebChromeClient(webChromeClient: WebChromeClientBase?) {
        mWebView.setWebChromeClient(webChromeClient)
    }

    override fun setWebViewCallbackClient(webViewCallbackClient: TouchCallback) {
        mWebView.setWebViewCallbackClient(webViewCallbackClient)
    }

    override fun setWebViewClient(webViewClient: WebViewClientAdapter?) {
        mWebView.setWebViewClient(webViewClient)
    }

    /**
     * Stored as well as forwarded so that destroy can clear it.
     */
    override fun setWebBehaviorObserver(webBehaviorObserver: WebBehaviorObserver?) {
        this.webBehaviorObserver = webBehaviorObserver
        mWebView.setWebBehaviorObserver(webBehaviorObserver)
    }

    /**
     * When bh is disabled, a non-null interceptor is released but is still stored and passed to
     * the engine.
     */
    override fun setWebViewInterceptor(webViewInterceptor: WebViewBridge?) {
        if (!bhEnabled && webViewInterceptor != null) {
            webViewInterceptor.release()
        }
        this.webViewInterceptor = webViewInterceptor
        mWebView.setWebViewInterceptor(webViewInterceptor)
    }

    override fun getInnerView(): View? {
        return mWebView.getInnerView()
    }

    override fun getOriginalUrl(): String? {
        return mWebView.getOriginalUrl()
    }

    override fun loadUrl(url : String, additionalHttpHeaders : Map<String, String>) {
        url.let {
            WebMonitor.trackOpen(url, getWebViewTypeString())
            mWebView.loadUrl(url, additionalHttpHeaders)
        }
    }

    private fun getWebViewTypeString() : String {
        return when (webViewType) {
            2 -> "native"
            1 -> "x5"
            3 -> "native-downgrade"
            else -> "unknown"
        }
    }

    /**
     * Wraps a platform WebView.HitTestResult.
     */
    class BiliHitTestResult(hitTestResult: WebView.HitTestResult) {
        companion object {

        }

        private var parent: BiliHitTestResult? = null

        private var hitTestResult: WebView.HitTestResult? = hitTestResult
    }

    override fun evaluateJavascript(script : String, resultCallback : ResultCallback<String>?) {
        mWebView.evaluateJavascript(script, resultCallback)
    }

    override fun addJavascriptInterface(`object` : Any, name : String) {
        mWebView.addJavascriptInterface(`object`, name)
    }

    override fun canGoBack() : Boolean {
        return mWebView.canGoBack()
    }

    override fun clearHistory() {
        mWebView.clearHistory()
    }

    override fun computeHorizontalScrollExtent() : Int {
        return mWebView.computeHorizontalScrollExtent()
    }

    override fun computeHorizontalScrollOffset() : Int {
        return mWebView.computeHorizontalScrollOffset()
    }

    override fun computeHorizontalScrollRange() : Int {
        return mWebView.computeHorizontalScrollRange()
    }

    override fun computeVerticalScrollExtent() : Int {
        return mWebView.computeVerticalScrollExtent()
    }

    override fun computeVerticalScrollOffset() : Int {
        return mWebView.computeVerticalScrollOffset()
    }

    override fun computeVerticalScrollRange() : Int {
        return mWebView.computeVerticalScrollRange()
    }

    /**
     * Only exceptions whose stack trace mentions one of three WebView-provider loading failures
     * are logged. Every other exception is rethrown. getStackTraceString includes the "Caused by"
     * chain, so a matching cause nested inside another exception also counts.
     */
    override fun setOverScrollMode(overScrollMode : Int) {
        try {
            super.setOverScrollMode(overScrollMode)
        } catch (e : Exception) {
            // Only failures caused by a missing or unloadable WebView provider are swallowed
            val stacktrace = Log.getStackTraceString(e)
            if (stacktrace.contains("android.content.pm.PackageManager\$NameNotFoundException") || stacktrace.contains("java.lang.RuntimeException: Cannot load WebView") || stacktrace.contains(
                    "android.webkit.WebViewFactory\$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed"
                )
            ) {
                BLog.e("BiliWebView", e)
            } else {
                throw e;
            }
        }
    }
    /**
     * Optional hook; shouldRebuild returns false while it is null.
     */
    var rebuildCallback: (() -> Boolean)? = null

    fun shouldRebuild(): Boolean {
        return rebuildCallback?.invoke() ?: false
    }
}
