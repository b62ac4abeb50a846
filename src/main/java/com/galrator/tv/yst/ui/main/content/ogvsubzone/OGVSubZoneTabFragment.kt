package com.galrator.tv.yst.ui.main.content.ogvsubzone

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import app.core.ModuleTitleTabViewData
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.StringResources3
import app.core.TopChartCardViewData
import app.core.TopChartModule
import com.bilibili.lib.foundation.fapp
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseRecyclerViewFragment
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.AutoGridLayoutManager
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.MenuAnimatorHelper
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVGuessYouLikeCardItem
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVSubZoneTabAdapter
import com.galrator.tv.yst.ui.main.content.ogvsubzone.intent.OGVSubZoneTabState
import com.galrator.tv.yst.ui.main.content.ogvsubzone.viewmodel.OGVSubZoneTabViewModel
import com.galrator.tv.yst.ui.main.membership.view.ui.SubModuleAdapter
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.TopChartModuleViewHolder
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.lifecycle.ViewModelGenerator
import java.lang.ref.WeakReference
import java.util.Random

/**
 * The OGV sub-zone tab (route /ogv/subZone, category type 30): the modules of the zone's mod page
 * (spotlight, history, hot play, top chart, coming soon, index, film recommendations) and a
 * guess-you-like grid of three cards per row that pages in as focus nears the end.
 */
