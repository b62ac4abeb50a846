/*
 * Shows a URL from the intent extras inside a WebViewFragment, forwards key events and activity
 * results to that fragment, and reports a page view. continueCreate reads "autoFocus", "url" and
 * "from". It finishes at once when the URL is null or empty; otherwise it passes the URL and
 * autoFocus to the fragment with "from" fixed to "HalfWebActivity". Key events run through the
 * companion hook: the transmitter sees them first, then the fragment, then default activity
 * handling.
 */
package com.galrator.tv.yst.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.web.manager.WebViewManager
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.vallevan.lib.BundleUtil
import tv.danmaku.android.log.BLog

class HalfWebActivity : BaseActivity(), IPvTracker {

    /**
     * Null or empty makes continueCreate finish the activity before any fragment exists.
     */
    private var url: String? = null
    private var webFragment: WebViewFragment? = null
    /**
     * Kept only for the visit report and PV extras; the fragment never receives it.
     */
    private var source: String? = null
    private var autoFocus = false

    /**
     * A null fragment counts as not handled, so the event falls through to default Activity
     * dispatch.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        val handle = webFragment?.dispatchKeyEvent(event) ?: false
        return if (handle) true else super.dispatchKeyEvent(event)
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        WebViewManager.initKFCHybridV2()
        autoFocus = BundleUtil.getBoolean(intent.extras, "autoFocus")
        url = BundleUtil.getString(intent.extras, "url")
        if (url == null || url!!.isEmpty()) {
            // Returning here leaves webFragment null, so result and key forwarding fall back to
            // default behaviour.
            finish()
            return
        }
        source = BundleUtil.getString(intent.extras, "from")

        findViewById<View>(R.id.blank_view).visibility = View.VISIBLE
        webFragment = WebViewFragment()
        webFragment!!.arguments = Bundle().apply {
            putString("from", "HalfWebActivity")
            putString("url", url)
            putBoolean("autoFocus", autoFocus)
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The fragment goes into R.id.container from the activity_web layout returned by
        // getContentLayoutId.
        transaction.add(R.id.container, webFragment!!)
        TvUtils.commit(fragmentManager, transaction)

        InfoEyesReportHelper.reportVisit("tv_h5_view", source)

        val screenDisplayMetrics: DisplayMetrics? = resources.displayMetrics
        BLog.d("HalfWebActivity", "screen width: ${screenDisplayMetrics?.widthPixels}, height: ${screenDisplayMetrics?.heightPixels}")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwarded after the base class handles the result, so the fragment sees every result the
        // activity receives.
        webFragment?.let {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * All key dispatch goes through the companion hook rather than calling super directly.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun getPvEventId(): String {
        return "ott-platform.activityh5.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(
            source,
            "ott-platform.activityh5.0.0"
        )
    }

    companion object {
        /**
         * hook [android.app.Activity.dispatchKeyEvent]
         */
        @JvmStatic
        private fun hookDispatchKeyEvent(target: Any, event: KeyEvent?): Boolean {
            // The transmitter runs before the fragment or the activity sees the event; the target
            // is always this activity, so the cast that follows holds.
            KeyEventTransmitter.transmitDispatchOnPre(target as? Activity, event)
            val mThisActivity = target as HalfWebActivity
            return mThisActivity.originDispatchKeyEvent(event)
        }
    }
}
