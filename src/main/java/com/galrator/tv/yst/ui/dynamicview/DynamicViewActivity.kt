/*
 * Hosts one DynamicViewFragment for a dynamic view page and passes the intent's "style" and
 * "pageId" extras to it as arguments. When the activity is re-created, the fragment already in the
 * container is reused instead of adding a second one. Key events go to the global transmitter,
 * then to the fragment, then to the default handling, and activity results are forwarded to the
 * fragment.
 */
package com.galrator.tv.yst.ui.dynamicview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.vallevan.lib.BundleUtil

class DynamicViewActivity : BaseActivity(), IPvTracker {
    private var fragment: DynamicViewFragment? = null

    public override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Let the global key event hook see the event before it is handled here
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        val f = fragment
        // If the fragment consumes the event, super never sees it.
        if (f != null && f.dispatchKeyEvent(event)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is wrapped by the plugin framework hook
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras
        val style = BundleUtil.getString(extras, "style")
        val pageId = BundleUtil.getString(extras, "pageId")
        // The fragment manager restores an existing fragment with its old arguments, so only the
        // reference is taken back.
        val restored = supportFragmentManager.findFragmentById(R.id.container) as? DynamicViewFragment
        if (restored != null) {
            fragment = restored
            return
        }
        fragment = DynamicViewFragment().apply {
            arguments = Bundle().apply {
                putString("style", style)
                putString("pageId", pageId)
            }
        }
        // commitNow attaches the fragment before this method returns, so it can take key events at
        // once; allowing state loss keeps a commit after the state is saved from throwing.
        supportFragmentManager.beginTransaction().add(R.id.container, fragment!!).commitNowAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.let {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reports the exposure again.
        NeuronReportHelper.reportExposure("ott-platform.broadcast-lab.0.all.show")
    }

    override fun getPvEventId(): String {
        return ""
    }

    override fun getPvExtra(): Bundle? {
        return null
    }

    override fun getContentLayoutId(): Int = R.layout.activity_dynamic_view

    companion object
}
