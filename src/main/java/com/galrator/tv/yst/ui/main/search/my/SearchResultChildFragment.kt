/*
 * Shows one tab of search results as a 12-span grid in a TV RecyclerView, pages the results in
 * through a ClickBinder presenter, and steers D-pad focus across the grid. createInstance packs
 * the tab's arguments. onViewCreated then builds the layout manager, spacing, scroll paging, focus
 * and key handling, and creates the adapter and presenter in that order. onResume starts the first
 * load when autoLoad is set. The presenter's callbacks hand card lists back; assignCardPositions
 * stamps each card with partition, group and child positions before the adapter receives it.
 * Position markers set from outside (pending, secondary, tertiary, primary) are shared with the
 * key interceptor, which uses them to redirect up and down moves.
 */
package com.galrator.tv.yst.ui.main.search.my

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.SparseArray
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.SortItem
import bl.DimenRes
import bl.IdRes
import bl.LayoutRes2
import bl.SearchReportParams
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.image.ImageLoaderPauseOnScrollListener
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.cts.IPrimaryUpdater
import com.galrator.tv.yst.cts.PrimaryLoadListener
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.main.search.my.repo.ClickBinder
import com.galrator.tv.yst.ui.main.search.my.repo.PageState
import com.galrator.tv.yst.ui.main.search.results.ResultAdapter
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.FocusListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.route.RouteHelper
import java.lang.ref.WeakReference
import com.galrator.tv.yst.ui.search.my.SearchResultLayoutHelper

/**
 * The fragment is its own presenter callback, so ClickBinder results arrive in the overridden
 * onResultsLoaded, onExtraPgcPrefetched, onExtraPgcLoaded and loadMore methods below.
 */
