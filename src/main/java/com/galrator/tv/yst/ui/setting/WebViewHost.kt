package com.galrator.tv.yst.ui.setting

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A screen (or side page) that shows one web page: the mask covers the page until it has loaded.
 */
interface WebViewHost {

    /** Whether this host shows web content (a side page answers true). */
    fun isWebContent(): Boolean = false

    /**
     * Loads [url] into [webView] with JavaScript and DOM storage on; links stay inside the view.
     * The mask shows until the page has finished loading.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun bindWebView(webView: WebView, maskView: View?, url: String) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.setBackgroundColor(Color.TRANSPARENT)
        maskView?.visibility = View.VISIBLE
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, finishedUrl: String?) {
                super.onPageFinished(view, finishedUrl)
                maskView?.visibility = View.GONE
            }
        }
        webView.loadUrl(url)
    }
}
