/*
 * Shows a title and a description taken from the TextDescData in the intent extra "data", on a
 * window that is resized and pinned in onStart. The text is bound in continueCreate, and the
 * window is reshaped before the base onStart runs.
 */
package com.galrator.tv.yst.ui.settingsecondary.privacy

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.core.IdRes5
import app.core.LayoutRes6
import app.core.StyleRes
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.ui.base.BaseActivity

class ViewDescHalfActivity : BaseActivity() {

    private var textDescData: TextDescData? = null

    override fun continueCreate(savedInstanceState: Bundle?) {
        // If the extra is missing, textDescData stays null and both text views below get an empty
        // string through the elvis fallback.
        textDescData = intent?.getParcelableExtra("data")
        // The scroll view that wraps the description takes focus when the screen opens.
        findViewById<View>(IdRes5.scrollViewDesc)?.requestFocus()
        findViewById<TextView>(IdRes5.tvTextTitle)?.text = textDescData?.title ?: ""
        findViewById<TextView>(IdRes5.tvTextContent)?.text = textDescData?.decs ?: ""
    }

    override fun onStart() {
        window?.apply {
            setWindowAnimations(StyleRes.ShareDialogAnimation)
            // The attributes are edited in place and then assigned back to window.attributes,
            // because the window applies changes only on that assignment.
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.END
                // The OR keeps whatever flags are already set and adds dimming of the content
                // behind this window.
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }?.also {
                window?.attributes = it
            }
        }
        super.onStart()
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming context passes through Hooks.hookAttachContext before the base class
        // attaches it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun getContentLayoutId() = LayoutRes6.activity_view_desc_half_screen_layout
}
