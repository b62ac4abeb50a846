/*
 * Shows the left-hand word list of a TV search page. Its content is one of three things: default
 * words and history loaded through SearchDefaultPresenter, suggestion rows fetched by
 * SearchSuggestFetcher as the user types, or an empty state. viewState records which content is
 * showing, and key handling depends on it: DPAD right slides to the results only in state 2, and
 * DPAD up scrolls back to the top only in state 3. Presenter callbacks and the fetcher listener
 * post their adapter changes through runOnUiThread. startSearch debounces fetches on
 * HandlerThreads handler 2. Focus is kept across onHide/onShow through lastFocusedView, and a
 * focus position passed in the arguments is restored once word rows attach.
 */
package com.galrator.tv.yst.ui.main.search

import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.text.TextUtils
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import bl.DimenRes
import bl.IdRes
import bl.LayoutRes2
import bl.SearchEmptyHandler
import bl.SearchPage
import bl.StringIds
import bl.SuggestTextUtils
import app.core.SearchSuggestFetcher
import app.core.SuggestListener
import app.core.SuggestionItem
import com.galrator.tv.yst.api.search.SuggestResult
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.search.SearchWordUtils
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.ui.search.defaults.DefaultUpVh
import com.galrator.tv.yst.ui.search.defaults.HotWordsAdapter
import com.galrator.tv.yst.ui.main.search.defaults.SearchDefaultPresenter
import com.galrator.tv.yst.ui.search.defaults.TitleHolder
import com.galrator.tv.yst.ui.search.defaults.WordVh
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.FixGridLayoutManagerForTab
import com.galrator.tv.yst.widget.TvRecyclerView
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Serves the activity as its SearchKeyboardHost and SearchPage, and receives presenter results
 * through SearchDefaultPresenter.Callback. newInstance builds it with bundle arguments, which
 * onCreateView reads back before inflating.
 */
class SearchDefaultFragment : BaseFragment(), SearchKeyboardHost, SearchPage, SearchDefaultPresenter.Callback {
    /**
     * Created lazily by the first loadSuggestions call and reused by every later load.
     */
    private var presenter: SearchDefaultPresenter? = null

    private var suggestions: ArrayList<TvSuggestResult>? = null
    private var recyclerView: TvRecyclerView? = null
    private var layoutManager: GridLayoutManager? = null
    private var adapter: HotWordsAdapter? = null
    /**
     * Mirrors the last argument given to setFullWidth; isFullWidth reports it.
     */
    private var fullWidth: Boolean = false
    /**
     * Set by setCurrentText and by submitSuggestion. The fetcher listener drops its results while
     * this is null or empty, and reloadQuery does nothing while it is blank.
     */
    private var currentText: String? = null
    /**
     * Created in onViewCreated. startSearch dereferences it with !!, so startSearch must not run
     * before the view exists.
     */
    private var suggestTask: SearchSuggestFetcher? = null
    /**
     * This field and the next three come from the arguments and are passed unchanged to
     * presenter.loadData on every load.
     */
    private var query: String? = null
    private var searchQuery: String? = null
    private var queryType: Int? = null
    private var hintQuery: String? = null
    private var loadingView: LoadingImageView? = null
    /**
     * Time of the last slideToRight call; dispatchKeyEvent ignores right presses that come within
     * 600 ms of it.
     */
    private var lastSlideTime = 0L
    private var exposeHelper: RecyclerViewItemExposeHelper? = null
    /**
     * True from a startSearch of any type other than ALL_WORDS_TYPE until a list is shown (or the
     * text is found empty). While it is set, hasMultipleSuggestions answers false.
     */
    private var partialQuery = false
    /**
     * True between onShow and onHide. While it is false, onStart defers its reload to onShow
     * through pendingLoad, and onHistoryLoaded does not request focus.
     */
    private var resumed = false
    private var pendingLoad = false

    /**
     * Receives setSearchMode, slideToRight, onDefaultListShown and onSuggestShown from this
     * fragment.
     */
    internal var controller: SearchKeyboardHost.SearchListener? = null
    /**
     * The view that held focus at onHide; requestListFocus returns focus to it. It is cleared
     * wherever the list content is rebuilt, so a row that was removed or rebound is not refocused.
     */
    private var lastFocusedView: View? = null
    private var allowFocus: Boolean = true
    /**
     * Child index parsed from "bundle_focus_position"; it is -1 when the argument is absent or not
     * a number, and scheduleFocusRestore does nothing while it is -1.
     */
    private var focusPosition: Int = -1

    private var emptyStateHandler: SearchEmptyHandler? = null
    private var focusCallback: FocusRestoreCallback? = null
    /**
     * Adapter position received as index in onHistoryLoaded; it is -1 until then. tryMoveFocus
     * only redirects focus within history rows once this is set.
     */
    private var historyPosition = -1
    /**
     * Cleared once a restore has been posted, so later row attachments do not move focus again.
     * While focusPosition is still -1 it stays set, so a later setFocusPosition can still take
     * effect.
     */
    private var pendingFocus = true

