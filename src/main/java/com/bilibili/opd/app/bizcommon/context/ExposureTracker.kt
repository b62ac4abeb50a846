/*
 * Drives exposure checks for views nested inside an outer RecyclerView or ViewPager, running them
 * once the outer container comes to rest. The parent RecyclerView listener walks the visible
 * adapter positions and, for each registered target whose item view is on screen, runs checkers
 * picked by the type of the inner view. The parent ViewPager listener does the same for the newly
 * selected page. Targets are plain records pairing a container view with an inner view and
 * optional extra and custom checkers, with shared default checkers used as fallback. While a
 * scroll is in progress, listeners only signal it through ScrollStateCallback, and
 * computeVisibleSize clips a rectangle to the display.
 */
package com.bilibili.opd.app.bizcommon.context

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import bl.DefaultRecyclerViewChecker
import bl.DefaultViewPagerChecker
import bl.ExposureChecker
import bl.GenericExposureChecker
import bl.RecyclerViewExposureChecker
import bl.ViewExposureChecker
import bl.ViewPagerExposureChecker
import com.bilibili.base.BiliContext
import kotlin.math.max
import kotlin.math.min

object ExposureTracker {

    init {
        HashMap<Any, Any>()
    }

    /**
     * Size of the part of [rect] that lies on the screen.
     * @return Pair<Int, Int> First is width, Second is height.
     */
    fun computeVisibleSize(rect: Rect): Pair<Int, Int> {
        // Without an application context the size cannot be measured and (0, 0) is returned.
        // Otherwise the rect is clipped to the screen: with left -20, right 100 and a screen 1080
        // wide, the width is 100 - 0 = 100. Results are not clamped at zero, so a rect lying
        // wholly past the right edge, such as left 1200 and right 1300, gives 1080 - 1200 = -120.
        BiliContext.application()?.applicationContext?.let {
            val visibleLeft = max(rect.left, 0)
            val visibleTop = max(rect.top, 0)
            val visibleRight = min(rect.right, getScreenWidth(it))
            val visibleBottom = min(rect.bottom, getScreenHeight(it))
            return Pair(visibleRight - visibleLeft, visibleBottom - visibleTop)
        }
        return Pair(0, 0)
    }

    /**
     * Told when a watched container starts being dragged or settling, so the listener owner can
     * react while exposure is not being checked.
     */
    interface ScrollStateCallback {
        fun onScrollBusy()
    }

    internal class TargetRecycleViewExposureHolder {
        val checker: ExposureChecker?
            get() = throw NullPointerException()
    }

    internal class TargetViewPagerExposureHolder {
        val checker: ExposureChecker?
            get() = throw NullPointerException()
    }

