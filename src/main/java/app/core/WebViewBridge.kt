/*
 * Contract for intercepting a BiliWebView's URL navigation and resource requests, plus a release
 * call.
 */
package app.core

import android.net.Uri
import com.bilibili.app.comm.bh.BiliWebView

interface WebViewBridge {
    fun shouldOverrideUrl(webView: BiliWebView, url: String): Boolean

    fun shouldInterceptRequest(webView: BiliWebView, uri: Uri, headers: Map<String, String>?): WebResponse?

    fun release()
}