    /**
     * Turns on auto-recommend in the activity, then asks the presenter to load with the argument
     * values. The presenter answers through this fragment's Callback methods.
     */
    private fun loadSuggestions() {
        if (presenter == null) {
            presenter = SearchDefaultPresenter(this)
        }
        val ac = activity as? SearchActivity
        ac?.setAutoRecommend(true)

        presenter?.loadData(activity, query, searchQuery, queryType, hintQuery)
    }

    /**
     * A missing string argument reads as an empty string and a missing type as
     * SearchWordUtils.getDefaultType(). With no arguments bundle at all, every field stays null.
     * The focus position is stored as text: "5" gives 5, while "abc" or no value gives -1.
     */
    private fun readArguments() {
        query = arguments?.getString("bundle_query", "")
        searchQuery = arguments?.getString("bundle_search_query", "")
        queryType = arguments?.getInt("bundle_query_type", SearchWordUtils.getDefaultType())
        hintQuery = arguments?.getString("bundle_hint_query", "")
        focusPosition = arguments?.getString("bundle_focus_position")?.toIntOrNull() ?: -1
    }

    /**
     * Prefers the view remembered at onHide. Otherwise it scans the attached children in layout
     * order and focuses the first focusable one.
     */
    private fun requestListFocus() {
        val focused = lastFocusedView
        if (focused != null) {
            focused.requestFocus()
        } else {
            val childCount = recyclerView?.childCount ?: 0
            for (idx in 0..childCount) {
                val child = recyclerView?.getChildAt(idx)
                if (child?.isFocusable == true) {
                    child.requestFocus()
                    break
                }
            }
        }
    }

    /**
     * Column count for viewType 3 rows: getSpanSize gives each 12 / spanDivisor spans, so 3 gives
     * 4 spans and three rows per line. onHistoryLoaded replaces the value, and isFirstHistory
     * receives it.
     */
    private var spanDivisor = 3
    /**
     * Returns false when the list lacks focus or there is no current view, and null when no
     * neighbour exists in focusDir; callers treat null as "at the edge". When the neighbour lies
     * on another row, it returns true and focus is not moved to that neighbour. A neighbour on the
     * same row gets focus, and the result of requestFocus is returned.
     */
    private fun tryMoveFocus(currentView: View?, focusDir: Int): Boolean? {
        val list = recyclerView
        if (list != null && list.hasFocus() && currentView != null) {
            val resultView = FocusFinder.getInstance().findNextFocus(list, currentView, focusDir)
            // A row change is detected when the neighbour's top differs from the current view's
            // top by more than the focus_row_gap dimension.
            if (resultView != null && Math.abs(resultView.top - currentView.top) > TvUtils.getDimensionPixelSize(DimenRes.focus_row_gap)) {
                // With history present, a row jump from the first history item sends focus to the
                // clear button of the title holder at adapter position 0. A jump from the history
                // title sends it to the view at historyPosition; any other row jump is simply
                // consumed.
                if (historyPosition != -1) {
                    val tag = currentView.tag
                    if (tag is TvSuggestResult) {
                        if (tag.isFirstHistory(spanDivisor)) {
                            val holder = recyclerView?.findViewHolderForAdapterPosition(0)
                            if (holder is TitleHolder) {
                                holder.focusClearButton()
                            }
                        } else if (tag.isHistoryTitle()) {
                            val titleView = layoutManager?.findViewByPosition(historyPosition)
                            titleView?.requestFocus()
                        }
                    }
                }
                return true
            }
            return resultView?.requestFocus()
        }
        return false
    }

