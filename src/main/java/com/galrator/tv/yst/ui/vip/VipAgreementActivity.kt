/*
 * Tracks the VIP agreement page view under a fixed event id and extra bundle. Its companion
 * function opens the agreement itself in a ScrollableWebViewActivity rather than in this activity.
 */
package com.galrator.tv.yst.ui.vip

import android.content.Context
import android.os.Bundle
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.web.ScrollableWebViewActivity
import com.galrator.tv.yst.util.NeuronAttributeUtil

class VipAgreementActivity : BaseActivity(), IPvTracker {
    override fun getContentLayoutId(): Int = R.layout.activity_vip_agreement

    override fun getPvEventId(): String {
        return "ott-vip.info.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        // Uses the page view id without its ".pv" suffix.
        return NeuronAttributeUtil.generatePvBundle(null, "ott-vip.info.0.0");
    }

    /**
     * No setup is needed beyond the layout returned by getContentLayoutId.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {

    }

    companion object {
        fun openAgreementPage(context: Context) {

            ScrollableWebViewActivity.start(context, "https://www.agreement.example/blackboard/activity-EI4rumLZd.html")

        }
    }
}