class OGVSubZoneTabFragment : BaseRecyclerViewFragment(), IMainPagerFragment, IPvTracker,
    FirstItemAttachedListener {

    private var mCategoryMeta: CategoryMeta? = null
    private var realId = 0
    private var pageId = 0
    private var tabAnimator: TabMenuAnimator? = null
    private var regionScenePage: String? = null
    private var needReload = false
    private var isNeedRefreshData = false
    private var gridLayoutManager: AutoGridLayoutManager? = null

    /**
     * One value for the page's life, sent with every report and module request.
     */
    private val scmid: String by lazy { Random().nextLong().toString() }

    private val viewModel by ViewModelGenerator(null, OGVSubZoneTabViewModel::class.java)

    // 猜你喜欢分页状态
    private var guessYouLikeModuleId = 0
    private var guessYouLikePageNo = 1
    private var guessYouLikeHasMore = false
    private var guessYouLikeLoading = false
    private var guessYouLikeModule: MainRecommendV3? = null

    private val itemListener = object : NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?> {
        override fun onItemClick(data: MainRecommendV3.Data?, position: Int, parentData: MainRecommendV3?, parentPosition: Int) {
            if (KeyReduceHelper.reduceSpeed(300)) return
            data ?: return
            jump(data, activity, mCategoryMeta?.tid ?: 0, mCategoryMeta?.spmid ?: "")
            reportCard("ott-platform.ott-region.card.all.click", data, parentData)
        }

        override fun onItemExposed(itemView: View?, data: MainRecommendV3.Data?, position: Int, parentData: MainRecommendV3?, parentPosition: Int) {
            data ?: return
            reportCard("ott-platform.ott-region.card.all.show", data, parentData)
        }

        override fun onItemChildClick(view: View?, data: MainRecommendV3.Data?, position: Int, parentData: MainRecommendV3?, parentPosition: Int) {
            if (view?.id == IdRes6.btnScheduleSubscribe && KeyReduceHelper.reduceSpeed(300)) return
            data ?: return
            if (view?.id == IdRes6.btnScheduleSubscribe) {
                reportCard("ott-platform.ott-region.card.all.click", data, parentData)
                viewModel?.bookSchedule(data, position)
            } else {
                onItemClick(data, position, parentData, parentPosition)
            }
        }
    }

    private val subZoneAdapter by lazy {
        OGVSubZoneTabAdapter(
            WeakReference(this),
            itemListener,
            { tab, tabIndex, module, moduleIndex -> onTopChartTabSwitched(tab, tabIndex, module, moduleIndex) },
            { data, recommend -> onTopChartCardClick(data, recommend) },
            { index -> onSpotlightCardFocused(index) },
            { go2Top() },
        )
    }

    override fun onRecyclerViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        val extra = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        mCategoryMeta = extra?.getParcelable("content_page_category")
        realId = mCategoryMeta?.realId ?: 0
        pageId = mCategoryMeta?.tid ?: 0

        val layoutManager = AutoGridLayoutManager(requireContext(), GRID_SPAN)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (subZoneAdapter.items.getOrNull(position) is OGVGuessYouLikeCardItem) 1 else GRID_SPAN
        }
        gridLayoutManager = layoutManager
        (recyclerView as? TvRecyclerView)?.setOnInterceptListener(
            OGVSubZoneInterceptListener(onScrollTop = { go2Top() }, onNearBottom = { checkAndLoadMore() })
        )
        subZoneAdapter.setMeta(mCategoryMeta)
        subZoneAdapter.spotlightBinder.isPageVisible = { userVisible() }
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = subZoneAdapter

        viewModel?.render(viewLifecycleOwner.lifecycleScope) { state -> renderState(state) }
    }

    override fun onLazyLoad() {
        getData()
        tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
    }

    private fun getData() {
        setRefreshing()
        viewModel?.requestSubZoneList(realId, pageId)
    }

    private fun renderState(state: OGVSubZoneTabState) {
        when (state) {
            is OGVSubZoneTabState.SubZoneListResult -> onSubZoneList(state)
            is OGVSubZoneTabState.GuessYouLikeLoadMore -> onGuessYouLikeMore(state)
            is OGVSubZoneTabState.BookScheduleResult -> {
                // On failure the VM leaves the button as it was, so there is nothing to redraw.
                if (state.success) {
                    subZoneAdapter.notifyComingSoonItemChanged(state.position)
                }
            }
            is OGVSubZoneTabState.TopChartTabData -> {
                if (state.success) {
                    updateTopChartData(state.modulePosition, state.data, state.moduleRaw)
                } else {
                    TvToastHelper.showToastShort(fapp, TvUtils.getString(StringResources3.index_nothing))
                }
            }
            is OGVSubZoneTabState.HistoryModuleRefreshed -> {
                val module = state.module
                val rv = recyclerView
                if (state.success && module != null && rv != null) {
                    subZoneAdapter.updateHistoryModule(rv, module)
                }
            }
        }
    }

    private fun onSubZoneList(state: OGVSubZoneTabState.SubZoneListResult) {
        val modules = state.result?.data?.filterNotNull().orEmpty()
        if (!state.success || modules.isEmpty()) {
            isNeedRefreshData = true
            if (state.success) setRefreshNothing() else setRefreshError()
            return
        }
        isNeedRefreshData = false
        regionScenePage = state.result?.regionScenePage
        val items = ArrayList<Any>()
        guessYouLikeModule = null
        modules.forEach { module ->
            items.add(module)
            if (module.type == OGVSubZoneTabAdapter.TYPE_GUESS_YOU_LIKE) {
                guessYouLikeModule = module
                module.data?.filterNotNull()?.forEach { items.add(OGVGuessYouLikeCardItem(it, module, mCategoryMeta)) }
            }
        }
        items.add(OGVSubZoneTabAdapter.TailItem)
        guessYouLikeModuleId = guessYouLikeModule?.id ?: 0
        guessYouLikePageNo = 1
        guessYouLikeHasMore = guessYouLikeModule != null
        guessYouLikeLoading = false
        subZoneAdapter.items = items
        subZoneAdapter.notifyDataSetChanged()
        setRefreshComplete()
    }

    private fun onGuessYouLikeMore(state: OGVSubZoneTabState.GuessYouLikeLoadMore) {
        guessYouLikeLoading = false
        guessYouLikeHasMore = state.hasMore
        val module = guessYouLikeModule ?: return
        if (state.items.isEmpty()) return
        guessYouLikePageNo += 1
        val items = ArrayList(subZoneAdapter.items)
        // New cards go before the tail row.
        val insertAt = items.indexOf(OGVSubZoneTabAdapter.TailItem).takeIf { it >= 0 } ?: items.size
        items.addAll(insertAt, state.items.map { OGVGuessYouLikeCardItem(it, module, mCategoryMeta) })
        subZoneAdapter.items = items
        subZoneAdapter.notifyItemRangeInserted(insertAt, state.items.size)
    }

    /**
     * Near the end of the list the next guess-you-like page is asked for, one request at a time.
     */
    fun checkAndLoadMore() {
        if (!guessYouLikeHasMore || guessYouLikeLoading || guessYouLikeModuleId == 0) return
        val rv = recyclerView ?: return
        val focusedChild = rv.focusedChild ?: return
        val position = rv.getChildAdapterPosition(focusedChild)
        if (position >= subZoneAdapter.itemCount - LOAD_MORE_THRESHOLD) {
            guessYouLikeLoading = true
            viewModel?.loadMoreGuessYouLike(guessYouLikeModuleId, guessYouLikePageNo + 1, realId.toLong(), scmid)
        }
    }

    fun onTopChartTabSwitched(tab: ModuleTitleTabViewData, tabIndex: Int, module: TopChartModule, moduleIndex: Int) {
        viewModel?.requestTopChartTabData(tab, tabIndex, module, moduleIndex, scmid)
    }

    fun onTopChartCardClick(data: MainRecommendV3.Data, recommend: MainRecommendV3?) {
        jump(data, activity, mCategoryMeta?.tid ?: 0, mCategoryMeta?.spmid ?: "")
        reportCard("ott-platform.ott-region.card.all.click", data, recommend)
    }

    /**
     * Focus on a spotlight card means the page is at its top: the tab bar shows again.
     */
    fun onSpotlightCardFocused(cardIndex: Int) {
        showTab(true)
    }

    private fun updateTopChartData(pos: Int, apiData: List<MainRecommendV3.Data>?, module: MainRecommendV3?) {
        val holder = recyclerView?.findViewHolderForAdapterPosition(pos) as? TopChartModuleViewHolder ?: return
        if (apiData == null) return
        val newDataList = apiData.map { TopChartCardViewData(module, it) }
        holder.listener?.updateItems(newDataList)
        val rv = holder.binding?.rvMembershipTopChart ?: return
        val adapter = rv.adapter as? SubModuleAdapter ?: return
        val hadFocus = rv.hasFocus()
        rv.post { rv.scrollToPosition(0) }
        adapter.clear()
        (adapter.items as? MutableList<Any>)?.let {
            it.addAll(newDataList)
            adapter.notifyDataSetChanged()
        }
        rv.post {
            if (hadFocus) rv.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            holder.handleCurrentVisibleItems()
        }
    }

    private fun reportCard(eventId: String, data: MainRecommendV3.Data, module: MainRecommendV3?) {
        val params = mapOf(
            "region_scene_card" to (data.regionSceneCard ?: ""),
            "region_scene_page" to (regionScenePage ?: ""),
            "region_scene_module" to (module?.regionSceneModule ?: ""),
            "scmid" to scmid,
        )
        if (eventId.endsWith(".show")) {
            NeuronReportHelper.reportExposure(eventId, params)
        } else {
            NeuronReportHelper.reportClick(eventId, params)
        }
    }

    fun userVisible(): Boolean = userVisibleHint && isResumed

    override fun onResume() {
        super.onResume()
        if (needReload) {
            needReload = false
            getData()
        } else if (subZoneAdapter.items.isNotEmpty()) {
            // Coming back from a player, the history row shows the latest progress.
            viewModel?.refreshHistoryModule(realId, pageId)
        }
        if (userVisibleHint) subZoneAdapter.spotlightBinder.resumePlay()
    }

    override fun onPause() {
        super.onPause()
        subZoneAdapter.spotlightBinder.pausePlay()
    }

    override fun onStop() {
        tabAnimator?.endAnimation()
        super.onStop()
    }

    override fun onDestroyView() {
        subZoneAdapter.spotlightBinder.stopPlay()
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            tabAnimator?.endAnimation()
        }
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            iMain?.showTopBarBg(mCategoryMeta?.areaBg.isNullOrBlank())
            subZoneAdapter.spotlightBinder.resumePlay()
        } else {
            subZoneAdapter.spotlightBinder.pausePlay()
            showTab(true)
            recyclerView?.scrollToPosition(0)
        }
        tabAnimator?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onLoginChanged(loginType: LoginType) {
        if (loginType != LoginType.MY_INFO && loginType != LoginType.TV_VIP_INFO) {
            needReload = true
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?, container: View?): Boolean {
        // After a failed or empty load, OK retries while this page holds focus.
        if (event?.action == KeyEvent.ACTION_UP && isNeedRefreshData &&
            (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
        ) {
            if (view?.findFocus() != null) {
                return refreshData()
            }
        }
        MenuAnimatorHelper.dispatchKeyEvent(event, recyclerView, { showTab(it) })
        return super<IMainPagerFragment>.dispatchKeyEvent(event, container)
    }

    override fun refreshData(): Boolean {
        getData()
        return true
    }

    override fun go2Top() {
        recyclerView?.scrollToPosition(0)
        onScrollTop(true)
        iMain?.go2Title()
        showTab(true, 0L)
    }

    override fun onScrollTop(scrollTop: Boolean) {
        iMain?.showTopBarBg(!scrollTop)
    }

    override fun showTab(show: Boolean, delay: Long) {
        tabAnimator?.setShowState(show, delay)
        iMain?.revertOrFoldOnScroll(!show)
    }

    override fun shouldExpandTabOnResume(): Boolean = tabAnimator?.getShowState() ?: true

    override fun getRequestFocus(): View? {
        if (recyclerView?.isComputingLayout == true || recyclerView?.visibility != View.VISIBLE) {
            return null
        }
        val first = gridLayoutManager?.findViewByPosition(0) ?: return null
        return subZoneAdapter.spotlightBinder.findFocusTarget(recyclerView?.getChildViewHolder(first), 0) ?: first
    }

    override fun getTranslationContent(): View? = recyclerView

    override fun fixTopBar(): Boolean = super<IMainPagerFragment>.fixTopBar()

    override fun fixTopBar(needPadding: Boolean): Boolean {
        if (iMain?.getCurrentFragment() != this) return false
        iMain?.displayBg(mCategoryMeta?.areaBg)
        iMain?.showTopBarBg(mCategoryMeta?.areaBg.isNullOrBlank())
        return true
    }

    override fun redDotEnable(): Boolean = super<IMainPagerFragment>.redDotEnable()

    override fun isPollPlayState(): Boolean = PlayStateHelper.isPollPlayState(this)

    override fun enableScreenOffAd(): Boolean = PlayStateHelper.enableScreenOffAd(this)

    override fun pausePagePlay(isPausePagePlay: Boolean) {
        subZoneAdapter.spotlightBinder.pausePlay()
    }

    override fun resumePagePlay(isForceResumePagePlay: Boolean): Boolean {
        subZoneAdapter.spotlightBinder.resumePlay()
        return true
    }

    override fun needShowBackTip(): Boolean = super<IMainPagerFragment>.needShowBackTip()

    override fun getBackTip(): String? = super<IMainPagerFragment>.getBackTip()

    override fun isRouteErrorFragment(): Boolean = super<IMainPagerFragment>.isRouteErrorFragment()

    override fun recoverContent() {
        super<IMainPagerFragment>.recoverContent()
    }

    override fun getPageSpmid(): String = mCategoryMeta?.spmid ?: PvTrackerUtils.getPageName(this)

    override fun getPvEventId(): String = "ott-platform.ott-region.0.0.pv"

    override fun getPvExtra(): Bundle {
        val bundle = Bundle()
        bundle.putString("region", mCategoryMeta?.name)
        bundle.putString("regionid", mCategoryMeta?.realId?.toString())
        bundle.putString("is_vip", AccountHelper.isTvVip().toString())
        val currentItem = iMain?.getCurrentItem() ?: -1
        if (currentItem != -1) {
            bundle.putInt("location", currentItem + 1)
        }
        return bundle
    }

    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)

    override fun onFirstItemAttached(itemView: View) {
    }

    private val iMain: IMain?
        get() = activity as? IMain

    companion object {
        private const val GRID_SPAN = 3

        /**
         * Rows from the end at which the next guess-you-like page is requested.
         */
        private const val LOAD_MORE_THRESHOLD = 9
    }
}
