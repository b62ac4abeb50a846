/*
 * Half-screen variant of the third-party login dialog: it gives the base dialog its page-view
 * event id, empty extras, a non-full-screen flag and its content layout, and in onStart restyles
 * the window before the base start logic runs.
 */
package com.galrator.tv.yst.activity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.autoplay.Layouts
import app.autoplay.Styles
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker

/**
 * 第三方登录弹窗（半屏布局）
 */
class ThirdPartyLoginDialog : BaseThirdPartyLoginDialog(), IPvTracker {
    override fun getPvEventId(): String = "ott-platform.tcl-login-half.0.0.pv"

    /**
     * Bundle.EMPTY is a shared immutable bundle, so no extra page-view parameters are sent.
     */
    override fun getPvExtra(): Bundle = Bundle.EMPTY

    override fun isFullScreen(): Boolean = false

    override fun getContentLayoutId(): Int = Layouts.dialog_third_party_login

    override fun onStart() {
        window?.setWindowAnimations(Styles.ShareDialogAnimation)
        window?.attributes?.let { layoutParams ->
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.END
            // The OR keeps any existing window flags while adding dimming behind the dialog.
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            // Assigning the attributes back pushes the edited params to the window.
            window?.attributes = layoutParams
        }
        super.onStart()
    }

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, context))
    }
}
