/*
 * Scrolls smoothly to a position with an ItemSmoothScroller while fading the items at the visible
 * edges. The fade depends on the direction set through setScrollDirection. The duration from
 * setScrollTime drives both the scroller and the fades, and both setters affect only later calls
 * to smoothScrollToPosition.
 */
package com.galrator.tv.yst.ui.rank

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bilibili.base.util.HandlerThreads

import tv.danmaku.android.log.BLog

open class ItemSwitchLinearLayoutManager : LinearLayoutManager {
    /**
     * The default is 500 ms. A zero or negative value makes each animation use its own fallback of
     * 200, 150 or 120 ms.
     */
    private var mScrollDuration = 500
    private var mScrollDirection: ScrollDirection? = ScrollDirection.DOWN

    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int,
    ) {
        // Negative positions are ignored. Without a RecyclerView context, the plain
        // LinearLayoutManager scroll runs with no fades.
        if (position < 0) return
        val context = recyclerView?.context ?: run {
            super.smoothScrollToPosition(recyclerView, state, position)
            return
        }
        // 先获取当前尚未切换的可见view
        val firstVisiblePosition = findFirstVisibleItemPosition()
        val lastVisiblePosition = findLastVisibleItemPosition()

        // 获取到firstVisiblePosition和lastVisiblePosition的view
        val firstVisibleView =
            recyclerView?.findViewHolderForAdapterPosition(firstVisiblePosition)?.itemView
        val lastVisibleView =
            recyclerView?.findViewHolderForAdapterPosition(lastVisiblePosition)?.itemView

        try {
            BLog.e("rank_dev", "firstVisibleView=$firstVisibleView,lastVisibleView=$lastVisibleView")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Scrolling down fades the old top item out from 0.4 to 0 and fades the bottom item in
        // from 0.4 to 1. Both run 500 ms by default, or 200 ms when the duration is 0.
        if (mScrollDirection == ScrollDirection.DOWN) {
            val animation = AlphaAnimation(0.4f, 0f)
            animation.duration = if (mScrollDuration > 0) mScrollDuration.toLong() else 200L
            firstVisibleView?.startAnimation(animation)
            val endAnimation = AlphaAnimation(0.4f, 1f)
            endAnimation.duration = if (mScrollDuration > 0) mScrollDuration.toLong() else 200L
            lastVisibleView?.startAnimation(endAnimation)
        }
        if (mScrollDirection == ScrollDirection.UP) {
            // The delayed call runs after startSmoothScroll has begun the scroll, so
            // animateEdgeItems reads the new first visible item rather than the one captured
            // above.
            HandlerThreads.postDelayed(0, {
                animateEdgeItems(this, recyclerView, firstVisibleView)
            }, 50)
            val endAnimation = AlphaAnimation(0.4f, 0f)
            endAnimation.duration = if (mScrollDuration > 0) mScrollDuration.toLong() else 150L
            firstVisibleView?.startAnimation(endAnimation)
        }
        val linearSmoothScroller = ItemSmoothScroller(context)
        linearSmoothScroller.setScrollTime(mScrollDuration)
        linearSmoothScroller.setTargetPosition(position)
        startSmoothScroll(linearSmoothScroller)
    }

    /**
     * Fades the item that is now first visible in from 0.3 to 1. It also restarts the fade-out of
     * the previous first view from 0.3 to 0, replacing the animation smoothScrollToPosition
     * started on it.
     */
    private fun animateEdgeItems(
        layoutManager: ItemSwitchLinearLayoutManager,
        recyclerView: RecyclerView?,
        firstVisibleView: View?,
    ) {
        val fVisibleIndex = layoutManager.findFirstVisibleItemPosition()
        val lVisibleIndex = layoutManager.findLastVisibleItemPosition()

        // 获取到firstVisiblePosition和lastVisiblePosition的view
        val fVisibleView =
            recyclerView?.findViewHolderForAdapterPosition(fVisibleIndex)?.itemView
        val lVisibleView =
            recyclerView?.findViewHolderForAdapterPosition(lVisibleIndex)?.itemView

        try {
            BLog.e("rank_dev", "fVisibleView=$fVisibleView,lVisibleView=$lVisibleView")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val endAnimation = AlphaAnimation(0.3f, 1f)
        endAnimation.duration = if (layoutManager.mScrollDuration > 0) layoutManager.mScrollDuration.toLong() else 120L
        fVisibleView?.startAnimation(endAnimation)
        val animation = AlphaAnimation(0.3f, 0f)
        animation.duration = if (layoutManager.mScrollDuration > 0) layoutManager.mScrollDuration.toLong() else 120L
        firstVisibleView?.startAnimation(animation)
    }

    fun setScrollDirection(scrollOrientation: ScrollDirection) {
        mScrollDirection = scrollOrientation
    }

    fun setScrollTime(scrollDuration: Int) {
        mScrollDuration = scrollDuration
    }

    enum class ScrollDirection {
        UP, DOWN
    }
}