    /**
     * Acts only on key-down events. Left and right are always consumed; down and up return false,
     * so the default focus search still runs after the shake checks. At the left edge, item
     * selection is intercepted and search mode is switched off.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, currentView: View?): Boolean {
        val action = event?.action
        val keyCode = event?.keyCode
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (tryMoveFocus(currentView, View.FOCUS_LEFT) == null) {
                    adapter?.setInterceptItemViewSelected(true)
                    controller?.setSearchMode(false)
                }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // In state 2, a right press asks the controller to slide to the results, at most
                // once per 600 ms: presses at t=1000, 1400 and 1700 slide, are ignored and slide
                // again. In other states, a right press at the edge shakes the view.
                if (viewState == 2) {
                    BLog.e("search_debug", "SearchDefaultFragment requestToSlideRight")
                    // The absolute value also lets a press through if the clock moved backwards by
                    // more than 600 ms.
                    if (Math.abs(System.currentTimeMillis() - lastSlideTime) < 600) {
                        // 上次滑动还没结束
                    } else {
                        lastSlideTime = System.currentTimeMillis()
                        controller?.slideToRight()
                    }
                } else if (tryMoveFocus(currentView, View.FOCUS_RIGHT) == null) {
                    ViewShakable.get().shake(currentView, false)
                }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                shakeIfAtBottom(currentView)
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                try {
                    // A null currentView or a parent that is not a ViewGroup makes the cast throw.
                    // The catch drops that, and the event then falls through to the default
                    // handling.
                    if (FocusFinder.getInstance().findNextFocus(currentView?.parent as ViewGroup, currentView, View.FOCUS_UP) == null) {
                        ViewShakable.get().shake(currentView, true)
                    }
                } catch (e: Exception) {
                }
            }
        }
        return false
    }

    /**
     * Puts one viewType 6 item in front of the results when errorViewSwitch is set; otherwise it
     * calls setRefreshError(false). viewState becomes 3 at once, before the posted adapter change,
     * so key handling already treats the list as loaded.
     */
    override fun onDefaultLoaded(result: ArrayList<TvSuggestResult>, errorViewSwitch: Boolean) {
        loadingView?.setRefreshComplete()
        val data: ArrayList<TvSuggestResult> = ArrayList()

        if (errorViewSwitch) {
            val item = TvSuggestResult()
            item.viewType = 6
            data.add(item)
        } else {
            loadingView?.setRefreshError(false)
        }

        data.addAll(result)
        viewState = 3
        activity?.runOnUiThread {
            setFullWidth(true)
            adapter?.data = data
            controller?.onDefaultListShown()
            partialQuery = false
        }

    }

    /**
     * Only null or "" count as empty; whitespace counts as text.
     */
    override fun isSearchTextEmpty(): Boolean {
        return currentText.isNullOrEmpty()
    }

    // list state: 1 default, 2 suggestions, 3 loaded list or empty state
    private var viewState = 1
    /**
     * The first onStart loads at once. Later starts reload only while viewState is 1: immediately
     * when the page is shown, otherwise through pendingLoad in onShow.
     */
    private var firstStart: Boolean = true
    override fun onStart() {
        super.onStart()
        if (firstStart) {
            loadSuggestions()
            firstStart = false
        } else if (viewState == 1) {
            // The list is about to be rebuilt, so the remembered row is dropped.
            lastFocusedView = null
            if (resumed) {
                (activity as? SearchActivity)?.requestFakeFocus()
                loadSuggestions()
            } else {
                pendingLoad = true
            }
        }
    }

    /**
     * Re-enables the layout passes suppressed in onHide before running the deferred load or
     * restoring focus. It also lets the adapter react to item selection again.
     */
    override fun onShow() {
        setListLayoutSuppressed(false)
        if (pendingLoad) {
            (activity as? SearchActivity)?.requestFakeFocus()
            loadSuggestions()
            pendingLoad = false
        } else {
            requestListFocus()
        }
        adapter?.setInterceptItemViewSelected(false)
        resumed = true
    }

    /**
     * Suppresses layout while hidden and remembers the focused view; that is null when focus is
     * outside this fragment's view.
     */
    override fun onHide() {
        setListLayoutSuppressed(true)
        resumed = false
        lastFocusedView = view?.findFocus()
    }

    /**
     * The index argument becomes historyPosition and the historyPosition argument becomes
     * spanDivisor. viewState returns to 1 even when result is empty, and in that case the adapter
     * keeps its old data.
     */
    override fun onHistoryLoaded(
        historyPosition: Int,
        index: Int,
        result: ArrayList<TvSuggestResult>
    ) {
        this.historyPosition = index
        spanDivisor = historyPosition
        this.viewState = 1
        if (result.isNotEmpty()) {
            suggestions = result
            activity?.runOnUiThread {
                setFullWidth(true)
                adapter?.data = result
                (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    0,
                    0
                )
                if (resumed) {
                    // The focus request is posted, so it runs after the new data has been laid
                    // out; it only happens while the page is shown.
                    HandlerThreads.post(0) {
                        requestListFocus()
                    }
                }
                // for show first screen exposure
                exposeHelper?.handleCurrentVisibleItems()
            }
        }
    }

    /**
     * RecyclerView.suppressLayout(true) holds back layout requests and ignores scrolls until it is
     * called with false.
     */
    fun setListLayoutSuppressed(suppress: Boolean) {
        recyclerView?.suppressLayout(suppress)
    }