    internal class TargetRecycleViewExposureScrollListener : RecyclerView.OnScrollListener() {
        lateinit var holder: TargetRecycleViewExposureHolder
        var callback: ScrollStateCallback? = null
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    holder.checker
                    throw NullPointerException()
                }
                // Both an active drag and a fling settling count as busy; exposure is only
                // evaluated on idle.
                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING ->
                    callback?.onScrollBusy()
                else -> {
                }
            }
        }
    }

    internal class TargetViewPagerExposureScrollListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            holder.checker
            throw NullPointerException()
        }

        lateinit var holder: TargetViewPagerExposureHolder
    }

    /**
     * Scans an outer RecyclerView when scrolling stops; targets must be assigned before the first
     * scroll event, since reading the lateinit field earlier throws.
     */
    internal class ParentRecycleViewExposureScrollListener : RecyclerView.OnScrollListener() {
        var callback: ScrollStateCallback? = null
        lateinit var targets: ArrayList<ParentRecycleViewExposureTarget>
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // Only a LinearLayoutManager exposes first and last visible positions, so any
                // other layout manager skips the check entirely.
                RecyclerView.SCROLL_STATE_IDLE -> recyclerView.layoutManager?.let {
                    if (it !is LinearLayoutManager) {
                        return
                    }
                    // With no visible items both calls give RecyclerView.NO_POSITION, so the range
                    // holds only -1 and no view holder matches.
                    val start = it.findFirstVisibleItemPosition()
                    val end = it.findLastVisibleItemPosition()
                    for (position in start..end) {
                        for (target in targets) {
                            // A target matches when the item view currently bound at this position
                            // equals the container view it was registered with, so recycled
                            // holders are matched by view and not by adapter position.
                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                            if (viewHolder?.itemView == target.viewHolder) {
                                val targetView = target.targetView
                                // The extra checker runs first and is independent; the
                                // custom-checker call is followed by the default checker whenever
                                // it yields null, as it does when no custom checker of the
                                // matching kind is set. Plain views also pass along the target's
                                // reporter and position.
                                when (targetView) {
                                    // ViewPager
                                    is ViewPager -> {
                                        (target.extraChecker as? ViewPagerExposureChecker)?.checkExposure(targetView)
                                        (target.customChecker as? ViewPagerExposureChecker)?.checkExposure(targetView)
                                                ?: DefaultViewPagerChecker.checkExposure(targetView)
                                    }
                                    // RecycleView
                                    is RecyclerView -> {
                                        (target.extraChecker as? RecyclerViewExposureChecker)?.checkExposure(targetView, ExposureReporter.CheckerType.ExtraChecker)
                                        (target.customChecker as? RecyclerViewExposureChecker)?.checkExposure(targetView, ExposureReporter.CheckerType.CustomChecker)
                                                ?: DefaultRecyclerViewChecker.checkExposure(targetView)
                                    }
                                    else -> {
                                        (target.extraChecker as? ViewExposureChecker)?.checkExposure(target.targetView, target.reporter, target.position, ExposureReporter.CheckerType.ExtraChecker)
                                        (target.customChecker as? ViewExposureChecker)?.checkExposure(target.targetView, target.reporter, target.position, ExposureReporter.CheckerType.CustomChecker)
                                                ?: GenericExposureChecker.checkExposure(target.targetView, target.reporter, target.position)
                                    }
                                }
                            }
                        }
                        if (position == end) {
                            return
                        }
                    }
                }
                // No when branch is exhaustive here, so unknown states fall through silently.
                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING ->
                    callback?.onScrollBusy()
            }
        }
    }

    /**
     * Both lateinit fields must be set before a page is selected, or reading them throws.
     */
    internal class ParentViewPagerExposureScrollListener : ViewPager.OnPageChangeListener {
        lateinit var viewPager: ViewPager
        lateinit var targets: ArrayList<ParentViewPagerExposureTarget>
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // A page index outside 0 until count is ignored, such as a selection arriving before
            // the adapter has pages.
            val adapter = viewPager.adapter ?: return
            if (position < 0 || position >= adapter.count) {
                return
            }
            // The adapter has to be an ExposurePagerAdapter; any other adapter makes this cast
            // throw instead of returning.
            val pageView = (adapter as ExposurePagerAdapter).getPageView(position) ?: return
            for (target in targets) {
                if (target.target == pageView) {
                    // Unlike the RecyclerView listener, the custom-or-default check runs before
                    // the extra checker, and pages that are neither a ViewPager nor a RecyclerView
                    // get no check at all.
                    when (pageView) {
                        is ViewPager -> {
                            (target.customChecker as? ViewPagerExposureChecker)?.checkExposure(pageView)
                                    ?: DefaultViewPagerChecker.checkExposure(pageView)
                            (target.extraChecker as? ViewPagerExposureChecker)?.checkExposure(pageView)
                        }
                        is RecyclerView -> {
                            (target.customChecker as? RecyclerViewExposureChecker)?.checkExposure(pageView, ExposureReporter.CheckerType.CustomChecker)
                                    ?: DefaultRecyclerViewChecker.checkExposure(pageView)
                            (target.extraChecker as? RecyclerViewExposureChecker)?.checkExposure(pageView, ExposureReporter.CheckerType.ExtraChecker)
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Registration record for the RecyclerView listener: viewHolder is compared with the bound
     * item view, and reporter and position are only used for plain inner views.
     */
    data class ParentRecycleViewExposureTarget(
            val viewHolder: View,
            val targetView: View,
            val reporter: ExposureReporter?,
            val position: Int,
            val extraChecker: ExposureChecker?,
            val customChecker: ExposureChecker?)

    /**
     * Registration record for the ViewPager listener: target is compared with the page view the
     * adapter returns for the selected index.
     */
    data class ParentViewPagerExposureTarget(
            val holder: View,
            val target: View,
            val extraChecker: ExposureChecker?,
            val customChecker: ExposureChecker?)

    /**
     * Width in pixels from the resource display metrics of the given context, used as the right
     * clipping bound.
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Height in pixels from the same display metrics, used as the bottom clipping bound.
     */
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

}
