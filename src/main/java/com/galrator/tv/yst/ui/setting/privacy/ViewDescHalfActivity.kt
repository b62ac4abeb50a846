/*
 * Shows a title and description from a TextDescData passed in the "data" extra. When the extra is
 * missing, both texts are set to an empty string. Before super.onStart runs, onStart makes the
 * window match its parent on both axes, sets gravity to END, adds a dim behind it and applies a
 * custom window animation. The base context is wrapped by Hooks.hookAttachContext before it is
 * attached.
 */
package com.galrator.tv.yst.ui.setting.privacy

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.base.BaseActivity

class ViewDescHalfActivity : BaseActivity() {
    private var descData: TextDescData? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_view_desc_half_screen_layout
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        descData = intent?.getParcelableExtra<TextDescData?>("data")
        // Focus goes to the scroll view, so D-pad keys scroll the text rather than focusing a text
        // view.
        findViewById<View>(R.id.scrollViewDesc)?.requestFocus()
        findViewById<TextView>(R.id.tvTextTitle)?.text = descData?.title ?: ""
        findViewById<TextView>(R.id.tvTextContent)?.text = descData?.desc ?: ""
    }

    override fun onStart() {
        window?.setWindowAnimations(R.style.ShareDialogAnimation)  //添加动画
        // The attributes are changed in place and then assigned back, because changes to the
        // returned object take effect only after that assignment.
        val params: WindowManager.LayoutParams? = window?.attributes
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.END
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window?.attributes = params
        }
        super.onStart()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }
}
