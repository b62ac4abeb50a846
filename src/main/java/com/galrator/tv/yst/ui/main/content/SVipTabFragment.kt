/*
 * Loads one zone page of recommendation modules, shows them in a 24-span TV grid through
 * SVipTabAdapter, and reports card exposure and clicks. Loading starts in onLazyLoad, onResume,
 * refreshData or an OK-key retry. Each path goes through getData, which is throttled to one
 * request per 500 ms, and ends in SVipCallback. SVipCallback narrows module items in
 * handleRecommendData and hands the list to the adapter. Shared flags link these steps: needReload
 * is set by VIP-info or login changes and consumed in onResume, while isNeedRefreshData is set
 * after a failed or reloaded fetch and enables the OK-key retry. Separately, D-pad-down presses
 * near the end of the list page in more items for the module of type 48, and rank tab switches
 * fetch detail rows into the nested top-chart holder.
 */
package com.galrator.tv.yst.ui.main.content

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import app.core.IdRes6
import app.core.ModuleTitleTabViewData
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.RecommendHolder
import app.core.StringResources3
import app.core.TopChartCardViewData
import app.core.TopChartModule
import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.RankTab
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseRecyclerViewFragment
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.api.YstTabApiServices
import com.galrator.tv.yst.ui.main.content.dynamic.detail.DetailRemoteDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.detail.ModuleDetailRequest
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.ModDetailModel
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.RankDetailMemoryDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.RankDetailRepository
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.SourceData
import com.galrator.tv.yst.ui.main.content.other.addGlobalCache
import com.galrator.tv.yst.ui.main.content.svip.SVipInterceptListener
import com.galrator.tv.yst.ui.main.content.svip.SVipTabAdapter
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.ui.main.membership.view.ui.SubModuleAdapter
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.TopChartModuleViewHolder
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.loader.ModPageApiCallback
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2String
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Random

/**
 * Serves as a main-pager tab, a page-view tracker source and a first-item-attached listener; the
 * first-item callback has an empty body.
 */
