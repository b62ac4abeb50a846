/*
 * Shows one tab of TV search results as a 12-span grid, loads its pages through a SearchRepository
 * and steers D-pad focus between result groups and expand buttons. onResume calls lazyLoad once
 * per view; the repository reports back through the ChildSearchListener callbacks, mainly
 * refreshUI, which tags each card with group and child positions in assignGroupPositions and
 * submits the list to ResultAdapter. Expand clicks either ask the repository for more cards or
 * splice cached cards from updateModule into the current list, then may post a PGC index card
 * insert. The expand positions recorded in pendingPositions, upperPosition and sectionPosition are
 * read by the key interceptor to decide where focus goes on UP and DOWN.
 */
package com.galrator.tv.yst.ui.search.my

import com.galrator.tv.yst.ui.main.search.my.SearchResultHostFragment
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

import app.core.DimenRes4
import app.core.IdRes5
import app.core.LayoutRes6
import app.core.ReportParams
import app.core.SortItem

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image.ImageLoaderPauseOnScrollListener
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.PgcIndexEntry
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.cts.IPrimaryUpdater
import com.galrator.tv.yst.cts.PrimaryLoadListener
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.search.my.repo.SearchRepository
import com.galrator.tv.yst.ui.search.my.repo.SearchResultData
import com.galrator.tv.yst.ui.search.results.ResultAdapter
import com.galrator.tv.yst.ui.search.vh.ExpandBtnVH.ExpandBtnType
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.FocusListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.res2Dimension

import java.lang.ref.WeakReference

/**
 * Acts as the repository's child listener and a primary-load listener; keyword, track id, position
 * and the PGC entry come from a parent SearchResultHostFragment when there is one.
 */
