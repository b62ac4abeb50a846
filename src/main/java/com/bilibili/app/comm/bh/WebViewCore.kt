/*
 * Abstracts a web view engine behind the app's own types. Navigation, JavaScript evaluation and
 * bridges, scroll metrics, settings and client hooks take the app's wrapper interfaces instead of
 * android.webkit ones. setBiliWebView links a core back to its owning BiliWebView, and
 * getInnerView exposes the underlying View, which may be null.
 */
package com.bilibili.app.comm.bh

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import app.core.DownloadListener2
import app.core.TouchCallback
import app.core.ResultCallback
import app.core.WebBehaviorObserver
import app.core.WebSettingsWrapper
import app.core.WebViewBridge
import app.core.WebViewClientAdapter

interface WebViewCore {
    fun pauseTimers()
    fun recycle()
    fun getInnerView(): View?
    fun destroy()
    fun evaluateJavascript(script: String,callback: ResultCallback<String>?)
    fun clearHistory()
    fun setLayerType(layerType: Int,paint: Paint?)
    fun canGoBack():Boolean
    fun goBack()
    fun getBiliWebSettings(): WebSettingsWrapper
    fun setDebuggable(debuggable: Boolean)

    fun setInitialScale(scaleInPercent: Int)
    fun setWebChromeClient(webChromeClient: WebChromeClientBase?)
    fun setWebViewClient(bhWebViewClient: WebViewClientAdapter?)
    fun loadUrl(url: String)
    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>)
    fun getWebScrollX(): Int
    fun getWebScrollY(): Int
    fun getUrl(): String?
    fun getContentHeight(): Int
    fun getOriginalUrl(): String?
    fun getProgress(): Int
    /**
     * Only data is required; baseUrl, mimeType, encoding and historyUrl may each be null.
     */
    fun loadDataWithBaseURL(baseUrl:String?,data:String,mimeType:String?,encoding:String?,historyUrl:String?)
    fun post(action:Runnable?):Boolean
    fun setWebViewInterceptor(interceptor: WebViewBridge?)
    fun setWebViewCallbackClient(client: TouchCallback)
    fun setVerticalScrollBarEnabled(enabled: Boolean)
    fun setHorizontalScrollBarEnabled(enabled: Boolean)
    /**
     * Interfaces are registered and later removed by the same name string.
     */
    fun addJavascriptInterface(`object`: Any, name: String)
    fun computeHorizontalScrollRange(): Int
    fun computeHorizontalScrollOffset(): Int
    fun computeVerticalScrollOffset(): Int
    fun computeVerticalScrollExtent(): Int
    fun removeJavascriptInterface(name: String)
    fun computeVerticalScrollRange(): Int
    fun computeHorizontalScrollExtent(): Int
    fun setVerticalTrackDrawable(drawable: Drawable?)
    fun setHorizontalTrackDrawable(drawable: Drawable?)
    fun getFavicon(): Bitmap?
    fun setWebBehaviorObserver(listener: WebBehaviorObserver?)
    fun setDownloadListener(listener: DownloadListener2?)
    fun getTitle(): String?
    @Deprecated(
        message = "This method is prone to inaccuracy due to race conditions",
        replaceWith = ReplaceWith(expression = "{@link WebViewClient#onScaleChanged")
    )
    fun getScale(): Float
    fun setBiliWebView(view: BiliWebView)
    /**
     * Returns Any?, so callers must cast to the engine's concrete settings type;
     * getBiliWebSettings is the typed, non-null alternative.
     */
    fun getWebSettings(): Any?
    fun getBiliHitTestResult(): BiliWebView.BiliHitTestResult?
}