class SVipTabFragment : BaseRecyclerViewFragment(), IMainPagerFragment, IPvTracker,
    FirstItemAttachedListener {
    /**
     * Set to true only when a load fails with BiliApiException code 76227; refreshData then
     * refreshes the category list before fetching again, and getData clears it.
     */
    private var mNeedRefreshTab = false
    /**
     * True after a failed load or after an onResume reload; while set, an OK/ENTER key-up with
     * focus inside this view triggers refreshData, and becoming visible re-feeds the cached data
     * to the adapter.
     */
    private var isNeedRefreshData = false
    /**
     * Captured in onStop only when the current main fragment is of this class; a successful load
     * restores focus to it.
     */
    private var lastFocus: View? = null
    private var needPadding: Boolean = false

    /**
     * Used as the zone argument of modPageV2; onRecyclerViewCreated overwrites it with the
     * category tid, or with content_page_id (1 when the extra bundle is missing).
     */
    private var mZoneId = 878
    /**
     * Last module list received from modPageV2, kept so setUserVisibleHint can re-feed it to the
     * adapter.
     */
    private var data: List<MainRecommendV3> = mutableListOf()


    private var tabAnimator: TabMenuAnimator? = null

    /**
     * Random long created once per fragment instance and reused in every click report and
     * module-detail request.
     */
    val scmid: String by lazy {
        Random().nextLong().toString()
    }

    /**
     * Pixel sizes resolved when the fragment is constructed; they are used for recycler padding,
     * the top margin and the spacing between grid cards.
     */
    private val px90 = TvUtils.getDimensionPixelSize(DimenRes5.px_90)
    private val px100 = TvUtils.getDimensionPixelSize(DimenRes5.px_100)
    private val px208 = TvUtils.getDimensionPixelSize(DimenRes5.px_208)  //靠近topbar的距离
    private val px45 = TvUtils.getDimensionPixelSize(DimenRes5.px_45)
    private val px16 = TvUtils.getDimensionPixelSize(DimenRes5.px_16)

    /**
     * Set by the VIP-info listener or by onLoginChanged; only onResume acts on it and clears it.
     */
    private var needReload = false //是否加载数据

    /**
     * Timestamp of the last modPageV2 request, read by getData's 500 ms throttle.
     */
    private var mRequestTime = 0L
    private var mCategoryMeta: CategoryMeta? = null


    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * Snapshot of the VIP info taken at construction, replaced by the listener below and again
     * after each onResume reload.
     */
    private var vipInfo: TvVipInfo? = AccountHelper.getTvVipInfo()

    // 用一个变量存vip的属性
    private var vipInfoListener: (TvVipInfo?) -> Unit = { newInfo: TvVipInfo? ->
        if (newInfo?.toString() != vipInfo?.toString()) {
            // Infos are compared by their toString text, so only a change in that text marks a
            // reload; the fetch itself waits for onResume.
            needReload = true
            vipInfo = newInfo
        }
    }
    /**
     * Passed as the first argument of modPageV2; it stays 0 when no category meta was supplied.
     */
    private var realId = 0

    //专区adapter
    internal val vipAdapter by lazy {
        // Created on first access; it holds the fragment only through a WeakReference.
        SVipTabAdapter(iMain, WeakReference(this))
    }

    // 排行榜 Repo
    private val rankDetailRepo = RankDetailRepository(
        remoteSource = DetailRemoteDataSource(),
        memorySource = RankDetailMemoryDataSource()
    )

    // 猜你喜欢分页状态
    private var guessYouLikeModuleId = 0
    /**
     * Paging state for the module of type 48: page numbers start at 0 and are reset on each
     * successful page load, hasMore comes from the server, and the loading flag blocks overlapping
     * requests. A module id of 0 disables paging.
     */
    private var guessYouLikePageNo = 0
    private var guessYouLikeHasMore = true
    private var guessYouLikeLoading = false
    private val guessYouLikePageSize = 18

    /**
     * Adapter index of the last item after a load or append; checkAndLoadMore triggers once focus
     * is within 20 items of it.
     */
    private var lastDataPosition = 0

    /**
     * Receives card clicks from the adapter; both callbacks drop the click when
     * KeyReduceHelper.reduceSpeed(300) returns true.
     */
    private val mItemListener = object :
        NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?> {
        override fun onItemClick(
            data: MainRecommendV3.Data?,
            position: Int,
            parent: MainRecommendV3?,
            parentPos: Int
        ) {
            if (KeyReduceHelper.reduceSpeed(300)) {
                return
            }
            // 跳转 播放
            if (data != null) {
                // Jumps with the category tid and spmid, falling back to 0 and "" when no category
                // meta exists.
                val tid = mCategoryMeta?.tid ?: 0;
                val spmid = mCategoryMeta?.spmid
                jump(data, activity, tid, spmid ?: "")
            }
            //跳转打点
            val regionSceneCard = data?.regionSceneCard
            // The click report is sent even when data is null, with empty strings for missing
            // scene fields; card_size is "1" only for dataType 31, otherwise "2".
            var regionScenePage = vipAdapter.regionScenePage
            val regionSceneModule = parent?.regionSceneModule
            NeuronReportHelper.reportClick(
                "ott-platform.ott-region.card.all.click", mapOf(
                    "region_scene_card" to (regionSceneCard ?: ""),
                    "region_scene_page" to (regionScenePage ?: ""),
                    "region_scene_module" to (regionSceneModule ?: ""),
                    "scmid" to scmid,
                    "card_inside_module" to "1",
                    "card_size" to if (data?.dataType == 31) "1" else "2",
                )
            )
        }

        override fun onItemChildClick(
            view: View?,
            data: MainRecommendV3.Data?,
            childPosition: Int,
            parent: MainRecommendV3?,
            parentPos: Int
        ) {
            if (KeyReduceHelper.reduceSpeed(300)) {
                return
            }
            // Dispatches on the clicked child's view id; ids other than these three are ignored.
            if (view?.id == IdRes6.btnScheduleSubscribe) {
                data ?: return
                val regionScenePage = vipAdapter.regionScenePage
                val regionSceneModule = parent?.regionSceneModule
                val regionSceneCard = data.button?.regionSceneCard ?: ""
                val params = mutableMapOf<String, String>(
                    "region_scene_page" to (regionScenePage ?: ""),
                    "region_scene_module" to (regionSceneModule ?: ""),
                    "region_scene_card" to regionSceneCard,
                    "scmid" to scmid
                )
                NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", params)
                val sVipTabService = ServiceGenerator.createService(
                    YstTabApiServices::class.java
                )
                // Sends 0 when the button status is 0 and 1 for any other status;
                // OnItemChildClickCallback receives the card and its child position to handle the
                // result.
                sVipTabService
                    .book(data.seasonId, if (data.button.status == 0L) 0 else 1)
                    .enqueue(OnItemChildClickCallback(data, this@SVipTabFragment, childPosition))
            } else if (view?.id == IdRes6.view_cover_bg) {
                val tid = mCategoryMeta?.tid ?: 0
                val spmid = mCategoryMeta?.spmid;
                // A card with playStatus 1 only shows a toast and returns, so it is neither
                // reported nor opened.
                if (data != null && data.playStatus == 1) {// 即将播出
                    asShortToastShown(res2String(StringResources3.ysttab_coming_soon))
                    return
                }
                // Passes false for a click; the exposure listener passes true for a show.
                vipAdapter.reportCardClickOrShow(parent, data, false)
                if (data != null) {
                    jump(data, activity, tid, spmid ?: "")
                }
            } else if (view?.id == IdRes6.main_item_container) {
                if (data != null) {
                    val tid = mCategoryMeta?.tid ?: 0;
                    val spmid = mCategoryMeta?.spmid
                    jump(data, activity, tid, spmid ?: "")
                }
                // This branch builds its report from the card's own event instead of the
                // region-scene map used by the other branches.
                data?.event?.let {
                    val reportEvent = it.toEvent("ott-platform.ott-region.card.all.click")
                    NeuronReportHelper.reportClick(reportEvent)
                }
            }
        }
    }

    /**
     * The grid has 24 spans. View types 58 and 59 take 4 spans (six cards per row), and every
     * other type takes a full row. The cast assumes every adapter item is a NewSection.
     */
    private val vipSpanSizeLookup1: GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val dataList = vipAdapter.dataList
                val dataItem = dataList[position] as NewSection
                return when (dataItem.viewType) {
                    58, 59 -> 4
                    else -> 24
                }
            }
        }

    /**
     * Reads the category meta from the default extra bundle, then configures padding, the layout
     * manager, the adapter, spacing decoration and exposure reporting, and finally registers the
     * VIP-info listener.
     */
    override fun onRecyclerViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        val extra = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        mCategoryMeta = extra?.getParcelable("content_page_category")
        if (mCategoryMeta != null) {
            mZoneId = mCategoryMeta!!.tid
            realId = mCategoryMeta!!.realId
        }
        if (mCategoryMeta == null) {
            mZoneId = extra?.getInt("content_page_id") ?: 1
        }

        // Applies side padding of px90 and bottom padding of px100, and pushes the list down by
        // px208 when its parent is a FrameLayout.
        recyclerView.setPadding(px90, 0, px90, px100)
        (recyclerView.layoutParams as? FrameLayout.LayoutParams)?.topMargin = px208
        //设置删格布局
        gridLayoutManager = SVipGridLayoutManager(requireActivity())
        (recyclerView as TvRecyclerView).allowUp = true

        // WeakReference(activity).get() returns the activity at once, so the listener receives a
        // direct reference.
        recyclerView.setOnInterceptListener(
            SVipInterceptListener(
                WeakReference(activity).get()
            )
        )
        // The zone meta, click listener and weak recycler reference are given to the adapter
        // before it is attached.
        vipAdapter.setZoneContent(mCategoryMeta)
        vipAdapter.mListener = mItemListener
        vipAdapter.weakRecyclerView = WeakReference(recyclerView)
        recyclerView.adapter = vipAdapter
        recyclerView.enableFrescoScrollListener()

        //添加缓存并设置：lItemAnimator = null
        recyclerView.addGlobalCache(16)
        recyclerView.itemAnimator = null
        // The span lookup is set here, and the manager is attached to the recycler further down,
        // after the decoration.
        gridLayoutManager?.setSpanSizeLookup(vipSpanSizeLookup1)


        //模块之间的间距
        recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // On every offset pass, the item at layout position 1 gets a px45 top margin
                    // written into its layout params.
                    val position = parent.getChildLayoutPosition(view)
                    // 检查是否是指定的Item
                    if (position == 1) {
                        val layoutParams =
                            view.layoutParams as? GridLayoutManager.LayoutParams
                        if (layoutParams != null) {
                            layoutParams.topMargin = px45 //Title中存在一个margin		
                            view.layoutParams = layoutParams // 更新布局参数
                        }
                    }
                    // Only positions inside the adapter list are read, which avoids an index error
                    // during layout changes.
                    if (position in 0..vipAdapter.dataList.size - 1) {
                        val dataItem: NewSection = vipAdapter.dataList[position] as NewSection
                        if (dataItem.viewType == 58 || dataItem.viewType == 59) {
                            val spanSize =
                                gridLayoutManager?.spanSizeLookup?.getSpanSize(position) ?: 0
                            val spanIndex = gridLayoutManager?.spanSizeLookup?.getSpanIndex(
                                position,
                                24
                            ) ?: 0
                            // Worked example with px16 = 16: spanSize 4 gives totalSpanWidth 6.
                            // The third card (spanIndex 8, column 2) gets left 16 - 32/6 = 11 and
                            // right 48/6 = 8. The first card gets 16 and 2, and the sixth card
                            // gets 3 and 16.
                            val totalSpanWidth = 24 / spanSize
                            outRect.left = px16 - px16 * (spanIndex / spanSize) / totalSpanWidth
                            outRect.right =
                                px16 * (spanIndex / spanSize + 1) / totalSpanWidth
                            // Cards of types 58 and 59 get px16 above them and no bottom offset;
                            // other items keep the default offsets.
                            outRect.top = px16
                            outRect.bottom = 0
                        }
                    }
                }
            }
        )

        recyclerView.layoutManager = gridLayoutManager
        // Called for each exposed position. Type 3 delegates to the nested holder's own expose
        // helper; types 13, 27, 48, 57, 58 and 59 report their single title/content pair; type 28
        // reports each sub-content; type 36 reports every card of its header. Other types report
        // nothing.
        RecyclerViewItemExposeHelper().setRecyclerItemExposeListener(
            recyclerView
        ) { position ->
            if (position in 0..vipAdapter.dataList.size - 1) {
                val dataItem: NewSection = vipAdapter.dataList.get(position) as NewSection
                when (dataItem.viewType) {
                    3 -> {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                        (viewHolder as? SubContentVH)?.exposeHelper?.handleCurrentVisibleItems()
                    }

                    13, 27, 48, 57, 58, 59 ->
                        if (dataItem.title != null && dataItem.content != null) {
                            vipAdapter.reportCardClickOrShow(
                                dataItem.title,
                                dataItem.content,
                                true
                            )
                        }

                    28 -> {
                        val contentList = dataItem.subContent
                        for (subContent in contentList) {
                            val content = subContent.content
                            val tag = dataItem.title
                            if (content != null && tag != null) {
                                vipAdapter.reportCardClickOrShow(tag, content, true)
                            }
                        }
                    }

                    36 -> {
                        val tag = dataItem.header
                        if (tag != null) {
                            val dataList = tag.data
                            if (dataList != null) {
                                for (data in dataList) vipAdapter.reportCardClickOrShow(
                                    tag,
                                    data,
                                    true
                                )
                            }
                        }
                    }

                }
            }
        }
        // Registered once the view exists and removed in onDestroyView.
        AccountHelper.addTvVipInfoListener(vipInfoListener)
    }

    /**
     * Every login type except MY_INFO and TV_VIP_INFO marks the page for reload on the next
     * onResume.
     */
    override fun onLoginChanged(loginType: LoginType) {

        if (loginType != LoginType.MY_INFO && loginType != LoginType.TV_VIP_INFO) {
            needReload = true
        }
    }

    /**
     * Performs the first load and creates the tab animator; the animator receives null when the
     * parent fragment is not an ITabViewGetter.
     */
    override fun onLazyLoad() {
        getData()
        tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
    }

    override fun onResume() {
        super.onResume()
        // needReload is cleared even when getData is swallowed by the 500 ms throttle.
        // isNeedRefreshData is set so that the next visibility change re-feeds the cached data.
        if (needReload) {
            getData()
            needReload = false
            isNeedRefreshData = true
            vipInfo = AccountHelper.getTvVipInfo()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AccountHelper.removeTvVipInfoListener(vipInfoListener)
    }


    override fun getPageSpmid(): String {
        return mCategoryMeta?.spmid ?: PvTrackerUtils.getPageName(this)
    }

    /**
     * Returns null while layout is being computed or the list is hidden. It returns the login
     * button inside the first laid-out item when that item is a ViewGroup; otherwise it scrolls to
     * the top and returns null.
     */
    override fun getRequestFocus(): View? {

        if (recyclerView?.isComputingLayout == true || recyclerView?.visibility != View.VISIBLE) {
            return null;
        }
        (activity as? IMain)?.showTopBarBg(mCategoryMeta?.areaBg.isNullOrBlank())
        val child = gridLayoutManager?.findViewByPosition(0)
        var btnTopVip: View? = null;
        if (child is ViewGroup) {
            btnTopVip = (child as ViewGroup).findViewById(IdRes6.btn_login);
        } else {
            recyclerView?.smoothScrollToPosition(0)
        }
        return btnTopVip
    }

    override fun getPvEventId(): String {
        return ""
    }

    /**
     * The location extra is the selected tab index plus one (index 2 gives 3) and is omitted when
     * the index is unknown (-1).
     */
    override fun getPvExtra(): Bundle {
        val resource = TransitionHandler.getInstance().resource ?: ""
        val bundle = Bundle()
        bundle.putString("region", mCategoryMeta?.name)
        bundle.putString("chidfrom", (activity as? IMain)?.getFrom())
        bundle.putString("regionid", mCategoryMeta?.realId.toString())
        bundle.putString("is_vip", AccountHelper.isTvVip().toString())
        bundle.putString("resource_id", resource)
        // 选中tab index
        val currentItem = iMain?.getCurrentItem() ?: -1
        if (currentItem != -1) {
            bundle.putInt("location", currentItem + 1)
        }
        return bundle
    }

    /**
     * These overrides call IMainPagerFragment's default bodies explicitly through
     * super<IMainPagerFragment>.
     */
    override fun redDotEnable(): Boolean {
        return super<IMainPagerFragment>.redDotEnable()
    }

    override fun fixTopBar(): Boolean {
        return super<IMainPagerFragment>.fixTopBar()
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun pausePagePlay(isPausePagePlay: Boolean) {
        super<IMainPagerFragment>.pausePagePlay(isPausePagePlay)
    }

    override fun resumePagePlay(isForceResumePagePlay: Boolean): Boolean {
        return super<IMainPagerFragment>.resumePagePlay(isForceResumePagePlay)
    }

    override fun needShowBackTip(): Boolean {
        return super<IMainPagerFragment>.needShowBackTip()
    }

    override fun getBackTip(): String? {
        return super<IMainPagerFragment>.getBackTip()
    }

    override fun isRouteErrorFragment(): Boolean {
        return super<IMainPagerFragment>.isRouteErrorFragment()
    }

    override fun recoverContent() {
        super<IMainPagerFragment>.recoverContent()
    }

    /**
     * Jumps to the top without animation, marks the top bar state, moves focus to the title, and
     * shows the tab menu with no delay.
     */
    override fun go2Top() {
        recyclerView?.scrollToPosition(0)
        onScrollTop(true)
        val iMain = context as? IMain
        iMain?.go2Title()
        showTab(true, 0L)
    }

    /**
     * Same as go2Top, but without scrolling and with showTab's default delay.
     */
    fun whenBackTop() {
        onScrollTop(true)
        showTab(true)
    }

    /**
     * The tab animation is ended before the hint changes to hidden. On becoming visible, cached
     * data is re-fed if a refresh is pending.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

        if (!isVisibleToUser) {
            tabAnimator?.endAnimation()
        }
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            (activity as? IMain)?.showTopBarBg(mCategoryMeta?.areaBg.isNullOrBlank())

            if (isNeedRefreshData && data.isNotEmpty()) {
                isNeedRefreshData = false
                vipAdapter.refreshData(data)
            }

        }
        // While mNeedRequestFirst is set, a visible hint only flags mNeedAmendReport and skips the
        // tab and scroll handling below.
        if (mNeedRequestFirst) {
            if (userVisibleHint) mNeedAmendReport = true
            return
        }
        // Leaving the page resets it: the tab menu is shown again and the list returns to the top.
        if (!userVisibleHint) {
            showTab(true)
            recyclerView?.scrollToPosition(0)
        }
        tabAnimator?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    /**
     * Returns false and changes nothing unless this fragment is the main activity's current one.
     */
    override fun fixTopBar(needPadding: Boolean): Boolean {
        if ((activity as? IMain)?.getCurrentFragment() != this) return false
        this.needPadding = needPadding
        (activity as? IMain)?.displayBg(mCategoryMeta?.areaBg)
        (activity as? IMain)?.showTopBarBg(mCategoryMeta?.areaBg.isNullOrBlank())
        return true
    }

    /**
     * The top bar background is shown only when the list is scrolled away from the top.
     */
    override fun onScrollTop(isTop: Boolean) {
        (activity as? IMain)?.showTopBarBg(!isTop)
    }

    /**
     * Hiding the tab menu also asks the main activity to fold on scroll, and showing it reverts
     * that.
     */
    override fun showTab(show: Boolean, delay: Long) {
        tabAnimator?.setShowState(show, delay)
        iMain?.revertOrFoldOnScroll(!show)
    }

    override fun shouldExpandTabOnResume(): Boolean {
        // When no animator exists yet, the tab menu is treated as shown.
        return tabAnimator?.getShowState() ?: true
    }

    /**
     * The animation is ended before the base stop. Focus is saved only when the current main
     * fragment is of this class.
     */
    override fun onStop() {
        tabAnimator?.endAnimation()
        super.onStop()
        if ((activity as IMain).getCurrentFragment() is SVipTabFragment) {
            lastFocus = activity?.currentFocus
        }
    }

    override fun getTranslationContent(): View? = recyclerView

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun onFirstItemAttached(itemView: View) {
    }

    /**
     * Null whenever the fragment has no activity.
     */
    private val iMain: IMain?
        get() {
            return activity as IMain?
        }

    /**
     * Mutates the modules in place: modules of the allowed types (only 4, 5 and 6 on low-level
     * devices), except types 12 and 16, have their items narrowed. Type 6 keeps items with a
     * horizontal cover; the others keep items with a cover or with dataType 13 or 15.
     */
    private fun handleRecommendData(rankTabList: List<MainRecommendV3>) {
        SetupTimeManager.trace("MainRecommendFragment handleRecommendData")
        val allowedTypes = if (TvUtils.isDeviceLevelLow()) {
            setOf(4, 5, 6)
        } else {
            setOf(4, 5, 6, 9, 10, 11, 12, 14, 15, 16, 20, 25)
        }
        val filteredList =
            rankTabList.filter { it.type in allowedTypes }
        filteredList.forEach { filterData ->
            filterData.data?.let { dataList ->
                if (dataList.isNotEmpty()) {
                    if (filterData.type != 16 && filterData.type != 12) {
                        if (filterData.type == 6) {
                            // A new ArrayList replaces the module's data rather than editing the
                            // old list.
                            filterData.data = ArrayList(dataList.filter {
                                !it.horizontalCover.isNullOrBlank()
                            })
                        } else {
                            filterData.data = ArrayList(dataList.filter {
                                !it.cover.isNullOrBlank() || it.dataType == 15 || it.dataType == 13
                            })
                        }
                    }
                }
            }
        }
        SetupTimeManager.trace("MainRecommendFragment handleRecommendData end")
    }

    /**
     * 获取Tab页面数据
     * realId
     */
    fun getData() {
        // A call within 500 ms of the previous request returns without any request or refresh
        // indicator, for example an onResume reload right after onLazyLoad.
        if (System.currentTimeMillis() - mRequestTime < 500) {
            return
        }

        SetupTimeManager.trace("VipTabFragment getRecommendData")
        mRequestTime = System.currentTimeMillis()
        // Clearing this flag means a later OK-key retry fetches directly instead of refreshing
        // categories first.
        mNeedRefreshTab = false
        setRefreshing()
        val account: BiliAccount = BiliAccount.get(fapp)
        val apiService = ServiceGenerator.createService(
            BiliApiApiService::class.java
        )
        // Sends the real id, zone id, channel and the account's access key; SVipCallback handles
        // the asynchronous result.
        apiService.modPageV2(
            realId,
            mZoneId,
            ChannelHelper.getChannel(fapp),
            account.accessKey
        )
            .enqueue(SVipCallback())
        SetupTimeManager.trace("VipTabFragment getRecommendData end")
    }

    // 处理数据并更新UI
    private fun updateTopChartData(pos: Int, apiData: List<MainRecommendV3.Data>?, m: MainRecommendV3?) {
        // Returns silently when the holder at pos is not a laid-out TopChartModuleViewHolder. Null
        // apiData shows a toast instead, while an empty list clears the chart.
        val holder = recyclerView?.findViewHolderForAdapterPosition(pos) as? TopChartModuleViewHolder ?: return

        if (apiData == null) {
            TvToastHelper.showToastShort(fapp, TvUtils.getString(StringResources3.index_nothing))
            return
        }

        val newDataList: List<TopChartCardViewData> = apiData.map {
            TopChartCardViewData(m, it)
        }

        // The holder's listener receives the new rows first; the nested adapter's items are
        // replaced only when its list is a MutableList.
        holder.listener?.updateItems(newDataList)

        // 刷新 UI
        holder.binding?.rvMembershipTopChart?.let { rv ->
            val adapter = rv.adapter as? SubModuleAdapter ?: return@let
            val oldSize = adapter.items.size
            val newSize = newDataList.size

            // The scroll to the first row is posted, so it runs after the data swap.
            rv.post { rv.scrollToPosition(0) }
            adapter.clear()
            adapter.items.let { list ->
                if (list is MutableList<Any>) {                 // 必须是 MutableList
                    list.addAll(newDataList)
                    adapter.notifyDataSetChanged()
                }
            }

            val childHolder =
                holder.binding?.rvMembershipTopChart?.findViewHolderForAdapterPosition(pos) as? TopChartModuleViewHolder
            // Focus is read before the swap, and the posted block moves it to the first new row
            // only if the chart had it.
            var finalFocus = holder.binding?.rvMembershipTopChart?.hasFocus().orFalse()
            handle.post {
                if (finalFocus) {
                    holder.binding?.rvMembershipTopChart?.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                }
                holder.handleCurrentVisibleItems()
            }
        }
    }
    /**
     * Main-thread handler used to run focus restoration and exposure after the chart's layout
     * pass.
     */
    private val handle: Handler = Handler(Looper.getMainLooper())


    /**
     * A D-pad-down press checks whether to page in more items. An OK/ENTER key-up with a pending
     * refresh and focus inside the view is consumed by refreshData. All other keys also drive the
     * tab menu animation before the interface default handles them.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, container: View?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            checkAndLoadMore()
        }

        if (event?.action == KeyEvent.ACTION_UP && (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && isNeedRefreshData) {
            if (view?.findFocus() != null) {
                return refreshData()
            }
        }
        MenuAnimatorHelper.dispatchKeyEvent(
            event,
            recyclerView,
            { showTab(it) })
        return super<IMainPagerFragment>.dispatchKeyEvent(event, container)
    }

    /**
     * When a category refresh is pending and a context exists, the category list is refreshed
     * first and getData runs in its callback; otherwise getData runs at once. It always returns
     * true.
     */
    override fun refreshData(): Boolean {
        if (mNeedRefreshTab) {
            context?.let { ctx ->
                CategoryManager.refresh(
                    WeakReference(fapp), true,
                    object : CategoryManager.UpdateListener {
                        override fun onFinished(list: List<CategoryMeta>) {
                            // Shows the error state, then getData switches back to refreshing;
                            // that fetch can still be dropped by the 500 ms throttle.
                            mNeedRefreshTab = false
                            setRefreshError()
                            getData()
                        }
                    })
                return true
            }
        }
        getData()
        return true
    }

    private inner class SVipCallback : ModPageApiCallback<List<MainRecommendV3>>() {
        override fun onDataSuccess(response: ModPageResponse<List<MainRecommendV3>>?) {
            // A null or empty response becomes an empty list, which still replaces the cached data
            // and leads to the error branch.
            val rankTabList = response?.data as? List<MainRecommendV3> ?: ArrayList()
            data = rankTabList
            val regionScenePageStr = response?.regionScenePage
            if (response != null && rankTabList.isNotEmpty()) {
                isNeedRefreshData = false
                // 数据处理
                handleRecommendData(data)
                vipAdapter.mBottom = response.bottom

                // 初始化猜你喜欢分页状态
                val guessYouLikeModule = data.findLast { it.type == 48 }
                if (guessYouLikeModule != null) {
                    guessYouLikeModuleId = guessYouLikeModule.id
                    guessYouLikePageNo = 0
                    guessYouLikeHasMore = true
                    guessYouLikeLoading = false
                }

                // The first load uses setData, which also receives the region scene page; later
                // loads only refresh the existing adapter.
                if (vipAdapter.dataList.isNotEmpty()) {
                    vipAdapter.refreshData(rankTabList)
                } else {
                    vipAdapter.setData(this@SVipTabFragment, rankTabList, regionScenePageStr)
                }
                // Posted so that focus restoration runs after the new items are laid out. The
                // saved focus is skipped only when it is already the current focus and still holds
                // focus.
                recyclerView?.post {
                    setRefreshComplete()
                    val finalFocus = lastFocus
                    val shouldSkip = finalFocus == activity?.currentFocus && (finalFocus == null || finalFocus.hasFocus())
                    if (!shouldSkip) {
                        finalFocus?.requestFocus()
                    }
                    this@SVipTabFragment.lastDataPosition = vipAdapter.dataList.size - 1
                }
            } else {
                setRefreshComplete();
                setRefreshError()
                isNeedRefreshData = true
            }
        }

        /**
         * With nothing shown yet, the error view appears; otherwise the content stays and a retry
         * toast is shown. Either way, the OK key can retry. Code 76227 additionally forces a
         * category refresh on the next retry and shows the exception message.
         */
        override fun onError(throwable: Throwable?) {
            if (vipAdapter.dataList.isEmpty()) {
                setRefreshError()
            } else {
                setRefreshComplete()
                asShortToastShown("加载失败，按OK键重试或检查网络链接")
            }
            isNeedRefreshData = true
            if (throwable == null) return
            if (throwable is BiliApiException) {
                if (throwable.mCode == 76227) {
                    mNeedRefreshTab = true
                    setRefreshError(true, throwable.message)
                }
            }
        }
    }

    /**
     * Runs at most one request at a time on the lifecycle scope. Any successful response advances
     * the page number, even an empty one; failures keep the page number; the finally block clears
     * the loading flag, including after return@launch.
     */
    private fun loadMoreGuessYouLike() {
        if (!guessYouLikeHasMore || guessYouLikeLoading) return
        if (guessYouLikeModuleId == 0) return
        guessYouLikeLoading = true
        lifecycleScope.launch {
            try {
                val repo = DetailRemoteDataSource()
                val req = ModuleDetailRequest(
                    moduleId = guessYouLikeModuleId,
                    pageSize = guessYouLikePageSize,
                    pageNo = guessYouLikePageNo,
                    pageId = mCategoryMeta?.realId?.toLong(),
                    rankId = 0L,
                    subRankId = 0L,
                    scmId = scmid,
                )
                val resp = repo.getModuleDetail(req)
                if (resp != null && resp.isSuccess) {
                    val biliModel = (resp.data as? ModDetailModel)
                    val list = biliModel?.items?.toList()
                    guessYouLikeHasMore = biliModel?.hasMore == true
                    guessYouLikePageNo += 1
                    if (list.isNullOrEmpty()) return@launch
                    vipAdapter.appendGuessYouLikeData(list)
                    lastDataPosition = vipAdapter.dataList.size - 1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                guessYouLikeLoading = false
            }
        }
    }

    /**
     * Works only when a child has focus. Example: with lastDataPosition 60 and 61 items, focus at
     * 40 or later loads more, but focus on the very last item (60) does not.
     */
    private fun checkAndLoadMore() {
        val recyclerView = recyclerView ?: return
        val focusedChild = recyclerView.focusedChild ?: return
        val focusedPosition = this@SVipTabFragment.recyclerView?.getChildAdapterPosition(focusedChild)
            ?: gridLayoutManager?.findLastVisibleItemPosition() ?: 0
        if (focusedPosition >= lastDataPosition - 20 &&
            focusedPosition != this@SVipTabFragment.recyclerView?.adapter?.itemCount?.minus(1))
        {
            // 接近末尾时加载更多猜你喜欢
            loadMoreGuessYouLike()
        }
    }

    // TAB 排行榜数据请求
    fun onTopChartTabSwitched(item: RecommendHolder, position: Int, parentItem: RecommendHolder, parentPosition: Int) {
        // Acts only on a ModuleTitleTabViewData carrying a RankTab. It fetches that rank's detail
        // through the repository and swaps the rows of the chart at parentPosition. The refresh
        // indicator wraps the request, and exceptions are swallowed.
        if (item !is ModuleTitleTabViewData) return

        val holderData = item.recommend ?: return
        val id = holderData.id
        val tab = item.data2 as? RankTab ?: return
        val subModuleViewData = parentItem as? TopChartModule

        lifecycleScope.launch {
            try {
                setRefreshing()
                val moduleDetailRequest = ModuleDetailRequest(
                    pageId = mCategoryMeta?.realId?.toLong(),
                    moduleId = id,
                    rankId = tab.category,
                    subRankId = tab.subCategory,
                    scmId = scmid
                )
                val sourceData = SourceData(
                    modulePosition = parentPosition,
                    module = subModuleViewData?.recommend,
                    rank = tab,
                    rankPosition = position
                )
                // SourceData records the module, the tab and both positions alongside the request
                // passed to the repository.
                val data = rankDetailRepo.getDetail(moduleDetailRequest, data = sourceData)
                var biliModule = data?.data as ModDetailModel?
                updateTopChartData(parentPosition, biliModule?.items?.toList(), subModuleViewData?.recommend)
            } catch (e: Exception) {
            } finally {
                // Runs on success, failure and exception alike, so the refreshing indicator always
                // ends.
                setRefreshComplete()
            }
        }
    }


}
