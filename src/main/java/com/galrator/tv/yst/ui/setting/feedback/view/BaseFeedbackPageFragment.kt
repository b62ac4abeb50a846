/*
 * Base fragment for feedback pages that reports page views through PageViewTracker, marking itself
 * visible on resume and hidden on pause, and supplying the event id, page name and extras the
 * tracker reads. It remembers that it was stopped so subclasses can check that once through
 * consumeStopped. Left D-pad key-downs move focus to the default view through foreignAgent.
 * Subclasses supply getTabType, which fills the tab_type extra.
 */
package com.galrator.tv.yst.ui.setting.feedback.view

import android.os.Bundle
import android.view.KeyEvent
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.api.BiliConfig
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.vallevan.lib.base.PageStateFragment

abstract class BaseFeedbackPageFragment : PageStateFragment(), IPvTracker {

    private var stopped: Boolean = false

    /**
     * Returns true once after onStop; with the default shouldReset the flag is cleared, so a
     * second call returns false until the next stop.
     */
    fun consumeStopped(shouldReset: Boolean = true): Boolean {
        if (stopped) {
            if (shouldReset) stopped = false
            return true
        }
        return false
    }

    open fun focusDefaultView(): Boolean {
        // Returns false when foreignAgent is null.
        return foreignAgent?.requestDefaultFocus() ?: false
    }

    override fun onPause() {
        super.onPause()
        PageViewTracker.getInstance().setFragmentVisibility(this, false)
    }

    override fun onResume() {
        super.onResume()
        PageViewTracker.getInstance().setFragmentVisibility(this, true)
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // Key-up events stop here with false, so only other actions reach the left-key check.
        if (event?.action == KeyEvent.ACTION_UP) return false
        event ?: return false
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) return focusDefaultView()
        return super.delegateKeyEvent(event)
    }

    override fun getPageSpmid(): String? {
        return PvTrackerUtils.getPageName(this)
    }

    override fun getPvEventId(): String {
        return "ott-platform.feedback.0.0.pv"
    }

    override fun getPvExtra(): Bundle {
        return Bundle().apply {
            putString("is_teenager", if (BiliConfig.isTeenagerMode()) "1" else "0")
            // A null tab type is sent as an empty string, and teenager mode is sent as "1" or "0".
            putString("tab_type", getTabType() ?: "")
        }
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    abstract fun getTabType(): String?
}
