/*
 * Shows a lab settings screen. At creation it adds one of two fragments to its container, and
 * SettingDynamicHelper decides which one. Key and back events go to that fragment before the
 * activity handles them itself. Every key event is first passed to KeyEventReporter, and then
 * offered to the fragment through originDispatchKeyEvent. The context is passed through
 * Hooks.hookAttachContext before the base class receives it. Page-view ids, an exposure report on
 * each resume, and the screen-off-ad and play-state flags are all delegated to helpers.
 */
package com.galrator.tv.yst.ui.setting.lab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.core.PlayStateHelper as AdHelper
import bl.KeyEventReporter
import app.core.PvTrackerUtils as PageReportHelper
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.settingsecondary.dynamic.SettingDynamicHelper
import com.galrator.tv.yst.ui.setting.lab.dynamic.DynamicPlayerLabFragment

class PlayerLabActivity : BaseActivity(), IPvTracker {
    /**
     * This is assigned only in continueCreate, and it is null before then. While it is null, no
     * fragment check matches, so key events go straight to super.
     */
    private var currentFragment: BaseFragment? = null

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        // If the fragment returns true, it has consumed the event and the activity's own dispatch
        // is skipped.
        if ((currentFragment is PlayerLabFragment) && (currentFragment as PlayerLabFragment).dispatchKeyEvent(event)) {
            return true
        }

        if ((currentFragment is DynamicPlayerLabFragment) && (currentFragment as DynamicPlayerLabFragment).dispatchKeyEvent(
                event
            )
        ) {
            return true
        }

        // This calls the base class dispatch directly. It therefore does not re-enter the
        // overriding dispatchKeyEvent, and the event is not reported a second time.
        return super.dispatchKeyEvent(event)
    }

    /**
     * SettingDynamicHelper picks the fragment. The commit runs synchronously and does not throw once
     * state is saved, so the fragment is attached before this returns.
     */
    override fun continueCreate(bundle: Bundle?) {
        currentFragment = if (SettingDynamicHelper.isSettingDynamicEnabled()) {
            DynamicPlayerLabFragment()
        } else {
            PlayerLabFragment()
        }

        supportFragmentManager
            .beginTransaction()
            .add(R.id.player_lab_container, currentFragment!!)
            .commitNowAllowingStateLoss()
    }

    override fun onBackPressed() {
        // The activity's back handling runs only when the fragment returns false, meaning the
        // fragment did not handle the back press itself.
        if ((currentFragment is PlayerLabFragment) && !(currentFragment as PlayerLabFragment).onBackPressed()) {
            super.onBackPressed()
        }

        if ((currentFragment is DynamicPlayerLabFragment) && !(currentFragment as DynamicPlayerLabFragment).onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this screen from another one reports the
        // exposure again.
        NeuronReportHelper.reportExposure("ott-platform.broadcast-lab.0.all.show")
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_player_lab
    }

    override fun shouldReport(): Boolean = PageReportHelper.isTrackable(this)

    override fun getPageSpmid(): String = PageReportHelper.getPageName(this)

    override fun getPvEventId(): String {
        return "ott-platform.ott-lab-new.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        // No extra parameters are attached to the page-view event.
        return null
    }

    override fun enableScreenOffAd(): Boolean = AdHelper.isScreenOffAdEnabled(this)

    override fun isPollPlayState(): Boolean = AdHelper.isPollPlayState(this)

    /**
     * This wrapper exists so that the override below can hand the hooked context to
     * super.attachBaseContext.
     */
    private fun attachContext(context: Context?) {
        super.attachBaseContext(context)
    }

    // Reports the key event before the regular dispatch.
    @Insertion(owner = ["com.galrator.tv.yst.**Activity"], isStatic = false, name = "dispatchKeyEvent")
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The let block ignores the result of report. The method returns only what
        // originDispatchKeyEvent returns.
        return KeyEventReporter.report(event).let {
            originDispatchKeyEvent(event)
        }
    }

    override fun attachBaseContext(context: Context?) {
        // The base class receives whatever Hooks.hookAttachContext returns, not the original
        // context.
        attachContext(Hooks.hookAttachContext(this, context))
    }

    companion object {
        /**
         * The activity starts from a plain intent with no extras or flags.
         */
        fun start(context: Context?) {
            val intent = Intent(context, PlayerLabActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