    /**
     * Turns a word clicked on the default page into a suggestion list. The list holds a title row,
     * the clicked word, and other words of the same itemType, followed by other-type words with
     * itemType 4, then 3, then 2; each text appears once. When an other-type word repeats a listed
     * text, its source is appended to that entry's keyWordFrom. Example: clicking history "a" with
     * history "b", hot guess "a" and hotword "c" gives title, a (history,hot_guess), b, c.
     */
    fun buildSuggestList(tmpResult: TvSuggestResult) {
        val type = tmpResult.itemType
        // itemType 2 maps to 3 and 4 maps to 2; everything else maps to 1. The SearchWordTool
        // singleton stores this with the module position, marked as not typed on the keyboard.
        val searchWordType = when (type) {
            2 -> 3
            4 -> 2
            else -> 1
        }
        val tool: SearchTraceHelper.SearchWordTool = SearchTraceHelper.SearchWordTool
        tool.searchWordType = searchWordType
        tool.searchWordPosition = tmpResult.modulePosition
        tool.fromKeyBoard = false
        val keySet = ArrayList<TvSuggestResult>()
        var list = arrayListOf<String?>()
        val suggestName: String
        // The reportType for rows of the clicked type follows that type: 2 is history, 3 is hot
        // search, anything else is suggest.
        when (type) {
            2 -> {
                suggestName = TvSuggestResult.SEARCH_HISTORY_TYPE
            }
            3 -> {
                suggestName = TvSuggestResult.HOT_SEARCH_TYPE
            }
            else -> {
                suggestName = TvSuggestResult.SUGGEST_SEARCH_TYPE
            }
        }
        val title = TvSuggestResult()
        title.viewType = 1
        title.result = getString(StringIds.search_suggest_title)
        title.itemType = 1
        keySet.add(title)
        // The rows are being replaced, so the remembered focus is dropped.
        lastFocusedView = null
        // Without an adapter data list, only the title row is shown.
        if (adapter?.dataList != null) {
            tmpResult.viewType = 5
            tmpResult.reportType = suggestName
            tmpResult.keyWordFrom = when (tmpResult.itemType) {
                2 -> "history"
                3 -> "hotword"
                else -> "hot_guess"
            }

            // list holds the texts in the same order as keySet without the title row, so the text
            // at list index i is keySet[i + 1].
            list.add(tmpResult.result)
            keySet.add(tmpResult)

            // 和点击的同类型的
            for ((index, result) in adapter?.dataList?.withIndex()!!) {
                if (result.itemType == type && tmpResult.result != result.result && !list.contains(
                        result.result
                    )
                ) {
                    result.viewType = 5
                    result.reportType = suggestName
                    result.keyWordFrom = when (result.itemType) {
                        2 -> "history"
                        3 -> "hotword"
                        else -> "hot_guess"
                    }
                    list.add(result.result)
                    keySet.add(result)
                }
            }
            // 不同类型补充
            for ((index, result) in adapter?.dataList?.withIndex()!!) {
                if (result.itemType != type) {
                    if (result.itemType == 4) {
                        if (list.contains(result.result)) {
                            val tmpIndex = list.indexOf(result.result)
                            if (keySet.size > tmpIndex + 1) {
                                keySet[tmpIndex + 1].keyWordFrom =
                                    keySet[tmpIndex + 1].keyWordFrom + ",hot_guess"
                            }
                        } else {
                            result.viewType = 5
                            result.reportType = TvSuggestResult.SUGGEST_SEARCH_TYPE
                            result.keyWordFrom = "hot_guess"
                            list.add(result.result)
                            keySet.add(result)
                        }
                    }

                }
            }
            for ((index, result) in adapter?.dataList?.withIndex()!!) {
                if (result.itemType != type) {
                    if (result.itemType == 3) {
                        if (list.contains(result.result)) {
                            val tmpIndex = list.indexOf(result.result)
                            if (keySet.size > tmpIndex + 1) {
                                keySet[tmpIndex + 1].keyWordFrom =
                                    keySet[tmpIndex + 1].keyWordFrom + ",hotword"
                            }
                        } else {
                            result.viewType = 5
                            result.reportType = TvSuggestResult.HOT_SEARCH_TYPE
                            result.keyWordFrom = "hotword"
                            list.add(result.result)
                            keySet.add(result)
                        }
                    }

                }
            }
            for ((index, result) in adapter?.dataList?.withIndex()!!) {
                if (result.itemType != type) {
                    if (result.itemType == 2) {
                        if (list.contains(result.result)) {
                            val tmpIndex = list.indexOf(result.result)
                            if (keySet.size > tmpIndex + 1) {
                                keySet[tmpIndex + 1].keyWordFrom =
                                    keySet[tmpIndex + 1].keyWordFrom + ",history"
                            }
                        } else {
                            result.viewType = 5
                            result.reportType = TvSuggestResult.SEARCH_HISTORY_TYPE
                            result.keyWordFrom = "history"
                            list.add(result.result)
                            keySet.add(result)
                        }
                    }

                }
            }
        }
        // Switches to state 2 in wrap-content width and renumbers index from 0, with the title
        // taking 0. It then marks the result fragment ready, scrolls to the top and counts
        // exposures for the first screen.
        if (keySet.isNotEmpty()) {
            viewState = 2
            setFullWidth(false)
            keySet.forEachIndexed { index, tvSuggestResult -> tvSuggestResult.index = index }

            adapter?.data = keySet

            (activity as? SearchActivity)?.getResultFragment()?.setSearchReady(true)
            recyclerView?.smoothScrollToPosition(0)
            // for show first screen exposure
            exposeHelper?.handleCurrentVisibleItems()
        }
    }

