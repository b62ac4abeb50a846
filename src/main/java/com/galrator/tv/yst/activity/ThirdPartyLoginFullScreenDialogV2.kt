/*
 * Configures the full-screen variant of the third-party login dialog. It returns true from
 * isFullScreen, uses the full-screen layout and its own page-view event id, and otherwise relies
 * on PlayStateHelper and PvTrackerUtils. It sends the same provider-id page-view extra as the
 * half-screen variant.
 */
package com.galrator.tv.yst.activity

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.core.LayoutResources
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker

class ThirdPartyLoginFullScreenDialogV2 : BaseThirdPartyLoginDialogV2(), IPvTracker {
    override fun getPageSpmid(): String? {
        return PvTrackerUtils.getPageName(this)
    }
    override fun isFullScreen(): Boolean {
        return true
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.isScreenOffAdEnabled(this)
    }

    override fun getContentLayoutId(): Int {
        return LayoutResources.dialog_third_party_login_fullscreen
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun getPvEventId(): String {
        return "ott-platform.login-full.0.0.pv"
    }
    override fun getPvExtra(): Bundle {
        // The page view carries only the provider id, under the key provider_id.
        return bundleOf(
            "provider_id" to providerId
        )
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun attachBaseContext(context: Context?) {
        // The base context is passed through Hooks.hookAttachContext before it reaches the
        // superclass.
        super.attachBaseContext(Hooks.hookAttachContext(this, context))
    }

}
