/*
 * Shows a two-column grid of hot items on a TV home tab and keeps the top bar, tab menu and page
 * tracking in step with it. onLazyLoad clears the error flags and asks HotPresenter to load. The
 * result arrives through showHotList or onError, which set the hasNoData and needsLogin flags.
 * refreshData reads those flags to choose between reloading and refreshing categories before
 * relaunching the main screen. Live-state messages, registered in onCreate and removed in
 * onDestroy, schedule a forced reload after a random delay.
 */
package com.galrator.tv.yst.ui.main.hot

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import app.core.HotPresenter
import app.core.MainHotView
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.api.BiliApiException
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.RecLiveStateHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.mvp.BaseMvpRecyclerViewFragment
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.AutoGridLayoutManager
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.other.addGlobalCache
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IHot
import com.vallevan.lib.IMain
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference
import java.util.Random

/**
 * Acts as the MVP view, page-tracking source and live-state listener at once, so the private
 * fields below carry state between the load, error, refresh and visibility callbacks.
 */
class MainHotFragment : BaseMvpRecyclerViewFragment<MainHotView, HotPresenter>(), MainHotView, com.galrator.tv.yst.ui.main.content.IMainPagerFragment, com.bilibili.pvtracker.IPvTracker, IHot, com.galrator.tv.yst.support.RecLiveStateHelper.LiveStateListener {
    /**
     * Resolved once at construction. topMarginPx is used as top padding when the list is created,
     * and as the layout top margin when the tab menu is visible.
     */
    private val topMarginPx = com.galrator.tv.yst.support.TvUtils.getDimensionPixelSize(DimenRes5.px_198)
    private val paddingStartPx = com.galrator.tv.yst.support.TvUtils.getDimensionPixelSize(DimenRes5.px_81)
    private val paddingEndPx = com.galrator.tv.yst.support.TvUtils.getDimensionPixelSize(DimenRes5.px_90)
    private val extraOffsetPx = com.galrator.tv.yst.support.TvUtils.getDimensionPixelSize(DimenRes5.px_110)
    override fun isRouteErrorFragment(): Boolean {
        return super.isRouteErrorFragment()
    }

    override fun redDotEnable(): Boolean {
        return super.redDotEnable()
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-region.0.0.pv"
    }

    /**
     * Shows the top bar background while the list is scrolled away from the top, and hides it at
     * the top.
     */
    override fun onScrollTop(isTop: Boolean) {
        val iMain = activity as? IMain
        iMain?.showTopBarBg(!isTop)
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun getPageSpmid(): String {
        return PvTrackerUtils.getPageName(this)
    }

    override fun pausePagePlay(isForegroundDialogShown: Boolean) {
        super.pausePagePlay(isForegroundDialogShown)
    }

    override fun resumePagePlay(isSupportPlay: Boolean): Boolean {
        return super.resumePagePlay(isSupportPlay)
    }

    override fun needShowBackTip(): Boolean {
        return super.needShowBackTip()
    }

    override fun getBackTip(): String? {
        return super.getBackTip()
    }

    override fun dispatchKeyEvent(event: KeyEvent?, mView: View?): Boolean {
        return super.dispatchKeyEvent(event, mView)
    }

    /**
     * Once categories have been refreshed, restarts the main screen with fixed extras. The flags
     * clear the current task so the main screen starts fresh.
     */
    private class MainRouteListener(private val context: Context) : CategoryManager.UpdateListener {
        override fun onFinished(categories: List<CategoryMeta>) {

            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/main"))
                    .extras {
                        put("fromOutside", "false")
                        put("zoneId", "0")
                        put("from", "")
                    }
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .build(),
                context
            )
        }
    }

    /**
     * Read from the fragment arguments in onRecyclerViewCreated. While null, getPvExtra writes a
     * null region and the string "null" as regionid.
     */
    private var category: CategoryMeta? = null
    private var dataLoaded = false
    private var scrollPosition = 0

    private var adapter: HotAdapter? = null

    private var layoutManager: GridLayoutManager? = null
    override fun onLoginChanged(type: LoginType) {
    }