    /**
     * 清除数据 -- 处理焦点
     */
    fun clearSearchHistory() {
        (activity as? SearchActivity)?.focusKeyboardDefault()
        // Focus has already moved to the keyboard, so no removed row holds it. Mode 1 equals
        // SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES, and after clearing, the default
        // list is loaded again.
        SearchRecentSuggestions(activity, "com.galrator.tv.yst.provider.TvSearchSuggestionProvider", 1).clearHistory()
        (activity as? SearchActivity)?.requestFakeFocus()
        lastFocusedView = null
        loadSuggestions()
    }

    /**
     * Fields of the page's click reports: the search id and the text typed.
     */
    fun buildReportExtras(): Map<String, String> {
        // searchid comes from SearchTraceHelper.getTrace(). keyword is empty when there is no
        // SearchActivity or no text.
        return mapOf(
            "searchid" to SearchTraceHelper.getTrace(),
            "keyword" to (activity as? SearchActivity)?.getSearchText().orEmpty()
        )
    }

    /**
     * A row bound with requireItemFocus takes focus once it is laid out.
     */
    fun requestFocusPosition(position: Int) {
        // The post runs after pending layout; if the position has no laid-out view, nothing is
        // focused.
        recyclerView?.post {
            layoutManager?.findViewByPosition(position)?.requestFocus()
        }
    }

    /**
     * The first word rows are on screen: the focus passed in the intent can now be restored.
     */
    fun onWordItemAttached() {
        scheduleFocusRestore()
    }

    /**
     * Strips the text when SuggestTextUtils asks for it, and passes reportType (empty when null)
     * and keyWordFrom to performSearch. The stripped text is kept as currentText, which later
     * gates reloadQuery and the fetcher listener.
     */
    fun submitSuggestion(action: String, result: TvSuggestResult) {
        var act: String = action
        if (SuggestTextUtils.needsStrip(act)) {
            act = SuggestTextUtils.strip(action)
        }

        (activity as SearchActivity?)?.performSearch(act, result.reportType ?: "", result.keyWordFrom)
        currentText = act
    }

    /**
     * A suggestion row that kept focus is searched, as if it was clicked.
     */
    fun search(keyword: String, result: TvSuggestResult) {
        submitSuggestion(keyword, result)
    }

    /**
     * A hot word row searched after focus rested on it: the result remembers where it was searched
     * from, and searchExtra, when given, is sent as its keyword source.
     */
    fun searchWord(keyword: String, result: TvSuggestResult, searchFrom: String, searchExtra: String?) {
        result.searchFrom = searchFrom
        if (!searchExtra.isNullOrEmpty()) {
            result.keyWordFrom = searchExtra
        }
        submitSuggestion(keyword, result)
    }

    /**
     * Whether the word in focus has been searched: until it is, moving right to the results is
     * not allowed (the activity asks getAllowFocus()).
     */
    fun setWordSearched(searched: Boolean) {
        setAllowFocus(searched)
    }

    /**
     * Searches only in state 2 and returns the adapter position of the first TvSuggestResult whose
     * stripped text equals searchText. For [title, "abc"] and "abc" the answer is 1. In every
     * other case it returns 0: another state, no adapter, no items or no match.
     */
    fun indexOfSuggestion(searchText: String): Int {
        if (viewState == 2) {
            val items = adapter?.items ?: return 0

            if (items.isEmpty()) {
                // empty suggestion
                return 0
            }

            items.forEachIndexed { index, any ->
                if (any !is TvSuggestResult) {
                    // This return only skips the current item; the scan goes on.
                    return@forEachIndexed
                }

                if (SuggestTextUtils.strip(any.result) == searchText) {
                    return index
                }
            }
        }

        return 0
    }

    /**
     * Acts only on direct children of the list. When nothing lies below, it scrolls down by the
     * view's height and shakes it; exceptions from the focus search are dropped.
     */
    private fun shakeIfAtBottom(currentView: View?) {
        if (currentView?.parent == recyclerView) {
            try {
                if (FocusFinder.getInstance()
                        .findNextFocus(recyclerView, currentView, View.FOCUS_DOWN) == null
                ) {
                    recyclerView?.smoothScrollBy(0, currentView?.height ?: 0)
                    ViewShakable.get().shake(currentView, true)
                }

            } catch (e: Exception) {
            }
        }
    }

