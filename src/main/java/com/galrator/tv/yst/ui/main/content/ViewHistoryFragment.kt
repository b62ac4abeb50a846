/*
 * Shows one region page as a 20-span TV grid of modules: it reads the local view history, sends it
 * to the server, and flattens the returned module list into title rows and cards. Becoming
 * visible, or resuming with a refresh pending, calls requestHistory, which sets loading and
 * queries the local history through FragmentHistoryCallback; that callback then fetches the
 * modules, rebuilds the adapter items and restores focus. D-pad up and down presses reach
 * onIntercept, which moves focus between modules itself by walking the adapter items by dataType
 * and span group. The shared flags loading and pendingRefresh gate key handling and reloads. A
 * separate path, startAsyncRefresh, collects four authority results on a worker thread and then
 * routes to the favorite page on the main handler.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.droid.thread.BThreadPool
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.FollowBangumiSeason
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.favorite.CollectionContent
import com.galrator.tv.yst.api.favorite.WatchLaterContent
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ModPageResponse
import com.galrator.tv.yst.api.main.ViewHistoryCardItem
import com.galrator.tv.yst.api.main.ViewHistoryModuleData
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseRecyclerViewFragment
import com.galrator.tv.yst.ui.history.IQueryHistoryCallback
import com.galrator.tv.yst.ui.history.IViewHistory
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.viewhistory.IViewHistoryHost
import com.galrator.tv.yst.ui.main.content.viewhistory.TabAuthority
import com.galrator.tv.yst.ui.main.content.viewhistory.TabAuthorityLoader
import com.galrator.tv.yst.ui.main.content.viewhistory.ViewHistoryAccountListener
import com.galrator.tv.yst.ui.main.content.viewhistory.ViewHistoryAdapter
import com.galrator.tv.yst.ui.main.content.viewhistory.ViewHistoryBroadcastReceiver
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.FocusListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.scrollToPositionCenter
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain
import com.vallevan.lib.route.schemeUri
import com.vallevan.tab.TabDimens
import com.vallevan.tab.TabStrings
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import navigation.KeyNavigationHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the TvRecyclerView's intercept listener, as its own global focus listener while
 * resumed, and as the host passed to the adapter, account listener, broadcast receiver and
 * TabAuthorityLoader.
 */