    /**
     * location is reported one-based: a current item of 2 is sent as 3. When there is no IMain,
     * the fallback of -1 leaves the key out.
     */
    override fun getPvExtra(): Bundle {
        val bundle = Bundle()
        bundle.putString("region", category?.name)
        val main = activity as? IMain
        bundle.putString("chidfrom", main?.getFrom())
        bundle.putString("regionid", category?.tid.toString())
        val location = getIMain()?.getCurrentItem() ?: -1
        if (location != -1) {
            bundle.putInt("location", location + 1)
        }
        return bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be paired with the unregister call in onDestroy so no live-state callback reaches a
        // destroyed fragment.
        RecLiveStateHelper.registerLiveMsg(this)
        SetupTimeManager.trace("MainHotFragment  onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        RecLiveStateHelper.unRegisterLiveMsg(this)
        // Drops any refresh still pending from onStateChange so forceRefresh does not run after
        // destruction.
        HandlerThreads.remove(0, refreshRunnable)
    }

    override fun onStateChange(roomId: Long, state: Boolean) {
        BLog.i("MainHotFragment", "onStateChange liveRoom: $roomId liveState: $state")
        val rnd = Random()
        // The delay is uniform in the range 0 to 14,999 ms; for example, nextInt returning 4200
        // reloads after 4.2 seconds.
        val time = 15 * 1000
        HandlerThreads.postDelayed(0, refreshRunnable, rnd.nextInt(time).toLong())
    }

    /**
     * Built during construction, before onCreate registers the listener, so it is always set when
     * onStateChange posts it.
     */
    private val refreshRunnable = Runnable { refreshFragment() }

    private fun refreshFragment() {
        forceRefresh()
    }

    private fun getIMain(): IMain? {
        // Uses a plain cast, so a non-null activity must implement IMain.
        return activity as IMain?
    }

    /**
     * When the position is past the item count, including position 0 on an empty list, it scrolls
     * smoothly back to the top and returns null. Otherwise it returns the laid-out view, which is
     * null if that row is not attached.
     */
    private fun findViewFocusable(position: Int): View? {
        val main = activity as? IMain
        main?.showTopBarBg(true)
        if (position >= (layoutManager?.itemCount ?: 0)) {
            scrollPosition = 0
            recyclerView?.smoothScrollToPosition(0)
            return null
        }
        return layoutManager?.findViewByPosition(position)
    }

    /**
     * Skips the lookup while the list is hidden or mid-layout, where findViewByPosition could give
     * a stale view.
     */
    override fun getRequestFocus(): View? {
        val isComputingLayout = recyclerView?.isComputingLayout ?: false
        val visible = recyclerView?.visibility == View.VISIBLE
        if (visible && !isComputingLayout) {
            return findViewFocusable(0)
        }
        return null
    }

    /**
     * Resets the scroll state, shows the tab immediately, jumps without animation to the first
     * item, then hands focus to the activity title.
     */
    override fun go2Top() {
        scrollPosition = 0
        showTab(true, 0L)
        recyclerView?.scrollToPosition(0)
        (context as? IMain)?.go2Title()
    }

    override fun shouldExpandTabOnResume(): Boolean {
        // Defaults to expanding while the animator is not yet created, which is before the first
        // onLazyLoad.
        return tabMenuAnimator?.getShowState() ?: true
    }

    private var needsLogin = false
    private var hasNoData = false

    /**
     * Clears both flags before loading so refreshData does not act on a previous error. The tab
     * animator is created only here, so showTab does nothing until the first lazy load.
     */
    override fun onLazyLoad() {
        hasNoData = false
        needsLogin = false
        setRefreshing()
        val presenter = presenter
        presenter?.loadHotList()
        tabMenuAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
        SetupTimeManager.trace("MainHotFragment  onLazyLoad")
    }

    override fun showTab(visible: Boolean, delay: Long) {
        tabMenuAnimator?.setShowState(visible, delay)
        getIMain()?.revertOrFoldOnScroll(!visible)
    }

    override fun onRecyclerViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onRecyclerViewCreated(recyclerView, savedInstanceState)
        recyclerView.setPadding(paddingStartPx, topMarginPx, paddingEndPx, 0)

        // The category comes from a nested extras bundle.
        category = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)?.getParcelable<CategoryMeta>("content_page_category")

