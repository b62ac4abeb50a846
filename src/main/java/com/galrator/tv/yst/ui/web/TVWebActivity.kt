/*
 * Hosts a full-screen web page. On create it reads the URL and reporting ids from the launching
 * intent, finds the web view and mask view, and passes them to bindWebView from WebViewHost to
 * load the page. The page-view tracker getters read the event id and extra that were filled from
 * the intent, and every resume reports a visit with the v2 event id.
 */
package com.galrator.tv.yst.ui.web

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.setting.WebViewHost
import com.galrator.tv.yst.util.NeuronAttributeUtil

class TVWebActivity : BaseActivity(), WebViewHost, IPvTracker {

    private var webView: WebView? = null
    private var maskView: View? = null
    private var webUrl: String? = null
    private var eventId: String? = null
    private var pvExtra: String? = null
    private var v2EventId: String? = null

    override fun getContentLayoutId() = R.layout.activity_tv_web

    /**
     * Returns an empty id when the intent carried no event_id.
     */
    override fun getPvEventId() = eventId ?: ""

    override fun getPvExtra(): Bundle? = NeuronAttributeUtil.generatePvBundle(null, pvExtra ?: "")

    private fun loadIntentExtras() {
        webUrl = intent.getStringExtra("web_url")
        eventId = intent.getStringExtra("event_id")
        v2EventId = intent.getStringExtra("v2_event_id")
        pvExtra = intent.getStringExtra("pv_extra")
    }

    /**
     * loadIntentExtras must run first, because bindWebView and the tracker getters read the fields
     * it fills. The layout must contain R.id.webview, or the non-null assertion throws.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        loadIntentExtras()
        webView = findViewById(R.id.webview)
        maskView = findViewById(R.id.mask)
        bindWebView(webView!!, maskView, webUrl ?: "")
    }

    companion object {

    }

    override fun onResume() {
        super.onResume()
        InfoEyesReportHelper.reportVisit(v2EventId)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

}
