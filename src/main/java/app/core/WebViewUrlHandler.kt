package app.core

import com.bilibili.app.comm.bh.BiliWebView

/**
 * 处理 [BiliWebView] 的链接跳转，可实现 [shouldOverrideUrlLoading] URL 拦截；拦截网络请求。
 */
interface WebViewUrlHandler {
    /**
     * URL 拦截。
     *
     * @return true 拦截 url，false 不拦截
     */
    fun shouldOverrideUrlLoading(webView: BiliWebView, url: String): Boolean

    /**
     * 拦截网络请求。
     */
    fun interceptRequest(webView: BiliWebView, request: RequestDescriptor): WebResponse?
}
