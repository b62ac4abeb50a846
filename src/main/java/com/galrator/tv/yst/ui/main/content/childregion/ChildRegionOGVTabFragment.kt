package com.galrator.tv.yst.ui.main.content.childregion

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseRecyclerViewFragment
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.AutoGridLayoutManager
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.MenuAnimatorHelper
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.ui.main.content.ogvsubzone.OGVSubZoneInterceptListener
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVGuessYouLikeCardItem
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVSubZoneTabAdapter
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.lifecycle.ViewModelGenerator
import java.lang.ref.WeakReference
import java.util.Random

/**
 * The kids' OGV region tab (route /main/child/ogv_region; category tid 57, type 32): the modules
 * of the region's mod page rendered by ChildRegionOGVTabAdapter on the page background colour, and
 * a guess-you-like grid of three cards per row that pages in as focus nears the end.
 */
class ChildRegionOGVTabFragment : BaseRecyclerViewFragment(), IMainPagerFragment, IPvTracker,
    FirstItemAttachedListener {

    private var mCategoryMeta: CategoryMeta? = null
    private var realId = 0
    private var pageId = 0
    private var tabAnimator: TabMenuAnimator? = null
    private var regionScenePage: String? = null
    private var needReload = false
    private var isNeedRefreshData = false
    private var gridLayoutManager: AutoGridLayoutManager? = null
    private var backgroundDecoration: ChildRegionFlexibleBackgroundDecoration? = null

    /**
     * One value for the page's life, sent with every report and module request.
     */
    private val scmid: String by lazy { Random().nextLong().toString() }

    private val viewModel by ViewModelGenerator(null, ChildRegionOGVTabViewModel::class.java)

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
            reportCard(false, data, parentData)
        }

        override fun onItemExposed(itemView: View?, data: MainRecommendV3.Data?, position: Int, parentData: MainRecommendV3?, parentPosition: Int) {
            data ?: return
            reportCard(true, data, parentData)
        }

        // Child clicks (the kid playlist entry of the continue-watching row) open the card the
        // same way as a plain click.
        override fun onItemChildClick(view: View?, data: MainRecommendV3.Data?, position: Int, parentData: MainRecommendV3?, parentPosition: Int) {
            onItemClick(data, position, parentData, parentPosition)
        }
    }

    private val regionAdapter by lazy {
        ChildRegionOGVTabAdapter(
            WeakReference(this),
            WeakReference<Fragment>(this),
            itemListener,
            { showTab(true) },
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
            override fun getSpanSize(position: Int): Int = when (regionAdapter.items.getOrNull(position)) {
                is OGVGuessYouLikeCardItem -> GRID_SPAN / 3
                is ChildRegionHorizontalCardItem -> GRID_SPAN / 4
                else -> GRID_SPAN
            }
        }
        gridLayoutManager = layoutManager
        (recyclerView as? TvRecyclerView)?.setOnInterceptListener(
            OGVSubZoneInterceptListener(onScrollTop = { go2Top() }, onNearBottom = { checkAndLoadMore() })
        )
        regionAdapter.setMeta(mCategoryMeta)
        regionAdapter.setSceneId(scmid)
        regionAdapter.spotlightBinder.kidRegionNew = true
        regionAdapter.spotlightBinder.isPageVisible = { userVisible() }
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = regionAdapter
        recyclerView.addItemDecoration(ChildRegionModuleSpacingDecoration { regionAdapter.items })
        val decoration = ChildRegionFlexibleBackgroundDecoration(
            { regionAdapter.items },
            resolveChildRegionPageBackgroundColor(mCategoryMeta?.pageBackgroundColor),
        )
        backgroundDecoration = decoration
        recyclerView.addItemDecoration(decoration)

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

    private fun renderState(state: ChildRegionOGVTabState) {
        when (state) {
            is ChildRegionOGVTabState.SubZoneListResult -> onSubZoneList(state)
            is ChildRegionOGVTabState.GuessYouLikeLoadMore -> onGuessYouLikeMore(state)
            is ChildRegionOGVTabState.HistoryModuleRefreshed -> {
                val module = state.module
                val rv = recyclerView
                if (state.success && module != null && rv != null) {
                    regionAdapter.updateHistoryModule(rv, module) {}
                }
            }
        }
    }

    private fun onSubZoneList(state: ChildRegionOGVTabState.SubZoneListResult) {
        val modules = state.result?.data?.filterNotNull().orEmpty()
        if (!state.success || modules.isEmpty()) {
            isNeedRefreshData = true
            if (state.success) setRefreshNothing() else setRefreshError()
            return
        }
        isNeedRefreshData = false
        regionScenePage = state.result?.regionScenePage
        regionAdapter.setRegionScenePage(regionScenePage)
        val items = ArrayList<Any>()
        guessYouLikeModule = null
        modules.forEach { module ->
            items.add(module)
            if (module.type == ChildRegionOGVTabAdapter.TYPE_GUESS_YOU_LIKE) {
                guessYouLikeModule = module
                module.data?.filterNotNull()?.forEach { items.add(OGVGuessYouLikeCardItem(it, module, mCategoryMeta)) }
            }
        }
        items.add(OGVSubZoneTabAdapter.TailItem)
        guessYouLikeModuleId = guessYouLikeModule?.id ?: 0
        guessYouLikePageNo = 1
        guessYouLikeHasMore = guessYouLikeModule != null
        guessYouLikeLoading = false
        regionAdapter.items = items
        regionAdapter.notifyDataSetChanged()
        setRefreshComplete()
    }

    private fun onGuessYouLikeMore(state: ChildRegionOGVTabState.GuessYouLikeLoadMore) {
        guessYouLikeLoading = false
        guessYouLikeHasMore = state.hasMore
        val module = guessYouLikeModule ?: return
        if (state.items.isEmpty()) return
        guessYouLikePageNo += 1
        val items = ArrayList(regionAdapter.items)
        // New cards go before the tail row.
        val insertAt = items.indexOf(OGVSubZoneTabAdapter.TailItem).takeIf { it >= 0 } ?: items.size
        items.addAll(insertAt, state.items.map { OGVGuessYouLikeCardItem(it, module, mCategoryMeta) })
        regionAdapter.items = items
        regionAdapter.notifyItemRangeInserted(insertAt, state.items.size)
    }

    /**
     * Near the end of the list the next guess-you-like page is asked for, one request at a time.
     */
    fun checkAndLoadMore() {
        if (!guessYouLikeHasMore || guessYouLikeLoading || guessYouLikeModuleId == 0) return
        val rv = recyclerView ?: return
        val focusedChild = rv.focusedChild ?: return
        val position = rv.getChildAdapterPosition(focusedChild)
        if (position >= regionAdapter.itemCount - LOAD_MORE_THRESHOLD) {
            guessYouLikeLoading = true
            viewModel?.loadMoreGuessYouLike(guessYouLikeModuleId, guessYouLikePageNo + 1, realId.toLong(), scmid)
        }
    }

    private fun reportCard(show: Boolean, data: MainRecommendV3.Data, module: MainRecommendV3?) {
        val params = mapOf(
            "region_scene_card" to (data.regionSceneCard ?: ""),
            "region_scene_page" to (regionScenePage ?: ""),
            "region_scene_module" to (module?.regionSceneModule ?: ""),
            "scmid" to scmid,
        )
        if (show) {
            NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", params)
        } else {
            NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", params)
        }
    }

    fun userVisible(): Boolean = userVisibleHint && isResumed

    override fun onResume() {
        super.onResume()
        if (needReload) {
            needReload = false
            getData()
        } else if (regionAdapter.items.isNotEmpty()) {
            // Coming back from a player, the continue-watching row shows the latest progress.
            viewModel?.refreshHistoryModule(realId, pageId)
        }
        if (userVisibleHint) regionAdapter.spotlightBinder.resumePlay()
    }

    override fun onPause() {
        super.onPause()
        regionAdapter.spotlightBinder.pausePlay()
    }

    override fun onStop() {
        tabAnimator?.endAnimation()
        super.onStop()
    }

    override fun onDestroyView() {
        regionAdapter.spotlightBinder.stopPlay()
        backgroundDecoration?.release()
        backgroundDecoration = null
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            tabAnimator?.endAnimation()
        }
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            iMain?.showTopBarBg(mCategoryMeta?.areaBg.isNullOrBlank())
            regionAdapter.spotlightBinder.resumePlay()
        } else {
            regionAdapter.spotlightBinder.pausePlay()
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
        return regionAdapter.spotlightBinder.findFocusTarget(recyclerView?.getChildViewHolder(first), 0) ?: first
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
        regionAdapter.spotlightBinder.pausePlay()
    }

    override fun resumePagePlay(isForceResumePagePlay: Boolean): Boolean {
        regionAdapter.spotlightBinder.resumePlay()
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
        private const val GRID_SPAN = 12

        /**
         * Rows from the end at which the next guess-you-like page is requested.
         */
        private const val LOAD_MORE_THRESHOLD = 9
    }
}
