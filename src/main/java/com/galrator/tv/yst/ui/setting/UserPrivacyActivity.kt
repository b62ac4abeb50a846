/*
 * Privacy screen that shows the activity_user_privacy layout and reports a visit on every resume.
 * It also supplies a page-view event id and an extras bundle for tracking. attachBaseContext
 * passes the incoming context through Hooks.hookAttachContext before handing it to the superclass.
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

class UserPrivacyActivity : BaseActivity(), IPvTracker {


    companion object {
        /**
         * Opens the privacy page in ScrollableWebViewActivity at a fixed URL and does not start
         * this activity.
         */
        fun openPrivacyPage(context: Context) {
            ScrollableWebViewActivity.openUrl(
                context,
                "https://tv-portal.example/blackboard/activity-hLR6RsYkP.html"
            )
        }
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_user_privacy
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen reports the visit again.
        InfoEyesReportHelper.reportVisit("tv_privacy_view")
    }
    override fun getPvEventId(): String {
        return "ott-platform.privacy.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-platform.privacy.0.0")
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
}
