/*
 * Tracked screen for the user agreement: each resume reports a visit event, the IPvTracker
 * overrides supply the page-view id and extras, and BaseActivity inflates the layout from
 * getContentLayoutId.
 */
package com.galrator.tv.yst.ui.setting

import android.content.Context
import android.os.Bundle
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.web.ScrollableWebViewActivity
import com.galrator.tv.yst.util.NeuronAttributeUtil

class UserAgreementActivity : BaseActivity(), IPvTracker {

    override fun onResume() {
        super.onResume()
        InfoEyesReportHelper.reportVisit("tv_ag_view")
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming context goes through Hooks.hookAttachContext first, so the superclass
        // receives the hooked context.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun getContentLayoutId(): Int = R.layout.activity_user_agreement

    /**
     * Nothing beyond the layout needs setting up here.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
    }

    // PvTracker implementation
    override fun getPvEventId(): String = "ott-platform.ott-ag.0.0.pv"

    override fun getPvExtra(): Bundle? = NeuronAttributeUtil.generatePvBundle(null, "ott-platform.ott-ag.0.0")

    companion object {
        fun openAgreementPage(context: Context) {
            // Shows the agreement in ScrollableWebViewActivity rather than in this activity.
            ScrollableWebViewActivity.openUrl(context, "https://www.agreement-host.example/blackboard/activity-mOvGOv6St.html")
        }
    }
}
