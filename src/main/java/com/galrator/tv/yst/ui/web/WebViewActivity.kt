/*
 * Hosts one web-page fragment for a url taken from the launch intent, and closes at once when that
 * url is missing. continueCreate reads the launch extras and copies them into the fragment's
 * arguments. The fragment then gets activity results and the first chance at key events. Key
 * events go from dispatchKeyEvent through the companion hook, which notifies KeyEventTransmitter,
 * and on to originDispatchKeyEvent. Page-view reporting uses a fixed event id plus the launch
 * "from" value.
 */
package com.galrator.tv.yst.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import bl.PageStatsProvider
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.web.manager.WebViewManager
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.vallevan.lib.BundleUtil
import tv.danmaku.android.log.BLog

open class WebViewActivity : BaseActivity(), PageStatsProvider {
    private var fragment: WebViewFragment? = null
    private var url: String? = null
    private var autoFocus = false
    private var from: String? = null

    override fun continueCreate(savedInstanceState: Bundle?) {
        // This runs before any extra is read, so it happens even when the activity then closes for
        // a missing url.
        WebViewManager.initKFCHybridV2()
        url = BundleUtil.getString(intent.extras, "url")
        autoFocus = BundleUtil.getBoolean(intent.extras, "autoFocus")
        // finish() only schedules the close, so the method returns here instead of building the
        // fragment without a url.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        from = BundleUtil.getString(intent.extras, "from")
        // Create fragment
        fragment = WebViewFragment().apply {
            arguments = Bundle().apply {
                // The fragment always gets "WebViewActivity" as its source. The caller's "from"
                // value is kept here only for reporting.
                putString("from", "WebViewActivity")
                putString("url", url)
                putBoolean("autoFocus", autoFocus)
            }
        }

        // Add fragment to activity
        supportFragmentManager.beginTransaction().apply {
            // fragment was assigned just above, so the non-null assertion holds.
            add(R.id.container, fragment!!)
            TvUtils.commit(supportFragmentManager, this)
        }

        // Report visit
        InfoEyesReportHelper.reportVisit("tv_h5_view", from)

        // Log screen resolution
        resources.displayMetrics.let {
            BLog.d(
                "WebViewActivity",
                "screen width: ${it?.widthPixels}, height: ${it?.heightPixels}",
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // fragment is null when the url was missing, and then the result is not forwarded.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    private fun attachBaseContextInternal(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    /**
     * Subclasses return true to bypass the fragment, so keys go straight to the default activity
     * handling.
     */
    open fun isDispatchBlocked(): Boolean {
        return false
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming context is first passed through Hooks.hookAttachContext, and the superclass
        // receives that result.
        attachBaseContextInternal(Hooks.hookAttachContext(this, newBase))
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean = hookDispatchKeyEvent(this, event)

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        // dispatchScreenOffController sees every key event, including ones the fragment goes on to
        // consume.
        dispatchScreenOffController(event)
        // The fragment consumes a key only by returning true. A false result or a null fragment
        // falls through to super.
        if (!isDispatchBlocked() && fragment?.dispatchKeyEvent(event) == true) {
            return true
        }
        return super.dispatchKeyEvent(event)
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

    companion object {
        /** Set by the first web screen that initializes the hybrid runtime (once per process). */
        var hybridInitialized = false

        @Insertion(isStatic = false, name = "dispatchKeyEvent", owner = ["com.galrator.tv.yst.**Activity"])
        @JvmStatic
        private fun hookDispatchKeyEvent(
            instance: Any,
            event: KeyEvent?,
        ): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(instance as? Activity, event)
            // dispatchKeyEvent passes this, so the instance here is this activity.
            return (instance as WebViewActivity).originDispatchKeyEvent(event)
        }
    }
}