class SearchResultChildFragment : BaseFragment(), ViewTreeObserver.OnGlobalFocusChangeListener,
    SearchRepository.ChildSearchListener, PrimaryLoadListener {
    /**
     * Set by updateCopyright; refreshUI reads it only on the tv_pgc tab to append an index card.
     */
    private var pgcEntry: PgcIndexEntry? = null
    /**
     * Holds the last runnable posted by scheduleOgvIndexInsert; onDestroyView drops it from the
     * handler along with every other pending message.
     */
    private var pendingFocusRunnable: Runnable? = null
    /**
     * Page totals per content type; while null, hasMorePages and hasMoreForType see a total of 0
     * and report no more pages.
     */
    private var searchPageInfo: BiliTvSearchResult.SearchPageInfo? = null

    var recyclerView: TvRecyclerView? = null //当前栏目下的所有结果
        private set
    var adapter: ResultAdapter? = null //列表的所有数据源
        private set

    var layoutManager: GridLayoutManager? = null
        private set
    private var searchRepo: SearchRepository? = null
    var resultData: SearchResultData? = null
    /**
     * Last list and callback handed to refreshUI; both are cleared once submitted, so a non-null
     * value means refreshUI returned before submitting and flushPendingCards can replay it.
     */
    private var pendingCards: List<AutoPlayCard>? = null
    private var pendingCallback: Runnable? = null

    /**
     * Gives every card the tab's partition id, a 1-based groupPosition and a childPosition, plus
     * modular_id and modular_name log params; "page_title" cards open each group. Example: [title,
     * a, b, title, c] gives sections [0, 3], so a is group 1 child 1, b group 1 child 2, c group 2
     * child 1, and each title is child 0 of its own group. The cards are changed in place, so the
     * caller's objects carry the new values.
     */
    private fun assignGroupPositions(list: List<AutoPlayCard>) {
        val titles = list.filterIndexed { _, card -> card.searchType == "page_title" }
        // indexOf returns the first equal element, so each title maps to its first matching index
        // in the list.
        val sections = titles.map { list.indexOf(it) }
        list.forEachIndexed { index, card ->
            card.partition = getPartitionId()
            // With no title cards and a module title set (onViewCreated makes it at least ""), the
            // whole list is one group numbered from 1, and the module id is found by matching the
            // title against the names in modularNames.
            if (sections.isEmpty() && moduleTitle != null) {
                card.groupPosition = 1
                card.childPosition = index + 1
                for (i in 0 until modularNames.size()) {
                    if (modularNames.valueAt(i) == moduleTitle) {
                        card.logParams.putString("modular_id", modularNames.keyAt(i).toString())
                        card.logParams.putString("modular_name", moduleTitle ?: "")
                        break
                    }
                }
                return@forEachIndexed
            }
            // Scanning section starts from the last one down, the first start at or before this
            // index is the card's group. Its title's module_type is mapped to a name through
            // modularTypes and the name to an id through modularNames; a missing module_type gives
            // -1, then "", then no log params.
            for (i in sections.indices.reversed()) {
                if (index >= sections[i]) {
                    card.groupPosition = i + 1
                    val module_type = titles.getOrNull(i)?.logParams?.getInt("module_type") ?: -1
                    val module_name =
                        modularTypes.entries.find { it.value == module_type }?.key ?: ""
                    // SparseArray.indexOfValue compares by reference, so this match relies on both
                    // tables holding the same string literals.
                    val module_id = modularNames.indexOfValue(module_name)
                    if (module_id > -1) {
                        card.logParams.putString(
                            "modular_id",
                            modularNames.keyAt(module_id).toString()
                        )
                        card.logParams.putString("modular_name", module_name)
                    }
                    break
                }
            }
            // Inside a group the child position is the offset from its title. A card that got no
            // group here keeps its earlier groupPosition, and if that was null it is numbered
            // index + 1.
            val groupIndex = (card.groupPosition ?: 0) - 1
            if (groupIndex >= 0 && groupIndex < sections.size) {
                card.childPosition = index - sections[groupIndex]
            }
            if (groupIndex == -1) {
                card.childPosition = index + 1
            }

        }
    }

    /**
     * Holds the fragment weakly; it is added in onResume and removed in onPause so it is
     * registered only while the fragment is resumed.
     */
    private val focusChangeListener =
        SearchResultFocusListener(WeakReference(this@SearchResultChildFragment)) //焦点监听
    /**
     * Pixel sizes resolved once for the list padding and the per-type item gaps in the item
     * decoration.
     */
    private val horizontalPadding = TvUtils.getDimensionPixelSize(DimenRes4.px_81)
    private val topPadding = TvUtils.getDimensionPixelSize(DimenRes4.px_32)
    private val gapMedium = TvUtils.getDimensionPixelSize(DimenRes4.px_48)
    private val gapLarge = TvUtils.getDimensionPixelSize(DimenRes4.px_57)
    private val gapSmall = TvUtils.getDimensionPixelSize(DimenRes4.px_30)
    private val gapTiny = TvUtils.getDimensionPixelSize(DimenRes4.px_20)
    private val expandBtnGap = TvUtils.getDimensionPixelSize(DimenRes4.px_34)
    private val itemGapNarrow = TvUtils.getDimensionPixelSize(DimenRes4.px_9)
    private val itemGapWide = TvUtils.getDimensionPixelSize(DimenRes4.px_18)
    /**
     * Returned unchanged by getOgvShowCount; it stays -1 until some caller assigns it.
     */
    var currentPosition = -1
    /**
     * Maps a search type to the adapter index where its expanded cards go. withDefault only
     * affects getValue, so missing keys read as -1 there, while containsValue and values see only
     * stored entries. An entry reset to -1 stays in the map but is ignored by the key handlers.
     */
    private val pendingPositions =
        mutableMapOf<String, Int>().withDefault { -1 }   //需要展开的更多列表的下标
    /**
     * Another expand position, handled like upperPosition by the UP and DOWN key branches; -1
     * means none.
     */
    var sectionPosition = -1
    var upperPosition = -1 //需要展开的（up主）更多列表的下标
        private set

    /**
     * Bound to the looper of the thread that builds the fragment; used only for the delayed
     * index-card insert.
     */
    private val handler = Handler()
    /**
     * Cursor passed unchanged to every loadMoreResults call; set from outside through
     * setPageCursor.
     */
    private var pageCursor = -1

    //是否自动加载数据
    private var autoLoad = true

    /**
     * Read from the "title" argument in onViewCreated and used by assignGroupPositions when the
     * list has no title cards.
     */
    private var moduleTitle: String? = null

    /**
     * Extra cards per search type from updateModule. onExpandClicked splices them into the list
     * and then clears that type's list, so the next click fetches from the repository again.
     */
    private val extraCards = mutableMapOf<String, MutableList<AutoPlayCard>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(LayoutRes6.fragment_search_child_result, container, false)
        (root as? ViewGroup)?.apply {
            // Clipping is turned off on both the root and its FrameLayout container so children
            // can draw outside their parents' bounds.
            clipToPadding = false
            clipChildren = false
        }
        (container as? FrameLayout)?.apply {
            clipChildren = false
            clipToPadding = false
        }
        return root
    }

    private var items = mutableListOf<AutoPlayCard>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any delayed insert still queued against the old view. Resetting auto_load in the
        // arguments as well as the field makes the next onViewCreated read true, so a recreated
        // view loads its data again.
        handler.removeCallbacksAndMessages(null)
        arguments?.putBoolean("auto_load", true)
        autoLoad = true
    }

    /**
     * Only on the all_tv tab with a non-empty host keyword. The host's cover and operate views are
     * shown when the focused item is past position 0 and SearchResultLayoutHelper.shouldShowHeader
     * agrees; focus on position 0 always hides them.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        val hostFragment = parentFragment as? SearchResultHostFragment ?: return
        val keyword = hostFragment.keyword2
        if (!keyword.isNullOrEmpty() && newFocus != null && searchType2 == "all_tv") {
            recyclerView?.findContainingViewHolder(newFocus)?.let {
                val position = it.layoutPosition
                val visible =
                    (position > 0) && SearchResultLayoutHelper.shouldShowHeader(
                        position,
                        layoutManager,
                        recyclerView,
                        hostFragment.getResults()
                    )
                hostFragment.setCoverVisibility(if (visible) View.VISIBLE else View.GONE)
                hostFragment.setOperateVisibility(if (visible) View.VISIBLE else View.GONE)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun onResume() {
        super.onResume()
        // autoLoad limits the initial search to one per view; the focus listener is added on every
        // resume to pair with its removal in onPause.
        if (autoLoad) {
            lazyLoad()
            autoLoad = false
        }
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(IdRes5.result_container)
        // create() stores false for the all_tv tab, so that tab does not search on its first
        // resume.
        autoLoad = arguments?.getBoolean("auto_load") ?: false
        // 12 spans per row: items of span 3 sit four to a row, span 2 six to a row, and span 12
        // takes a full row.
        layoutManager = object : GridLayoutManager(activity, 12) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val position = getPosition(focused)
                when (direction) {
                    View.FOCUS_UP -> {
                        // Returning the focused view keeps focus on the first item on UP and on
                        // the last item on DOWN instead of letting it leave the list.
                        if (position <= 0) {
                            return focused
                        }
                    }

                    View.FOCUS_DOWN -> {
                        if (position >= itemCount - 1) {
                            return focused
                        }
                    }

                    View.FOCUS_LEFT -> {}
                    View.FOCUS_RIGHT -> {}
                    else -> {}
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                try {
                    val items = adapter?.items
                    // Out-of-range positions and a missing adapter fall back to a full-width row,
                    // as do unknown types. Example: a "tv_user" item takes 2 spans, so six users
                    // share a row.
                    if (items == null || position < 0 || position >= items.size) {
                        // 安全处理：当数据列表为空，或索引越界时，返回默认值
                        return 12
                    }
                    // 安全获取数据项
                    val item = items[position]
                    // 如果searchType为null，返回默认值
                    return when (item.searchType) {
                        "tv_live",
                        "tv_top_upper",
                        "tv_pgc",
                        "tv_ugc",
                        "tv_ogv_index",
                        "tv_class",
                        "tv_top_upper_inner_ugc",
                        "tv_top_ugc",
                        "tv_charging" -> 3

                        "tv_user" -> 2
                        else -> 12
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return 12
                }
            }
        }
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Offsets are set per card type. Example: a "tv_ugc" card in the first column gets
                // only a narrow right gap, one in the last column a narrow left gap, and middle
                // columns no side gap, each with gapMedium below.
                val position = parent.getChildAdapterPosition(view)
                val current = adapter?.getItem(position)
                outRect.setEmpty()
                when (current?.searchType) {
                    "expand_btn_class",
                    "expand_btn_upper",
                    "expand_btn",
                    "expand_btn_pay" -> {
                        outRect.bottom = expandBtnGap
                    }

                    "tv_live",
                    "tv_pgc",
                    "tv_ugc",
                    "tv_top_upper_inner_ugc",
                    "tv_top_ugc" -> {
                        when {
                            SearchResultLayoutHelper.isFirstColumn(view) -> {
                                outRect.right = itemGapNarrow
                            }

                            SearchResultLayoutHelper.isLastColumn(view) -> {
                                outRect.left = itemGapNarrow
                            }
                        }
                        outRect.bottom = gapMedium
                    }

                    "tv_user" -> {
                        when {
                            SearchResultLayoutHelper.isFirstColumn(view) -> {
                                outRect.left = itemGapNarrow
                                outRect.right = itemGapWide
                            }

                            SearchResultLayoutHelper.isLastColumn(view) -> {
                                outRect.right = itemGapNarrow
                                outRect.left = itemGapWide
                            }

                            else -> {
                                outRect.left = itemGapWide
                                outRect.right = itemGapWide
                            }
                        }
                        outRect.bottom = gapLarge
                    }

                    "tv_module_tips" -> {
                        outRect.bottom = gapSmall
                    }

                    "page_title" -> {
                        // A title with a filter view gets the smallest gap; otherwise a following
                        // "tv_module_tips" row pulls it closer than the usual gapSmall.
                        if (current?.showFilterView == true) {
                            outRect.bottom = gapTiny
                        } else {
                            // 检查下一项是否是tv_module_tips
                            val nextItem = adapter?.items?.getOrNull(position + 1)
                            if (nextItem?.searchType == "tv_module_tips") {
                                outRect.bottom = res2Dimension(DimenRes4.px_10)
                            } else {
                                outRect.bottom = gapSmall
                            }
                        }
                    }

                    "search_type_ta_jump" -> {
                        outRect.bottom = expandBtnGap
                        outRect.left = 0
                        outRect.right = 0
                    }

                    else -> outRect.bottom = gapLarge
                }
            }
        })
        // Built once from the arguments and captured by the scroll listener below, so later
        // argument changes do not reach that paging request.
        val reportParams = buildReportParams()
        moduleTitle = arguments?.getString("title") ?: ""
        // Requests the next page when scrolling changes state near the end. Example: 50 items with
        // the last visible at 29 gives 29 + 20 >= 49, so it loads. It needs more pages, no load in
        // progress, and a list longer than the visible children.
        recyclerView?.addOnScrollListener(object : ImageLoaderPauseOnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                searchRepo?.let {
                    if (hasMorePages() && !it.isLoadingState && adapter != null) {
                        layoutManager?.run {
                            // Despite its name this holds the last visible position.
                            val currentFirst = findLastVisibleItemPosition()
                            val visibleCount = childCount
                            val totalCount = itemCount
                            if (visibleCount > 0) {
                                if (currentFirst + 20 >= totalCount - 1 && totalCount > visibleCount) {
                                    it.loadMoreResults(
                                        getSelectedSort(),
                                        reportParams.searchType,
                                        reportParams.keyword,
                                        reportParams.reportType,
                                        reportParams.hotFrom,
                                        pageCursor
                                    )
                                }
                            }
                        }
                    }
                }
            }
        })
        // Stable ids are enabled before the adapter is attached; the adapter holds the fragment
        // only weakly.
        adapter =
            ResultAdapter(WeakReference(this@SearchResultChildFragment)).apply { setHasStableIds(true) }
        recyclerView?.setFoucusListener(object : FocusListener {
            override fun onFocusFailed(currentView: View, direction: Int) {
                if (direction == View.FOCUS_DOWN) {
                    val current = recyclerView?.findContainingViewHolder(currentView)
                    val currentPosition = current?.bindingAdapterPosition ?: -1
                    val itemCount = adapter?.items?.size ?: -1
                    if (currentPosition != -1 && itemCount > 0) {
                        // The span index divided by 3 is the column of a 3-span card (0 to 3).
                        // Example: a card at position 10 in span 6 is column 2, and 10 + (4 - 2) =
                        // 12 must be below the item count for a row to exist underneath.
                        val span = (layoutManager?.spanSizeLookup?.getSpanIndex(
                            currentPosition, 12
                        ) ?: -1) / 3
                        if (currentPosition + (4 - span) < itemCount) {
                            SearchResultLayoutHelper.scrollToCenter(currentView, recyclerView!!)
                            val next = FocusFinder.getInstance()
                                .findNextFocus(recyclerView!!, currentView, View.FOCUS_DOWN)
                            if (next != null) {
                                SearchResultLayoutHelper.scrollToCenter(next, recyclerView!!)
                                next.requestFocus()
                            }
                        }
                    }
                }
            }
        })
        // On a failed UP or DOWN search, centers the current view, asks FocusFinder for the next
        // view in that direction, centers it and moves focus there.
        recyclerView?.setFoucusListener(object : FocusListener {
            override fun onFocusFailed(currentView: View, direction: Int) {
                if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
                    val rv = recyclerView ?: return
                    SearchResultLayoutHelper.scrollToCenter(currentView, rv)
                    val next = FocusFinder.getInstance().findNextFocus(rv, currentView, direction)
                    if (next != null) {
                        SearchResultLayoutHelper.scrollToCenter(next, rv)
                        ViewUtils.requestFocus(next)
                    }
                }
            }
        })
        // Returns 1 where this code has moved focus or consumed the key, and 3 otherwise; shakes
        // alone fall through to 3, except the RIGHT case that crosses rows.
        recyclerView?.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            override fun onIntercept(
                event: KeyEvent,
                rv: TvRecyclerView,
                child: View
            ): Int {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        val current = recyclerView?.findContainingViewHolder(child)
                        val pos = current?.bindingAdapterPosition ?: -1
                        // Moving UP from a recorded expand position goes to the adapter item just
                        // before it, even when that item is not bound and no focus moves.
                        if (pos != -1 && pendingPositions.containsValue(pos)) { //属于 展开 对应的item
                            focusPreviousItem(pos)
                            return 1 //自己处理
                        } else if (pos != -1 && pos == upperPosition) {
                            if (focusPreviousItem(upperPosition)) {
                                return 1
                            }
                        } else if (pos != -1 && pos == sectionPosition) {
                            if (focusPreviousItem(sectionPosition)) {
                                return 1
                            }
                        } else {
                            ViewShakable.get().shake(child, true)
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val current = recyclerView?.findContainingViewHolder(child)
                        val pos = current?.bindingAdapterPosition ?: -1
                        // If any expand position is set, DOWN only tries focusPreviousGroup; the
                        // upper and section checks run only when every pending position is -1.
                        if (pos != -1 && pendingPositions.values.any { it != -1 }) {
                            return if (focusPreviousGroup(pos)) {
                                1
                            } else {
                                3
                            }
                        } else if (pos != -1 && upperPosition != -1) {
                            if (focusGroupBoundary(pos, upperPosition)) {
                                return 1
                            }
                        } else if (pos != -1 && sectionPosition != -1) {
                            if (focusGroupBoundary(pos, sectionPosition)) {
                                return 1
                            }
                        } else {
                            ViewShakable.get().shake(child, true)
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        val current = recyclerView?.findContainingViewHolder(child)
                        val pos = current?.bindingAdapterPosition ?: -1
                        // RIGHT is consumed with a shake when the next focus target to the right
                        // sits in another span group, so focus does not wrap onto the next row.
                        // When there is no target, or it is outside the adapter, the view shakes
                        // but the key still falls through.
                        if (pos != -1) {
                            val group1 =
                                layoutManager?.spanSizeLookup?.getSpanGroupIndex(pos, 12) ?: -1
                            val next = FocusFinder.getInstance().findNextFocus(
                                recyclerView, child, View.FOCUS_RIGHT
                            )
                            if (next != null) {
                                val nextPos =
                                    recyclerView?.findContainingViewHolder(next)?.bindingAdapterPosition
                                        ?: -1
                                if (nextPos != -1) {
                                    val group2 = layoutManager?.spanSizeLookup?.getSpanGroupIndex(
                                        nextPos, 12
                                    ) ?: -1
                                    if (group1 != -1 && group2 != -1 && group1 != group2) {
                                        ViewShakable.get().shake(child, false)
                                        return 1
                                    }
                                } else {
                                    ViewShakable.get().shake(child, false)
                                }
                            } else {
                                ViewShakable.get().shake(child, false)
                            }
                        }
                    }

                    else -> {}
                }
                return 3
            }
        })
        // The repository is created last, after the adapter is attached, so lazyLoad in the
        // following onResume has a repository to call.
        recyclerView?.setPadding(horizontalPadding, topPadding, horizontalPadding, 0)
        recyclerView?.adapter = adapter
        initSearchRepo()
    }

    /**
     * Replays a list that refreshUI stored but did not submit. Unlike refreshUI, it never adds the
     * tv_pgc index card.
     */
    fun flushPendingCards() {
        pendingCards?.let { list ->
            assignGroupPositions(list)
            adapter?.submitItems(list, pendingCallback)
            pendingCards = null
            pendingCallback = null
        }
    }

    /**
     * Stores the list first so flushPendingCards can replay it, and reports primary data even when
     * it then returns early. Submission also needs a host that is loaded. Group positions are
     * assigned before the index card is added, so that card gets only its own childPosition and
     * partition.
     */
    override fun refreshUI(toSubmit: List<AutoPlayCard>, isPrimary: Boolean, callback: Runnable?) {
        pendingCards = toSubmit
        pendingCallback = callback
        notifyPrimaryUpdater(isPrimary)
        if (SearchResultLayoutHelper.isFragmentAlive(this@SearchResultChildFragment)) {
            return
        }
        val parent = parentFragment as? SearchResultHostFragment ?: return
        if (!parent.isLoaded) {
            return
        }
        assignGroupPositions(toSubmit)
        val list = ArrayList(toSubmit)
        if (searchType2 == "tv_pgc") {
            if (pgcEntry != null) {
                try {
                    list.removeAll { hasRealPgcEntry(it) }
                    // Cards with a real PGC entry are replaced by one index card at the end.
                    // Example: 7 cards left after removal give childPosition 8, its 1-based place
                    // once added. Any error here leaves the list as it was after removal.
                    list.add(AutoPlayCard().apply {
                        pgcIndexEntry = pgcEntry
                        cardType = 131313
                        searchType = "tv_ogv_index"
                        childPosition = list.size + 1
                        partition = getPartitionId()
                    })
                } catch (e: Throwable) {

                }
            }
        }
        adapter?.submitItems(list, pendingCallback)
        pendingCards = null
        pendingCallback = null
    }

    private fun notifyPrimaryUpdater(isPrimary: Boolean) {
        if (isPrimary) {
            // Reads the list just stored by refreshUI; an empty or null filtered result is
            // reported as addData(null, true).
            val list = SearchResultLayoutHelper.filterUgcCards(pendingCards)
            if (list == null || list.isEmpty()) {
                IPrimaryUpdater.getInstance().addData(null, true)
            } else {
                IPrimaryUpdater.getInstance().addData(list, false)
            }
        }
    }

    /**
     * Returns false when the view is not inside a result item; otherwise defers to the same header
     * check used by onGlobalFocusChanged.
     */
    fun shouldInterceptFocus(focusedView: View): Boolean {
        val current = recyclerView?.findContainingViewHolder(focusedView)
        val position = current?.bindingAdapterPosition ?: -1
        if (position == -1) {
            return false
        }
        return SearchResultLayoutHelper.shouldShowHeader(
            position,
            layoutManager,
            recyclerView,
            getResults()
        )
    }

    override fun updateModule(searchType: String, extraPGCList: List<AutoPlayCard>) {
        if (SearchResultLayoutHelper.isFragmentAlive(this@SearchResultChildFragment)) {
            return
        }
        // Keeps a copy per search type, replacing any earlier cache for that type.
        extraCards[searchType] = extraPGCList.toMutableList()
    }

    override fun updateCopyright(entry: PgcIndexEntry?) {
        pgcEntry = entry
    }

    override fun showOperate(operate: BiliTvSearchResult.Operate?) {
    }

    override fun showSearchRecommend(type: String?) {
    }

    /**
     * Works only when an expand position is recorded for searchType. The extra cards are inserted
     * at that index into the current results, which needs the index to lie between 0 and the list
     * size or addAll throws. The combined list is submitted, and 50 ms later the list scrolls to
     * that index and focuses it.
     */
    override fun showSearchResults(
        extraPGCList: List<AutoPlayCard>,
        entry: PgcIndexEntry?,
        searchType: String
    ) {
        if (SearchResultLayoutHelper.isFragmentAlive(this@SearchResultChildFragment)) {
            return
        }
        if (pendingPositions.getValue(searchType) != -1) {
            val combined = ArrayList<AutoPlayCard>()
            combined.addAll(getResults())
            combined.addAll(pendingPositions.getValue(searchType), extraPGCList)
            val targetIndex = pendingPositions.getValue(searchType)
            var hostEntry: PgcIndexEntry? = null
            try {
                val host = parentFragment as? SearchResultHostFragment
                hostEntry = host?.pgcEntry
            } catch (e: Throwable) {
            }
            showCardsWithIndex(combined, hostEntry, searchType)
            HandlerThreads.getHandler(0)
                .postDelayed({ scrollToPositionAndFocus(targetIndex) }, 50L)
        }
    }

    /**
     * Returns the host's track id, or "" without a host, only when the helper check passes;
     * otherwise null.
     */
    override fun getTrackId(): String? {
        if (SearchResultLayoutHelper.isFragmentAlive(this@SearchResultChildFragment)) {
            val host = parentFragment as? SearchResultHostFragment
            return host?.getTrackId() ?: ""
        }
        return null
    }

    override fun getPosition(): Int {
        if (SearchResultLayoutHelper.isFragmentAlive(this@SearchResultChildFragment)) {
            val host = parentFragment as? SearchResultHostFragment
            if (host != null) {
                return host.getPosition()
            }
        }
        return 0
    }

    /**
     * Same guards as the scroll listener, but keyword and report fields are read from the
     * arguments on each call instead of the captured report params.
     */
    override fun loadMore() {
        if (SearchResultLayoutHelper.isFragmentAlive(this@SearchResultChildFragment)) {
            return
        }
        val currentType = searchType2
        val keyword = arguments?.getString("keyword") ?: ""
        val reportType = arguments?.getString("report_type") ?: ""
        val hotFrom = arguments?.getString("hot_from") ?: ""
        val repository = searchRepo
        if (repository == null || !hasMorePages() || repository.isLoadingState || adapter == null) {
            return
        }
        repository.loadMoreResults(
            getSelectedSort(),
            currentType,
            keyword,
            reportType,
            hotFrom,
            pageCursor
        )
    }

    private fun buildReportParams(): ReportParams {
        return ReportParams(
            searchType2,
            arguments?.getString("keyword") ?: "",
            arguments?.getString("report_type") ?: "",
            arguments?.getString("hot_from") ?: ""
        )
    }

    /**
     * Unknown or empty search types share the all_tv partition value.
     */
    private fun getPartitionId(): Int = when (searchType2) {
        "tv_pgc" -> 3
        "tv_user" -> 2
        "all_tv" -> 1
        "tv_ugc" -> 4
        "tv_live" -> 5
        "tv_charging" -> 7
        "tv_class" -> 8
        else -> 1
    }

    /**
     * Uses the first selected sort option's order, or "default" if none is selected.
     */
    private fun getSelectedSort(): String =
        sortOptions.filter { it.isSelected }.firstOrNull()?.order ?: "default"

    /**
     * Searches with the given sort but leaves sortOptions as they are; later paging still sends
     * getSelectedSort.
     */
    fun requestSort(sort: String) {
        val params = buildReportParams()
        searchRepo?.searchUgc(
            sort,
            params.keyword,
            params.reportType,
            params.hotFrom,
            params.searchType
        )
    }

    /**
     * Looks for a recorded expand position whose span group (row) is directly below the current
     * one and focuses that item. Only a bound view can take focus; the post centers it once the
     * focus change has run.
     */
    private fun focusPreviousGroup(position: Int): Boolean {
        val lm = layoutManager ?: return false
        val currentGroup =
            lm.spanSizeLookup?.getSpanGroupIndex(position, lm.spanCount) ?: -1
        for (entry in pendingPositions.entries) {
            val idx = entry.value
            val nextGroup = lm.spanSizeLookup?.getSpanGroupIndex(idx, lm.spanCount) ?: -1
            if (currentGroup == nextGroup - 1) {
                val view = recyclerView?.findViewHolderForAdapterPosition(idx)?.itemView
                if (view != null) {
                    view.post { this@SearchResultChildFragment.focusAfterMatch(view) }
                    view.requestFocus()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Like focusPreviousGroup for a single target: it succeeds only when the target row is exactly
     * one below the current row and its view is bound.
     */
    private fun focusGroupBoundary(position: Int, targetIndex: Int): Boolean {
        val lm = layoutManager ?: return false
        val currentGroup =
            lm.spanSizeLookup?.getSpanGroupIndex(position, lm.spanCount)
                ?: -1
        val nextGroup =
            lm.spanSizeLookup?.getSpanGroupIndex(targetIndex, lm.spanCount)
                ?: -1
        if (currentGroup != nextGroup - 1) {
            return false
        }
        val view = recyclerView?.findViewHolderForAdapterPosition(targetIndex)?.itemView
        if (view != null) {
            view.post { this@SearchResultChildFragment.focusAfterScroll(view) }
            view.requestFocus()
            return true
        }
        return false
    }

    /**
     * Focuses the adapter item just before position. It returns false when that item has no bound
     * view, including when position is 0.
     */
    private fun focusPreviousItem(position: Int): Boolean {
        val view = recyclerView?.findViewHolderForAdapterPosition(position - 1)?.itemView
        if (view != null) {
            val target = view
            view.post { this@SearchResultChildFragment.focusAfterFallback(target) }
            view.requestFocus()
            return true
        }
        return false
    }

    override fun getOgvShowCount(): Int {
        val ssResultCount = currentPosition
        return ssResultCount
    }

    /**
     * Compares pages already loaded by the repository with the total for this tab's type. Example:
     * 5 pages total and currentPage 5 gives false. Unknown types and missing page info also give
     * false.
     */
    private fun hasMorePages(): Boolean {
        val type = searchType2
        val pageInfo = searchPageInfo
        val total = when (type) {
            "tv_pgc" -> pageInfo?.infoPgc?.pages
            "tv_user" -> pageInfo?.infoUpper?.pages
            "all_tv", "tv_ugc" -> pageInfo?.infoUgc?.pages
            "tv_live" -> pageInfo?.infoLive?.pages
            "tv_class" -> pageInfo?.infoClass?.pages
            "tv_charging" -> pageInfo?.infoCharging?.pages
            else -> return false
        } ?: 0
        val loaded = searchRepo?.currentPage ?: 0
        return loaded < total
    }

    /**
     * Types other than the pay and class expand buttons are measured against the PGC page total;
     * the loaded count comes from the repository for that type name.
     */
    private fun hasMoreForType(typeName: String): Boolean {
        val pageInfo = searchPageInfo
        val total = when (typeName) {
            "expand_btn_pay" -> pageInfo?.infoCharging?.pages
            "expand_btn" -> pageInfo?.infoPgc?.pages
            "expand_btn_class" -> pageInfo?.infoClass?.pages
            else -> pageInfo?.infoPgc?.pages
        } ?: 0
        val loaded = searchRepo?.getPageCountByType(typeName) ?: 0
        return loaded < total
    }

    private fun hasMoreForExpand(expandBtnType: ExpandBtnType): Boolean {
        val type = expandBtnType.toSearchType()
        return hasMoreForType(type)
    }

    /**
     * Does nothing while detached from an activity; the repository sends its results back through
     * childListener.
     */
    private fun initSearchRepo() {
        val host = activity ?: return
        searchRepo = SearchRepository(host).apply {
            this.childListener = this@SearchResultChildFragment
        }
    }

    /**
     * The all_tv tab searches through searchWithType with false as its last argument; every other
     * tab uses searchByKeyword.
     */
    private fun lazyLoad() {
        if (autoLoad) {
            val currentType = searchType2
            val keyword = arguments?.getString("keyword") ?: ""
            val reportType = arguments?.getString("report_type") ?: ""
            val hotFrom = arguments?.getString("hot_from") ?: ""
            if (currentType != "all_tv") {
                searchRepo?.searchByKeyword(
                    getSelectedSort(),
                    currentType,
                    keyword,
                    reportType,
                    hotFrom
                )
            } else {
                searchRepo?.searchWithType(
                    getSelectedSort(),
                    currentType,
                    keyword,
                    reportType,
                    hotFrom,
                    false
                )
            }
        }
    }

    /**
     * The host is told about every expand type, but only PGC, CLASS and CHARGING change this list.
     * With no cached cards it fetches, if pages remain; otherwise it splices the cache in at
     * insertPosition, submits it, focuses there 50 ms later and empties the cache.
     */
    fun onExpandClicked(expandBtnType: ExpandBtnType, insertPosition: Int) {
        if (SearchResultLayoutHelper.isFragmentAlive(this@SearchResultChildFragment)) {
            return
        }
        val host = parentFragment as? SearchResultHostFragment
        host?.requestSearchByType(expandBtnType.toSearchType())
        if (expandBtnType == ExpandBtnType.PGC || expandBtnType == ExpandBtnType.CLASS || expandBtnType == ExpandBtnType.CHARGING) {
            val cachedCards =
                extraCards[expandBtnType.toSearchType()]
            if (cachedCards == null || cachedCards.isEmpty()) {
                if (hasMoreForExpand(expandBtnType)) {
                    val params = buildReportParams()
                    searchRepo?.expandSection(
                        getSelectedSort(),
                        params.keyword,
                        params.reportType,
                        params.hotFrom,
                        params.searchType,
                        expandBtnType
                    )
                }
            } else {
                val combined = ArrayList<AutoPlayCard>()
                combined.addAll(getResults())
                // insertPosition must lie between 0 and the current list size, or addAll throws.
                combined.addAll(insertPosition, cachedCards)
                var entry: PgcIndexEntry? = null
                try {
                    val host = parentFragment as? SearchResultHostFragment
                    entry = host?.pgcEntry
                } catch (e: Throwable) {
                }
                showCardsWithIndex(combined, entry, expandBtnType.toSearchType())
                HandlerThreads.getHandler(0)
                    .postDelayed({ scrollToGroupAndFocus(insertPosition) }, 50L)
                extraCards[expandBtnType.toSearchType()]?.clear()
            }
        }
    }

    private fun showCardsWithIndex(
        list: MutableList<AutoPlayCard>,
        entry: PgcIndexEntry?,
        searchType: String
    ) {
        // After the adapter applies the list, the callback may queue the index-card insert for
        // this search type.
        refreshUI(list, callback = Runnable { scheduleOgvIndexInsert(searchType, entry) })
    }

    private fun focusAfterMatch(view: View) {
        SearchResultLayoutHelper.scrollToCenter(view, recyclerView!!)
    }

    private fun focusAfterScroll(view: View) {
        SearchResultLayoutHelper.scrollToCenter(view, recyclerView!!)
    }

    private fun focusAfterFallback(view: View) {
        SearchResultLayoutHelper.scrollToCenter(view, recyclerView!!)
    }

    /**
     * Does nothing if the item at position has no bound view yet.
     */
    private fun focusItemAfterScrollLast(position: Int) {
        recyclerView?.findViewHolderForAdapterPosition(position)?.let {
            it.itemView.requestFocus()
        }
    }

    private fun focusItemAfterScrollFirst(position: Int) {
        recyclerView?.findViewHolderForAdapterPosition(position)?.let {
            it.itemView.requestFocus()
        }
    }

    /**
     * Scrolls so the item starts 200 px from the top edge, then tries to focus it 50 ms later.
     */
    private fun scrollToGroupAndFocus(position: Int) {
        layoutManager?.scrollToPositionWithOffset(position, 200)
        HandlerThreads.getHandler(0)
            .postDelayed({ focusItemAfterScrollLast(position) }, 50L)
    }

    private fun scrollToPositionAndFocus(position: Int) {
        layoutManager?.let {
            it.scrollToPositionWithOffset(position, 200)
        }
        HandlerThreads.getHandler(0)
            .postDelayed({ focusItemAfterScrollFirst(position) }, 50L)
    }

    /**
     * Only once no pages remain for the type; the insert runs 200 ms later on this fragment's
     * handler.
     */
    private fun scheduleOgvIndexInsert(searchType: String, entry: PgcIndexEntry?) {
        if (!hasMoreForType(searchType)) {
            pendingFocusRunnable = Runnable {
                insertOgvIndexCard(entry, searchType)
            }
            handler.postDelayed(pendingFocusRunnable!!, 200L)
        }
    }

    /**
     * Rebuilds the list from the adapter. With an entry and an "expand_btn" card present, real PGC
     * entry cards are removed and an index card goes just before the button, copying hasCopyright
     * from the card before it. Example: [p1 real, p2, expand_btn] becomes [p2, index, expand_btn].
     * Then every card of the given search type is removed, its expand position reset to -1, and
     * the result submitted.
     */
    private fun insertOgvIndexCard(entry: PgcIndexEntry?, searchType: String) {
        val combined = ArrayList<AutoPlayCard>(getResults())
        if (entry != null) {
            try {
                var expandIndex = combined.indexOfFirst { it.searchType == "expand_btn" }
                if (expandIndex != -1) {
                    combined.removeAll { hasRealPgcEntry(it) }
                    // Searched again because removing entries can shift the button; at index 0
                    // there is no card before it and hasCopyright becomes "".
                    expandIndex = combined.indexOfFirst { it.searchType == "expand_btn" }
                    val card = AutoPlayCard().apply {
                        // apply changes the passed entry object itself, not a copy.
                        pgcIndexEntry = entry.apply {
                            hasCopyright = combined.getOrNull(expandIndex - 1)?.pgcIndexEntry?.hasCopyright ?: ""
                        }
                        cardType = 131313
                        this.searchType = "tv_ogv_index"
                    }
                    combined.add(expandIndex, card)
                }
            } catch (e: Throwable) {
            }
        }
        combined.removeAll { it.searchType == searchType }
        putPosition(searchType, -1)
        refreshUI(combined)
    }

    private fun hasRealPgcEntry(card: AutoPlayCard): Boolean =
        card.pgcIndexEntry?.let { !it.isPlaceholder() } ?: false

    fun openSearchUrl(url: String) {
        try {
            // Errors from parsing or routing are only logged; the search record below is still
            // saved.
            val uri = Uri.parse(url).buildUpon().appendQueryParameter("clearFlag", "1").toString()
            RouteHelper(activity).handStrUrl(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("test", "error ${e.cause}")
        }
        val host = parentFragment as? SearchResultHostFragment
        // Saves the host's keyword only when there is a host with a keyword and the activity is a
        // SearchActivity.
        val keyword = host?.keyword ?: return
        val activity = activity
        if (activity is SearchActivity) {
            activity.saveSearchRecord(keyword)
        }
    }

    override fun toString(): String = "SearchResultChildFragment[${searchType2} ${hashCode()}] "

    /**
     * UPPER buttons have their own field; every other type is keyed by its search type in
     * pendingPositions.
     */
    fun setExpandPosition(expandBtnType: ExpandBtnType, position: Int) {
        if (expandBtnType == ExpandBtnType.UPPER) {
            upperPosition = position
        } else {
            putPosition(expandBtnType.toSearchType(), position)
        }
    }

    companion object {
        fun create(
            title: String,
            searchType: String,
            keyword: String,
            reportType: String,
            hotFrom: String?
        ): SearchResultChildFragment {
            val bundle = Bundle().apply {
                putString("title", title)
                putString("search_type", searchType)
                putString("keyword", keyword)
                putString("report_type", reportType)
                putString("hot_from", hotFrom)
                // Only the all_tv tab starts with auto_load false.
                putBoolean("auto_load", searchType != "all_tv")
            }
            return SearchResultChildFragment().apply {
                arguments = bundle
            }
        }
    }

    fun updateResultData(data: SearchResultData?) {
        this.resultData = data
    }

    fun putPosition(searchType: String, position: Int) {
        // Storing -1 keeps the key but makes the key handlers ignore it.
        pendingPositions[searchType] = position
    }

    fun setPageCursor(cursor: Int) {
        pageCursor = cursor
    }

    fun setSearchPageInfo(info: BiliTvSearchResult.SearchPageInfo?) {
        searchPageInfo = info
    }

    /**
     * Returns the live map, so later changes show through it.
     */
    fun getPendingPositions(): Map<String, Int> = pendingPositions

    /**
     * Module id to display name; ids are written as strings into the log params.
     */
    private val modularNames by lazy {
        SparseArray<String>().apply {
            put(1, "影视")
            put(2, "视频")
            put(3, "TA的作品")
            put(7, "直播")
            put(9, "付费")
            put(8, "课堂")
        }
    }
    /**
     * Display name to the module_type carried by title cards. Its numbers differ from the ids
     * above, so a name's type and id can differ.
     */
    private val modularTypes = mapOf(
        "影视" to 2,
        "视频" to 3,
        "TA的作品" to 6,
        "直播" to 7,
        "付费" to 9,
        "课堂" to 8
    )

    override fun getResults(): List<AutoPlayCard> {
        // A new empty list when no adapter exists yet.
        return adapter?.items ?: ArrayList()
    }

    /**
     * The first option starts selected. getSortOptions hands out this same list, so toggling
     * isSelected there changes what getSelectedSort returns.
     */
    private val sortOptions = mutableListOf(
        SortItem("默认排序", true, "default"),
        SortItem("新发布", false, "pubtime"),
        SortItem("播放多", false, "view")
    )

    fun getSortOptions(): MutableList<SortItem> = sortOptions

    /**
     * Read from the arguments on every access; "" when missing, which maps to partition 1 and no
     * further pages.
     */
    val searchType2: String
        get() = arguments?.getString("search_type") ?: ""

}
