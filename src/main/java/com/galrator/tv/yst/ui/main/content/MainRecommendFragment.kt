/*
 * Shows the home recommendation grid and keeps it in step with login, visibility and top-bar
 * changes. The data path starts at onLazyLoad, which calls getRecommendData. That enqueues
 * RecommendCallback. Its onDataSuccess calls handleRecommendData to split the modules into header
 * and dynamic lists, hands those lists to RecommendRvAdapter, installs span sizes and then calls
 * loadHistory. onRecyclerViewCreated must run before a response arrives, because it creates the
 * adapter and layout manager that every later step reaches through null-safe calls. The failure
 * flags needRefreshData and mNeedRefreshTab carry state from the callbacks to refreshData, which
 * the host calls to retry.
 */
package com.galrator.tv.yst.ui.main.content

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import app.core.IdRes6
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseRecyclerViewFragment
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.other.MainInterceptListener
import com.galrator.tv.yst.ui.main.content.other.addGlobalCache
import com.galrator.tv.yst.ui.main.content.recommend.RecommendRvAdapter
import com.galrator.tv.yst.ui.main.content.utils.reportExpose
import com.galrator.tv.yst.ui.main.content.utils.visible.PageVisibleReport
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.IMain
import com.vallevan.lib.IRecommend
import com.vallevan.lib.loader.ModPageApiCallback
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference

class MainRecommendFragment : BaseRecyclerViewFragment(), IMainPagerFragment, IPvTracker, IRecommend, FirstItemAttachedListener {
    companion object {
        const val TAG = "MainRecommendFragment"
        const val FROM_SPMID_OTHER = "ott-platform.ott-home.edition.all"
        const val FROM_SPMID_HISTORY = "ott-platform.ott-home.history.all"
        const val FROM_SPMID_FOCUS_PIC = "ott-platform.ott-home.recommend.all"
    }

    /**
     * Set to true when a load returns no modules or fails. refreshData re-requests while it is
     * true, and each getRecommendData clears it before sending.
     */
    private var needRefreshData: Boolean = false
    /**
     * Chooses the larger of the two top paddings in fixPadding. Only fixTopBar(needPadding)
     * changes it, and only while this fragment is the current one.
     */
    private var needPadding = false
    /**
     * Set at the end of onRecyclerViewCreated. Until then a MY_INFO login change does not reload.
     */
    private var mHasInit: Boolean = false
    private var mCategoryMeta: CategoryMeta? = null
    private var mRecommendLayoutManager: GridLayoutManager? = null
    private var tabAnimator: TabMenuAnimator? = null
    /**
     * Set only for the error code checked in onError. refreshData then refreshes the categories
     * and restarts the main route instead of reloading this page.
     */
    private var mNeedRefreshTab: Boolean = false
    /**
     * Time of the last request sent, used by the 500 ms guard in getRecommendData.
     */
    private var mRequestTime: Long = 0
    /**
     * Becomes true on every success callback, including one whose module list is empty.
     */
    private var mDataLoaded: Boolean = false
    /**
     * Keeps the expose listener to a single attachment, made on the first successful load that
     * happens while the page is visible.
     */
    private var mIsExposeListenerSet: Boolean = false
    private val px80: Int = TvUtils.getDimensionPixelSize(DimenRes5.px_80)
    private val px100: Int = TvUtils.getDimensionPixelSize(DimenRes5.px_100)
    private val px208: Int = TvUtils.getDimensionPixelSize(DimenRes5.px_208)
    private val px230: Int = TvUtils.getDimensionPixelSize(DimenRes5.px_230)
    private val px30: Int = TvUtils.getDimensionPixelSize(DimenRes5.px_30)
    private val px110: Int = TvUtils.getDimensionPixelSize(DimenRes5.px_110)
    private val visibleReport by lazy { PageVisibleReport(this) }
    /**
     * Starts as the creation time in milliseconds and gets a new timestamp on each successful
     * load. The adapter and the expose reports receive it, so exposures can be matched to one data
     * refresh.
     */
    var scmid: String = System.currentTimeMillis().toString()
    
    /**
     * Holds the last non-empty response. The expose listener reads regionScenePage from it at
     * report time, so a later load changes what an earlier listener reports.
     */
    var mResultData: ModPageResponse<List<MainRecommendV3>>? = null
    var mRecommendRvAdapter: RecommendRvAdapter? = null

