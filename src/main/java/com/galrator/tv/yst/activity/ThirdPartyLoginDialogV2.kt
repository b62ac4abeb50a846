/*
 * Configures the half-screen variant of the third-party login dialog. It picks the dialog's layout
 * and full-screen flag, leaves screen-off ads and play-state polling to PlayStateHelper, and
 * reports a page view carrying the provider id. onStart sizes the window before the base class
 * starts.
 */
package com.galrator.tv.yst.activity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.core.LayoutResources
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.StyleResources
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker

class ThirdPartyLoginDialogV2 : BaseThirdPartyLoginDialogV2(), IPvTracker {
    override fun getPageSpmid(): String? {
        return PvTrackerUtils.getPageName(this)
    }

    override fun onStart() {
        //全屏
        window?.setWindowAnimations(StyleResources.ShareDialogAnimation)
        val layoutParams = window?.attributes
        layoutParams?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            // Gravity END anchors the window to the end edge, which is the right side in
            // left-to-right layouts.
            gravity = Gravity.END
            // Keeps any flags already set and adds dimming of whatever lies behind the dialog.
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            // Assigning the attributes back is what makes the window apply the changed parameters.
            window?.attributes = this
        }
        // The window is already set up by the time super.onStart runs.
        super.onStart()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.isScreenOffAdEnabled(this)
    }

    override fun getContentLayoutId(): Int {
        return LayoutResources.dialog_third_party_login
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun getPvEventId(): String {
        return "ott-platform.login-half.0.0.pv"
    }
    override fun getPvExtra(): Bundle {
        return bundleOf(
            "provider_id" to providerId
        )
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun attachBaseContext(context: Context?) {
        // The incoming context is first passed through Hooks.hookAttachContext, and its result
        // becomes the base context.
        super.attachBaseContext(Hooks.hookAttachContext(this, context))
    }
}
