/*
 * Makes a grid that may start with mHeadCount header items hold key focus at its edges. Focus
 * stays on the current item for an up press in the first row, a down press in the last row, and a
 * right press in the last column or on the last item. Any other press uses the default search. The
 * RecyclerView saved in onAttachedToWindow is used only by getLeftFocusView.
 */
package com.galrator.tv.yst.widget.base.side

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.base.FixGridLayoutManager
import kotlin.math.ceil

class IndexRightGridLayoutManger : FixGridLayoutManager {

    private var mRecyclerView: RecyclerView? = null
    /**
     * Shifts the column count so that columns are counted from the first item after the header
     * items.
     */
    var mHeadCount = 0

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)

    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(
        context,
        spanCount,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context?,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // getPosition needs a direct child of a RecyclerView, so other views use the default
        // search.
        if (focused.parent !is RecyclerView) return super.onInterceptFocusSearch(focused, direction)
        val position = getPosition(focused)
        val spanCount = spanCount
        when (direction) {
            View.FOCUS_UP -> if (position <= spanCount - 1) return focused
            // With spanCount 4 and mHeadCount 1, positions 0, 4 and 8 give remainder 0 and keep
            // focus. With mHeadCount 0 it is positions 3, 7 and 11 instead.
            View.FOCUS_RIGHT -> if ((position + 1 - mHeadCount) % spanCount == 0 || position + 1 == itemCount) return focused
            View.FOCUS_DOWN -> {
                // 7 items in 3 columns give max 9 and maxFix 5, so only position 6, alone in the
                // last row, keeps focus.
                val max = ceil(itemCount.toDouble() / spanCount.toDouble()) * spanCount.toDouble()
                val maxFix = max - spanCount - 1
                if (position > maxFix) return focused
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

        if (leftFocusView is SideLeftSelectLinearLayout) {
            if (leftFocusView.parent is RecyclerView) {
                val mRecyclerView = leftFocusView.parent as RecyclerView
                val childCount = mRecyclerView.childCount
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