    /**
     * Debounces suggestion fetches by removing the pending run of the shared task on handler 2
     * before posting it again. Typing "a" then "ab" within the delay therefore gives one fetch,
     * for "ab". Non-empty text is traced as keyboard input.
     */
    fun startSearch(act: String, type: String) {
        partialQuery = !TvSuggestResult.ALL_WORDS_TYPE.equals(type)
        lastFocusedView = null
        HandlerThreads.getHandler(2).removeCallbacks(suggestTask!!)
        suggestTask?.setQueryText(act)
        suggestTask?.setQueryType(type)
        if (!TextUtils.isEmpty(act)) {
            val tool: SearchTraceHelper.SearchWordTool = SearchTraceHelper.SearchWordTool
            tool.searchWordType = 4
            tool.searchWordPosition = -1
            tool.fromKeyBoard = true
        }

        // The delay comes from the config key "search_timewait" with a 500 ms default; an
        // ALL_WORDS_TYPE request is posted with no delay.
        var searchDelayInterval =
            BLConfigManager.getLongLatency("search_timewait", 500L)
        BLog.e("search_debug", "searchDelayInterval=" + searchDelayInterval)
        if (TvSuggestResult.ALL_WORDS_TYPE.equals(type)) {
            searchDelayInterval = 0
        }

        HandlerThreads.getHandler(2).postDelayed(suggestTask!!, searchDelayInterval)
    }

    /**
     * Reloads the default list only when there is typed text. The return to state 1 is posted to
     * HandlerThreads handler 0, and the loading view is completed either way.
     */
    fun reloadQuery() {
        if (!currentText.isNullOrBlank()) {
            loadSuggestions()
            HandlerThreads.post(0) {
                viewState = 1
            }
            lastFocusedView = null
        }
        loadingView?.setRefreshComplete()
    }

    fun refreshHotWords() {
        adapter?.setInterceptItemViewSelected(true)
    }

