/*
 * Hosts the player lab screen in a single fragment container, picking either the dynamic or the
 * classic lab fragment and sending back presses and key events to it before the activity handles
 * them itself. Key events pass through KeyEventTransmitter first, then the fragment, then the base
 * activity. Every resume reports an exposure event, and the page-view id is fixed with no extras.
 */
package com.galrator.tv.yst.ui.settingsecondary.lab

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import app.core.IdRes2
import app.core.LayoutRes2
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.settingsecondary.dynamic.SettingDynamicHelper
import com.galrator.tv.yst.ui.settingsecondary.lab.dynamic.DynamicPlayerLabFragment

class PlayerLabActivity : BaseActivity(), IPvTracker {

    /**
     * Set in continueCreate and only read afterwards; the back and key handlers act on it only
     * when it is one of the two lab fragment types.
     */
    private var currentFragment: BaseFragment? = null

    override fun getContentLayoutId() = LayoutRes2.activity_player_lab

    /**
     * The fragment type is chosen once per creation by the dynamic switch, unless one was restored
     * from saved state, in which case that one is reused. commitNow attaches it
     * at once, so currentFragment is live before key or back events arrive.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        // After a restore the container already holds a fragment, so adding a new one here would
        // stack a second fragment inside it.
        val restored = supportFragmentManager.findFragmentById(IdRes2.player_lab_container) as? BaseFragment
        if (restored != null) {
            currentFragment = restored
            return
        }
        currentFragment =
            if (SettingDynamicHelper.isSettingDynamicEnabled()) {
                DynamicPlayerLabFragment()
            } else {
                PlayerLabFragment()
            }
        supportFragmentManager.beginTransaction()
            .add(IdRes2.player_lab_container, currentFragment!!).commitNowAllowingStateLoss()
    }

    /**
     * Each fragment returns true when it consumed the press; only when it returns false does super
     * handle the press.
     */
    override fun onBackPressed() {
        if (currentFragment is PlayerLabFragment) {
            if (!(currentFragment as PlayerLabFragment).onBackPressed()) {
                super.onBackPressed()
            }
        }
        if (currentFragment is DynamicPlayerLabFragment) {
            if (!(currentFragment as DynamicPlayerLabFragment).onBackPressed()) {
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reports the exposure again.
        NeuronReportHelper.reportExposure("ott-platform.broadcast-lab.0.all.show")
    }

    // ---------------- Ghost hook start ----------------

    override fun attachBaseContext(newBase: Context?) {

        // The base context goes through Hooks.hookAttachContext before super receives it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    @Insertion(owner = ["com.galrator.tv.yst.**Activity"], name = "dispatchKeyEvent", isStatic = false)
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        // The transmitter's pre-dispatch step runs before the fragment sees the event.
        return originDispatchKeyEvent(event)
    }

    // ---------------- Ghost hook end ----------------

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        // A fragment that returns true stops the event here; false lets it fall through to the
        // base activity.
        if (currentFragment is PlayerLabFragment) {
            if ((currentFragment as PlayerLabFragment).dispatchKeyEvent(event)) {
                return true
            }
        }
        if (currentFragment is DynamicPlayerLabFragment) {
            if ((currentFragment as DynamicPlayerLabFragment).dispatchKeyEvent(event)) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-lab-new.0.0.pv"
    }

    /**
     * No extra page-view parameters are sent.
     */
    override fun getPvExtra(): Bundle? {
        return null
    }

    companion object
}
