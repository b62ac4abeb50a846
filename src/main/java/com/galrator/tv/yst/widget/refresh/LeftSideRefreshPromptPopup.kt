/*
 * A full-width refresh prompt popup whose arrow is pinned near the start edge instead of centered.
 * calculatePopupCordinate measures the content and the anchor, then derives the bubble's position
 * from the anchor's horizontal center. It moves the bubble inside the window by margin and returns
 * the x/y pair. dismiss releases the binding even if the base dismiss fails.
 */
package com.galrator.tv.yst.widget.refresh

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.core.Dimens
import app.core.Drawables
import app.core.Layouts
import app.core.ViewIds
import com.vallevan.lib.binding.GetterViewLookup
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.databinding.YstlibTopRefreshPromptPopupLayoutBinding
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2Drawable
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setTopMargin

class LeftSideRefreshPromptPopup(context: Context?) : RefreshPromptPopup(context) {

    private var mBinding: YstlibTopRefreshPromptPopupLayoutBinding? by ViewBindingBinder(
        YstlibTopRefreshPromptPopupLayoutBinding::class.java,
        GetterViewLookup { contentView }
    )

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(res2Drawable(Drawables.ystlib_top_bubble_popup_bg_shape))
        isFocusable = true

        contentView = buildContentView(context)
    }

    private fun buildContentView(context: Context?): View? {
        // With no context nothing is inflated and the popup has no content view.
        context ?: return null
        val parentView = LayoutInflater.from(context).inflate(Layouts.ystlib_top_refresh_prompt_popup_layout, null)
        parentView.findViewById<View>(ViewIds.viewArrow)?.apply {
            // The negative top margin lifts the arrow by px_15, and the start margin replaces
            // horizontal centering so the arrow sits px_23 from the start edge.
            setTopMargin(-res2Dimension(Dimens.px_15))
            val params = (layoutParams as RelativeLayout.LayoutParams)
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            params.marginStart = res2Dimension(Dimens.px_23)
            layoutParams = params
        }
        return parentView
    }

    override fun calculatePopupCordinate(offsetX:Int, showY: Int, attachedView: View): Pair<Int, Int>? {
        // Int.MAX_VALUE shr 1 is the largest size that fits a MeasureSpec's size bits, so the
        // AT_MOST mode stays intact; the height spec 0 is UNSPECIFIED.
        contentView?.measure(View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 1,View.MeasureSpec.AT_MOST),0)
        val measuredSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 1, View.MeasureSpec.AT_MOST)
        attachedView.measure(measuredSpec, measuredSpec)
        val rect = Rect()
        attachedView.getGlobalVisibleRect(rect)
        val attachedViewLeft = rect.left

        val rootView = attachedView.rootView
        rootView?.getGlobalVisibleRect(rect)
        val rootLeft = rect.left
        val attachedViewHeight = attachedView.measuredHeight
        val attachedViewWidth = attachedView.measuredWidth
        val measuredHeight = contentView?.measuredHeight ?: 0
        val measuredWidth = contentView?.measuredWidth ?: 0

        // Anchor's horizontal center relative to the root, plus offsetX: anchor left 300, root
        // left 0, width 200 and offsetX 0 give 400.
        val afterOffbsetX = attachedViewLeft - rootLeft + attachedViewWidth / 2 + offsetX

        // Puts the bubble above the anchor: showY 500, bubble height 80 and anchor height 120 give
        // 300.
        val afterOffsetY = showY - measuredHeight - attachedViewHeight

        contentView?.findViewById<View>(ViewIds.rlPopupContainer)?.apply {
            // The window is as wide as its parent, so the bubble is shifted by its left margin
            // rather than by the window's x.
            setLeftMargin(afterOffbsetX)
        }
        return Pair(afterOffbsetX, afterOffsetY)
    }

    override fun dismiss() {
        // Exceptions from the base dismiss are swallowed so the binding is still cleared.
        runCatching {
            super.dismiss()
        }
        mBinding = null
    }
}