class SearchResultChildFragment : BaseFragment(),
    ViewTreeObserver.OnGlobalFocusChangeListener, ClickBinder.Callback, PrimaryLoadListener {
    /**
     * Each spacing is resolved to pixels once, when the fragment instance is constructed, and the
     * item decoration reuses it. sideSpacing goes on the outer edge of a first or last column
     * card, and gridSideSpacing goes between neighbouring cards.
     */
    private val horizontalPadding: Int = TvUtils.getDimensionPixelSize(DimenRes.search_result_padding_horizontal)
    private val topPadding: Int = TvUtils.getDimensionPixelSize(DimenRes.search_result_padding_top)
    private val itemBottomSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes.search_result_item_spacing_bottom)
    private val defaultBottomSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes.search_result_default_spacing_bottom)
    private val pageTitleBottomSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes.search_result_title_spacing_bottom)
    private val filterBottomSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes.search_result_filter_spacing_bottom)
    private val expandBottomSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes.search_result_expand_spacing_bottom)
    private val sideSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes.search_result_side_spacing)
    private val gridSideSpacing: Int = TvUtils.getDimensionPixelSize(DimenRes.search_result_grid_side_spacing)

    /**
     * These stay null until onViewCreated. The span lookup, the decoration and the key handlers
     * read them through these fields, so they see whatever is assigned at the time they run.
     */
    internal var recyclerView: TvRecyclerView? = null
    internal var adapter: ResultAdapter? = null
    internal var layoutManager: GridLayoutManager? = null
    /**
     * Created only in initPresenter and only when an activity is attached. Every load call uses a
     * safe call, so nothing is requested while this is null.
     */
    private var presenter: ClickBinder? = null
    /**
     * Only stored and returned through setExtraLoader, updateExtraLoader and getExtraLoader; no
     * other code in this class reads it.
     */
    private var extraLoader: PageState? = null

    /**
     * Position markers use -1 for unset. The DOWN and UP key handlers consult pendingPosition,
     * secondaryPosition and tertiaryPosition in that order. pendingPosition is also the insert
     * index for onExtraPgcLoaded and is reset to -1 by reloadWithoutExpandButton.
     */
    private var primaryPosition = -1
    private var pendingPosition = -1
    private var tertiaryPosition = -1
    private var secondaryPosition = -1
    /**
     * Runs retryRunnable. onDestroyView clears every callback on it, so a pending expand-button
     * cleanup is dropped when the view goes away.
     */
    private var handler = Handler()
    /**
     * Passed unchanged to every loadMoreResults call and stays -1 until setScrollOffset is called.
     */
    private var scrollOffset = -1
    /**
     * Holds the latest list from the presenter until it reaches the adapter, either at once in
     * onResultsLoaded or later through flushPendingModels. updatePrimaryData reads this field
     * rather than its own argument.
     */
    private var pendingModels: List<AutoPlayCard>? = null
    private var autoLoad = true
    private var sectionTitle: String? = null
    /**
     * Filled by onExtraPgcPrefetched and emptied by insertExtraCardsAndScroll once the cards are
     * inserted.
     */
    private var pendingExtraCards = ArrayList<AutoPlayCard>()
    /**
     * The listener holds this fragment only through a WeakReference. It is added to the view tree
     * in onResume and removed in onPause, so it is registered only while the fragment is resumed.
     */
    private val focusChangeListener = SearchFocusChangeListener(WeakReference(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(LayoutRes2.fragment_search_result_child, container, false)
        (view as? ViewGroup)?.apply {
            clipToPadding = false
            clipChildren = false
        }
        (container as? FrameLayout)?.apply {
            clipChildren = false
            clipToPadding = false
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes only what was posted to this handler. Callbacks posted through
        // HandlerThreads.getHandler(0) are not affected.
        handler.removeCallbacksAndMessages(null)
        // Writing true back into the arguments makes the next onViewCreated read true, so a
        // recreated view reloads in onResume. This includes the all_tv tab, which createInstance
        // starts with false.
        arguments?.putBoolean("auto_load", true)
        autoLoad = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(IdRes.search_result_list)
        // When no arguments are set, this falls back to false and no initial load happens.
        autoLoad = arguments?.getBoolean("auto_load") ?: false
        // The grid has 12 spans. The span lookup below gives 2 spans to a card (six per row), 3
        // spans (four per row), or all 12 for a full-width row.
        layoutManager = object : GridLayoutManager(
            activity,
            12
        ) {

            // Focus is kept on the current item when moving up from position 0 or down from the
            // last position. For example, with 10 items, pressing DOWN on position 9 returns the
            // focused view itself. Other moves go to the default search.
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val currentPosition = getPosition(focused)
                when (direction) {
                    View.FOCUS_UP -> if (currentPosition <= 0) return focused
                    View.FOCUS_DOWN -> if (currentPosition >= itemCount - 1) return focused
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        // The lookup reads the adapter field, which is assigned later in this method. Until then,
        // and for any position outside the item list, each row takes all 12 spans. The
        // getSpanIndex and getSpanGroupIndex calls in the focus and key code depend on these
        // sizes.
        layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                try {
                    val card: AutoPlayCard = adapter?.getItems()?.let {
                        if (position < 0 || position >= it.size) {
                            return 12
                        }
                        it[position]
                    } ?: run {
                        return 12
                    }
                    // A tv_user card takes 2 spans, so six sit in a row. The listed video-like
                    // types take 3 spans, four per row. Any other type, such as titles and
                    // buttons, fills a row alone.
                    return when (card.searchType) {
                        "tv_user" -> 2

                        "tv_live", "tv_top_upper", "tv_pgc", "tv_ugc", "tv_top_upper_inner_ugc", "tv_top_ugc" -> 3

                        else -> 12
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return 12
            }
        }
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                rect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Offsets depend on the card type. For grid cards they also depend on whether
                // SearchResultLayoutHelper reports the view as being in the first or last column.
                val position = parent.getChildAdapterPosition(view)
                val card = adapter?.getCardAt(position)
                // The rect is emptied first so any side not set below is 0.
                rect.setEmpty()
                when (card?.searchType) {
                    "tv_user" -> {
                        if (SearchResultLayoutHelper.isFirstColumn(view)) {
                            rect.left = sideSpacing
                            rect.right = gridSideSpacing
                        } else if (SearchResultLayoutHelper.isLastColumn(view)) {
                            rect.right = sideSpacing
                            rect.left =
                                gridSideSpacing
                        } else {
                            rect.left = gridSideSpacing
                            rect.right =
                                gridSideSpacing
                        }

                        // tv_user cards use the default bottom gap, while the other grid card
                        // types below use itemBottomSpacing.
                        rect.bottom = defaultBottomSpacing
                    }

                    "tv_live", "tv_pgc", "tv_ugc", "tv_top_upper_inner_ugc", "tv_top_ugc" -> {
                        if (SearchResultLayoutHelper.isFirstColumn(view)) {
                            rect.left = sideSpacing
                            rect.right = gridSideSpacing
                        } else if (SearchResultLayoutHelper.isLastColumn(view)) {
                            rect.right = sideSpacing
                            rect.left = gridSideSpacing
                        } else {
                            rect.left = gridSideSpacing
                            rect.right = gridSideSpacing
                        }

                        rect.bottom = itemBottomSpacing
                    }

                    "page_title" -> {
                        // The bottom gap of a title card depends on whether that card shows its
                        // filter view.
                        if (card?.showFilterView == true) {
                            rect.bottom = filterBottomSpacing
                        } else {
                            rect.bottom = pageTitleBottomSpacing
                        }
                    }

                    "expand_btn" -> {
                        rect.bottom = expandBottomSpacing
                    }

                    "expand_btn_upper" -> {
                        rect.bottom = expandBottomSpacing
                    }

                    "search_type_ta_jump" -> {
                        rect.bottom = expandBottomSpacing
                        // 去掉左右外边距
                        rect.left = 0
                        rect.right = 0
                    }

                    else -> rect.bottom = defaultBottomSpacing
                }
            }
        })
        // The search type, keyword, report type and hot-from values are captured by the scroll
        // listener below. That listener therefore always pages with the arguments as they were
        // when the view was created, while loadMore reads them again on each call.
        val title: String?
        val searchType = getSearchType()
        val keyword = arguments?.getString("keyword") ?: ""
        val reportType = arguments?.getString("report_type") ?: ""
        val hotonFrom = arguments?.getString("hot_from") ?: ""
        title = arguments?.getString("title") ?: ""
        sectionTitle = title

        recyclerView?.let { rv ->
            rv.addOnScrollListener(object : ImageLoaderPauseOnScrollListener() {
                override fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {
                    super.onScrollStateChanged(view, scrollState)
                    // Paging runs on every scroll state change, but only when canLoadMore reports
                    // a further page, the presenter is idle, and the adapter exists.
                    presenter?.takeIf { canLoadMore() && !it.isLoading() && adapter != null }
                        ?.let { p ->
                            var lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0
                            val childCount = layoutManager?.childCount ?: 0
                            val totalItemCount = layoutManager?.itemCount ?: 0
                            // With no laid-out children there is nothing to measure against, so
                            // the listener returns without loading.
                            if (childCount <= 0) return
                            // 距离列表末尾20个位置内时提前加载更多
                            lastVisibleItem += 20
                            // totalItemCount > childCount requires more items than are laid out,
                            // so a list that fits on screen does not request more from scrolling.
                            if (lastVisibleItem >= totalItemCount - 1 && totalItemCount > childCount) {
                                val sort: String =
                                    getDefaultSortOrder()
                                p.loadMoreResults(
                                    sort,
                                    searchType,
                                    keyword,
                                    reportType,
                                    hotonFrom,
                                    scrollOffset
                                )
                            }
                        }
                }
            })
        }
        // The adapter gets the fragment only through a WeakReference. Stable ids let RecyclerView
        // match items across list changes by id.
        val adapter = ResultAdapter(WeakReference(this))
        adapter.setHasStableIds(true)
        this.adapter = adapter

        recyclerView?.setFoucusListener(object : FocusListener {
            // On a failed DOWN move, this works out whether a card exists further down from the
            // current position before moving focus there.
            override fun onFocusFailed(currentView: View, direction: Int) {
                if (direction == View.FOCUS_DOWN) {
                    val nv = recyclerView
                    val currentPos =
                        if (nv?.findContainingViewHolder(currentView) != null) nv.findContainingViewHolder(
                            currentView
                        )!!.bindingAdapterPosition else -1
                    val itemCount = adapter.getItems()?.size ?: -1
                    if (currentPos != -1 && itemCount > 0) {
                        // Example: spanIndex 6 gives 6 / 3 = 2, so lastIndex = currentPos + (4 -
                        // 2) = currentPos + 2. If that index is within the item count, focus moves
                        // down.
                        val spanIndex =
                            layoutManager?.spanSizeLookup?.getSpanIndex(currentPos, 12) ?: -1
                        val columnNum = 4
                        val lastIndex = currentPos + (columnNum - spanIndex / 3)
                        if (lastIndex < itemCount) {
                            // The current card is centered before FocusFinder searches, so the
                            // rows around it are laid out in the RecyclerView when the search
                            // runs.
                            SearchResultLayoutHelper.scrollToCenter(currentView, recyclerView!!)

                            val nextFocus = FocusFinder.getInstance()
                                .findNextFocus(recyclerView!!, currentView, View.FOCUS_DOWN)
                            if (nextFocus != null) {
                                SearchResultLayoutHelper.scrollToCenter(nextFocus, recyclerView!!)
                                nextFocus.requestFocus()
                            }
                        }
                    }
                }
            }
        })

        recyclerView?.setFoucusListener(object : FocusListener {
            // For a failed UP or DOWN move, this centers the current card, asks FocusFinder for
            // the next card in that direction, then centers that card and focuses it through
            // ViewUtils. Failures in other directions are ignored.
            override fun onFocusFailed(currentView: View, direction: Int) {
                when (direction) {
                    View.FOCUS_UP -> {
                        recyclerView?.let { rv ->
                            SearchResultLayoutHelper.scrollToCenter(currentView, rv)
                            // 向上查找
                            val upNextFocus = FocusFinder.getInstance().findNextFocus(
                                rv,
                                currentView,
                                View.FOCUS_UP
                            )

                            upNextFocus?.let {
                                SearchResultLayoutHelper.scrollToCenter(upNextFocus, rv)
                                ViewUtils.requestFocus(upNextFocus)
                            }
                        }
                    }

                    View.FOCUS_DOWN -> {
                        recyclerView?.let { rv ->
                            SearchResultLayoutHelper.scrollToCenter(currentView, rv)
                            val nextFocus = FocusFinder.getInstance()
                                .findNextFocus(rv, currentView, View.FOCUS_DOWN)

                            nextFocus?.let {
                                SearchResultLayoutHelper.scrollToCenter(nextFocus, rv)
                                ViewUtils.requestFocus(nextFocus)
                            }
                        }
                    }

                }
            }
        })

        recyclerView?.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            // The handler returns 1 where it moves focus itself or blocks a right move at a row
            // edge. Every other path falls through to return 3.
            override fun onIntercept(keyEvent: KeyEvent, parent: TvRecyclerView, v: View): Int {
                when (keyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // pos is -1 when v is not inside a holder of this list. In that case a
                        // RIGHT press does nothing here.
                        val pos = recyclerView?.findContainingViewHolder(v)?.bindingAdapterPosition ?: -1
                        if (pos != -1) {
                            // 获取当前焦点位置所在行
                            val firstRowIndex: Int = layoutManager?.spanSizeLookup?.getSpanGroupIndex(
                                pos,
                                12
                            ) ?: -1
                            // 向右查找
                            val nextFocus = FocusFinder.getInstance()
                                .findNextFocus(recyclerView, v, View.FOCUS_RIGHT)
                            // 比较行号
                            if (nextFocus != null) {
                                // 获取nextFocus所在行
                                val nextPos =
                                    recyclerView?.findContainingViewHolder(nextFocus)?.bindingAdapterPosition ?: -1
                                if (nextPos != -1) {
                                    val nextLineIndex: Int = layoutManager?.spanSizeLookup?.getSpanGroupIndex(
                                        nextPos,
                                        12
                                    ) ?: -1

                                    if (firstRowIndex != -1 && nextLineIndex != -1 && firstRowIndex != nextLineIndex) {
                                        // 当前获焦位置已经到达右边沿
                                        ViewShakable.get().shake(v, false)
                                        // 拦截掉
                                        return 1
                                    }
                                } else {
                                    // When the next focus is found but lies outside this list, the
                                    // card shakes, but the key still falls through to return 3.
                                    ViewShakable.get().shake(v, false)
                                }
                            } else {
                                // 当前获焦位置已经到达右边沿
                                ViewShakable.get().shake(v, false)
                            }
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val pos = recyclerView?.findContainingViewHolder(v)?.bindingAdapterPosition ?: -1
                        // Only the first marker that is set is tried. If moveFocusUpOneRow returns
                        // false for it, the later markers are not checked and no shake happens.
                        if (pos != -1 && pendingPosition != -1) {
                            if (moveFocusUpOneRow(pos, pendingPosition)) {
                                return 1
                            }
                        } else if (pos != -1 && secondaryPosition != -1) {
                            if (moveFocusUpOneRow(pos, secondaryPosition)) {
                                return 1
                            }
                        } else if (pos != -1 && tertiaryPosition != -1) {
                            if (moveFocusUpOneRow(pos, tertiaryPosition)) {
                                return 1
                            }
                        } else {
                            // A shake happens only when the focused view is outside the list or
                            // when none of the three markers is set.
                            ViewShakable.get().shake(
                                v,
                                true
                            )
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_UP -> {
                        val pos = recyclerView?.findContainingViewHolder(v)?.bindingAdapterPosition ?: -1
                        // On the pendingPosition card, UP returns 1 even when focusPreviousItem
                        // could not find the previous card. For the other two markers, 1 is
                        // returned only on success.
                        if (pos != -1 && pendingPosition == pos) {
                            focusPreviousItem(pendingPosition)
                            return 1
                        } else if (pos != -1 && secondaryPosition == pos) {
                            if (focusPreviousItem(secondaryPosition)) {
                                return 1
                            }
                        } else if (pos != -1 && tertiaryPosition == pos) {
                            if (focusPreviousItem(tertiaryPosition)) {
                                return 1
                            }
                        } else {
                            ViewShakable.get().shake(v, true)
                        }
                    }
                }
                return 3
            }
        })
        // Horizontal and top padding come from the spacing fields; the bottom padding is 0.
        recyclerView?.setPadding(horizontalPadding, topPadding, horizontalPadding, 0)
        recyclerView?.adapter = this.adapter
        // The presenter is created last, so it is null until the whole list setup above is done.
        initPresenter()
    }

    /**
     * Stamps each card with partition, group and child positions plus modular_id and modular_name
     * log values. page_title cards divide the list into groups numbered from 1.
     */
    private fun assignCardPositions(models: List<AutoPlayCard>) {
        val list = models.filter { it.searchType == "page_title" }
        // indexOf returns the first equal element, so page_title cards that compare equal map to
        // the same start position.
        val childStartPosList = list.map { models.indexOf(it) }

        models.forEachIndexed { index, autoPlayCard ->
            val partition = getPartitionType()
            autoPlayCard.partition = partition
            // When the list has no page_title cards but sectionTitle is set, every card goes into
            // group 1 with childPosition = index + 1. The modular id is found by matching
            // sectionTitle against moduleNames.
            if (childStartPosList.isEmpty() && sectionTitle != null) {
                autoPlayCard.groupPosition = 1
                autoPlayCard.childPosition = index + 1
                run out@{
                    (0 until moduleNames.size()).forEach {
                        val name = moduleNames.valueAt(it)
                        if (name == sectionTitle) {
                            autoPlayCard.logParams.putString("modular_id", moduleNames.keyAt(it).toString())
                            autoPlayCard.logParams.putString("modular_name", sectionTitle ?: "")
                            return@out
                        }
                    }
                }
            }
            run out@{
                (0 until childStartPosList.size).reversed().forEach { listIndex ->
                    val modulePos = childStartPosList[listIndex]
                    if (index >= modulePos) {
                        autoPlayCard.groupPosition = listIndex + 1
                        // The title card's module_type is mapped to a name through searchTypeIds,
                        // and that name to a key of moduleNames. For example, module_type 2 gives
                        // modular_id "1". An unmatched type gives -1 and then an empty name.
                        val moduleType = list.getOrNull(listIndex)?.logParams?.getInt("module_type") ?: -1
                        val moduleName = searchTypeIds.run {
                            entries.find { it.value == moduleType }?.key ?: ""
                        }
                        val posInModules = moduleNames.indexOfValue(moduleName)
                        if (posInModules > -1) {
                            val modId = moduleNames.keyAt(posInModules)
                            autoPlayCard.logParams.putString("modular_id", modId.toString())
                            autoPlayCard.logParams.putString("modular_name", moduleName)

                        }
                        return@out
                    }
                }
            }
            // With titles at [0, 3], index 4 is in group 2, which is index 1 of the list, so
            // childPosition = 4 - 3 = 1. The title card itself gets 0.
            val groupPosition = (autoPlayCard.groupPosition ?: 0) - 1
            if (groupPosition in childStartPosList.indices) {
                autoPlayCard.childPosition = index - childStartPosList[groupPosition]
            }
            // A card left without a group is numbered from 1 by its overall index. This happens
            // when there are no titles and no sectionTitle, unless the card already carried a
            // group.
            if (groupPosition == -1) {
                autoPlayCard.childPosition = index + 1
            }
        }
    }

    /**
     * Applies buffered results once the host is ready and does nothing when nothing is pending.
     * Unlike onResultsLoaded, it passes no loadMore runnable to the adapter.
     */
    fun flushPendingModels() {
        pendingModels?.let {
            assignCardPositions(it)
            adapter?.setItems(it)
            pendingModels = null
        }
    }

    override fun getPrimaryFocusPosition(): Int {
        // Returns whatever setPrimaryPosition stored last, or -1 if it was never called.
        return primaryPosition
    }

    /**
     * 更新主数据刷新
     *
     * @param isSearched
     */
    private fun updatePrimaryData(isSearched: Boolean) {
        // Only a finished load updates IPrimaryUpdater. A null or empty UGC subset is reported as
        // addData(null, true), and a non-empty one as addData(list, false).
        if (isSearched) {
            val primaryCardList: List<AutoPlayCard>? =
                SearchResultLayoutHelper.filterUgcCards(pendingModels)

            if (primaryCardList == null || primaryCardList.isEmpty()) {
                IPrimaryUpdater.getInstance().addData(null, true)
            } else {
                IPrimaryUpdater.getInstance().addData(primaryCardList, false)
            }
        }
    }

    override fun onResultsLoaded(
        models: List<AutoPlayCard>,
        isFinished: Boolean,
        loadMore: Runnable?
    ) {
        // pendingModels is assigned before updatePrimaryData because that method filters the
        // field, not the models argument.
        this.pendingModels = models
        updatePrimaryData(isFinished)
        if (SearchResultLayoutHelper.isFragmentAlive(this)) {
            return
        }
        val host = parentFragment as? SearchResultHostFragment
        // If the parent is not a SearchResultHostFragment or is not ready, the list stays in
        // pendingModels until flushPendingModels applies it.
        if (host != null && host.isSearchReady()) {
            assignCardPositions(models)
            adapter?.setItems(models, loadMore)
            pendingModels = null
        }
    }


    fun insertExtraCardsAndScroll(isExposure: Boolean, newCardsStartPosition: Int) {
        if (SearchResultLayoutHelper.isFragmentAlive(this)) {
            return
        }
        (parentFragment as? SearchResultHostFragment)?.apply {
            // Exposure on the host is refreshed before the flag is checked, so it happens even
            // when isExposure is false.
            refreshExposure()
        }
        if (isExposure) {
            if (pendingExtraCards.isNotEmpty()) {
                val list = ArrayList<AutoPlayCard>()
                list.addAll(getCurrentItems())
                // newCardsStartPosition must lie between 0 and the current item count, or addAll
                // throws IndexOutOfBoundsException.
                list.addAll(newCardsStartPosition, pendingExtraCards)
                replaceItems(list)

                // After 50 ms the list scrolls to the first inserted card. scrollAndRequestFocus
                // then waits another 50 ms before focusing it.
                HandlerThreads.getHandler(0).postDelayed(Runnable {
                    scrollAndRequestFocus(this@SearchResultChildFragment, newCardsStartPosition)
                }, 50)
                pendingExtraCards.clear()
            } else if (hasMoreResults()) {
                // Destructuring is positional, so these names follow the component order of
                // SearchReportParams. loadMorePgc then receives them in a different order, with
                // searchType last.
                val (searchType, keyword, reportType, hotFrom) = buildReportParams()
                presenter?.loadMorePgc(
                    getDefaultSortOrder(),
                    keyword,
                    reportType,
                    hotFrom,
                    searchType
                )
            }
        }
    }

    override fun onExtraPgcPrefetched(extraPGCList: List<AutoPlayCard>) {
        if (SearchResultLayoutHelper.isFragmentAlive(this)) {
            return
        }
        // A new prefetch replaces any cards still waiting from an earlier one.
        pendingExtraCards.clear()
        pendingExtraCards.addAll(extraPGCList)
    }

    override fun onExtraPgcLoaded(extraPGCList: List<AutoPlayCard>) {
        if (SearchResultLayoutHelper.isFragmentAlive(this)) {
            return
        }
        // Cards are inserted only when an expand position is recorded, and they go in at that
        // index.
        if (pendingPosition != -1) {
            val list = ArrayList<AutoPlayCard>()
            list.addAll(getCurrentItems())
            list.addAll(pendingPosition, extraPGCList)
            // The index is copied because reloadWithoutExpandButton can reset pendingPosition to
            // -1 before the delayed focus runs. The copy keeps the scroll on the original index.
            val startPosition = pendingPosition
            replaceItems(list)

            HandlerThreads.getHandler(0).postDelayed(Runnable {
                scrollAndRequestFocusAfterInsert(this@SearchResultChildFragment, startPosition)
            }, 50)
        }
    }

    fun updateExpandPosition(position: Int, isPending: Boolean) {
        // isPending chooses which marker the key handlers will use: pendingPosition when true,
        // secondaryPosition when false.
        if (isPending) {
            pendingPosition = position
        } else {
            secondaryPosition = position
        }
    }

    override fun onOperateLoaded(operate: BiliTvSearchResult.Operate?) {

    }

    override fun onKeywordsLoaded(keywords: String?) {

    }

    override fun getSearchKeyword(): String? {
        // When SearchResultLayoutHelper.isFragmentAlive is true, this returns the host's keyword
        // text, or "" if there is no such host. Otherwise it returns null.
        if (SearchResultLayoutHelper.isFragmentAlive(this)) {
            return (parentFragment as? SearchResultHostFragment)?.getKeywordText() ?: ""
        }
        return null
    }

    fun getSearchScene(): Int {
        // Returns 0 when the check fails or when the parent is not a SearchResultHostFragment.
        if (SearchResultLayoutHelper.isFragmentAlive(this)) {
            return (parentFragment as? SearchResultHostFragment)?.getSearchScene() ?: 0
        }
        return 0
    }

    override fun getCurrentItems(): List<AutoPlayCard> {
        // When the adapter or its item list is null, a new empty list is returned instead.
        adapter?.getItems()?.apply {
            return this
        }
        return java.util.ArrayList()
    }

    override fun onResume() {
        super.onResume()

        // autoLoad is cleared only after loadInitialData, which checks it again itself. Clearing
        // it first would skip the load.
        if (autoLoad) {
            loadInitialData()
            autoLoad = false
        }

        view?.apply {
            viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)
        }
    }

    override fun onPause() {
        super.onPause()
        view?.apply {
            viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
        }
    }

    override fun loadMore() {
        // Uses the same gate as the scroll listener, but reads the arguments again on each call.
        if (SearchResultLayoutHelper.isFragmentAlive(this)) {
            return
        }
        val searchType = getSearchType()
        val keyword = arguments?.getString("keyword") ?: ""
        val reportType = arguments?.getString("report_type") ?: ""
        val hotonFrom = arguments?.getString("hot_from") ?: ""
        presenter?.takeIf { canLoadMore() && !it.isLoading() && adapter != null }
            ?.let {
                it.loadMoreResults(
                    getDefaultSortOrder(),
                    searchType,
                    keyword,
                    reportType,
                    hotonFrom,
                    scrollOffset
                )
            }
    }

    private fun initPresenter() {
        // The presenter is built only when an activity is attached, and it reports back to this
        // fragment.
        activity?.apply {
            presenter = ClickBinder(this).apply {
                setCallback(this@SearchResultChildFragment)
            }
        }
    }

    private fun loadInitialData() {
        if (autoLoad) {
            val seachType = getSearchType()
            val keyword = arguments?.getString("keyword") ?: ""
            val reportType = arguments?.getString("report_type") ?: ""
            val hotonfrom = arguments?.getString("hot_from") ?: ""
            // all_tv loads through loadAllResults with a false flag; every other tab type uses
            // loadResults.
            if (seachType != "all_tv") { // 全部和其他采用不同的数据接口来加载
                presenter?.loadResults(
                    getDefaultSortOrder(),
                    seachType,
                    keyword,
                    reportType,
                    hotonfrom
                )
            } else {
                presenter?.loadAllResults(
                    getDefaultSortOrder(),
                    seachType,
                    keyword,
                    reportType,
                    hotonfrom,
                    false
                )

            }
        }
    }

    private fun canLoadMore(): Boolean {
        // Each tab type compares the presenter's current page with the page count from its own
        // searchPageInfo section, and all_tv shares the UGC count with tv_ugc. Example: page 2 of
        // 5 gives true. Missing info gives 0 pages and false, as does an unknown type.
        val searchType = getSearchType()
        return when (searchType) {
            "tv_pgc" -> {
                val pages: Int = searchPageInfo?.infoPgc?.pages ?: 0
                return (presenter?.getCurrentPage() ?: 0) < pages
            }

            "tv_user" -> {
                val pages: Int = searchPageInfo?.infoUpper?.pages ?: 0
                return (presenter?.getCurrentPage() ?: 0) < pages
            }

            "all_tv" -> {
                val pages: Int = searchPageInfo?.infoUgc?.pages ?: 0
                return (presenter?.getCurrentPage() ?: 0) < pages
            }

            "tv_ugc" -> {
                val pages: Int = searchPageInfo?.infoUgc?.pages ?: 0
                return (presenter?.getCurrentPage() ?: 0) < pages
            }

            "tv_live" -> {
                val pages: Int = searchPageInfo?.infoLive?.pages ?: 0
                return (presenter?.getCurrentPage() ?: 0) < pages
            }

            else -> {
                false
            }
        }

    }

    private fun hasMoreResults(): Boolean {
        // PGC paging is checked separately, against getPgcPage rather than getCurrentPage. With no
        // searchPageInfo this is false.
        val pages: Int = searchPageInfo?.infoPgc?.pages ?: 0
        return (presenter?.getPgcPage() ?: 0) < pages
    }

    /**
     * 滚动到位置并获取焦点
     */
    private fun scrollAndRequestFocus(fragment: SearchResultChildFragment, startPosition: Int) {
        // The offset places the start card 200 pixels below the top of the list before the delayed
        // focus request.
        fragment.layoutManager?.scrollToPositionWithOffset(startPosition, 200)
        // 延迟获取焦点，等待滚动完成
        HandlerThreads.getHandler(0).postDelayed({
            requestFocusAtPosition(fragment, startPosition)
        }, 50)
    }

    /**
     * 滚动到位置并请求获取焦点
     * 用于插入数据后自动获取焦点
     */
    private fun scrollAndRequestFocusAfterInsert(
        fragment: SearchResultChildFragment,
        startPosition: Int
    ) {
        fragment.layoutManager?.scrollToPositionWithOffset(startPosition, 200)
        HandlerThreads.getHandler(0).postDelayed({
            requestFocusAtPositionAfterInsert(fragment, startPosition)
        }, 50)
    }

    private fun requestFocusAtPosition(fragment: SearchResultChildFragment, startPosition: Int) {
        // Focus moves only if a holder for that position is currently laid out; otherwise nothing
        // is focused.
        fragment.recyclerView?.findViewHolderForAdapterPosition(startPosition)?.itemView?.requestFocus()
    }

    private fun requestFocusAtPositionAfterInsert(
        fragment: SearchResultChildFragment,
        startPosition: Int
    ) {
        // Like requestFocusAtPosition, this focuses the item only when its holder is attached.
        var nextFocusView = fragment.recyclerView?.findViewHolderForAdapterPosition(startPosition)
        nextFocusView?.itemView.also {
            it?.requestFocus()
        }
    }

    companion object {
        /**
         * Packs the tab's values into the arguments that onViewCreated, loadInitialData and the
         * other methods read. A null hotOnFrom is stored as null and later read back as "".
         */
        fun createInstance(title: String,
            searchType: String,
            keyword: String,
            reportType: String,
            hotOnFrom: String?
        ): SearchResultChildFragment {
            return SearchResultChildFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("search_type", searchType)
                    putString("keyword", keyword)
                    putString("report_type", reportType)
                    putString("hot_from", hotOnFrom)
                    // 全部tab不自动加载
                    putBoolean("auto_load", searchType != "all_tv")
                }
            }
        }

    }

    override fun onGlobalFocusChanged(preFocusedView: View?, nowFocusedView: View?) {
        // The header switching applies only to the all_tv tab, with a non-empty ticket keyword,
        // and with focus on a view inside this list.
        val host = parentFragment as? SearchResultHostFragment ?: return
        if (host.getTicketKeyword().isNullOrEmpty()) return
        if (nowFocusedView == null) return
        if (getSearchType() != "all_tv") return
        recyclerView?.findContainingViewHolder(nowFocusedView) ?: return
        val pos: Int = recyclerView?.findContainingViewHolder(nowFocusedView)?.layoutPosition
            ?: -1
        // Focus on the first row's position 0 always hides the hero view and shows the operate
        // view.
        if (pos <= 0) {
            host.setHeroVisibility(View.GONE)
            host.setOperateVisibility(View.VISIBLE)
            return
        }
        val isShouldHidden =
            SearchResultLayoutHelper.shouldShowHeader(pos, layoutManager, recyclerView, host.getChildResults())
        host.setHeroVisibility(if (isShouldHidden) View.VISIBLE else View.GONE)
        host.setOperateVisibility(if (isShouldHidden) View.GONE else View.VISIBLE)
    }

    /**
     * 模块名称与 module_type 的对应关系
     */
    private val searchTypeIds = mapOf(
        "影视" to 2,
        "视频" to 3,
        "TA的作品" to 6,
        "直播" to 7
    )
    /**
     * Keys are the modular_id values written into card log params. assignCardPositions reaches
     * them by name through searchTypeIds, whose numbers are different, so each mapping goes
     * module_type to name to key.
     */
    private val moduleNames: SparseArray<String> by lazy {
        SparseArray<String>().apply {
            put(1, "影视")
            put(2, "视频")
            put(3, "TA的作品")
            put(7, "直播")
        }
    }

    /**
     * Reads the same four arguments as loadInitialData, each with "" as the fallback.
     */
    private fun buildReportParams(): SearchReportParams {
        val searchType = getSearchType()
        val keyword = arguments?.getString("keyword") ?: ""
        val reportType = arguments?.getString("report_type") ?: ""
        val hotonFrom = arguments?.getString("hot_from") ?: ""
        return SearchReportParams(
            searchType,
            keyword,
            reportType,
            hotonFrom
        )

    }

    fun getRecyclerViewOrNull(): TvRecyclerView? = recyclerView

    private fun getPartitionType(): Int {
        // Unknown search types fall back to 1, the same partition as all_tv.
        if (getSearchType() == "tv_pgc") {
            return 3
        } else if (getSearchType() == "tv_user") {
            return 2
        } else if (getSearchType() == "all_tv") {
            return 1
        } else if (getSearchType() == "tv_ugc") {
            return 4
        } else if (getSearchType() == "tv_live") {
            return 5
        }
        return 1
    }

    /**
     * 获取页签排序方式
     */
    private fun getDefaultSortOrder(): String {
        // Returns the order of the first selected entry, or "default" if no entry is selected.
        return sortOptions.filter { it.selected }.takeIf { it.isNotEmpty() }?.get(0)?.order
            ?: "default"
    }

    /**
     * Only the first entry starts selected, so getDefaultSortOrder gives "default" until the
     * selected flags change.
     */
    internal val sortOptions: List<SortItem> = mutableListOf(
        SortItem(
            "默认排序",
            true,
            "default"
        ),
        SortItem(
            "新发布",
            false,
            "pubtime"
        ),
        SortItem(
            "播放多",
            false,
            "view"
        )
    )

    /**
     * Returns the sortOptions field itself, not a separate list.
     */
    fun getSortOptionList() = sortOptions

    /**
     * 获取页签搜索类型
     */
    fun getSearchType(): String = arguments?.getString("search_type") ?: ""

    /**
     * 打开跳转链接并记录搜索词
     */
    fun openSearchUrl(url: String){
        try {
            // The clearFlag=1 query parameter is appended before routing. Any exception from
            // parsing or routing is printed and logged, and the keyword is saved as a search
            // record whether or not routing succeeded.
            val uri = Uri.parse(url).buildUpon().appendQueryParameter("clearFlag","1").toString()
            RouteHelper(activity).handStrUrl(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("test","error ${e.cause}")
        }
        (parentFragment as? SearchResultHostFragment)?.getKeywordText()?.let { kw ->
            (activity as? SearchActivity)?.saveSearchRecord(kw)
        }
    }

    fun loadSortedResults(order: String) {
        // The order comes from the caller rather than from sortOptions, and this method does not
        // change sortOptions.
        val (searchType, keyword, reportType, hotFrom) = buildReportParams()


        presenter?.reloadWithOrder(
            order,
            keyword,
            reportType,
            hotFrom, searchType
        )
    }

    /**
     * Focuses targetPosition only when its row is exactly one below the current row. For example,
     * current row 3 with target row 4 moves focus, but target row 5 returns false. The target's
     * holder must be attached.
     */
    private fun moveFocusUpOneRow(currentPosition: Int, targetPosition: Int): Boolean {
        return layoutManager?.let {
            val currentRow = it.spanSizeLookup?.getSpanGroupIndex(currentPosition, it.spanCount) ?: -1
            val targetRow = it.spanSizeLookup?.getSpanGroupIndex(targetPosition, it.spanCount) ?: -1
            when {
                currentRow == targetRow - 1 -> {
                    val targetHolder = recyclerView?.findViewHolderForAdapterPosition(targetPosition)
                    targetHolder?.itemView?.run {
                        // The posted centering runs after requestFocus, once this call has
                        // returned to the message loop.
                        post { SearchResultLayoutHelper.scrollToCenter(this, recyclerView!!) }
                        requestFocus()
                        true
                    } ?: false
                }

                else -> false
            }
        } ?: false
    }

    private fun focusPreviousItem(position: Int): Boolean {
        // For position 0 this looks up -1, which finds no holder, so the method returns false.
        val targetHolder = recyclerView?.findViewHolderForAdapterPosition(position - 1)
        return targetHolder?.itemView?.run {
            post { SearchResultLayoutHelper.scrollToCenter(this, recyclerView!!) }
            requestFocus()
            true
        } ?: false
    }

    /** Shows the given cards; callback runs once the list has them. */
    private fun submitItems(models: List<AutoPlayCard>, callback: Runnable? = null) {
        adapter?.setItems(models, callback)
    }

    private fun replaceItems(models: List<AutoPlayCard>){
        // Once the adapter shows the new list, the expand-button cleanup is scheduled.
        submitItems(models, callback = Runnable {
            scheduleRetryLoad(this@SearchResultChildFragment)
        })
    }

    private fun scheduleRetryLoad(fragment: SearchResultChildFragment){
        // Cleanup is scheduled only when no further PGC page remains. The runnable is stored in
        // retryRunnable, so the field holds the latest one and onDestroyView can cancel it through
        // handler.
        if (fragment.hasMoreResults().not()) {
            fragment.retryRunnable = Runnable {
                // 延迟后去除展开按钮并重新提交数据
                reloadWithoutExpandButton(fragment)
            }
            fragment.handler.postDelayed(fragment.retryRunnable!!, 200)
        }
    }

    private fun reloadWithoutExpandButton(fragment: SearchResultChildFragment) {
        // 删除展开按钮后重新提交
        val currentData = ArrayList<AutoPlayCard>()
        currentData.addAll(fragment.getCurrentItems())

        // Only expand_btn cards are removed; expand_btn_upper cards stay. Resetting
        // pendingPosition makes the DOWN and UP handlers stop targeting it.
        val filteredData = currentData.filterNot { it.searchType == "expand_btn" }
        fragment.pendingPosition = -1

        fragment.submitItems(filteredData)
    }
    private var retryRunnable: Runnable? = null
    /**
     * Set through setSearchPageInfo. While it is null, canLoadMore and hasMoreResults both return
     * false.
     */
    private var searchPageInfo: BiliTvSearchResult.SearchPageInfo? = null

    fun isEdgeItemFocused(focusedView: View): Boolean {
        // Returns false for a view outside this list. Otherwise it asks shouldShowHeader using
        // this fragment's own items, not the host's child results used in onGlobalFocusChanged.
        val pos: Int = recyclerView?.findContainingViewHolder(focusedView)?.bindingAdapterPosition ?: -1
        if (pos == -1) {
            return false
        }
        val isShouldHidden =
            SearchResultLayoutHelper.shouldShowHeader(pos, layoutManager, recyclerView, getCurrentItems())
        return isShouldHidden
    }

    override fun toString(): String {
        // Includes the search type and hashCode so that two tabs of the same type can be told
        // apart in logs.
        return "SearchResultChildFragment[" + getSearchType() + " " + hashCode() + "] "
    }

    fun setExtraLoader(loader: PageState?) {
        extraLoader = loader
    }

    /**
     * The stored offset is passed to each later loadMoreResults call.
     */
    fun setScrollOffset(offset: Int) {
        scrollOffset = offset
    }

    /**
     * getPrimaryFocusPosition returns this value.
     */
    fun setPrimaryPosition(position: Int) {
        primaryPosition = position
    }

    /**
     * The DOWN and UP key handlers check tertiaryPosition only after pendingPosition and
     * secondaryPosition.
     */
    fun setTertiaryPosition(position: Int) {
        tertiaryPosition = position
    }

    fun updateExtraLoader(loader: PageState?) {
        extraLoader = loader
    }

    /**
     * This info drives canLoadMore and hasMoreResults, and through them scroll paging, loadMore,
     * PGC loading and the expand-button cleanup.
     */
    fun setSearchPageInfo(info: BiliTvSearchResult.SearchPageInfo?) {
        searchPageInfo = info
    }

    fun getPrimaryPosition(): Int = primaryPosition

    fun getTertiaryPosition(): Int = tertiaryPosition

    fun getPendingPosition(): Int = pendingPosition

    fun getResultAdapter(): ResultAdapter? = adapter

    fun getGridLayoutManager(): GridLayoutManager? = layoutManager

    fun getExtraLoader(): PageState? = extraLoader

    fun getSecondaryPosition(): Int = secondaryPosition

}
