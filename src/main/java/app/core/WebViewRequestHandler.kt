package app.core

import android.net.Uri
import android.webkit.WebResourceResponse
import com.bilibili.app.comm.bh.BHWebView2

/**
 * Wrapping for [WebViewClient.shouldInterceptRequest] & [WebViewClient.shouldOverrideUrlLoading]
 */
interface WebViewRequestHandler {
    /** for shouldInterceptRequest */
    fun shouldInterceptRequest(
        webView: BHWebView2,
        url: Uri,
        requestHeaders: Map<String, String>?
    ): WebResourceResponse?

    /** for shouldOverrideUrlLoading */
    fun shouldOverrideUrlLoading(
        webView2: BHWebView2,
        uri: String
    ): Boolean
}