    /**
     * Does nothing without an activity. The exposure helper is cleaned so the new content is
     * counted afresh. Full width is the screen width minus full_width_inset; narrow mode wraps its
     * content. Only the existing LayoutParams are changed, so the width takes effect on the next
     * layout pass.
     */
    fun setFullWidth(full: Boolean) {
        if (activity == null) {
            return
        }
        exposeHelper?.clean()
        fullWidth = full
        val lp = recyclerView?.layoutParams
        if (full) {
            lp?.width = TvUtils.getScreenWidth(WeakReference(activity)) - TvUtils.getDimensionPixelSize(DimenRes.full_width_inset)
        } else {
            lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Needs at least two items, such as a title and one word, and no partial search pending.
     */
    override fun hasMultipleSuggestions(): Boolean {
        return (adapter?.items?.size ?: 0) >= 2 && !partialQuery
    }

    /**
     * Wires the adapter, the exposure listener, the 12-span grid, the up-key interceptor and the
     * suggestion fetcher, then starts in full width.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.hot_words_view)
        adapter = HotWordsAdapter(this, null).apply {
            registerViewBinders()
        }
        recyclerView?.adapter = adapter
        val helper = RecyclerViewItemExposeHelper()
        exposeHelper = helper
        // Runs for each row that becomes really visible and is in range. A WordVh row is reported
        // when consumeReport() returns true; a DefaultUpVh row is reported the same way, after its
        // result has been replaced by extra?.uname. Any exception is logged, so one bad row does
        // not stop the listener.
        helper.setRecyclerItemExposeListener(recyclerView, object : OnItemExposeListener {
            override fun onItemViewRealVisible(position: Int) {
                try {
                    adapter?.run {
                        if (position in 0 until this.dataList.size) {
                            val isValid =
                                recyclerView?.findViewHolderForLayoutPosition(position) is WordVh
                            if (isValid) {
                                val data = this.dataList[position]
                                if (data is TvSuggestResult && data.consumeReport()) {
                                    (activity as? SearchActivity)?.let {
                                        if (!it.getSearchText().isNullOrEmpty()) {
                                            (this.dataList[position] as TvSuggestResult?)?.reportType =
                                                "4"
                                        }
                                    }
                                    // The item is read back after the reportType change, so the
                                    // report posted to handler 2 carries it.
                                    val after = this.dataList.getOrNull(position)
                                    HandlerThreads.getHandler(2).post {
                                        reportSearchWordExposure(after)
                                        reportSugExposure(after)
                                    }
                                }
                            } else {
                                val isDefaultUpValid =
                                    recyclerView?.findViewHolderForLayoutPosition(position) is DefaultUpVh
                                val tvSuggestResult =
                                    ((this.dataList[position]) as? TvSuggestResult)
                                if (isDefaultUpValid && tvSuggestResult != null && tvSuggestResult.consumeReport()) {
                                    (activity as? SearchActivity)?.let {
                                        if (!it.getSearchText().isNullOrEmpty()) {
                                            (this.dataList[position] as TvSuggestResult?)?.reportType =
                                                "4"
                                        }
                                    }
                                    val tvSuggestResult1 =
                                        (this.dataList[position] as TvSuggestResult)
                                    // This overwrites the adapter item itself, so the row's result
                                    // stays changed after the report.
                                    tvSuggestResult1.result = tvSuggestResult1.extra?.uname
                                    val after = this.dataList.getOrNull(position)
                                    HandlerThreads.getHandler(2).post {
                                        reportSearchWordExposure(after)
                                        reportSugExposure(after)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    BLog.e("SearchDefaultFragment", e)
                }
            }
        })

        // With 12 spans, viewType 3 takes 12 / spanDivisor (4 when the divisor is 3), viewType 4
        // takes 3 (four per line) and viewType 7 takes 4. Every other row takes the full line. A
        // divisor that does not divide 12, such as 5, gives 2 spans and leaves 2 spans free on
        // each line.
        layoutManager = FixGridLayoutManagerForTab(activity, 12)
        layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter?.items?.get(position)
                when ((item as? TvSuggestResult)?.viewType) {
                    3 -> {
                        return 12 / spanDivisor
                    }
                    4 -> {
                        return 3
                    }
                    7 -> {
                        return 4
                    }
                    else -> {}
                }
                return 12
            }
        }
        recyclerView?.layoutManager = layoutManager
        emptyStateHandler = SearchEmptyHandler(this)
        // Only in state 3, an up press while the first row is not fully visible scrolls by that
        // row's top and moves focus up with the focus finder. The top is 0 when the row is not
        // laid out, and then there is no scroll. That path returns 1; all other cases return 3.
        recyclerView?.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            override fun onIntercept(
                event: KeyEvent,
                rv: TvRecyclerView,
                currentView: View
            ): Int {
                if (viewState == 3 && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (layoutManager?.findFirstCompletelyVisibleItemPosition() != 0) {
                        val top =
                            layoutManager?.findViewByPosition(0)?.top ?: 0
                        recyclerView?.smoothScrollBy(0, top)

                        val view =
                            FocusFinder.getInstance().findNextFocus(rv, currentView, View.FOCUS_UP)
                        view?.requestFocus()
                        return 1
                    }
                }
                return 3
            }
        })
        // Results are dropped once the fragment is detached, and also when the typed text is
        // empty, which clears partialQuery. A title row is added, then one row per non-blank text.
        // modulePosition keeps the raw index and index is raw + 1, so skipped blanks leave gaps:
        // ["a", " ", "b"] gives a (0, 1) and b (2, 3).
        suggestTask = SearchSuggestFetcher(activity?.contentResolver, object : SuggestListener {
            override fun onSuggestLoaded(
                result: List<SuggestionItem>,
                act: String?,
                historys: SuggestResult.HistorySection?
            ) {
                val activityLocal = activity ?: return
                if (currentText.isNullOrEmpty()) {
                    partialQuery = false
                    // input content is empty! no response
                    return
                }
                if (result.isNotEmpty()) {
                    val data: ArrayList<TvSuggestResult> = ArrayList()
                    val suggestTitle = TvSuggestResult()
                    suggestTitle.viewType = 1
                    suggestTitle.result = getString(StringIds.search_suggest_title)
                    data.add(suggestTitle)
                    result.forEachIndexed { index, it ->
                        val showName = it.text
                        if (!showName.isNullOrBlank()) {
                            val showNamesub =
                                SuggestTextUtils.format(it.text)
                            val suggest = TvSuggestResult()
                            suggest.result = showNamesub
                            suggest.reportType = TvSuggestResult.SUGGEST_SEARCH_TYPE
                            suggest.viewType = 5
                            suggest.modulePosition = index
                            suggest.index = index + 1
                            data.add(suggest)
                        }
                    }
                    // viewState is set before the posted UI change, so key handling already sees
                    // state 2.
                    viewState = 2
                    // Outside ALL_WORDS_TYPE, the list is shown and the first suggestion (data[1],
                    // stripped) is reported. The history is marked unchanged, and exposures are
                    // counted after a 1000 ms delay. For ALL_WORDS_TYPE the list is shown without
                    // these reports, and the keyboard is asked to slide 100 ms later.
                    if (!TvSuggestResult.ALL_WORDS_TYPE.equals(act)) {
                        activityLocal.runOnUiThread {
                            setFullWidth(false)
                            adapter?.data = data

                            (activityLocal as? SearchActivity)?.getResultFragment()?.setSearchReady(true)
                            recyclerView?.smoothScrollToPosition(0)
                            // A size above 1 means at least one suggestion row follows the title.
                            if (data.size > 1) {
                                var reportValue = data[1].result
                                if (SuggestTextUtils.needsStrip(reportValue)) {
                                    reportValue =
                                        SuggestTextUtils.strip(reportValue)
                                }
                                controller?.onSuggestShown(reportValue, data[1].reportType ?: "")
                                loadingView?.setRefreshComplete()
                                // Posted so that row 1 exists when it is marked selected; layout
                                // is re-enabled at the same time.
                                HandlerThreads.post(0) {
                                    (layoutManager?.findViewByPosition(1))?.isSelected = true
                                    setListLayoutSuppressed(false)
                                }
                            }
                            (activityLocal as SearchActivity).setHistoryChanged(false)
                            partialQuery = false

                            // for show first screen exposure
                            exposeHelper?.handleCurrentVisibleItems(1000L)
                        }
                    } else {
                        activityLocal.runOnUiThread {
                            setFullWidth(false)
                            adapter?.data = data
                            recyclerView?.smoothScrollToPosition(0)

                            // for show first screen exposure
                            exposeHelper?.handleCurrentVisibleItems(1000L)
                        }
                        HandlerThreads.postDelayed(0, {
                            BLog.e("search_debug", "slideToDefaultFragment")
                            (activityLocal as SearchActivity).getKeyboardView()?.onSlideRequested()
                        }, 100)
                    }
                } else {
                    // An empty result switches to state 3 and lets emptyStateHandler show the
                    // empty state.
                    BLog.e("search_debug", "EMPTY_STATE")
                    viewState = 3
                    emptyStateHandler?.showEmpty()
                }
            }
        })
        setFullWidth(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read before inflation. The loading overlay is attached only when the
        // container is a FrameLayout; otherwise loadingView stays null and every call on it is
        // skipped.
        readArguments()
        val view = inflater.inflate(LayoutRes2.fragment_search_default, container, false)
        if (container is FrameLayout) {
            loadingView = LoadingImageView.attachTo(container)
        }

        return view
    }

    fun getRecyclerView(): TvRecyclerView? {
        return recyclerView
    }

    /**
     * Returns the layout parameter width, not the measured width. In narrow mode that is
     * WRAP_CONTENT, which is -2.
     */
    fun getWidth(): Int {
        return recyclerView?.layoutParams?.width ?: 0
    }

    /**
     * True in state 2, which buildSuggestList and the fetcher listener set.
     */
    fun isHistoryShown(): Boolean {
        return viewState == 2
    }

    fun isFullWidth(): Boolean {
        return fullWidth
    }

    /**
     * True in state 3, which onDefaultLoaded and an empty fetch result set.
     */
    fun isResultsShown(): Boolean {
        return viewState == 3
    }

    fun setAllowFocus(allow: Boolean) {
        allowFocus = allow
    }

    fun getAllowFocus(): Boolean {
        return allowFocus
    }

    fun setFocusPosition(position: Int) {
        focusPosition = position
    }

    fun setListener(listener: SearchKeyboardHost.SearchListener) {
        this@SearchDefaultFragment.controller = listener
    }

    fun setCurrentText(text: String) {
        currentText = text
    }

    /**
     * Restores focus 100 ms later. getChildAt takes an index among the attached children, not an
     * adapter position, so on a scrolled list 5 means the sixth visible child. The callback runs
     * even when no view is found.
     */
    fun scheduleFocusRestore() {
        if (pendingFocus) {
            if (focusPosition == -1) {
                return
            }

            HandlerThreads.postDelayed(0, {
                val childView = recyclerView?.layoutManager?.getChildAt(focusPosition)
                childView?.requestFocus()
                focusCallback?.onFocusRestored()
            }, 100)
            pendingFocus = false
        }
    }

    /**
     * Forgets the view remembered in onHide, so the list focuses its first item when shown again;
     * with scrollToTop the list also goes back to its first row.
     */
    fun resetFocus(scrollToTop: Boolean) {
        lastFocusedView = null
        if (scrollToTop) {
            layoutManager?.scrollToPositionWithOffset(0, 0)
        }
    }

    fun setFocusCallback(callback: FocusRestoreCallback?) {
        this@SearchDefaultFragment.focusCallback = callback
    }

    companion object {
        /**
         * Null or empty strings are left out of the bundle, so readArguments reads them back as
         * empty. A null queryType falls back to the default type, and the focus position is kept
         * as text and parsed later.
         */
        fun newInstance(
            query: String?,
            searchQuery: String?,
            queryType: Int?,
            currentQuery: String?,
            focusPosition: String? = null
        ): SearchDefaultFragment {
            val fragment = SearchDefaultFragment()
            val bundle = Bundle()
            if (query != null && !TextUtils.isEmpty(query)) {
                bundle.putString("bundle_query", query)
            }
            if (searchQuery != null && !TextUtils.isEmpty(searchQuery)) {
                bundle.putString("bundle_search_query", searchQuery)
            }
            if (queryType != null) {
                bundle.putInt("bundle_query_type", queryType)
            }
            if (currentQuery != null && !TextUtils.isEmpty(currentQuery)) {
                bundle.putString("bundle_hint_query", currentQuery)
            }
            if (!focusPosition.isNullOrEmpty()) {
                bundle.putString("bundle_focus_position", focusPosition)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Called after the delayed focus request posted by scheduleFocusRestore has run.
     */
    interface FocusRestoreCallback {
        fun onFocusRestored()
    }
}
