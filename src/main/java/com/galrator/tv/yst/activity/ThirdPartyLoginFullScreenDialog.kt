/*
 * Full-screen variant of the third-party login dialog: it supplies its own page-view event id,
 * empty extras, the full-screen flag and the full-screen layout, and does not override onStart.
 */
package com.galrator.tv.yst.activity

import android.content.Context
import android.os.Bundle
import app.autoplay.Layouts
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker

/**
 * 第三方登录弹窗（全屏布局）
 */
class ThirdPartyLoginFullScreenDialog : BaseThirdPartyLoginDialog(), IPvTracker {
    override fun getPvEventId(): String = "ott-platform.tcl-login.0.0.pv"

    override fun getPvExtra(): Bundle = Bundle.EMPTY

    override fun isFullScreen(): Boolean = true

    override fun getContentLayoutId(): Int = Layouts.dialog_third_party_login_fullscreen

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, context))
    }
}
