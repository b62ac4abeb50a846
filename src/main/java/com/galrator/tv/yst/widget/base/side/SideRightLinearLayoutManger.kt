/*
 * Lays out the right-hand list beside a side list and steers key focus between them. Focus stays
 * on the current item for a right press, an up press on the first item and a down press on the
 * last item. A left press goes to the item selected in the left SideLeftSelectLinearLayout list. A
 * down press with nothing focusable below scrolls the next item in and keeps focus until a later
 * press. The RecyclerView saved in onAttachedToWindow must be set before any of this applies.
 */
package com.galrator.tv.yst.widget.base.side

import android.content.Context
import android.view.FocusFinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.widget.base.FixLinearLayoutManager

class SideRightLinearLayoutManger(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
) :
    FixLinearLayoutManager(context, orientation, reverseLayout) {
    private var mRecyclerView: RecyclerView? = null

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }

    override fun onInterceptFocusSearch(focused: View, focusedDirection: Int): View? {
        // Before attachment there is nothing to search from, so focus does not move.
        mRecyclerView ?: return focused
        try {
            val position = getPosition(focused)
            when (focusedDirection) {
                View.FOCUS_UP -> {
                    if (position <= 0) return focused
                }
                View.FOCUS_RIGHT -> return focused
                View.FOCUS_LEFT -> return getLeftFocusView(focused)
                View.FOCUS_DOWN -> {
                    // The last position is itemCount - 1, so with 3 items a down press on position
                    // 2 stays put.
                    if (position >= itemCount - 1) {
                        return focused
                    }
                    val focusView =
                        FocusFinder.getInstance()
                            .findNextFocus(
                                mRecyclerView,
                                focused,
                                focusedDirection
                            )
                    // FocusFinder only sees laid-out views, so the next item has to be scrolled in
                    // before it can take focus on a later press.
                    if (focusView == null) {
                        scrollToPosition(position + 1)
                        return focused
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onInterceptFocusSearch(focused, focusedDirection)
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

        if (leftFocusView is SideLeftSelectLinearLayout) {
            // Only a direct child of a RecyclerView is used, because the selected state is read
            // from that list's children.
            if (leftFocusView.parent is RecyclerView) {
                val mRecyclerView = leftFocusView.parent as RecyclerView
                val childCount = mRecyclerView.childCount
                // Only attached children are checked. With no selected one, the view at position 0
                // is used, and if that is not laid out either, focus stays on the current item.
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
