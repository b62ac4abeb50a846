/*
 * A full-width popup that inflates the refresh prompt layout and sets its prefix and suffix text
 * through a binding on the content view. It also works out where to place itself above an anchor
 * view. calculatePopupCordinate measures both views and compares the room on each side of the
 * anchor with how far the centered popup would overhang it. It then either returns offsets and
 * shifts the inner container, or returns null. dismiss ignores errors from the base dismiss and
 * then clears the binding.
 */
package com.galrator.tv.yst.widget.refresh

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import app.core.DimenIds
import app.core.DrawableIds
import app.core.LayoutIds
import app.core.ViewIds
import com.vallevan.lib.binding.GetterViewLookup
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.databinding.YstlibTopRefreshPromptPopupLayoutBinding
import com.vallevan.lib.util.getLeftInAncestor
import com.vallevan.lib.util.orDefault
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2Drawable
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setTopMargin
import com.vallevan.lib.util.traceReport

open class RefreshPromptPopup(context: Context?) : PopupWindow(context) {

    private var mBinding: YstlibTopRefreshPromptPopupLayoutBinding? by ViewBindingBinder(
        YstlibTopRefreshPromptPopupLayoutBinding::class.java,
        GetterViewLookup { contentView }
    )

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(res2Drawable(DrawableIds.ystlib_top_bubble_popup_bg_shape))
        // RefreshPopupManager overwrites this with its own focusable flag before each show.
        isFocusable = true
        contentView = buildContentView(context)
    }

    private fun buildContentView(context: Context?): View? {
        // Without a context no layout is inflated, so contentView stays null and the measured
        // content sizes fall back to orDefault values.
        if (context == null) {
            return null
        }
        val contentView = LayoutInflater.from(context).inflate(LayoutIds.ystlib_top_refresh_prompt_popup_layout, null)
        // A negative top margin pulls the arrow view up by the px_15 dimension.
        contentView.findViewById<View>(ViewIds.viewArrow)?.setTopMargin(-res2Dimension(DimenIds.px_15))
        return contentView
    }

    open fun calculatePopupCordinate(xOff: Int, yOff: Int, view: View): Pair<Int, Int>? {
        // AT_MOST with the largest size a MeasureSpec can hold (2^30 - 1), so the content is
        // measured at its natural size.
        val spec = View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
        contentView?.measure(spec, spec)
        // A height spec of 0 is UNSPECIFIED mode with size 0.
        view.measure(spec, 0)
        val viewHeight = view.measuredHeight
        val viewWidth = view.measuredWidth
        val contentHeight = contentView?.measuredHeight.orDefault()
        val contentWidth = contentView?.measuredWidth.orDefault()
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        val viewLeft = rect.left
        val viewRight = rect.right
        view.rootView?.getGlobalVisibleRect(rect)
        val rootLeft = rect.left
        val rootRight = rect.right
        val diffLeft = viewLeft - rootLeft
        val diffRight = rootRight - viewRight
        // How far the centered popup overhangs each side of the anchor, for example content 400
        // and anchor 100 give 150.
        val compensateWidth = (contentWidth / 2) - (viewWidth / 2)
        // With 150 the anchor must be more than 150 px from both root edges. A popup narrower than
        // the anchor gives a negative value, which any non-negative gap exceeds.
        if (diffLeft > compensateWidth && diffRight > compensateWidth) {
            // Moves the popup above the anchor from showAsDropDown's position below it, for
            // example yOff 0, content 80 and anchor 60 give -140.
            val y = yOff - contentHeight - viewHeight
            val x = xOff - compensateWidth
            // The window fills the parent's width, so the container is shifted by the anchor's
            // left position in the root, minus the overhang.
            val leftMargin = view.getLeftInAncestor(view.rootView) - compensateWidth
            // Center the popup container horizontally over the anchor view.
            contentView?.findViewById<View>(ViewIds.rlPopupContainer)?.setLeftMargin(leftMargin)
            return Pair(x, y)
        }
        // A null result makes RefreshPopupManager skip showing the popup.
        traceReport("The left or right space is not enough to display this popup.")
        return null
    }

    override fun dismiss() {
        // Ignore any exception thrown while dismissing.
        runCatching {
            super.dismiss()
        }
        mBinding = null
    }

    fun setPrefixText(text: String?) {
        mBinding?.tvPrefixText?.text = text
    }

    fun setSuffixText(text: String?) {
        mBinding?.tvSuffixText?.text = text
    }
}
