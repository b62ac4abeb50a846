/*
 * Shows a full-width, focusable popup holding a prompt with separate prefix and suffix text. The
 * content view is inflated once during construction, and a view binding over it serves the two
 * text setters. Dismissing drops that binding, so later text updates do nothing.
 */
package com.galrator.tv.yst.ui.main.content.prompt.refresh

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.core.DimenRes3
import app.core.DrawableIds2
import app.core.LayoutRes
import app.core.ViewIds
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2Drawable
import com.vallevan.lib.util.setTopMargin
import com.vallevan.tab.databinding.YsttabTopRefreshPromptPopupLayoutBinding

class RefreshPromptPopup2(context: Context?) : PopupWindow(context) {
    private var mBinding: YsttabTopRefreshPromptPopupLayoutBinding? by ViewBindingBinder(
        YsttabTopRefreshPromptPopupLayoutBinding::class.java
    ) { contentView }

    private fun createContentView(context: Context?): View? {
        // With no context there is no content view, so the popup is left without content.
        context ?: return null
        val view = LayoutInflater.from(context).inflate(LayoutRes.ysttab_top_refresh_prompt_popup_layout, null)

        // 按偏移尺寸上移该视图
        view.findViewById<View>(ViewIds.prompt_container)?.let {
            // The margin is negated, so the container is pulled up by the offset dimension instead
            // of pushed down.
            it.setTopMargin(-DimenRes3.prompt_top_offset.res2Dimension())
        }

        return view
    }

    override fun dismiss() {
        // Any exception from the base dismiss is swallowed, so the binding below is still cleared.
        runCatching { super.dismiss() }
        mBinding = null
    }

    fun setPrefixText(text: String?) {
        // Uses safe calls, so this does nothing once dismiss has nulled the binding.
        mBinding?.tvPrefixText?.text = text
    }

    fun setSuffixText(text: String?) {
        mBinding?.tvSuffixText?.text = text
    }

    init {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundDrawable(DrawableIds2.prompt_popup_background.res2Drawable())
        isFocusable = true
        // The binding delegate is built from contentView, so the text setters only reach views
        // after this assignment.
        contentView = createContentView(context)
    }
}
