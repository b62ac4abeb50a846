/*
 * Base activity that, on each start, turns its window into a full-size, end-aligned, dimmed panel
 * with a set window animation, before the base onStart runs.
 */
package com.galrator.tv.yst.widget.component

import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import app.core.StyleRes3
import com.galrator.tv.yst.ui.base.BaseReloadActivity

/**
 * 用 Activity 模拟 DialogFragment 效果
 * */
abstract class BaseHalfScreenActivity : BaseReloadActivity() {

    override fun onStart() {
        window?.setWindowAnimations(StyleRes3.ShareDialogAnimation)
        val layoutParams = window?.attributes
        layoutParams?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.END
            // FLAG_DIM_BEHIND is OR-ed in so that flags already on the window stay set.
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window?.attributes = layoutParams
        }
        super.onStart()
    }
}
