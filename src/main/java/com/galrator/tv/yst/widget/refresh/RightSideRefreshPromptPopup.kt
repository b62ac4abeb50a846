/*
 * Builds a full-width, wrap-height, focusable popup from the top refresh prompt layout and moves
 * its arrow. The arrow is lifted by a negative top margin, loses its horizontal centering and gets
 * an end margin. The binding delegate finds its views through contentView, so it relies on the
 * content built in init. dismiss clears the binding after the dismissal attempt.
 */
package com.galrator.tv.yst.widget.refresh

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.core.DimenIds
import app.core.DrawableIds
import app.core.LayoutRes
import app.core.ViewIds
import com.vallevan.lib.binding.GetterViewLookup
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.databinding.YstlibTopRefreshPromptPopupLayoutBinding
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2Drawable
import com.vallevan.lib.util.setTopMargin

class RightSideRefreshPromptPopup(context: Context?) : RefreshPromptPopup(context) {
    private var mBinding: YstlibTopRefreshPromptPopupLayoutBinding? by ViewBindingBinder(
        YstlibTopRefreshPromptPopupLayoutBinding::class.java,
        GetterViewLookup { contentView }
    )


    init {
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(res2Drawable(DrawableIds.ystlib_top_bubble_popup_bg_shape))
        isFocusable = true
        contentView = buildContentView(context)
    }

    private fun buildContentView(context: Context?): View? {
        // With no context nothing is inflated, and contentView ends up null.
        context ?: return null

        val contentView = LayoutInflater.from(context).inflate(
            LayoutRes.ystlib_top_refresh_prompt_popup_layout, null
        )

        val arrowView: View? = contentView.findViewById(ViewIds.viewArrow)
        arrowView?.apply {
            setTopMargin(-res2Dimension(DimenIds.px_15))

            // The cast assumes the arrow sits in a RelativeLayout and throws otherwise. The params
            // are assigned back so the changed rule and margin take effect.
            val params = layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            params.marginEnd = res2Dimension(DimenIds.px_23)
            layoutParams = params
        }

        return contentView
    }

    override fun dismiss() {
        // Any exception from the parent dismiss is swallowed, so the binding is still cleared.
        kotlin.runCatching {
            super.dismiss()
        }

        mBinding = null
    }

    override fun calculatePopupCordinate(x: Int, y: Int, view: View): Pair<Int, Int>? {
        return super.calculatePopupCordinate(x, y, view)
    }
}
