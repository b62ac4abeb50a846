/*
 * Makes a grid hold key focus at its edges and send left presses to a side list. Focus stays on
 * the current item for an up press in the first row, a down press in the last row, and a right
 * press on an item whose BiliSpaceVideoContent tag has isRight set. A left press on an item tagged
 * with isLeft goes to getLeftFocusView. That method starts its search from the RecyclerView saved
 * in onAttachedToWindow.
 */
package com.galrator.tv.yst.widget.base.side

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.auth.BiliSpaceVideoContent
import com.galrator.tv.yst.base.FixGridLayoutManager
import kotlin.math.ceil

class AttentionGridLayoutManger : FixGridLayoutManager {

    private var mRecyclerView: RecyclerView? = null

    constructor(context: Context?, spanCount: Int) : super(
        context,
        spanCount
    )

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // The rules only apply to direct children of a RecyclerView, because getPosition needs
        // such a child.
        if (focused.parent !is RecyclerView) return super.onInterceptFocusSearch(focused, direction)
        val position = getPosition(focused)
        val spanCount = spanCount
        when (direction) {
            // With spanCount 4, positions 0 to 3 form the first row.
            View.FOCUS_UP -> if (position <= spanCount - 1) return focused
            View.FOCUS_RIGHT -> if ((focused.tag is BiliSpaceVideoContent) && (focused.tag as BiliSpaceVideoContent).isRight) return focused
            View.FOCUS_DOWN -> {
                // Rounds itemCount up to whole rows: 10 items in 4 columns give max 12 and maxFix
                // 7. Positions 8 and 9, the last row, then keep focus.
                val max = ceil(itemCount.toDouble() / spanCount.toDouble()) * spanCount.toDouble()
                val maxFix = max - spanCount - 1
                if (position > maxFix) return focused
            }
            View.FOCUS_LEFT -> {
                // Items without such a tag fall through to the default search.
                if ((focused.tag is BiliSpaceVideoContent) && (focused.tag as BiliSpaceVideoContent).isLeft) return getLeftFocusView(focused)
            }
        }
        return super.onInterceptFocusSearch(focused, direction)
    }

    /**
     * 获取左侧列表中选中的 Item，没有选中时取第一个
     *
     * @param view 当前 Item，找不到时返回
     */
    private fun getLeftFocusView(view: View): View {
        mRecyclerView ?: return view
        val leftFocusView = mRecyclerView?.focusSearch(View.FOCUS_LEFT) ?: return view
        var lastView: View? = null

        // Only a SideLeftSelectLinearLayout counts as the side list's item, so any other view
        // found on the left is ignored and focus stays.
        if (leftFocusView is SideLeftSelectLinearLayout) {
            if (leftFocusView.parent is RecyclerView) {
                val mRecyclerView = (leftFocusView.parent as RecyclerView)
                val childCount = mRecyclerView.childCount
                // Only attached children are checked, so a selected item that is scrolled off
                // screen is not found and position 0 is tried next.
                for (i in 0 until childCount) {
                    val child = mRecyclerView.getChildAt(i)
                    if (child.isSelected) {
                        lastView = child
                        return lastView
                    }
                }
                lastView = mRecyclerView.layoutManager?.findViewByPosition(0)
            }
            if (lastView != null) {
                return lastView
            }
        }
        return view
    }

}