    /**
     * 根据顶部栏状态调整列表的上边距
     */
    private fun fixPadding(isTopBarEnable: Boolean) {
        // With the top bar on, the list is offset by padding alone: px230 or px208. With it off,
        // px208 moves into the top margin and the padding adds only px30 or 0. Every branch sets
        // the bottom padding to 0, replacing the px100 set in onRecyclerViewCreated.
        if (isTopBarEnable) {
            if (needPadding) {
                recyclerView?.setPadding(px80, px230, px80, 0)
            } else {
                recyclerView?.setPadding(px80, px208, px80, 0)
            }
        } else {
            val layoutParams = recyclerView?.layoutParams
            // The margin is applied only when the parent uses FrameLayout params. Otherwise only
            // the padding changes.
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.topMargin = px208
                recyclerView?.layoutParams = layoutParams
            }
            if (needPadding) {
                recyclerView?.setPadding(px80, px30, px80, 0)
            } else {
                recyclerView?.setPadding(px80, 0, px80, 0)
            }
        }
    }

    /**
     * Inner class, so it reads and writes the fragment's fields and recyclerView directly.
     */
    inner class RecommendCallback : ModPageApiCallback<List<MainRecommendV3>>() {

        override fun onDataSuccess(data: ModPageResponse<List<MainRecommendV3>>?) {
            SetupTimeManager.trace("MainRecommendFragment onDataSuccess")
            mDataLoaded = true
            val dataList = data?.data
            // A null response or an empty module list is treated as a failure. The refresh
            // indicator stops, the error state shows, and refreshData will retry.
            if (data == null || dataList.isNullOrEmpty()) {
                setRefreshComplete()
                setRefreshError()
                needRefreshData = true
                return
            }

            mResultData = data
            
            // 生成新的 scmid，标记数据刷新
            scmid = System.currentTimeMillis().toString()
            mRecommendRvAdapter?.scmid = scmid
            mRecommendRvAdapter?.regionScenePage = mResultData?.regionScenePage ?: ""
            
            val recyclerViewItemExposeHelper = RecyclerViewItemExposeHelper()
            // The listener is attached only if the page is visible when data first arrives. A load
            // made while the page is hidden attaches nothing, and a later visible load can still
            // attach it.
            if (userVisibleHint && !mIsExposeListenerSet) {
                mIsExposeListenerSet = true
                recyclerViewItemExposeHelper.setRecyclerItemExposeListener(recyclerView, object : OnItemExposeListener {
                    override fun onItemViewRealVisible(position: Int) {
                        val adapter = mRecommendRvAdapter
                        if (adapter == null) return
                        // Positions outside the adapter's current contents are ignored. The cast
                        // requires every content entry to be a NewSection, and any other type
                        // throws.
                        if (position >= 0 && position < adapter.contents.size) {
                            val section = adapter.contents[position] as NewSection
                            val regionScenePage = mResultData?.regionScenePage ?: ""
                            section.reportExpose(regionScenePage, scmid)
                        }
                    }
                })
                recyclerViewItemExposeHelper.handleCurrentVisibleItems()
            }
            
            // The order matters: handleRecommendData fills the adapter's header and dynamic lists
            // and mBottom is set before setData reads them.
            handleRecommendData(dataList)
            mRecommendRvAdapter?.mBottom = data.bottom
            mRecommendRvAdapter?.setData(this@MainRecommendFragment, true)
            // 设置 span size 规则
            mRecommendLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemViewType = recyclerView?.adapter?.getItemViewType(position) ?: 0
                    return when (itemViewType) {
                        2, 3 -> 24
                        4, 5 -> 4
                        6, 7 -> 6
                        10, 13 -> 4
                        18 -> 24
                        26 -> 4
                        25, 27, 29, 30 -> 6
                        101 -> 8
                        110 -> 4
                        112 -> 6
                        113 -> 8
                        else -> 24
                    }
                }

            }
            recyclerView?.layoutManager = mRecommendLayoutManager
            // Posted, so the refreshing state ends only after the view has handled the new data on
            // a later pass of the main loop.
            recyclerView?.post {
                setRefreshComplete()
            }
            // History is read only after a successful recommendation load, and its result goes to
            // the adapter separately.
            loadHistory(dataList)
            recyclerView?.scrollToPosition(0)
        }

        /**
         * Every failure marks the page for retry. For the one code checked here, the error is
         * shown again with the server message, and the next refreshData rebuilds the tabs instead.
         */
        override fun onError(t: Throwable) {
            setRefreshError()
            needRefreshData = true
            TvUtils.isLoginCheck(t, activity)
            if (t is BiliApiException && t.mCode == 76227) {
                mNeedRefreshTab = true
                setRefreshError(true, t.message)
            }
        }

    }

    private fun getRecommendData() {
        // Calls less than 500 ms apart are dropped. For example, a request at 1000 ms blocks a
        // call at 1300 ms, but one at 1600 ms goes through. The timestamp is taken at send time,
        // not when the response arrives.
        if ((System.currentTimeMillis() - mRequestTime) < 500) return
        SetupTimeManager.trace("MainRecommendFragment getRecommendData")
        mRequestTime = System.currentTimeMillis()
        // Both flags are cleared before sending, so only the outcome of this request can set them
        // again.
        needRefreshData = false
        mNeedRefreshTab = false
        setRefreshing()
        val account: BiliAccount = BiliAccount.get(fapp)
        // Always asks for page 0, with the app channel and the current account access key.
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .modPage(0, ChannelHelper.getChannel(fapp), account.getAccessKey())
            .enqueue(RecommendCallback())
        SetupTimeManager.trace("MainRecommendFragment getRecommendData end")
    }

    private fun handleRecommendData(list: List<MainRecommendV3?>) {
        SetupTimeManager.trace("MainRecommendFragment handleRecommendData")
        // 头部推荐取第一个 type 为 1 或 24 的模块
        val headerItems = list.filter { it?.type == 1 || it?.type == 24 }
        if (headerItems.isNotEmpty()) {
            val header = headerItems[0]
            // Header items survive if they have a non-blank cover or dataType 15. Each kept item
            // is tagged with its module's regionSceneModule. With no header module, the adapter
            // keeps whatever header list it already had.
            val headerData = header?.data?.filter { !it.cover.isNullOrBlank() || it.dataType == 15 }
            mRecommendRvAdapter?.headerRecommends = headerData?.toMutableList()
            mRecommendRvAdapter?.headerRecommends?.forEach {
                it.regionSceneModule = header?.regionSceneModule
            }
        }
        // Low-level devices keep only types 4, 5 and 6, capped at the first 10 modules: 12 matches
        // become 10. Other devices keep a wider set of types with no cap.
        var dynamicList = if (TvUtils.isDeviceLevelLow()) {
            list.filter { it?.type == 4 || it?.type == 5 || it?.type == 6 }.toMutableList()
        } else {
            list.filter {
                when (it?.type) {
                    4, 5, 6, 9, 10, 11, 12, 14, 15, 16, 20, 25 -> true
                    else -> false
                }
            }.toMutableList()
        }
        if (TvUtils.isDeviceLevelLow() && dynamicList.size >= 10) {
            dynamicList = dynamicList.subList(0, 10)
        }
        // Filtering replaces each module's data in place, so the objects inside mResultData see
        // the filtered lists too. Modules that are null or empty, or of type 16 or 12, are left as
        // they are and still stay in dynamicList.
        for (recommend in dynamicList) {
            val data = recommend?.data
            if (recommend == null || data.isNullOrEmpty()) continue
            val type = recommend.type
            if (type == 16 || type == 12) continue
            // Type 6 keeps items with a horizontal cover. All other types keep items with a cover
            // or dataType 15 or 13.
            if (type == 6) {
                recommend.data = ArrayList(data.filter { !it.horizontalCover.isNullOrBlank() })
                continue
            }
            recommend.data = ArrayList(data.filter {
                !it.cover.isNullOrBlank() || it.dataType == 15 || it.dataType == 13
            })
        }
        mRecommendRvAdapter?.dynamicRecommends = dynamicList
        SetupTimeManager.trace("MainRecommendFragment handleRecommendData end")
    }

    override fun getRequestFocus(): View? {
        val isComputing = recyclerView?.isComputingLayout == true
        // Focus is offered only when the list is shown and not in the middle of a layout pass. The
        // top-bar background is shown only when the category has no area background.
        if (recyclerView?.visibility == View.VISIBLE && !isComputing) {
            (activity as? IMain)?.showTopBarBg(mCategoryMeta?.areaBg.isNullOrBlank())
            val itemView = mRecommendLayoutManager?.findViewByPosition(0)
            // When the first item is not attached, the list scrolls smoothly toward it and null is
            // returned, so the caller gets no view on this call.
            if (itemView is ViewGroup) {
                return itemView.findViewById<ViewGroup>(IdRes6.image_layout1)
            } else {
                recyclerView?.smoothScrollToPosition(0)
                return null
            }
        }
        return null
    }

    fun whenBackTop() {
        onScrollTop(true)
        showTab(true)
    }

    /**
     * Jumps to the top without animation, asks the activity to move to the title and shows the tab
     * with no delay.
     */
    override fun go2Top() {
        recyclerView?.scrollToPosition(0)
        onScrollTop(true)
        (context as? IMain)?.go2Title()
        showTab(true, 0)
    }

    override fun onLazyLoad() {
        getRecommendData()
        // The tab animator exists only from here on. Before that, showTab, the visibility handling
        // and shouldExpandTabOnResume all skip it or use their defaults.
        tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
    }

    private fun go2TopIfNeed() {
        val mainActivity: IMain? = activity as? IMain
        // Only runs when the activity's current item index is 0 or 1.
        if (mainActivity != null && mainActivity.getCurrentItem() <= 1) {
            go2Top()
        }
    }

    override fun onRecyclerViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        this.mCategoryMeta = CategoryManager.getCategoryRecommend()

        // Top offset starts as a px208 margin. The bottom padding of px100 stays until fixPadding
        // replaces it.
        recyclerView.setPadding(px80, 0, px80, px100)
        (recyclerView.layoutParams as? FrameLayout.LayoutParams)?.topMargin = px208
        // 24 spans, matching the span sizes returned by the lookup installed on each successful
        // load.
        mRecommendLayoutManager = object : AutoGridLayoutManager(activity, 24) {}
        (recyclerView as TvRecyclerView).allowUp = true
        //设置遥控器拦截监听器
        val activityWeakReference: WeakReference<Activity?> = WeakReference<Activity?>(activity)
        // The listener is given the activity itself, or null if the fragment is not attached.
        recyclerView.setOnInterceptListener(MainInterceptListener(activityWeakReference.get()))
        mRecommendRvAdapter = RecommendRvAdapter(getIMain(), this).apply {
            setZoneContent(CategoryManager.getCategoryRecommend())
        }
        recyclerView.adapter = mRecommendRvAdapter
        recyclerView.enableFrescoScrollListener()

        recyclerView.addGlobalCache(16)
        mHasInit = true
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-home.0.0.pv"
    }

    override fun getPvExtra(): Bundle? =
        Bundle().also {
            // Sends login as "1" or "0", and adds mid only for a logged-in account.
            it.putString("login", if (BiliAccount.get(fapp).isLogin) "1" else "0")
            if (BiliAccount.get(fapp).isLogin) it.putString("mid", BiliAccount.get(fapp).mid().toString())
        }

    override fun getPageSpmid(): String {
        // Falls back to the tracker page name when no category meta was found at view creation.
        return mCategoryMeta?.spmid ?: PvTrackerUtils.getPageName(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The tab animation ends before super runs, so hiding the page stops it first.
        if (!isVisibleToUser) tabAnimator?.endAnimation()
        super.setUserVisibleHint(isVisibleToUser)
        mRecommendRvAdapter?.mUserVisibleHint = isVisibleToUser
        if (isVisibleToUser) {
            (activity as? IMain)?.showTopBarBg(mCategoryMeta?.areaBg.isNullOrBlank())
        }
        // While the first request is still pending, a visit is not reported here. Instead,
        // mNeedAmendReport lets onViewCreated report it later.
        if (mNeedRequestFirst) {
            if (userVisibleHint) {
                mNeedAmendReport = true
            }
            return
        }
        if (userVisibleHint) {
            reportVisit()
        } else {
            // On hide, the tab is shown again and the list returns to the top, so coming back
            // starts at the first row.
            showTab(true)
            recyclerView?.scrollToPosition(0)
        }
        tabAnimator?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    private fun reportVisit() {
        // The source value is sent with the visit only when the activity was opened from outside.
        val fromOutside = (activity as? IMain)?.isFromOutside() ?: false
        val from = (activity as? IMain)?.getFrom() ?: ""
        if (fromOutside) InfoEyesReportHelper.reportVisit("tv_home_view", from) else InfoEyesReportHelper.reportVisit("tv_home_view")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SetupTimeManager.trace("MainRecommendFragment onViewCreated")
        if (mNeedAmendReport) {
            reportVisit()
        }
        SetupTimeManager.trace("MainRecommendFragment onViewCreated end")
    }

    /**
     * A MY_INFO change reloads only once the view is set up. A logout reloads at once. In both
     * cases the list scrolls to the top only if this fragment is current, and the 500 ms guard
     * still applies.
     */
    override fun onLoginChanged(loginType: LoginType) {
        if (LoginType.MY_INFO == loginType) {
            if (mHasInit) {
                if ((context as? IMain)?.getCurrentFragment() == this) {
                    go2Top()
                }
                getRecommendData()
            }
        } else if (LoginType.LOGOUT == loginType) {
            if ((context as? IMain)?.getCurrentFragment() == this) {
                go2Top()
            }
            getRecommendData()
        }
    }

    fun loadHistory(recommendList: List<MainRecommendV3?>) {
        // Cloud and local entries are merged, sorted and grouped by date before the adapter gets
        // them. On error the adapter gets null. The read counts as cancelled once the activity is
        // gone or finishing.
        PlayerHistoryStorage(fapp).readFirstAsync(1, 50, true, true, object : PlayerHistoryStorage.Callback<PlayHistoryList> {
            override fun onReadHistory(fromCloud: Boolean, cloud: PlayHistoryList, local: PlayHistoryList) {
                val result = PlayHistoryList()
                result.addAll(cloud)
                result.addAll(local)
                result.sort()
                result.groupByDate()
                mRecommendRvAdapter?.initHistory(result)
            }

            override fun onUpdateHistory(updated: PlayHistoryList) {}
            override fun onErrorResponse(e: Exception?) {
                TvUtils.isLoginCheck(e, activity)
                mRecommendRvAdapter?.initHistory(null)
            }

            override fun isCancelled(): Boolean = activity == null || activity?.isFinishing == true
        })
    }

    /**
     * Fetches the whole page again but uses only the first type-7 module to decide what to
     * rebuild. If that module has data and focus sits inside a RecyclerView, it rebuilds, jumps to
     * the top and sets data. If it has data but focus is elsewhere, it rebuilds without jumping.
     * If the module is empty, it jumps to the top and re-sets the existing lists. scmid and
     * mResultData are not updated here.
     */
    override fun refreshBangumi() {

        go2TopIfNeed()
        val account = BiliAccount.get(fapp)
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .modPage(0, ChannelHelper.getChannel(fapp), account.getAccessKey())
            .enqueue(object : ModPageApiCallback<List<MainRecommendV3>>() {
                override fun onDataSuccess(response: ModPageResponse<List<MainRecommendV3>>?) {
                    // A null response returns early and leaves needRefreshData as it was.
                    val filter = response?.data ?: return
                    needRefreshData = false
                    val filterItems = filter.filter { it?.type == 7 }
                    val bangumi = filterItems.firstOrNull()
                    val focused = activity?.currentFocus?.parent
                    val needSetData = focused is RecyclerView
                    if (bangumi?.data?.isNotEmpty() == true && needSetData) {
                        handleRecommendData(filter)
                        go2Top()
                        mRecommendRvAdapter?.setData(this@MainRecommendFragment, true)
                    } else {
                        if (bangumi?.data?.isNotEmpty() == true) {
                            handleRecommendData(filter)
                        } else {
                            go2Top()
                        }
                        mRecommendRvAdapter?.setData(this@MainRecommendFragment, true)
                    }
                }

                override fun onError(e: Throwable?) {
                    needRefreshData = true
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is cleaned after super, so the view is already torn down when this runs.
        mRecommendRvAdapter?.clean()
    }

    override fun refreshData(): Boolean {
        // Returns true when it started some reload. A tab rebuild takes priority. Without a
        // context it falls through to the plain data retry.
        if (mNeedRefreshTab) {
            val ctx = context
            if (ctx != null) {
                CategoryManager.refresh(WeakReference<Context>(fapp), true, object : CategoryManager.UpdateListener {
                    override fun onFinished(list: List<CategoryMeta>) {
                        // After the categories refresh, the main route restarts in a new, cleared
                        // task with zoneId 0 and empty from, replacing the current screen stack.
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/main"))
                                .extras {
                                    put("fromOutside", "false")
                                    put("zoneId", "0")
                                    put("from", "")
                                }
                                .flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .build(), ctx
                        )
                    }
                })
                return true
            }
        }
        if (needRefreshData) {
            getRecommendData()
            return true
        }
        return false
    }

    override fun fixTopBar(needPadding: Boolean): Boolean {
        // Acts only when this fragment is the current one. Otherwise it returns false and leaves
        // needPadding and the padding unchanged.
        if ((activity as? IMain)?.getCurrentFragment() == this) {
            this.needPadding = needPadding
            // The padding mode comes from the no-argument fixTopBar, which forwards to
            // IMainPagerFragment's default.
            fixPadding(fixTopBar())
            (activity as? IMain)?.displayBg(mCategoryMeta?.areaBg)
            (activity as? IMain)?.showTopBarBg(mCategoryMeta?.areaBg.isNullOrBlank())
            return true
        }
        return false
    }

    /**
     * Unlike the as? casts elsewhere, this throws if the activity is non-null but not an IMain.
     */
    private fun getIMain(): IMain? = activity as IMain?

    override fun getTranslationContent(): View? {
        return recyclerView
    }

    /**
     * This and the similar overrides below call IMainPagerFragment's implementation through
     * super<...>, which Kotlin needs when more than one supertype could supply the member.
     */
    override fun needShowBackTip(): Boolean {
        return super<IMainPagerFragment>.needShowBackTip()
    }

    override fun getBackTip(): String? {
        return super<IMainPagerFragment>.getBackTip()
    }

    /**
     * The top-bar background is shown whenever the list is scrolled away from the top.
     */
    override fun onScrollTop(isOnTop: Boolean) {
        (activity as? IMain)?.showTopBarBg(!isOnTop)
    }

    override fun showTab(isShow: Boolean, delayMillis: Long) {
        // The tab is shown and the activity told to fold when it is hidden. Nothing happens to the
        // tab before onLazyLoad creates the animator.
        tabAnimator?.setShowState(isShow, delayMillis)
        getIMain()?.revertOrFoldOnScroll(!isShow)
    }

    override fun pageRenderStart() {

    }

    override fun recoverContent() {
        super<IMainPagerFragment>.recoverContent()
    }

    override fun pausePagePlay(needRemind: Boolean) {
        super<IMainPagerFragment>.pausePagePlay(needRemind)
    }

    override fun resumePagePlay(recoveryVolume: Boolean): Boolean {
        return super<IMainPagerFragment>.resumePagePlay(recoveryVolume)
    }

    override fun redDotEnable(): Boolean {
        return super<IMainPagerFragment>.redDotEnable()
    }

    override fun isRouteErrorFragment(): Boolean {
        return super<IMainPagerFragment>.isRouteErrorFragment()
    }

    override fun refreshHistory(playHistoryList: PlayHistoryList) {
        mRecommendRvAdapter?.refreshHistory(playHistoryList)
    }

    override fun shouldReport(): Boolean {
        // Reporting depends only on whether the tracker utility considers this fragment trackable.
        if (PvTrackerUtils.isTrackable(this)) {
            return true
        }
        return false
    }

    override fun onFirstItemAttached(itemView: View) {
        //do nothing
    }

    /**
     * Defaults to expanding the tab while no animator exists.
     */
    override fun shouldExpandTabOnResume(): Boolean = tabAnimator?.getShowState() ?: true

    override fun dispatchKeyEvent(event: KeyEvent?, view: View?): Boolean {
        // Key events may show or hide the tab through the helper. The return value comes only from
        // the interface default.
        MenuAnimatorHelper.dispatchKeyEvent(event, recyclerView) { showTab(it) }
        return super<IMainPagerFragment>.dispatchKeyEvent(event, view)
    }

    override fun isPollPlayState(): Boolean {
        // Both play-state queries are answered by PlayStateHelper for this fragment.
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    /**
     * Used by fixTopBar(needPadding) to decide whether the top bar is enabled.
     */
    override fun fixTopBar(): Boolean {
        return super<IMainPagerFragment>.fixTopBar()
    }

}