        adapter = HotAdapter(getIMain())
        // Two spans: even positions form the left column, odd positions the right.
        layoutManager = AutoGridLayoutManager(context, 2)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val innerGap = resources.getDimensionPixelOffset(DimenRes5.px_10)
            private val outerGap = resources.getDimensionPixelOffset(DimenRes5.px_17)
            private val headerOffset = resources.getDimensionPixelOffset(DimenRes5.px_90)

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = layoutManager?.getPosition(view) ?: 0
                val size = adapter?.getHots()?.size ?: 0
                // Index of the second-to-last item. With 6 items, positions 0 and 1 get the outer
                // top gap, 4 matches here and 5 matches size - 1, so both take headerOffset at the
                // bottom. Branch order matters: with 2 items, list is 0, but the first-row
                // branches win.
                val list = size - 2
                when (position) {
                    0 -> {
                        // Left-column item: the inner gap goes on its right side, facing the other
                        // column.
                        outRect.set(0, outerGap, innerGap, innerGap)
                    }

                    1 -> {
                        outRect.set(innerGap, outerGap, 0, innerGap)
                    }

                    list -> {
                        // the last two items get extra bottom space
                        if (position % 2 == 0) {
                            outRect.set(0, innerGap, innerGap, headerOffset)
                        } else {
                            outRect.set(innerGap, innerGap, 0, headerOffset)
                        }
                    }

                    size - 1 -> {
                        outRect.set(innerGap, innerGap, 0, headerOffset)
                    }

                    else -> {
                        if (position % 2 == 0) {
                            outRect.set(0, innerGap, innerGap, innerGap)
                        } else {
                            outRect.set(innerGap, innerGap, 0, innerGap)
                        }
                    }
                }
            }
        })
        recyclerView.adapter = adapter
        (recyclerView as TvRecyclerView).setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            // D-pad up from the first row, positions 0 and 1, returns to the top and title and
            // reports 1. Every other case reports 3.
            override fun onIntercept(event: KeyEvent, parent: TvRecyclerView, view: View): Int {
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if ((layoutManager?.getPosition(view) ?: 0) < 2) {
                        go2Top()
                        return 1
                    }
                }
                return 3
            }
        })
        recyclerView.addGlobalCache()
        scrollPosition = 0
        // Applies the category background now that category has been read.
        fixTopBar(false)
    }

    /**
     * needsLogin takes precedence: it refreshes categories with a weak reference to the
     * application and relaunches the main screen. With no context it falls through to the
     * hasNoData retry. It returns false when neither flag is set.
     */
    override fun refreshData(): Boolean {
        if (needsLogin) {
            context?.let {
                CategoryManager.refresh(WeakReference(FoundationAlias.getFapp()), true, MainRouteListener(it))
                return true
            }
        }
        if (hasNoData) {
            setRefreshing()
            val presenter = presenter
            presenter?.loadHotList()
            return true
        }
        return false
    }

    override fun createPresenter(): HotPresenter {
        return HotPresenter(this)
    }

    /**
     * Every error marks hasNoData. API code 76227 also sets needsLogin and shows the exception
     * message, so the next refreshData takes the category route.
     */
    override fun onError(throwable: Throwable?) {
        setRefreshError()
        hasNoData = true
        if (throwable is BiliApiException) {
            if (throwable.mCode == 76227) {
                needsLogin = true
                setRefreshError(true, throwable.message)
            }
        }
    }

    private var tabMenuAnimator: TabMenuAnimator? = null

    /**
     * dataLoaded becomes true on every outcome. A null or empty list shows the empty state and
     * sets hasNoData, so refreshData will retry.
     */
    override fun showHotList(data: List<MainHot>?) {
        SetupTimeManager.trace("MainHotFragment  onDataSuccess")
        dataLoaded = true
        setRefreshComplete()
        if (!data.isNullOrEmpty()) {
            recyclerView?.visibility = View.VISIBLE
            adapter?.setData(data)
            go2Top()
            return
        }
        setRefreshNothing()
        hasNoData = true
    }

    private var userVisible = false
    /**
     * When hiding, the animation is ended before the base class handles visibility. userVisible is
     * stored for fixTopBar.
     */
    override fun setUserVisibleCompat(visible: Boolean) {
        if (visible.not()) {
            tabMenuAnimator?.endAnimation()
        }
        super.setUserVisibleCompat(visible)
        this.userVisible = visible
        if (visible) {
            BLog.e("tvlog", "MainHotFragment visible")
            val hasNoBg = category?.areaBg.isNullOrBlank()
            BLog.e("tvlog", "setUserVisibleHint hasNoBg=$hasNoBg")
            (activity as? IMain)?.showTopBarBg(hasNoBg)
            val nfDrawerFragment = (activity as? IMain)
            if (nfDrawerFragment?.isTabMenuVisible() == true) {
                // With the tab menu showing, the top offset moves from padding to a layout margin
                // so the same 198px space is kept.
                recyclerView?.setPadding(paddingStartPx, 0, paddingEndPx, 0)
                (recyclerView?.layoutParams as? FrameLayout.LayoutParams)?.let {
                    it.topMargin = topMarginPx
                    recyclerView?.layoutParams = it
                }
            }
        }
        if (visible) {
            InfoEyesReportHelper.reportVisit("tv_trending_view")
            NeuronReportHelper.reportExposure("ott-platform.ott-hot.hot-video.all.show")
        }
        tabMenuAnimator?.setUserVisibleHint(visible)
    }

    /**
     * Ignores isNeedReset and always returns true. The top bar background shows only while the
     * page is visible and its category has no area background.
     */
    override fun fixTopBar(isNeedReset: Boolean): Boolean {
        (activity as? IMain)?.displayBg(category?.areaBg)

        (activity as? IMain)?.showTopBarBg(userVisible && category?.areaBg.isNullOrBlank())
        return true
    }

    override fun fixTopBar(): Boolean {
        return super.fixTopBar()
    }

    /**
     * Clears the adapter first so old items vanish while loading. The hasNoData and needsLogin
     * flags are left as they were.
     */
    override fun forceRefresh() {
        adapter?.setData(null)
        setRefreshing()
        val presenter = presenter
        presenter?.loadHotList()
    }

    override fun getTranslationContent(): View? {
        return recyclerView
    }

    override fun recoverContent() {
        super.recoverContent()
    }

    companion object

}
