/*
 * Deprecated page that creates a WebView in code, adds it to the layout container and loads the
 * "key_url" extra with JavaScript enabled and a default WebViewClient. It reports a visit tagged
 * with the "from" extra, which defaults to empty. The back key may jump home, depending on the
 * "skip_home" extra. onDestroy blanks and destroys the view and then drops the reference.
 */
package com.galrator.tv.yst.ui.web

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.RouteHelper

/**
 * This Class is no longer used, please use another one [WebViewActivity]
 * 废弃
 */
@Deprecated(message = "This Class is no longer used, please use another one [ WebViewActivity ]")
class WebActivity : BaseActivity(), IPvTracker {

    private var webView: WebView? = null
    private var from: String? = null

    private var backToHome: Boolean = false

    override fun continueCreate(savedInstanceState: Bundle?) {
        from = BundleUtil.getString(intent.extras, "from", "")

        // Built on the application context. The background resource set next replaces the
        // transparent colour as the view's background.
        webView = WebView(applicationContext)
        webView!!.setBackgroundColor(Color.argb(0, 0, 0, 0))
        webView!!.setBackgroundResource(R.drawable.background_tv)

        backToHome = BundleUtil.getBoolean(intent.extras, "bundle_back_home", false)

        val container = findViewById<View>(R.id.container) as ViewGroup
        // The view is added before the URL is checked, so a null URL still leaves an empty WebView
        // on screen.
        container.addView(webView)

        val url = BundleUtil.getString(intent.extras, "key_url")
        // Only null is rejected; an empty string is passed straight to loadUrl.
        if (url == null) {
            ToastHelper.showToastLong(this, "无效的链接！")
        } else {
            webView?.let {
                val settings = it.settings
                settings.javaScriptEnabled = true

                it.webViewClient = WebViewClient()

                it.loadUrl(url)
            }
        }

        // Runs whether or not a URL was loaded.
        InfoEyesReportHelper.reportVisit("tv_h5_view", from)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loads an empty page and clears history before destroy, then nulls the field so a second
        // call does nothing.
        webView?.let {
            it.webChromeClient = null
            it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            it.clearHistory()
            it.destroy()
            webView = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The extra is re-read on every key press. When it is true, back opens home and is
        // consumed; all other keys use default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && BundleUtil.getBoolean(intent.extras, "skip_home", false)) {
            RouteHelper.skipHome(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun getPvEventId(): String {
        return "ott-platform.activityh5.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(from, "ott-platform.activityh5.0.0")
    }

    companion object
}
