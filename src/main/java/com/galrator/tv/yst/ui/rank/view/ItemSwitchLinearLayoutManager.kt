/*
 * Smoothly scrolls to a target position with a RankSmoothScroller and fades the edge items while
 * it runs. The fade pattern depends on the orientation set through setScrollOrientation. DOWN
 * fades the first visible item out and the last one in. UP fades the first item out, then 50 ms
 * later fades in whatever is first visible by then. scrollTime drives both the scroller and the
 * fade durations.
 */
package com.galrator.tv.yst.ui.rank.view

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.base.util.HandlerThreads
import tv.danmaku.android.log.BLog

open class ItemSwitchLinearLayoutManager : LinearLayoutManager {

    /**
     * Zero or below is still passed to the scroller, but the fades fall back to fixed defaults:
     * 200 ms for DOWN, 150 ms for UP and 120 ms in animateEdgeItems.
     */
    var scrollTime: Int = 500
    /**
     * Starts as DOWN, so the downward fade pattern applies until setScrollOrientation changes it.
     */
    private var scrollOrientation: ScrollOrientation? = ScrollOrientation.DOWN

    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // A negative position starts no scroll.
        if (position < 0) return
        // Without a RecyclerView or a context, the default LinearLayoutManager scroll runs with no
        // fades.
        recyclerView?.context?.let { context ->
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            val lastVisibleItemPosition = findLastVisibleItemPosition()
            // These views are the items on screen before the scroll starts. Either can be null
            // when no holder is bound at that position, and the null-safe calls below then skip
            // its fade.
            val firstVisibleView = recyclerView?.findViewHolderForAdapterPosition(firstVisibleItemPosition)?.itemView
            val lastVisibleView = recyclerView?.findViewHolderForAdapterPosition(lastVisibleItemPosition)?.itemView
            try {
                BLog.e("jdoe", "firstVisibleView=$firstVisibleView,lastVisibleView=$lastVisibleView")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (scrollOrientation == ScrollOrientation.DOWN) {
                val hideAnim = AlphaAnimation(0.4f, 0.0f)
                hideAnim.duration = if (scrollTime > 0) scrollTime.toLong() else 200L
                firstVisibleView?.startAnimation(hideAnim)
                val showAnim = AlphaAnimation(0.4f, 1.0f)
                showAnim.duration = if (scrollTime > 0) scrollTime.toLong() else 200L
                lastVisibleView?.startAnimation(showAnim)
            }
            if (scrollOrientation == ScrollOrientation.UP) {
                // Runs 50 ms later, so animateEdgeItems re-reads the visible positions after the
                // scroll has begun instead of reusing the ones taken here.
                HandlerThreads.postDelayed(0, {
                    animateEdgeItems(this, recyclerView, firstVisibleView)
                }, 50L)
                val hideAnim = AlphaAnimation(0.4f, 0.0f)
                hideAnim.duration = if (scrollTime > 0) scrollTime.toLong() else 150L
                firstVisibleView?.startAnimation(hideAnim)
            }
            val linearSmoothScroller =
                RankSmoothScroller(context)
            linearSmoothScroller.setScrollTime(scrollTime)
            linearSmoothScroller.setTargetPosition(position)
            startSmoothScroll(linearSmoothScroller)
        } ?: super.smoothScrollToPosition(recyclerView, state, position)
    }

    fun setScrollOrientation(scrollOrientation: ScrollOrientation) {
        this.scrollOrientation = scrollOrientation
    }


    enum class ScrollOrientation {
        UP,
        DOWN
    }

    companion object {
        /**
         * firstVisibleView is the view captured before the scroll, and it gets a second fade out
         * from 0.3. The view found first visible now fades in from 0.3.
         */
        private fun animateEdgeItems(
            manager: ItemSwitchLinearLayoutManager,
            recyclerView: RecyclerView?,
            firstVisibleView: View?,
        ) {
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            val fVisibleView = recyclerView?.findViewHolderForAdapterPosition(firstVisibleItemPosition)?.itemView
            val lVisibleView = recyclerView?.findViewHolderForAdapterPosition(lastVisibleItemPosition)?.itemView
            try {
                BLog.e("jdoe", "fVisibleView=$fVisibleView,lVisibleView=$lVisibleView")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val showAnim = AlphaAnimation(0.3f, 1.0f)
            showAnim.duration = if (manager.scrollTime > 0) manager.scrollTime.toLong() else 120L
            fVisibleView?.startAnimation(showAnim)
            val hideAnim = AlphaAnimation(0.3f, 0.0f)
            hideAnim.duration = if (manager.scrollTime > 0) manager.scrollTime.toLong() else 120L
            firstVisibleView?.startAnimation(hideAnim)
        }
    }
}
