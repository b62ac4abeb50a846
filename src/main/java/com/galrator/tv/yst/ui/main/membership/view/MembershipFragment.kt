/*
 * Shows a membership region page as a six-span vertical grid of modules and routes remote-control
 * input, loading, exposure and click reporting through it. MembershipViewModel is built with its
 * loaders and repositories. Its state flow fills or replaces rootAdapter, its events flow appends
 * later pages, and dataFlow2 delivers rank details that bindRankModule writes into the matching
 * top-chart module. DPAD keys go through delegateKeyEvent to a vertical focus searcher, and
 * onInterceptFocusSearch decides where focus must stay at row and list edges. A main-thread
 * handler spaces out delayed data requests and home prompts, and dataLoaded decides whether a page
 * becoming visible triggers a new request.
 */
package com.galrator.tv.yst.ui.main.membership.view

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.core.os.HandlerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BottomButtonViewData
import app.core.DataTypeClassifier
import app.core.DimenRes
import app.core.BubbleGuideHelper
import app.core.IdRes
import app.core.HomeSetupState
import app.core.ItemGroupUtil
import app.core.KeyJoiner
import app.core.LayoutIds
import app.core.MembershipUiStatus
import app.core.ModuleTitleTabViewData
import app.core.RecommendCardFactory
import app.core.RecommendHolder
import app.core.RemoteModPageRepository
import app.core.TopChartModule
import app.core.TopChartUiState
import app.core.VipModuleCard
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.RankTab
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.exposure.IgnoreVisibilityStrategy
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.MenuAnimatorHelper
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.ui.main.content.dynamic.detail.DetailRemoteDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.detail.ModuleDetailRepository
import com.galrator.tv.yst.ui.main.content.dynamic.page.ModPageRemoteDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.RankDetailMemoryDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.RankDetailRepository
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.SourceData
import com.galrator.tv.yst.ui.main.home.prompt.view.HomeSetupViewModel
import com.galrator.tv.yst.ui.main.membership.domain.CategoryLoader
import com.galrator.tv.yst.ui.main.membership.domain.ModuleRecommendLoader
import com.galrator.tv.yst.ui.main.membership.domain.VipInfoMonitor
import com.galrator.tv.yst.ui.main.membership.view.ui.RootModuleAdapter
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.CardPlayDelegate
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.TopChartModuleViewHolder
import com.galrator.tv.yst.ui.main.membership.view.ui.tab.ModuleTitleTabAdapter
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.SetUpListener
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.IMain
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.base.PageStateFragment
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.key.focus.search.FocusSearchArgs
import com.vallevan.lib.key.focus.search.InterceptFocusSearchCallback
import com.vallevan.lib.key.focus.search.RecyclerViewFocusSearcher
import com.vallevan.lib.key.focus.search.VerticalRecyclerViewFocusSearcher
import com.vallevan.lib.key.focus.search.keyCodeToDirection
import com.vallevan.lib.tribe.IGuideManager
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setTopMargin
import com.vallevan.tab.databinding.TabFragmentMembershipRegionLayoutBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class MembershipFragment :
    PageStateFragment(),
    IPvTracker,
    IMainPagerFragment,
    NestedItemActionListener<RecommendHolder, RecommendHolder>,
    FirstItemAttachedListener,
    SetUpListener,
    InterceptFocusSearchCallback {
    /**
     * Nullable view binding tied to getContentView(); every use goes through safe calls, and
     * onDestroy sets it to null.
     */
    private var binding: TabFragmentMembershipRegionLayoutBinding? by ViewBindingBinder(
        TabFragmentMembershipRegionLayoutBinding::class.java
    ) { getContentView() }
    /**
     * Its items list is indexed by adapter position. The span lookup, the exposure key and ignore
     * rules, exposeItem, bindRankModule and onInterceptFocusSearch all read from it.
     */
    private var rootAdapter: RootModuleAdapter? = null

    /**
     * Set true after any non-loading, non-failed state, including an empty one. It is set false on
     * failure, in initData, and on a login change while hidden; scheduleLoad only requests data
     * while it is false.
     */
    private var dataLoaded = false
    private var guideManager: IGuideManager? = null
    private var menuAnimator: TabMenuAnimator? = null
    private var guideHelper: BubbleGuideHelper? = null

    /**
     * Holds the item count from before the last appended page, and is reset to 0 whenever a full
     * state replaces the list. Example: with 20 items, a page of 10 is appended and this becomes
     * 20; DPAD down focused on position 19 loads nothing, while on position 20 it asks for the
     * next page.
     */
    private var loadMoreThreshold: Int = 0
    private var exposeHelper: RecyclerViewItemExposeHelper? = null
    private var focusSearcher: RecyclerViewFocusSearcher? = null
    /**
     * One DetailRemoteDataSource backs both ModuleDetailRepository and RankDetailRepository.
     * detailUseCase and detailRepository go to CategoryLoader and to the view model factory, while
     * CategoryLoader gets its own RecommendCardFactory. VipInfoMonitor runs in the fragment's
     * lifecycleScope.
     */
    private val viewModel by viewModels<MembershipViewModel> {
        val pageRepository = RemoteModPageRepository(ModPageRemoteDataSource())
        val folderItemFactory = RecommendCardFactory()
        val detailRemoteDataSource = DetailRemoteDataSource()
        val detailUseCase = ModuleRecommendLoader(
            folderItemFactory,
            ModuleDetailRepository(detailRemoteDataSource)
        )
        val detailRepository = RankDetailRepository(
            detailRemoteDataSource,
            RankDetailMemoryDataSource(),
        )
        val rankRequestUseCase = CategoryLoader(
            pageRepository,
            RecommendCardFactory(), detailUseCase, detailRepository
        )
        val rankDetailAggregateUseCase = VipInfoMonitor(lifecycleScope)
        MembershipViewModel.newFactory(
            rankRequestUseCase, detailUseCase,
            detailRepository, rankDetailAggregateUseCase, folderItemFactory
        )
    }
    /**
     * Supplies homePromptUseCase: initData collects its setupFlow, and scheduleLoad calls its
     * emitPromptIfNeeded.
     */
    private val homeSetupModel by viewModels<HomeSetupViewModel> { HomeSetupViewModel.newFactory(HomeSetupState("home_setup_prompt")) }
    /**
     * Carries the delayed data request, the delayed prompt and the posted rank rebind; onDestroy
     * removes all of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getContentLayoutId(): Int {
        return LayoutIds.tab_fragment_membership_region_layout
    }

    override fun getTranslationContent(): View? {
        return binding?.recyclerView
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-region.0.0.pv"
    }

    /**
     * When detached it returns the default spmid without touching the view model. Otherwise it
     * uses the region spmid, or the default when regionData is null, and any exception gives an
     * empty string.
     */
    override fun getPageSpmid(): String {
        if (isDetached) {
            return super<IPvTracker>.getPageSpmid()
        }
        return try {
            viewModel.regionData?.spmid ?: super<IPvTracker>.getPageSpmid()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The three values become empty strings when regionData or its fields are null. The whole
     * bundle is empty when detached or when reading fails.
     */
    override fun getPvExtra(): Bundle {
        return try {
            if (isDetached) {
                bundleOf()
            } else {
                bundleOf(
                    "regionid" to (viewModel.regionData?.tid?.toString() ?: ""),
                    "region" to (viewModel.regionData?.name ?: ""),
                    "is_vip" to AccountHelper.isTvVip().toString()
                )
            }
        } catch (e: Exception) {
            bundleOf()
        }
    }

    /**
     * Null data jumps nowhere; a missing region passes tid 0 and an empty spmid.
     */
    private fun jumpToSection(data: MainRecommendV3.Data?) {
        data?.jump(
            activity,
            viewModel.regionData?.tid ?: 0,
            viewModel.regionData?.spmid ?: ""
        )
    }

    private fun getMainHost(): IMain? {
        return context as? IMain
    }

    /**
     * With isRefresh true it loads at once. With false it waits for the setup phase by registering
     * this fragment as a listener, and onSetUpComplete then calls requestData() with the default
     * true.
     */
    private fun requestData(isRefresh: Boolean = true) {
        if (!isRefresh && !SetupTimeManager.setupOver) {
            SetupTimeManager.addSetUpListener(this)
        } else {
            viewModel.load()
        }
    }

    /**
     * Writes a freshly loaded rank into the top-chart module at the position recorded in
     * SourceData. It drops the result when it no longer matches the screen, updates the module
     * model, refreshes the nested list or the whole row, then restores focus and rebinds on a
     * later main-thread turn.
     */
    private fun bindRankModule(state: TopChartUiState) {
        // A state with no SourceData says which module it belongs to, so it is ignored.
        val source = state.sourceData ?: return
        val items = state.data
        val modulePosition = source.modulePosition
        // The stale-tab check runs only while the module's holder is on screen. An off-screen
        // module skips it and still gets updated.
        val holder = binding?.recyclerView?.findViewHolderForAdapterPosition(modulePosition)
        (holder as? TopChartModuleViewHolder)?.rvTitleTab?.let { titleTab ->
            val tabAdapter = titleTab.adapter as? ModuleTitleTabAdapter
            tabAdapter ?: return
            val rankData =
                (tabAdapter.items.getOrNull(tabAdapter.findSelectedIndex()) as? ModuleTitleTabViewData)
                    ?.data2 as? RankTab
            // the selected title tab no longer matches the loaded rank
            if (rankData?.category != source.rank?.category) {
                return
            }
        }
        // The row at that position must still be a TopChartModule; if the list was replaced and
        // the position now holds something else, nothing is written.
        val module = rootAdapter?.items?.getOrNull(modulePosition) as? TopChartModule
            ?: return
        val topChartHolder =
            binding?.recyclerView?.findViewHolderForAdapterPosition(modulePosition) as? TopChartModuleViewHolder
        val rv = topChartHolder?.binding?.rvMembershipTopChart
        // Read before the nested list is replaced, so the posted block can tell whether focus was
        // inside it.
        val rvFocused = rv?.hasFocus() ?: false
        module.updateRankPosition(source.rankPosition)
        module.updateItems(items)
        module.updateRank(source.rank)
        // With the nested list on screen it is scrolled to the start and given the module's
        // recommendList, or an empty list if that is null. Without it, the row is marked changed
        // so it binds the new data when it is laid out.
        if (rv != null) {
            rv.scrollToPosition(0)
            (rv.adapter as? MultiTypeAdapter)?.let { adapter ->
                adapter.set(module.recommendList ?: emptyList())
            }
        } else {
            rootAdapter?.notifyItemChanged(modulePosition)
        }
        // When the nested list was not found, rvFocused is false and topChartHolder is null, so
        // this posted block does nothing.
        handler.post {
            if (rvFocused) {
                rv?.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            }
            topChartHolder?.bind(module, viewModel.pointEmbedmentSet)
        }
    }

    private fun handleViewState(status: MembershipUiStatus) {
        // Loading is checked first, so a status that is loading wins over any failure it carries.
        // A failure clears the list and leaves dataLoaded false, so the next scheduleLoad retries.
        when {
            status.isLoading -> {
                showLoading(status.hideContentOnLoading)
            }

            status.failure != null -> {
                rootAdapter?.clear()
                showError()
                dataLoaded = false
            }

            else -> {
                val list = status.viewData?.dataList
                // The whole list is being replaced, so exposure history and the paging threshold
                // start over.
                exposeHelper?.clean()
                loadMoreThreshold = 0
                // A null or empty list shows the empty page but still sets dataLoaded, so becoming
                // visible again does not re-request.
                if (list.isNullOrEmpty()) {
                    showNothing()
                } else {
                    showContent()
                    rootAdapter?.set(list)
                    // Scrolls to the top only when focus is inside this page. go2Top also shows
                    // the tab bar and moves the host to its title.
                    if (binding?.root?.hasFocus() ?: false) {
                        go2Top()
                    }
                    refreshExposure()
                }
                dataLoaded = true
            }
        }
    }

    private fun refreshExposure() {
        // Asks the exposure helper to re-check the items currently visible, passing 500.
        exposeHelper?.handleCurrentVisibleItems(500)
    }

    /**
     * Exposure callback for one adapter position. Items that exposesByHolder accepts are re-bound
     * on their on-screen holder with the shared pointEmbedmentSet. Items that skipsExposure
     * accepts are dropped. All others are reported through onItemExposed, with the item as its own
     * parent, position 0 and parentPos i. When the holder is off screen, the first case does
     * nothing and the third reports with a null view.
     */
    private fun exposeItem(i: Int) {
        val item = rootAdapter?.items?.getOrNull(i) as? RecommendHolder ?: return
        val holder = binding?.recyclerView?.findViewHolderForAdapterPosition(i) as? BaseMembershipViewHolder<*>
        when {
            ItemGroupUtil.exposesByHolder(item) ->
                holder?.bind(item, viewModel.pointEmbedmentSet)

            ItemGroupUtil.skipsExposure(item) -> {
            }

            else -> onItemExposed(holder?.itemView, item, 0, item, i)
        }
    }

    /**
     * Six spans: a row's span is its DataTypeClassifier code (6 a full row, 3 two cards, 2 three,
     * 1 six), and onInterceptFocusSearch reasons with span indexes and span groups.
     */
    private fun setupRootRecyclerView() {
        binding?.recyclerView?.apply {
            // Margin and padding come from dimension resources. The padding order is left, top,
            // right, bottom.
            setTopMargin(res2Dimension(DimenRes.px_192))
            setPadding(
                res2Dimension(DimenRes.px_81),
                res2Dimension(DimenRes.px_34),
                res2Dimension(DimenRes.px_63),
                res2Dimension(DimenRes.px_9),
            )
            addOnScrollListener(TvRecyclerView.frescoScrollListener)
            // The list gets its own view pool and keeps up to 10 detached views before recycling.
            setRecycledViewPool(RecyclerView.RecycledViewPool())
            setItemViewCacheSize(10)
            val spanCount = 6
            layoutManager = object : GridLayoutManager(context, spanCount) {
            }.apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Both caches are on because onInterceptFocusSearch asks for span indexes and
                    // span groups on every directional key.
                    init {
                        setSpanGroupIndexCacheEnabled(true)
                        setSpanIndexCacheEnabled(true)
                    }

                    override fun getSpanSize(position: Int): Int {
                        val item = rootAdapter?.items?.getOrNull(position) as? RecommendHolder
                        item ?: return 0
                        return DataTypeClassifier.classify(item)
                    }
                }
            }
            // Overrides nothing, so it adds no offsets and draws nothing.
            val rootItemDecoration = object : RecyclerView.ItemDecoration() {}
            addItemDecoration(rootItemDecoration)
            // The fragment is passed as the item action listener, so clicks, exposures and focus
            // changes inside rows come back to onItemClick, onItemExposed and onItemFocusChanged.
            // A weak reference to the fragment is passed as well.
            rootAdapter = RootModuleAdapter(
                this@MembershipFragment,
                viewModel.pointEmbedmentSet,
                WeakReference(this@MembershipFragment)
            )
            adapter = rootAdapter
        }
    }

    private fun initGuide() {
        // The guide manager comes from BLRouter. It is set up only if one is returned, and
        // category metadata is set only if regionData is already parsed.
        guideManager = BLRouter.get(IGuideManager::class.java)
        guideManager?.apply {
            viewModel.regionData?.let { setCategoryMeta(it) }
            setIMain(getMainHost())
            setBeginnerGuide()
        }
    }

    private fun updateGuideStrategy() {
        val region = viewModel.regionData
        // The strategy runs only for region tid 319. Its lambda supplies the host's selected tab,
        // or null when the context is not an IMain.
        if (region?.tid != 319) {
            return
        }
        guideManager?.exeStrategy {
            val main = context as? IMain
            main?.getSelectedTab()
        }
    }

    private fun loadMore() {
        // Does nothing unless a direct child of the list holds focus. The focused child's adapter
        // position is compared with loadMoreThreshold.
        val focusedChild = binding?.recyclerView?.focusedChild ?: return
        val firstIndex = binding?.recyclerView?.getChildAdapterPosition(focusedChild)
            ?: ((binding?.recyclerView?.layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition() ?: 0)
        if (firstIndex >= loadMoreThreshold) {
            viewModel.loadPagedItems()
        }
    }

    override fun onItemClick(
        item: RecommendHolder,
        position: Int,
        parentItem: RecommendHolder,
        parentPosition: Int
    ) {
        // A click inside the bottom button row scrolls back to the top instead of jumping. In both
        // cases a click is reported when the data carries an event, and purchase cards use the
        // member-purchase event id.
        if (parentItem is BottomButtonViewData) {
            go2Top()
        } else {
            jumpToSection(item.data)
        }
        item.data?.event?.apply {
            if (item is VipModuleCard && item.isPurchase()) {
                NeuronReportHelper.reportClick(
                    this.toEvent("ott-platform.ott-region.member-purchase.all.click")
                )
            } else {
                NeuronReportHelper.reportClick(this.toEvent("ott-platform.ott-region.card.all.click"))
            }
        }
    }

    override fun onItemExposed(
        view: View?,
        item: RecommendHolder,
        position: Int,
        parentItem: RecommendHolder,
        parentPos: Int
    ) {
        // Uses the same purchase versus card split as onItemClick, with show ids instead of click
        // ids.
        item.data?.event?.apply {
            if (item is VipModuleCard && item.isPurchase()) {
                NeuronReportHelper.reportExposure(this.toEvent("ott-platform.ott-region.member-purchase.all.show"))
            } else {
                NeuronReportHelper.reportExposure(this.toEvent("ott-platform.ott-region.card.all.show"))
            }
        }
    }

    override fun onItemFocusChanged(
        item: RecommendHolder,
        position: Int,
        hasFocus: Boolean,
        parentItem: RecommendHolder,
        parentPos: Int
    ) {
        // Only focus on a title tab inside a top-chart module is acted on; other focus changes are
        // ignored.
        if ((parentItem is TopChartModule) && item is ModuleTitleTabViewData) {
            onRankTabFocusChanged(item, position, hasFocus, parentItem, parentPos)
        }
    }

    /**
     * Switches the rank shown by a top-chart module when one of its title tabs gains focus.
     * Example: focus moves from tab 0 to tab 1 of the module at position 3. The request for tab 0
     * is cancelled, then tab 1's rank is loaded with SourceData(3, module recommend, rank, 1),
     * which bindRankModule later checks against the selected tab.
     */
    private fun onRankTabFocusChanged(
        item: RecommendHolder,
        position: Int,
        hasFocus: Boolean,
        parentItem: RecommendHolder,
        parentPos: Int
    ) {
        if (!hasFocus) {
            return
        }
        // Cancelled before the same-rank check, so refocusing the tab already shown still cancels
        // any pending detail load.
        viewModel.cancelDetailJob()
        val m = (parentItem as? TopChartModule)
        val rank = (item as? ModuleTitleTabViewData)?.data2 as? RankTab ?: return
        if (m?.rankTab?.category == rank.category) {
            return // the focused rank is already shown
        } else {
            viewModel.loadDetail(
                parentItem.recommend?.id ?: 0,
                rank,
                SourceData(parentPos, m?.recommend, rank, position)
            )
        }
    }

    /**
     * Returns nothing to focus while loading or while the list is empty. Otherwise it returns a
     * detached placeholder view that draws nothing; requesting focus on it runs this fragment's
     * default focus search instead.
     */
    override fun getRequestFocus(): View? {
        val adapterEmpty = rootAdapter?.items.isNullOrEmpty()
        return if (viewModel.state.value.isLoading || adapterEmpty) {
            null
        } else {
            object : View(context) {
                init {
                    setWillNotDraw(true)
                }

                override fun requestFocus(i: Int, rect: Rect?): Boolean {
                    return this@MembershipFragment.requestDefaultFocus()
                }
            }
        }
    }

    override fun requestDefaultFocus(direction: Int): Boolean {
        // The direction argument is not used: it always searches downward from no focused view,
        // which starts focus at the top of the list.
        return focusSearcher?.dispatchFocusSearch(View.FOCUS_DOWN, null) ?: false
    }

    override fun initView() {
        // Arguments are parsed first because initGuide reads regionData. The recycler view is set
        // up before the focus searcher, which takes it with a non-null assertion.
        viewModel.parseArgs(arguments)
        setupRootRecyclerView()
        guideHelper = BubbleGuideHelper()
        menuAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
        initGuide()
        focusSearcher = VerticalRecyclerViewFocusSearcher(binding?.recyclerView!!).apply {
            setInterceptFocusSearchCallback(this@MembershipFragment)
        }
    }

    override fun go2Top() {
        // The tab bar is shown with zero duration, then the guide strategy is re-run for the top
        // position.
        getMainHost()?.go2Title()
        binding?.recyclerView?.scrollToPosition(0)
        showTab(true, 0L)
        updateGuideStrategy()
    }

    override fun onFirstItemAttached(itemView: View) {
        getMainHost()?.startPreloadTask()
    }

    /**
     * These keys are never handled here, so back and key 1 fall through to the host.
     */
    private fun releaseKeyCodes(): Array<Int> {
        return arrayOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1)
    }

    /**
     * Returns false, leaving the event to others, when the page is hidden, on key-up, when nothing
     * in this view is focused, or for the released keys. Because of this, only key-down events
     * reach delegateKeyEvent.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, target: View?): Boolean {
        return if (!isVisible) {
            false
        } else if (event?.action == KeyEvent.ACTION_UP) {
            false
        } else if (view?.findFocus() == null) {
            false
        } else if (releaseKeyCodes().contains(event?.keyCode)) {
            false
        } else {
            delegateKeyEvent(event)
        }
    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // Every key is consumed while loading, so focus cannot move over a list that is about to
        // be replaced.
        if (viewModel.state.value.isLoading) {
            return true
        }

        // A key-down that reduceSpeed(50) rejects is consumed without effect, which thins out
        // held-key repeats.
        if (event?.action == KeyEvent.ACTION_DOWN && KeyReduceHelper.reduceSpeed(50)) {
            return true
        }
        MenuAnimatorHelper.dispatchKeyEvent(event, binding?.recyclerView, ::showTab)

        // Runs before the focus search, so the position compared with the threshold is the one
        // focus is leaving.
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            loadMore()
        }

        // The four DPAD keys are always consumed, even when the search finds nothing. An up key
        // with no target scrolls to the top and shows the tab bar.
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP -> {
                val keyCode = event!!.keyCode
                val found = focusSearcher?.dispatchFocusSearch(keyCode.keyCodeToDirection, view?.findFocus())
                if (!(found ?: false) && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    go2Top()
                }
                true
            }

            else -> super.delegateKeyEvent(event)
        }
    }

    override fun initData() {
        dataLoaded = false
        // The exposure helper shares pointEmbedmentSet with the adapter and view model.
        val helper = RecyclerViewItemExposeHelper(viewModel.pointEmbedmentSet)
        helper.setIgnoreStrategy(object : IgnoreVisibilityStrategy {
            // Items exposed through their holder are exempt from the visibility check.
            override fun ignore(i: Int): Boolean {
                val item = rootAdapter?.items?.getOrNull(i) as? RecommendHolder
                return item?.let { ItemGroupUtil.exposesByHolder(it) } ?: false
            }
        })
        helper.setKeyGetter(object : IExposeKeyGetter {
            override fun getKey(position: Int): String {
                val item = rootAdapter?.items?.getOrNull(position) as? RecommendHolder
                // The key joins the module title, position and card title, so the same card at
                // another position counts as a new exposure.
                return KeyJoiner.join(
                    item?.recommend?.title,
                    position,
                    item?.data?.title,
                    0
                )
            }
        })
        helper.setRecyclerItemExposeListener(binding?.recyclerView, ::exposeItem)
        this.exposeHelper = helper

        // These collectors run in lifecycleScope, each in its own coroutine.
        lifecycleScope.launch {
            viewModel.state.collect { handleViewState(it) }
        }

        lifecycleScope.launch {
            viewModel.events.collect { items ->
                // A loaded page is appended; the next page is asked for once focus reaches it.
                loadMoreThreshold = rootAdapter?.itemCount ?: 0
                rootAdapter?.add(items)
            }
        }

        lifecycleScope.launch {
            viewModel.dataFlow2.collect { bindRankModule(it) }
        }

        lifecycleScope.launch {
            // Every VIP state emission reloads at once, without waiting for the setup phase.
            viewModel.vipInfoObserveUseCase.vipState.collect { requestData(true) }
        }

        // Paired with unregister in onDestroy.
        viewModel.vipInfoObserveUseCase.register()
        lifecycleScope.launch {
            homeSetupModel.homePromptUseCase.setupFlow.collect { handleGuide(it) }
        }
    }

    override fun onLoginChanged(loginType: LoginType) {
        // MY_INFO and TV_VIP_INFO changes are ignored. Other login changes reload a visible page,
        // or mark a hidden one as unloaded so it reloads when shown.
        if (loginType === LoginType.MY_INFO || loginType === LoginType.TV_VIP_INFO) {
        } else if (isVisible) {
            requestData(false)
        } else {
            dataLoaded = false
        }
    }

    override fun onSetUpComplete() {
        requestData()
    }

    override fun onResume() {
        super.onResume()
        // Passes true, so resuming never posts the home prompt; only setUserVisibleCompat does.
        if (userVisibleHint) {
            scheduleLoad(true)
        }
    }

    override fun onStop() {
        super.onStop()
        stopTabAnimation(true)
    }

    override fun setUserVisibleCompat(visible: Boolean) {
        super.setUserVisibleCompat(visible)
        // Becoming visible schedules a load and a prompt. Becoming hidden ends the tab animation
        // and cancels a pending prompt.
        if (visible) {
            scheduleLoad(false)
        } else {
            stopTabAnimation(false)
        }
        menuAnimator?.setUserVisibleHint(visible)
    }

    private fun stopTabAnimation(isStopAnim: Boolean) {
        menuAnimator?.endAnimation()
        stopPrompt()
    }

    /**
     * Timeline when the page is shown unloaded with checkPrompt false: the data request fires
     * after 500, and emitPromptIfNeeded for the current region fires after 1500. Exposure is
     * re-checked right away in every case.
     */
    private fun scheduleLoad(checkPrompt: Boolean) {
        if (!dataLoaded) {
            HandlerCompat.postDelayed(handler, { requestData(false) }, "request_data", 500)
        }

        refreshExposure()

        if (!checkPrompt) {
            HandlerCompat.postDelayed(
                handler,
                { lifecycleScope.launch { homeSetupModel.homePromptUseCase.emitPromptIfNeeded(viewModel.regionData) } },
                "as_home_prompt",
                1500
            )
        }
    }

    private fun stopPrompt() {
        // Removes only posts made under PROMPT_TOKEN, so a pending request_data post still runs.
        handler.removeCallbacksAndMessages(PROMPT_TOKEN)
    }

    private fun handleGuide(event: Any?) {
    }

    override fun refreshData(): Boolean {
        // Returns false without reloading unless the last state failed or the region's abValue is
        // 1; otherwise it reloads and returns true.
        if (viewModel.state.value.failure == null && viewModel.regionData?.abValue != 1) {
            return false
        }
        requestData()
        return true
    }

    override fun pausePagePlay(forceStop: Boolean) {
        (view?.findFocus()?.getTag(IdRes.tag_card_play_helper) as? CardPlayDelegate)?.pause(forceStop)
    }

    override fun resumePagePlay(checkPlayerState: Boolean): Boolean {
        // Returns false when the focused view has no play delegate.
        return (view?.findFocus()?.getTag(IdRes.tag_card_play_helper) as? CardPlayDelegate)?.resume()
            ?: false
    }

    override fun showTab(shouldShow: Boolean, duration: Long) {
        // Hiding the tab bar also asks the host to fold, and showing it asks the host to revert.
        menuAnimator?.setShowState(shouldShow, duration)
        getMainHost()?.revertOrFoldOnScroll(!shouldShow)
    }

    override fun shouldExpandTabOnResume(): Boolean {
        // Reports the tab as shown when no animator exists.
        return menuAnimator?.getShowState() ?: true
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // A null token removes every pending post, whatever its token.
        handler.removeCallbacksAndMessages(null)
        binding?.recyclerView?.removeOnScrollListener(TvRecyclerView.frescoScrollListener)
        viewModel.vipInfoObserveUseCase.unregister()
    }

    companion object {
        private const val PROMPT_TOKEN = "as_home_prompt"
    }

    /**
     * Returning null lets the vertical searcher go on; returning the focused view holds focus.
     * Views outside a holder and layouts other than a grid are not intercepted. Example with six
     * spans and rows of sizes 3, 3, 6 at positions 0, 1, 2: right from 0 gives 0+3<6 in the same
     * group, so null; right from 1 gives 3+3<6, false, so it stays.
     */
    override fun onInterceptFocusSearch(focused: View?, direction: Int, args: FocusSearchArgs): View? {
        return focused?.let { v ->
            val position =
                binding?.recyclerView?.findContainingViewHolder(v)?.bindingAdapterPosition ?: return null
            val layoutManager =
                binding?.recyclerView?.layoutManager as? GridLayoutManager ?: return null
            val spanIndex = layoutManager.spanSizeLookup?.getSpanIndex(
                position,
                layoutManager.spanCount
            ) ?: 0
            // returning the focused view keeps focus in place and marks the edge as touched
            val next = when (direction) {
                View.FOCUS_RIGHT -> {
                    val currentSpanSize =
                        layoutManager.spanSizeLookup?.getSpanSize(position) ?: 0
                    // Right is allowed only when the next item sits in the same span group with
                    // room left. Example: with spanCount 6 and span size 6, 0 + 6 < 6 is false, so
                    // right stays put on a full row.
                    if (spanIndex + currentSpanSize < layoutManager.spanCount &&
                        position < (rootAdapter?.items?.lastIndex ?: 0) &&
                        layoutManager.spanSizeLookup?.getSpanGroupIndex(position, layoutManager.spanCount) ==
                        layoutManager.spanSizeLookup?.getSpanGroupIndex(position + 1, layoutManager.spanCount)
                    ) {
                        null
                    } else {
                        v
                    }
                }
                View.FOCUS_LEFT -> {
                    // A card at spanIndex 0 starts its row, so left stays put there.
                    if (spanIndex > 0) {
                        null
                    } else {
                        v
                    }
                }
                View.FOCUS_DOWN -> {
                    // Down holds focus only in the last span group. In the example, position 2
                    // shares the last index's group, so down stays, while from 0 or 1 the search
                    // goes on.
                    val currentGroupIndex = layoutManager.spanSizeLookup?.getSpanGroupIndex(
                        position,
                        layoutManager.spanCount
                    )
                    v.takeIf {
                        currentGroupIndex ==
                            layoutManager.spanSizeLookup?.getSpanGroupIndex(
                                rootAdapter?.items?.lastIndex ?: 0,
                                layoutManager.spanCount
                            )
                    }
                }
                else -> null
            }

            // edgeTouched is set only when focus is held; null results leave args unchanged.
            next?.takeIf { it == v }?.let {
                args.edgeTouched = true
            }
            next
        }
    }
}
