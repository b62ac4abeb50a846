/*
 * Fragment form of the web page host. Once its view exists, it reads the URL and v2 event id from
 * its arguments, reports a visit, and passes the web view and mask to bindWebView. It reports a
 * visit again each time it is shown after being hidden. It always reports itself as web content,
 * and so always as ready.
 */
package com.galrator.tv.yst.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.ui.base.BaseSideFragment
import com.galrator.tv.yst.ui.setting.WebViewHost

import tv.danmaku.android.log.BLog

class TVWebFragment : BaseSideFragment(), WebViewHost {

    private var webView: WebView? = null
    private var maskView: View? = null
    private var webUrl: String? = null
    private var rootView: View? = null
    private var v2EventId: String? = null

    private fun loadArguments() {
        webUrl = arguments?.getString("web_url")
        v2EventId = arguments?.getString("v2_event_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation can throw when no WebView provider is available, for example while the system
        // WebView is being updated. In that case the host activity is finished and rootView stays
        // null.
        try {
            rootView = inflater.inflate(R.layout.fragment_tv_web, container, false)
        } catch (e: Exception) {
            if (e.toString().contains("Failed to load WebView provider: No WebView installed")) {
                BLog.e("tv_web", "running while Android System WebView is being updated")
            }
            activity?.finish()
        }
        return rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            InfoEyesReportHelper.reportVisit(v2EventId)
        }
    }

    /**
     * Arguments are read here, before the visit report that uses v2EventId. The views are looked
     * up through rootView, so the inflated layout must contain R.id.webview, or the assertion
     * throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadArguments()
        InfoEyesReportHelper.reportVisit(v2EventId)
        webView = rootView?.findViewById(R.id.webview)
        maskView = rootView?.findViewById(R.id.mask)
        bindWebView(webView!!, maskView, webUrl ?: "")
    }

    override fun offsetFocusByNotifyDataChange() {
    }

    override fun reload() {
    }

    companion object {
    }

    override fun isWebContent(): Boolean {
        return true
    }

    override fun isContentReady(): Boolean = isWebContent()


}
