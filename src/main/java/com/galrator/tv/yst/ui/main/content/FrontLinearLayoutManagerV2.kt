/*
 * Fades the first and last visible rows while a smooth scroll starts, then hands the scroll to
 * FrontSmoothScroller. Callers set the direction and duration through the setters before calling
 * smoothScrollToPosition, and every later call reads those fields. Only rows whose holder is a
 * VideoLineVH animate. DOWN fades the first row out and the last row in together. UP fades the
 * first row out at once, then posts a delayed task that looks up the visible rows again and fades
 * the new first row in and the new last row out.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.base.util.HandlerThreads
import tv.danmaku.android.log.BLog

/**
 * 前端视频流页面使用的LinearLayoutManager，平滑滚动时为首尾可见条目添加透明度动画
 */
open class FrontLinearLayoutManagerV2 : LinearLayoutManager {

    //滚动动画的时间，<=0 时使用默认时长
    private var mScrollTime = -1

    //滚动的方向
    private var mScrollOriention: ScrollOriention? = ScrollOriention.DOWN

    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    /**
     * Read on every smoothScrollToPosition call, including inside the delayed UP task, so a change
     * made before that task runs still takes effect.
     */
    fun setScrollOriention(scrollOriention: ScrollOriention) {
        mScrollOriention = scrollOriention
    }

    /**
     * Shared by all the fade animations and copied into each new scroller; when it is 0 or less
     * the fades use 200, 150 or 120 and the scroller keeps its library timing.
     */
    fun setScrollTime(scrollTime: Int) {
        mScrollTime = scrollTime
    }

    enum class ScrollOriention { UP, DOWN }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // A negative target starts neither a scroll nor a fade.
        if (position < 0) return

        val context: Context? = recyclerView?.context
        //没有context时交给默认实现处理
        if (context == null) {
            // Without a context no FrontSmoothScroller can be built, so the plain
            // LinearLayoutManager scroll runs, with no fades and no custom duration.
            super.smoothScrollToPosition(recyclerView, state, position)
            return
        }

        val firstVisibleItem = findFirstVisibleItemPosition()
        val lastVisibleItem = findLastVisibleItemPosition()

        // The as? cast yields null for any other holder type, and the ?. calls below then skip
        // that row.
        val fltem = recyclerView?.findViewHolderForAdapterPosition(firstVisibleItem) as? VideoLineVH
        val firstVisibleView: View? = fltem?.itemView

        val ltem = recyclerView?.findViewHolderForAdapterPosition(lastVisibleItem) as? VideoLineVH
        val lastVisibleView: View? = ltem?.itemView

        try {
            BLog.e("hecp", "firstVisibleView=$firstVisibleView,lastVisibleView=$lastVisibleView")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // With mScrollTime 0, both fades run for 200: the leaving top row goes from 0.4 to 0 alpha
        // while the bottom row goes from 0.4 to 1.
        if (mScrollOriention == ScrollOriention.DOWN) {
            val target = AlphaAnimation(0.4f, 0.0f).apply {
                duration = if (mScrollTime > 0) mScrollTime.toLong() else 200
            }
            firstVisibleView?.startAnimation(target)

            val itemTarget = AlphaAnimation(0.4f, 1.0f).apply {
                duration = if (mScrollTime > 0) mScrollTime.toLong() else 200
            }
            //条目存在，立即展示
            lastVisibleView?.let {
                it.startAnimation(itemTarget)
            }
        }

        if (mScrollOriention == ScrollOriention.UP) {
            // The runnable reads the visible positions when it runs, not when it is posted, so it
            // picks up whatever rows the started scroll has brought into view.
            HandlerThreads.postDelayed(0, {
                //延迟后重新获取首尾可见条目
                val fvp = findFirstVisibleItemPosition()
                val lvp = findLastVisibleItemPosition()
                val fitem = recyclerView?.findViewHolderForAdapterPosition(fvp) as? VideoLineVH
                val fVisibleView: View? = fitem?.itemView

                val litem = recyclerView?.findViewHolderForAdapterPosition(lvp) as? VideoLineVH
                val lVisibleView: View? = litem?.itemView

                try {
                    BLog.e("hecp", "fVisibleView=$fVisibleView,lVisibleView=$lVisibleView")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                val increase: AlphaAnimation = AlphaAnimation(0.3f, 1.0f).apply {
                    // The duration is read when the task runs, so the default is 120 unless
                    // mScrollTime is positive by then.
                    duration = if (mScrollTime > 0) mScrollTime.toLong() else 120L
                }
                //条目存在，立即展示
                fVisibleView?.startAnimation(increase)

                val decrease: AlphaAnimation = AlphaAnimation(0.3f, 0.0f).apply {
                    duration = if (mScrollTime > 0) mScrollTime.toLong() else 120L
                }
                //末尾可见条目淡出
                lVisibleView?.startAnimation(decrease)

            }, 50)

            // This fade starts right away, before the delayed task, on the top row found at call
            // time.
            val target = AlphaAnimation(0.4f, 0.0f).apply {
                duration = if (mScrollTime > 0) mScrollTime.toLong() else 150L
            }
            firstVisibleView?.startAnimation(target)
        }

        // A new scroller per call takes the duration as it is now; a later setScrollTime does not
        // change a scroll already running.
        val scroller = FrontSmoothScroller(context)
        scroller.setScrollTime(mScrollTime)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