class ViewHistoryFragment : BaseRecyclerViewFragment(), IMainPagerFragment, IPvTracker,
    TvRecyclerView.OnInterceptListener, ViewTreeObserver.OnGlobalFocusChangeListener, IViewHistoryHost {
    /**
     * Set to true in requestHistory. It is cleared on failure, on an empty response, or 1000 ms
     * after a non-empty response. While it is true, dispatchKeyEvent swallows every key and
     * requestHistory ignores further calls.
     */
    private var loading = false
    /**
     * A plain focusable view added to the content layout in onCreateView. Focus is parked on it
     * before long scrolls, and it is requested after a refresh when the adapter's moduleType is 1
     * or 2.
     */
    var focusAnchorView: View? = null
        private set

    private lateinit var mViewHistoryAdapter: ViewHistoryAdapter
    private lateinit var mViewHistoryManager: GridLayoutManager
    private var regionName: String = ""

    private lateinit var mViewHistoryRv: RecyclerView

    /**
     * Read live from the adapter list, so it is only usable after onRecyclerViewCreated has
     * initialized mViewHistoryAdapter.
     */
    private val itemCount: Int get() = mViewHistoryAdapter.items.size

    /**
     * These pixel sizes are read once, when the fragment is constructed; onRecyclerViewCreated
     * applies them as the list padding and top margin.
     */
    private val horizontalPadding = TvUtils.getDimensionPixelSize(TabDimens.viewHistoryPaddingHorizontal)
    private val topPadding = TvUtils.getDimensionPixelSize(TabDimens.viewHistoryPaddingTop)
    private val bottomPadding = TvUtils.getDimensionPixelSize(TabDimens.viewHistoryPaddingBottom)
    private val topMargin = TvUtils.getDimensionPixelSize(TabDimens.viewHistoryMarginTop)

    /**
     * Generated on first use and then fixed for this fragment instance, so every CARD and JUMP
     * exposure from the same instance carries the same value.
     */
    private val scmid: String by lazy { UUID.randomUUID().toString() }
    private var categoryMeta: CategoryMeta? = null

    override fun getPvEventId(): String {
        return "ott-platform.ott-region.0.0.pv"
    }

    override fun getPvExtra(): Bundle {
        return Bundle().apply {
            putString("region", categoryMeta?.name)
            putString("regionid", categoryMeta?.tid.toString())
            putString("is_vip", AccountHelper.isTvVip().toString())
        }
    }

    /**
     * True when the fragment is not attached to an activity, or when its activity is finishing or
     * destroyed.
     */
    override fun isHostGone(): Boolean {
        val activity = activity ?: return true
        return activity.isFinishing || TvUtils.isActivityDestroy(activity)
    }

    override fun showTab(isShow: Boolean) {
        tabMenuAnimator?.setShowState(isShow)
    }

    /**
     * The top bar background is shown only while the list is away from the top.
     */
    override fun onScrollTop(isTop: Boolean) {
        (activity as? IMain)?.showTopBarBg(!isTop)
    }

    /**
     * Jumps to the first item and hides the top bar background through onScrollTop(true). It then
     * moves the main screen to its title and shows the tab menu, passing 0L as the second argument
     * of setShowState.
     */
    override fun go2Top() {
        recyclerView?.scrollToPosition(0)
        onScrollTop(true)
        (context as? IMain)?.go2Title()
        tabMenuAnimator?.setShowState(true, 0L)
    }

    /**
     * While a load runs, every key is reported as handled and nothing moves. Otherwise
     * KeyNavigationHelper sees the event first, with showTab as its tab toggle, before the
     * IMainPagerFragment default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, focusedView: View?): Boolean {
        if (loading) {
            return true
        }
        KeyNavigationHelper.handleKeyEvent(event, recyclerView, ::showTab)
        return super<IMainPagerFragment>.dispatchKeyEvent(event, focusedView)
    }

    /**
     * On hide, any running tab animation is stopped before the base class updates the hint. On
     * show, requestHistory is always called, and it returns at once if a load is still in
     * progress.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) tabMenuAnimator?.endAnimation()
        super.setUserVisibleHint(isVisibleToUser)
        /** 当对用户可见时，请求历史记录  */
        if (isVisibleToUser) {
            requestHistory()
        }

        // The top bar background is shown only when the category has no area background image; a
        // null or blank areaBg gives true.
        if (isVisibleToUser) {
            val bgImg = categoryMeta?.areaBg
            val showV = bgImg.isNullOrBlank()
            (activity as? IMain)?.showTopBarBg(showV)
        }

        // While the base class still needs its first request, a visible hint only sets
        // mNeedAmendReport. Otherwise, showing reports a visit. Hiding shows the tab, resets the
        // list to position 0 and marks a refresh for the next resume.
        if (mNeedRequestFirst) {
            if (userVisibleHint) {
                mNeedAmendReport = true
            }
        } else {
            if (userVisibleHint) {
                reportVisit()
            } else {
                showTab(true)
                recyclerView?.scrollToPosition(0)
            }
            if (!isVisibleToUser) markPendingRefresh()
            tabMenuAnimator?.setUserVisibleHint(isVisibleToUser)
        }
    }

    /**
     * The source from IMain is added only when the activity says it was opened from outside. An
     * activity that is not an IMain counts as not from outside.
     */
    private fun reportVisit() {
        val fromOutside = (activity as? IMain)?.isFromOutside() ?: false
        val from = (activity as? IMain)?.getFrom() ?: ""
        if (fromOutside) {
            InfoEyesReportHelper.reportVisit("tv_home_view", from)
        } else {
            InfoEyesReportHelper.reportVisit("tv_home_view")
        }
    }

    private var restoredFromState = false

    private var pendingRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed once per instance on the application-context account, with the fragment held
        // only through a WeakReference; onDestroy unsubscribes it.
        if (accountListener == null) {
            val listener = ViewHistoryAccountListener(WeakReference(this))
            accountListener = listener
            BiliAccount.get(requireContext().applicationContext).subscribeAll(listener)
        }

        // After a state restore, pendingRefresh together with restoredFromState makes the next
        // onResume reload even if this is not the visible page.
        if (savedInstanceState != null) {
            restoredFromState = true
            pendingRefresh = true
            loading = false
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes each hidden change to the page-view tracker as the inverse visibility.
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    private var accountListener: ViewHistoryAccountListener? = null

    /**
     * Resets loadCounter to 0 and starts a fresh TabAuthority before loader.load(). The host
     * callbacks below, onTvFollowLoaded and the other three, each raise the counter by one. The
     * single-thread executor is created lazily here, so a call after onPause builds a new one.
     * Exceptions from loading or submitting are swallowed.
     */
    fun startAsyncRefresh() {
        if (updating) return
        loadCounter.set(0)
        val loader = TabAuthorityLoader(this)
        tabAuthority = TabAuthority.newInstance()
        try {
            updating = true
            loader.load()
            if (executor == null) executor = BThreadPool.newSingleThreadExecutor("ViewHistory")
            executor?.submit(Runnable { waitAndOpenFavorite() })
        } catch (e: Exception) {
            // loading failures are ignored
        } finally {
            updating = false
        }
    }

    /** 等待收藏页各项数据加载完成后在主线程打开收藏页 */
    private fun waitAndOpenFavorite() {
        // Polls every 50 ms on the executor thread and only leaves the loop once all four
        // authority callbacks have bumped loadCounter. The
        // favorite page is then opened on the main handler, because routing must not run on this
        // thread.
        do {
            Thread.sleep(50L)
        } while (loadCounter.get() < 4)
        HandlerThreads.getHandler(0).post { openFavorite() }
    }

    private var updating = false
    private var executor: ExecutorService? = null

    /**
     * Returns true and reloads only when a refresh is pending, for example after a hide, a restore
     * or a failed request; otherwise it returns false and does nothing.
     */
    override fun refreshData(): Boolean {
        if (pendingRefresh) {
            requestHistory()
            return true
        }

        return false
    }

    /**
     * The loading guard collapses overlapping calls into one. The method shows the refreshing
     * state and asks IViewHistory for the local history; the callback holds the fragment weakly
     * and goes on to the network request.
     */
    private fun requestHistory() {
        if (loading) {
            return
        }
        val context = activity
        setRefreshing()
        loading = true
        IViewHistory.create().queryHistory(context, FragmentHistoryCallback(WeakReference(this)))
    }

    /**
     * Takes tid, realId and regionName from the CategoryMeta in the default extra bundle. Without
     * a meta, tid comes from content_page_id (Bundle.getInt gives 0 if that key is missing), or is
     * 1 when there is no bundle at all; realId then stays 0 and regionName stays empty.
     */
    private fun readCategoryArguments() {
        val arg = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        categoryMeta = arg?.getParcelable("content_page_category")
        if (categoryMeta != null) {
            categoryTid = categoryMeta!!.tid
            categoryRealId = categoryMeta!!.realId
            regionName = categoryMeta!!.name
        }
        if (categoryMeta == null) {
            categoryTid = when (arg) {
                null -> 1
                else -> arg.getInt("content_page_id")
            }
        }

    }

    /**
     * Returns 0 when the fragment has no view yet, so offsets computed at that point get no
     * spacing.
     */
    private fun getDimensionOffset(id: Int): Int {
        return view?.resources?.getDimensionPixelOffset(id) ?: 0
    }

    /**
     * The category arguments are read first because the adapter and the exposure reports both use
     * categoryTid and regionName.
     */
    override fun onRecyclerViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        readCategoryArguments()
        mViewHistoryRv = recyclerView
        recyclerView.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
        val layoutParams = recyclerView.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.topMargin = topMargin
        }
        // Each row has 20 spans. CARD and JUMP take 5 each (4 per row), HISTORY takes 4 (5 per
        // row), MINE takes 10 (2 per row), and TITLE takes all 20, so every title fills its own
        // row. Unknown types get 0. These per-row counts match the /4 and /5 line math in
        // onResponse.
        mViewHistoryManager = GridLayoutManager(activity, 20)
        mViewHistoryAdapter = ViewHistoryAdapter(
            requireActivity(), categoryTid.toString(), this, regionName, ArrayList(), ""
        )
        mViewHistoryManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = mViewHistoryAdapter.getItemViewType(position)
                return when (viewType) {
                    ViewHistoryCardItem.Type.CARD -> 5
                    ViewHistoryCardItem.Type.JUMP -> 5
                    ViewHistoryCardItem.Type.TITLE -> 20
                    ViewHistoryCardItem.Type.MINE -> 10
                    ViewHistoryCardItem.Type.HISTORY -> 4
                    else -> 0
                }
            }
        }
        // Receives the adapter positions of exposed items. CARD and JUMP items report the same
        // card event with their scene page, module and card plus scmid. MINE reports an entrance
        // event whose entrance_id is 1 when isFav is 1 and 2 otherwise. HISTORY items report
        // nothing.
        RecyclerViewItemExposeHelper().setRecyclerItemExposeListener(
            recyclerView
        ) { position: Int ->
            val sdkPageId = categoryTid.toString()
            val sdkPageName = regionName
            val sdkParams: MutableList<String> = ArrayList()
            val cardData = mViewHistoryAdapter.items[position]
            val type = cardData.type
            if (type == ViewHistoryCardItem.Type.CARD) {
                val regionScenePage: String? = cardData.regionScenePage
                val regionSceneModule: String? = cardData.regionSceneModule
                val regionSceneCard = (cardData.data?.regionSceneCard ?: "")

                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-region.card.all.show",
                    mapOf(
                        "region_scene_page" to (regionScenePage ?: ""),
                        "region_scene_module" to (regionSceneModule ?: ""),
                        "region_scene_card" to regionSceneCard,
                        "scmid" to scmid
                    )
                )
                return@setRecyclerItemExposeListener
            }

            if (type == ViewHistoryCardItem.Type.TITLE) {
                // Only a TITLE item whose title equals this literal sends the search exposure; any
                // other title returns without a report.
                if ("我在搜" == cardData.title) {
                    NeuronReportHelper.reportExposure(
                        "ott-platform.ott-region.search.all.show",
                        mapOf(
                            "regionid" to sdkPageId,
                            "region" to sdkPageName,
                            "search_list" to sdkParams.joinToString(",")
                        )
                    )
                }
                return@setRecyclerItemExposeListener
            }

            if (type == ViewHistoryCardItem.Type.MINE) {
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-region.entrance.all.show",
                    mapOf(
                        "regionid" to sdkPageId,
                        "region" to sdkPageName,
                        "entrance_id" to ((if (cardData.data?.isFav == 1) "1" else "2")),
                        "entrance_name" to (cardData.data?.title ?: "")
                    )
                )
                return@setRecyclerItemExposeListener
            }

            if (type == ViewHistoryCardItem.Type.JUMP) {
                val regionScenePage: String? = cardData.regionScenePage
                val regionSceneModule: String? = cardData.regionSceneModule
                val regionSceneCard = (cardData.data?.regionSceneCard ?: "")

                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-region.card.all.show",
                    mapOf(
                        "region_scene_page" to (regionScenePage ?: ""),
                        "region_scene_module" to (regionSceneModule ?: ""),
                        "region_scene_card" to regionSceneCard,
                        "scmid" to scmid
                    )
                )
            }
        }

        recyclerView.layoutManager = mViewHistoryManager
        // The offsets depend on the item type. outRect[left, top, right] = bottom calls Rect.set,
        // so each branch writes all four sides with bottom 0, and the HISTORY and CARD/JUMP
        // branches then replace bottom with their last-line spacing. First-line items get
        // firstLineTopSpacing on top and later lines get the line spacing. Other types keep the
        // Rect as passed in.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                val item = mViewHistoryAdapter.items[childAdapterPosition]
                when (item.type) {
                    ViewHistoryCardItem.Type.TITLE -> {
                        outRect[getDimensionOffset(TabDimens.historyItemSpacing), 0, 0] = 0
                    }

                    ViewHistoryCardItem.Type.MINE -> {
                        outRect[getDimensionOffset(TabDimens.cardItemSpacing), getDimensionOffset(
                            TabDimens.firstLineTopSpacing
                        ), getDimensionOffset(TabDimens.cardItemSpacing)] = 0
                    }

                    ViewHistoryCardItem.Type.HISTORY -> {
                        if ((item.isFirstLine)) {
                            outRect[getDimensionOffset(TabDimens.historyItemSpacing), getDimensionOffset(
                                TabDimens.firstLineTopSpacing
                            ), getDimensionOffset(TabDimens.historyItemSpacing)] = 0
                        } else {
                            outRect[getDimensionOffset(TabDimens.historyItemSpacing), getDimensionOffset(
                                TabDimens.historyItemSpacing
                            ), getDimensionOffset(TabDimens.historyItemSpacing)] = 0
                        }
                        outRect.bottom = if (item.isLastLine) getDimensionOffset(TabDimens.historyLastLineBottom) else 0
                    }

                    ViewHistoryCardItem.Type.CARD, ViewHistoryCardItem.Type.JUMP -> {
                        if ((item.isFirstLine)) {
                            outRect[getDimensionOffset(TabDimens.cardItemSpacing), getDimensionOffset(
                                TabDimens.firstLineTopSpacing
                            ), getDimensionOffset(TabDimens.cardItemSpacing)] = 0
                        } else {
                            outRect[getDimensionOffset(TabDimens.cardItemSpacing), getDimensionOffset(
                                TabDimens.cardLineSpacing
                            ), getDimensionOffset(TabDimens.cardItemSpacing)] = 0
                        }
                        outRect.bottom = if (item.isLastLine) getDimensionOffset(TabDimens.cardLastLineBottom) else 0
                    }
                }
            }
        })
        (recyclerView as TvRecyclerView).apply {
            setOnInterceptListener(this@ViewHistoryFragment)
            setFoucusListener(object : FocusListener {
                override fun onFocusFailed(v: View, direction: Int) {
                    if (direction == View.FOCUS_UP) go2Top()
                }
            })
            adapter = mViewHistoryAdapter
            enableFrescoScrollListener()
        }

        // Receives the parent fragment only when that parent implements ITabViewGetter, and null
        // otherwise.
        tabMenuAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)

    }

    private var tabMenuAnimator: TabMenuAnimator? = null
    /**
     * Reloads once when a refresh is pending and the page is visible or was just restored. Both
     * flags are cleared first, and the scroll resets to position 0 with the tab shown. The global
     * focus listener is added on every resume and removed again in onPause.
     */
    override fun onResume() {
        super.onResume()
        if (pendingRefresh && (userVisibleHint || restoredFromState)) {
            restoredFromState = false
            pendingRefresh = false
            (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
            tabMenuAnimator?.setShowState(true)
            requestHistory()
        }
        view?.viewTreeObserver.apply {
            this?.addOnGlobalFocusChangeListener(this@ViewHistoryFragment)
        }
    }

    /**
     * Shuts down and drops the favorite executor. ExecutorService.shutdown does not interrupt a
     * task already running, and the next startAsyncRefresh creates a new executor.
     */
    override fun onPause() {
        super.onPause()
        executor?.shutdown()
        executor = null
        view?.viewTreeObserver.apply {
            this?.removeOnGlobalFocusChangeListener(this@ViewHistoryFragment)

        }
    }

    override fun onStop() {
        tabMenuAnimator?.endAnimation()
        super.onStop()
    }

    private lateinit var viewHistoryBroadcastReceiver: ViewHistoryBroadcastReceiver
    /**
     * Registers with the local broadcast manager for the search_history_changed action, using a
     * receiver that holds the fragment weakly; onDestroyView unregisters it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHistoryBroadcastReceiver = ViewHistoryBroadcastReceiver(WeakReference(this))
        val historyFilter = IntentFilter()
        historyFilter.addAction("search_history_changed")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            viewHistoryBroadcastReceiver, historyFilter
        )
    }

    /**
     * Focuses the attached child at index 1 only when at least two children exist and that child
     * is focusable; otherwise focus stays where it is.
     */
    private fun focusFirstCard() {
        if (mViewHistoryRv.childCount >= 2 && mViewHistoryRv.getChildAt(1).isFocusable) {
            mViewHistoryRv.getChildAt(1).requestFocus()
        }

    }

    private var tabAuthority: TabAuthority? = TabAuthority.newInstance()

    /**
     * Returns null while the list is hidden or computing a layout. Otherwise it updates the top
     * bar background from areaBg, as setUserVisibleHint does. When child 1 exists and is
     * focusable, it suppresses layout on the list and returns that child. DPAD_DOWN in onIntercept
     * and each non-empty response turn layout back on.
     */
    override val requestFocus: View?
        get() {
            var view: View? = null
            val isComputing = recyclerView?.isComputingLayout ?: false
            if (recyclerView?.visibility == View.VISIBLE && !isComputing) {
                val currentActivity = activity
                val bgImg = (categoryMeta?.areaBg)
                val showV = bgImg.isNullOrBlank()
                (currentActivity as? IMain)?.showTopBarBg(showV)
                val viewCount = recyclerView?.childCount ?: 0
                if (viewCount > 1) {
                    val focusable = recyclerView?.let {
                        val item = it.getChildAt(1)
                        item != null && item.isFocusable
                    } ?: false
                    if (focusable) {
                        recyclerView?.suppressLayout(true)
                        view = recyclerView?.getChildAt(1)
                    }
                }
            }

            return view
        }
    private var categoryTid = 0
    private var categoryRealId = 0
    override val translationContent: View?
        get() {
            return recyclerView
        }

    /**
     * Acts only when the newly focused view belongs to an adapter item in span group 1 of the
     * 20-span grid, the second row. That item is scrolled to offset 0 and the tab is shown. Focus
     * outside a view holder is ignored.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (newFocus == null) return
        val viewHolder = mViewHistoryRv.findContainingViewHolder(newFocus)
        val pos = viewHolder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION

        if (pos == RecyclerView.NO_POSITION) {
            return
        }

        val spanCount = mViewHistoryManager.spanSizeLookup.getSpanGroupIndex(pos, 20)
        if (spanCount == 1) {
            mViewHistoryManager.scrollToPositionWithOffset(pos, 0)
            showTab(true)
        }
    }

    /**
     * Holds the fragment weakly and checks again at each stage that it still exists, is added, and
     * that its activity is not finishing; if any check fails, the result is dropped.
     */
    class FragmentHistoryCallback(private val fragmentRef: WeakReference<ViewHistoryFragment>) : IQueryHistoryCallback {
        /**
         * filterList becomes the adapter's searchList and spmid comes from the category. The local
         * history string is sent to getViewHistory together with categoryRealId, categoryTid, the
         * app channel and the access key.
         */
        override fun onLoadHistory(histories: String?, filterList: List<String>) {
            val fragment = fragmentRef.get()
            if (fragment == null || !fragment.isAdded || fragment.activity?.isFinishing == true) return
            fragmentRef.get()?.apply {
                mViewHistoryAdapter.searchList = filterList
                mViewHistoryAdapter.spmid = categoryMeta?.spmid ?: ""

                ServiceGenerator.createService(
                    BiliApiApiService::class.java
                ).getViewHistory(
                    histories, categoryRealId, categoryTid, ChannelHelper.getChannel(
                        FoundationAlias.getFapp()
                    ), BangumiHelper.getAccessKey(
                        context
                    )
                ).enqueue(object : Callback<ModPageResponse<List<ViewHistoryModuleData>>> {
                    // Clears loading so keys work again, marks a refresh pending so the next
                    // onResume or refreshData call retries, and shows the error state.
                    override fun onFailure(call: Call<ModPageResponse<List<ViewHistoryModuleData>>>, t: Throwable) {
                        val fragmentError = fragmentRef.get()
                        if (fragmentError == null || !fragmentError.isAdded || fragmentError.activity?.isFinishing == true) return

                        loading = false
                        pendingRefresh = true
                        setRefreshError()
                    }

                    override fun onResponse(
                        call: Call<ModPageResponse<List<ViewHistoryModuleData>>>,
                        response: Response<ModPageResponse<List<ViewHistoryModuleData>>>,
                    ) {

                        val fragment11 = fragmentRef.get()
                        if (fragment11 == null || !fragment11.isAdded || fragment11.activity?.isFinishing == true) return

                        // pendingRefresh is cleared for every response that passes the check
                        // above, including one whose body is null.
                        pendingRefresh = false

                        val responseData = response.body()
                        var data: List<ViewHistoryModuleData> = ArrayList()
                        val regionScenePage: String
                        // A null body and a null data field both leave data as an empty list,
                        // which takes the empty branch below.
                        if (responseData == null) {
                            regionScenePage = ""
                        } else {
                            responseData.data?.let { data = it }
                            regionScenePage = responseData.regionScenePage ?: ""
                        }
                        // An empty result clears the items, shows the empty-history tips and
                        // returns to the top. loading is cleared immediately here, not after the
                        // 1000 ms delay used for a non-empty result.
                        if (data.isEmpty()) {
                            loading = false
                            mViewHistoryAdapter.items.clear()
                            mViewHistoryAdapter.notifyDataSetChanged()
                            mLoadingView?.run {
                                setRefreshNothing()
                                showEmptyTips(TabStrings.emptyHistoryTips)
                            }
                            go2Top()

                            return
                        }
                        // Each module that has cards becomes one TITLE item followed by one item
                        // per card. A module without cards is skipped entirely, title included.
                        // Every item copies the page-level regionScenePage and its own module's
                        // regionSceneModule.
                        val cards = mutableListOf<MainRecommendV3.Data>()
                        val cardsOption = arrayListOf<ViewHistoryCardItem>()
                        var i = 0
                        val end = data.size
                        while (i < end) {
                            val type = data[i].type
                            cards.clear()
                            cards.addAll(data[i].data)
                            val title = data[i].title
                            if (cards.isEmpty()) {
                                i++
                                continue
                            }
                            var j: Int
                            var index = 0
                            // Becomes 1 or 2 from the last card so far whose dataType is 1 or 18,
                            // and stays -1 if there is none; a JUMP card receives the value
                            // reached at its own position.
                            var moduleDataType = -1
                            val module = ViewHistoryCardItem()
                            module.title = title
                            module.type = ViewHistoryCardItem.Type.TITLE
                            module.regionScenePage = regionScenePage
                            module.regionSceneModule = data[i].regionSceneModule
                            cardsOption.add(module)
                            for (cardsOrigin in cards) {
                                val item = ViewHistoryCardItem()
                                item.regionScenePage = regionScenePage
                                item.regionSceneModule = data[i].regionSceneModule
                                item.data = cardsOrigin
                                if (cardsOrigin.dataType == 1) {
                                    moduleDataType = 1
                                } else if (cardsOrigin.dataType == 18) {
                                    moduleDataType = 2
                                }
                                // HORIZONTAL modules put 4 cards on a row, matching span size 5.
                                // With 10 cards, indices 0-3 give j = 0 and are first line, and
                                // since (10 - 1) / 4 = 2, indices 8-9 are last line. With 4 or
                                // fewer cards, row 0 is both first and last.
                                if (type == ViewHistoryCardItem.ModuleType.HORIZONTAL.toString()) {
                                    j = index / 4
                                    if (j == 0) {
                                        item.isFirstLine = true
                                        if (cards.size <= 4) {
                                            item.isLastLine = true
                                        }
                                    } else if (j == (cards.size - 1) / 4) {
                                        item.isLastLine = true
                                    }
                                    item.type = ViewHistoryCardItem.Type.CARD
                                } else if (type == ViewHistoryCardItem.ModuleType.HISTORY.toString()) {
                                    j = index / 5
                                    if (j == 0) {
                                        item.isFirstLine = true
                                        if (cards.size <= 5) {
                                            item.isLastLine = true
                                        }
                                    } else if (j == (cards.size - 1) / 5) {
                                        item.isLastLine = true
                                    }
                                    item.type = ViewHistoryCardItem.Type.HISTORY
                                } else if (type == ViewHistoryCardItem.ModuleType.MINE.toString()) {
                                    item.type = ViewHistoryCardItem.Type.MINE
                                }
                                // A card with dataType 19 becomes JUMP whatever type was set
                                // above. When it is not the module's first card, it stores the
                                // first card's dataType as sameModuleType, which onIntercept later
                                // checks through isSameModule.
                                if ((cardsOrigin.dataType == 19)) {
                                    if (cards.size > 0 && index != 0) {
                                        item.sameModuleType = cards[0].dataType
                                    }
                                    item.moduleType = moduleDataType
                                    item.type = ViewHistoryCardItem.Type.JUMP
                                }
                                cardsOption.add(item)
                                index++
                            }
                            i++
                        }

                        // Replaces all items in one pass, lifts any layout suppression left by
                        // requestFocus or the intercept paths, and scrolls to position 0 when
                        // there is anything to show.
                        setRefreshComplete()
                        mViewHistoryAdapter.items.clear()
                        mViewHistoryAdapter.items.addAll(cardsOption)
                        recyclerView?.suppressLayout(false)
                        mViewHistoryAdapter.notifyDataSetChanged()
                        if (mViewHistoryAdapter.items.size > 0) {
                            mViewHistoryManager.scrollToPositionWithOffset(0, 0)
                        }
                        // When the adapter's moduleType is 1 or 2, focus first moves to the anchor
                        // view; the posted block below chooses the real target after layout.
                        if (mViewHistoryAdapter.moduleType == 1 || mViewHistoryAdapter.moduleType == 2) {
                            focusAnchorView?.requestFocus()
                        }
                        // moduleType 1 targets the first item with dataType 1. If that item is at
                        // positions 0-5 and no dataType 18 item exists, it is focused in place
                        // with layout suppressed. Otherwise the list scrolls toward it, and a
                        // second post centers it and requests its focus. With no such item, the
                        // first card gets focus. moduleType is reset to -1 afterwards, so this
                        // runs once per setting.
                        view?.post {
                            if (mViewHistoryAdapter.moduleType == 1) {
                                var jumpPos = -1
                                run {
                                    var k = 0
                                    while (k < mViewHistoryAdapter.items.size) {
                                        val itemData = mViewHistoryAdapter.items[k].data
                                        if (itemData != null && itemData.dataType == 1) {
                                            jumpPos = k
                                            break
                                        }
                                        ++k
                                    }
                                }
                                var cardPos = -1
                                for (k in mViewHistoryAdapter.items.indices) {
                                    val itemData = mViewHistoryAdapter.items[k].data
                                    if (itemData != null && itemData.dataType == 18) {
                                        cardPos = k
                                        break
                                    }
                                }
                                if (jumpPos != -1) {
                                    if (mViewHistoryAdapter.items.size > jumpPos && mViewHistoryAdapter.items[jumpPos].data?.dataType == 1 && jumpPos <= 5 && -1 == cardPos) {
                                        mViewHistoryRv.suppressLayout(true)
                                        mViewHistoryRv.findViewHolderForAdapterPosition(jumpPos)?.itemView?.run {
                                            requestFocus()
                                        }
                                    } else {
                                        focusAnchorView?.requestFocus()
                                        ViewUtils.scrollByPosition(mViewHistoryRv, jumpPos)
                                        val targetPos = jumpPos
                                        mViewHistoryRv.post {
                                            mViewHistoryRv.scrollToPositionCenter(targetPos, false)
                                            mViewHistoryRv.findViewHolderForAdapterPosition(targetPos)?.itemView?.requestFocus()
                                        }
                                    }
                                } else {
                                    focusFirstCard()
                                }
                                mViewHistoryAdapter.moduleType = -1
                            } else if (mViewHistoryAdapter.moduleType == 2) {
                                var position = -1
                                for (k in mViewHistoryAdapter.items.indices) {
                                    val itemData = mViewHistoryAdapter.items[k].data
                                    if (itemData != null && itemData.dataType == 18) {
                                        position = k
                                        break
                                    }
                                }
                                if (position != -1) {
                                    if (mViewHistoryAdapter.items.size > position && mViewHistoryAdapter.items[position].data?.dataType == 18 && position <= 5) {
                                        mViewHistoryRv.suppressLayout(true)
                                        mViewHistoryRv.findViewHolderForAdapterPosition(position)?.itemView?.run {
                                            requestFocus()
                                        }
                                    } else {
                                        focusAnchorView?.requestFocus()
                                        ViewUtils.scrollByPosition(mViewHistoryRv, position)
                                        val targetPos = position
                                        mViewHistoryRv.post {
                                            mViewHistoryRv.scrollToPositionCenter(targetPos, false)
                                            mViewHistoryRv.findViewHolderForAdapterPosition(targetPos)?.itemView?.requestFocus()
                                        }
                                    }
                                } else {
                                    focusFirstCard()
                                }
                                mViewHistoryAdapter.moduleType = -1
                            }
                        }
                        // loading is cleared 1000 ms after this point, so dispatchKeyEvent keeps
                        // swallowing keys until then.
                        view?.postDelayed(
                            {
                                loading = false
                            }, 1000L
                        )
                    }
                })
            }
        }
    }

    /**
     * Each of these four callbacks sets one TabAuthority flag to whether its response has at least
     * one entry, with a null response counting as empty, and raises loadCounter by one;
     * waitAndOpenFavorite waits until the count reaches four.
     */
    override fun onTvFollowLoaded(response: FollowBangumiSeason?) {
        tabAuthority?.showTv = ((response?.data?.size ?: 0) > 0)
        loadCounter.getAndIncrement()
    }

    override fun onBangumiFollowLoaded(response: FollowBangumiSeason?) {
        tabAuthority?.showBangumi = ((response?.data?.size ?: 0) > 0)
        loadCounter.getAndIncrement()
    }

    override fun onWatchLaterLoaded(response: WatchLaterContent?) {
        tabAuthority?.showWatchLater = ((response?.cardList?.size ?: 0) > 0)
        loadCounter.getAndIncrement()
    }

    override fun onCollectionLoaded(response: CollectionContent?) {
        tabAuthority?.showCollection = ((response?.cardList?.size ?: 0) > 0)
        loadCounter.getAndIncrement()
    }

    /**
     * Atomic because waitAndOpenFavorite reads it on the executor thread while the callbacks
     * increment it; startAsyncRefresh resets it to 0.
     */
    private var loadCounter = AtomicInteger(0)

    /**
     * Routes to /favorite with four string extras. Each is 1 when the matching TabAuthority flag
     * is true, and 0 otherwise, including when tabAuthority is null.
     */
    private fun openFavorite() {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/favorite")).extras {
                put("bundle_show_bangumi", if (tabAuthority?.showBangumi == true) "1" else "0")
                put("bundle_show_tv", if (tabAuthority?.showTv == true) "1" else "0")
                put("bundle_show_watchlater", if (tabAuthority?.showWatchLater == true) "1" else "0")
                put("bundle_show_collection", if (tabAuthority?.showCollection == true) "1" else "0")
            }.build()
        )
    }

    /**
     * 拦截上下键事件：在不同模块之间移动焦点并滚动列表
     *
     * @param event         事件对象
     * @param recyclerView  recyclerView
     * @param focused       当前焦点
     * @return 拦截标记
     */
    override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
        // Returns 1 on paths where it has requested focus and scrolled by itself, and also when
        // DOWN finds no next focusable view. Every other path returns 3.
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Turns layout back on before searching. Returns 3 when either view is outside a
                // view holder, when the natural next focus has the same dataType, or when that
                // next item is a jump card of the current module.
                recyclerView.suppressLayout(false)
                val focusedPos = mViewHistoryRv.findContainingViewHolder(focused)?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
                val nextView = FocusFinder.getInstance().findNextFocus(mViewHistoryRv, focused, View.FOCUS_DOWN) ?: return 1
                val nextPos = mViewHistoryRv.findContainingViewHolder(nextView)?.bindingAdapterPosition ?: RecyclerView.NO_POSITION

                if (nextPos == RecyclerView.NO_POSITION || focusedPos == RecyclerView.NO_POSITION) {
                    return 3
                }

                val focusedData = mViewHistoryAdapter.items[focusedPos].data
                val nextData = mViewHistoryAdapter.items[nextPos].data
                if (focusedData.dataType == nextData.dataType) {
                    return 3
                }
                // 下一个是属于当前模块的跳转卡片时，使用默认焦点移动
                if (nextData.dataType == 19 && mViewHistoryAdapter.items[nextPos].isSameModule(focusedData.dataType)) {
                    return 3
                }

                // Walks forward from the focused item across titles, same-dataType items and
                // dataType 19 items, stopping at the first other item. isDifGroup becomes true
                // once a same-type item sits in a different span group from the focused one. A
                // title reached after that makes the walk step back one. Example: title 0, cards
                // 1-8 on two rows, title 9; from 2 the walk stops on 8. With one row (cards 1-4,
                // title 5, another type at 6) it lands on 6.
                var i = focusedPos
                var isDifGroup = false
                while (i < itemCount - 1) {
                    if (mViewHistoryAdapter.items[i].type != ViewHistoryCardItem.Type.TITLE) {
                        val dataType = mViewHistoryAdapter.items[i].data?.dataType
                        if (dataType != focusedData.dataType && dataType != 19) {
                            break
                        }
                    }
                    if (mViewHistoryAdapter.items[i].data?.dataType == focusedData.dataType) {
                        val spanGroupIndex = mViewHistoryManager.spanSizeLookup.getSpanGroupIndex(i, 20)
                        if (spanGroupIndex != mViewHistoryManager.spanSizeLookup.getSpanGroupIndex(focusedPos, 20)) {
                            isDifGroup = true
                        }
                    }
                    i++
                    if (mViewHistoryAdapter.items[i].type == ViewHistoryCardItem.Type.TITLE && isDifGroup) {
                        i--
                        break
                    }
                }

                val destView = mViewHistoryManager.findViewByPosition(i)
                if (destView != null) {
                    destView.requestFocus()
                    // Centers the target vertically. For example, with a list height of 1000 and a
                    // target at top 900 with height 200, the list scrolls by 900 + 100 - 500 = 500
                    // pixels.
                    val autoTranslate = destView.top + destView.height / 2 - mViewHistoryRv.height / 2
                    mViewHistoryRv.smoothScrollBy(0, autoTranslate)
                    1
                } else {
                    3
                }
            }

            // Returns 3 under the same conditions as DOWN, except that the jump-card check applies
            // to the focused item. This branch does not lift layout suppression.
            KeyEvent.KEYCODE_DPAD_UP -> {
                val focusedPos = mViewHistoryRv.findContainingViewHolder(focused)?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
                val nextView = FocusFinder.getInstance().findNextFocus(mViewHistoryRv, focused, View.FOCUS_UP) ?: return 3
                val nextPos = mViewHistoryRv.findContainingViewHolder(nextView)?.bindingAdapterPosition ?: RecyclerView.NO_POSITION

                if (nextPos == RecyclerView.NO_POSITION || focusedPos == RecyclerView.NO_POSITION) {
                    return 3
                }

                val focusedData = mViewHistoryAdapter.items[focusedPos].data
                val focusedDataType = mViewHistoryAdapter.items[focusedPos].data.dataType
                val nextData = mViewHistoryAdapter.items[nextPos].data
                if (focusedData.dataType == nextData.dataType) {
                    return 3
                }
                // 当前是跳转卡片且上一个属于同一模块时，使用默认焦点移动
                if (focusedData.dataType == 19 && mViewHistoryAdapter.items[focusedPos].isSameModule(nextData.dataType)) {
                    return 3
                }

                // Walks backward over titles and items of the focused dataType, stopping at the
                // first other item or at position 0. Example: the module above ends at 4, title 5,
                // cards 6-9; from 7 the walk passes 6 and 5 and stops on 4.
                var i = focusedPos
                while (i <= itemCount - 1 && i > 0) {
                    if (mViewHistoryAdapter.items[i].type != ViewHistoryCardItem.Type.TITLE &&
                        mViewHistoryAdapter.items[i].data.dataType != focusedDataType
                    ) {
                        break
                    }
                    i--
                }

                val destView = mViewHistoryManager.findViewByPosition(i)
                if (destView != null) {
                    destView.requestFocus()
                    // The scroll centers nextView, the natural focus target, not destView: the
                    // list moves by nextView's center minus half the list height.
                    val autoTranslate = mViewHistoryRv.height / 2 - (nextView.bottom - nextView.height / 2)
                    mViewHistoryRv.smoothScrollBy(0, -autoTranslate)
                    1
                } else {
                    3
                }
            }

            // Left and right keep the default handling, but layout is frozen first when the
            // focused item is in span group 1.
            KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
            -> {
                suppressLayoutForView(focused)
                3
            }

            else -> 3
        }
    }

    /**
     * Views outside a view holder are ignored; only items in span group 1 suppress layout.
     */
    private fun suppressLayoutForView(view: View) {
        val position = mViewHistoryRv.findContainingViewHolder(view)?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
        if (position == RecyclerView.NO_POSITION)
            return
        val spanCount = mViewHistoryManager.spanSizeLookup.getSpanGroupIndex(position, 20)

        if (spanCount == 1) {
            mViewHistoryRv.suppressLayout(true)
        }

    }

    /**
     * Both branches evaluate to Unit, so no login type changes this page.
     */
    override fun onLoginChanged(loginType: LoginType) {
        when (loginType) {
            LoginType.MY_INFO, LoginType.LOGOUT -> Unit
            else -> Unit
        }
    }

    /**
     * requireContext throws if the fragment is no longer attached, so this relies on a context
     * still being present here.
     */
    override fun onDestroy() {
        super.onDestroy()
        accountListener?.let {
            BiliAccount.get(requireContext().applicationContext).unsubscribeAll(it)
            accountListener = null
        }
    }

    /**
     * The isInitialized check covers a view destroyed before onViewCreated assigned the receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::viewHistoryBroadcastReceiver.isInitialized) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(viewHistoryBroadcastReceiver)
        }
    }

    /**
     * Only sets the flag. The reload happens in the next onResume with the page visible, or in
     * refreshData.
     */
    fun markPendingRefresh() {
        pendingRefresh = true
    }

    override fun onLazyLoad() {
        // 数据在可见时通过 requestHistory 加载
    }

    /**
     * Creates the anchor with focusability enabled even in touch mode, and adds it to the base
     * class's content layout when that layout exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        focusAnchorView = View(context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        mContentLayout?.addView(focusAnchorView)
        return contentView
    }

    companion object
}
