/*
 * Shows the about screen with four focusable entries: app info, user agreement, privacy policy and
 * a privacy guide web page, each click also sending a general click report coded 1 to 4.
 * continueCreate wires the listeners and fills the account line from the buvid. It then moves
 * initial focus according to the focus_position extra and shows a record-info line only when
 * remote config supplies one. Page-view tracking, screen-off ads and play-state polling are
 * delegated to shared helpers, and a visit is reported on every resume.
 */
package com.galrator.tv.yst.ui.setting

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.web.ScrollableWebViewActivity
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.DrawTextView
import com.vallevan.lib.BundleUtil

class AboutActivity : BaseActivity(), IPvTracker, View.OnFocusChangeListener {

    override fun getContentLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.isScreenOffAdEnabled(this)
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun getPageSpmid(): String? {
        return PvTrackerUtils.getPageName(this)
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-us.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        // The pv extras carry the same page id as the event id, without its trailing pv part.
        return NeuronAttributeUtil.generatePvBundle(null, "ott-platform.ott-us.0.0")
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // A missing extra defaults to 0, which focuses the info entry; a value outside 0..3
        // requests no focus at all.
        val position = BundleUtil.getInteger(intent.extras, "focus_position", 0)
        val infoButton = findViewById<View>(R.id.info)
        val userAgreementButton = findViewById<View>(R.id.user)
        val privacyButton = findViewById<View>(R.id.privacy)
        val memberText = findViewById<TextView>(R.id.member)
        val privacyGuideButton = findViewById<View>(R.id.privacy_guide)
        val recordInfoText = findViewById<TextView>(R.id.record_info)

        // All four entries share this activity as focus listener, so onFocusChange can toggle bold
        // on whichever one is a DrawTextView.
        privacyGuideButton.onFocusChangeListener = this
        userAgreementButton.onFocusChangeListener = this
        privacyButton.onFocusChangeListener = this
        infoButton.onFocusChangeListener = this

        // The report code is the entry's focus position plus one. For example, info is focus
        // position 0 and reports 1, and the privacy guide is position 3 and reports 4.
        infoButton.setOnClickListener(View.OnClickListener {
            AppInfoActivity.launch(this@AboutActivity)
            InfoEyesReportHelper.reportGeneral("tv_us_click", "1")
        })
        userAgreementButton.setOnClickListener(View.OnClickListener {
            UserAgreementActivity.openAgreementPage(this@AboutActivity)
            InfoEyesReportHelper.reportGeneral("tv_us_click", "2")
        })
        privacyButton.setOnClickListener(View.OnClickListener {
            UserPrivacyActivity.openPrivacyPage(this@AboutActivity)
            InfoEyesReportHelper.reportGeneral("tv_us_click", "3")
        })
        privacyGuideButton.setOnClickListener(View.OnClickListener {
            ScrollableWebViewActivity.start(this@AboutActivity, "https://www.bilibili.com/blackboard/activity-DQpgbOc7sn.html")
            InfoEyesReportHelper.reportGeneral("tv_us_click", "4")
        })
        // The buvid is appended after a fixed prefix, and this line is always visible.
        memberText.text = "牌照账号: SNM_" + TvUtils.getBuvid()
        // Focus positions map as 0 info, 1 user agreement, 2 privacy, 3 privacy guide; any other
        // value matches no branch.
        when (position) {
            1 -> userAgreementButton.requestFocus()
            2 -> privacyButton.requestFocus()
            0 -> infoButton.requestFocus()
            3 -> privacyGuideButton.requestFocus()
        }
        // An unset or empty config value hides the line; any other string is shown exactly as
        // given.
        val recordInfo = ConfigManager.config().get("yst.record_info", "") as String?
        if (recordInfo.isNullOrEmpty()) {
            recordInfoText.visibility = View.GONE
        } else {
            recordInfoText.visibility = View.VISIBLE
            recordInfoText.text = recordInfo
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Only DrawTextView entries are restyled, and bold is turned on with focus and off again
        // when focus leaves.
        if (v is DrawTextView) {
            v.paint?.isFakeBoldText = hasFocus
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from any of the opened pages counts as another
        // visit.
        InfoEyesReportHelper.reportVisit("tv_us_view")
    }

    override fun attachBaseContext(base: Context?) {
        // The base context passes through the hook before the framework attaches it, so the rest
        // of the activity works with the hooked context.
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }
}
