/*
 * Shows one page of TV search results as a 12-span grid of AutoPlayCard items: it sends search
 * requests, lets SearchHelper turn each response into a flat card list, and hands that list to
 * ResultAdapter. The first request goes through loadSearchResult; its response is parked in
 * pendingResult until scrollFinished is set, and then renderResult replaces the list and records
 * where the page titles, expand buttons and pgc or user sections sit. Later pages of mixed, pgc or
 * user results come from loadNextPage, loadPgcNext and loadUpperNext, which the scroll listener
 * triggers. These share one loading flag that blocks overlapping requests, and page counters that
 * search2 and resetState put back to their starting values. onKeyEvent moves D-pad focus between
 * grid items, expand buttons and the tab strip in tabRecycler, guided by focusIndex and
 * titleIndex. A card click routes to a player or an up list, and may first fill SearchPlayQueue
 * with the playable cards.
 */
package com.galrator.tv.yst.ui.search

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import com.bilibili.okretro.call.BiliCall as ApiCall
import bl.PlayQueueListener
import bl.RouteUri
import bl.SearchPlayQueue
import com.bilibili.droid.thread.HandlerThreads as ThreadPoster
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.api.search.SearchApiService
import com.galrator.tv.yst.api.search.SearchHelper
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.SearchTrace
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.search.results.BannerHolderFactory
import com.galrator.tv.yst.ui.search.results.CardLoader
import com.galrator.tv.yst.ui.search.results.ExpandCardVH
import com.galrator.tv.yst.ui.search.results.PageTitleVH2
import com.galrator.tv.yst.ui.search.results.PgcLoader
import com.galrator.tv.yst.ui.search.results.PlaceholderTitleVH
import com.galrator.tv.yst.ui.search.results.ResultAdapter
import com.galrator.tv.yst.ui.search.results.ResultTabLayoutAdapter
import com.galrator.tv.yst.ui.search.results.TabLayoutVH
import com.galrator.tv.yst.ui.search.results.TitleHolderFactory
import com.galrator.tv.yst.ui.search.results.TypeLoader
import com.galrator.tv.yst.util.CardTypeChecker
import com.galrator.tv.yst.util.SearchCache
import com.galrator.tv.yst.widget.FocusListener
import com.galrator.tv.yst.widget.TvRecyclerView
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import com.drakeet.multitype.ItemViewDelegate as e
import kotlin.reflect.KClass

/**
 * The views, the adapter and the three loaders are built in onViewCreated, and the adapter is set
 * back to null in onDestroy, so most public entry points start by checking that adapter is not
 * null.
 */
class SearchResultChildFragment :
    BaseFragment(),
    FocusListener,
    PlayQueueListener {

    //--------------------------------------------------------------------------------------------------------------------------------
    // 常量区
    //--------------------------------------------------------------------------------------------------------------------------------

    private val sidePadding = TvUtils.getDimension(R.dimen.px_81)

    init {
        TvUtils.getDimension(R.dimen.px_54)
        TvUtils.getDimension(R.dimen.px_36)
    }

    /**
     * These pixel sizes come from dimension resources. sidePadding and topPadding become the list
     * padding in onViewCreated, and the gaps are the per-type offsets that the item decoration
     * applies.
     */
    private val topPadding = TvUtils.getDimension(R.dimen.px_32)
    private val pageTitleGap = TvUtils.getDimension(R.dimen.px_48)
    private val bottomGap = TvUtils.getDimension(R.dimen.px_57)
    private val smallGap = TvUtils.getDimension(R.dimen.px_22)
    private val expandGap = TvUtils.getDimension(R.dimen.px_74)
    private val sideGap = TvUtils.getDimension(R.dimen.px_9)
    private val itemGap = TvUtils.getDimension(R.dimen.px_18)

    //--------------------------------------------------------------------------------------------------------------------------------
    // 变量区
    //--------------------------------------------------------------------------------------------------------------------------------

    /** 搜索页key */
    private var sourceTag = SearchActivity.getSearchSources()[0]

    /** 页码 */
    private var page = 1

    /** 是否有更多数据 */
    private var hasMore = true

    /** pgc页码 */
    var pgcPage = 2
        /**
         * Only this class changes the value. It starts at 2, goes back to 2 in search2 and
         * resetState, and grows by one after each non-empty tv_pgc response in
         * handleTypeMoreCallback. The scroll listener fetches more only while it is at most
         * pgcPageCount; for example, with pgcPageCount 3, pages 2 and 3 are fetched and paging
         * stops at 4.
         */
        private set

    /** 是否还有更多pgc */
    private var hasMorePgc = true

    /** 用户页码 */
    var upperPage = 2
        /**
         * This works the same way as pgcPage, but for tv_user pages, and it is bounded by
         * upperPageCount.
         */
        private set

    /** 是否还有更多用户 */
    private var hasMoreUser = true

    /** 搜索类型 */
    var searchType = "all_tv"

    /** 排序类型 */
    private var ugcOrder = "default"

    /** 展开type_pgc位置 */
    var pgcExpandIndex: Int? = -1
        /**
         * onExpandClick sets this to the adapter index where the expand_btn item was found; -1
         * means none has been found yet.
         */
        private set

    /** 展开type_upper位置 */
    var upperExpandIndex: Int? = -1
        private set

    /** 占位标题的位置 */
    var titleIndex = -2

    /** type_up所在的位置 */
    var userIndex = -1
        /**
         * renderResult sets this from SearchHelper.selectTypeIndex; it is -1 when the response has
         * no tv_user section. The scroll listener compares it with pgcIndex to choose which
         * section pages first.
         */
        private set

    /** type_pgc所在的位置 */
    var pgcIndex = -1
        /**
         * renderResult fills this from the same index map, under the key tv_pgc; it is -1 when
         * there is no pgc section.
         */
        private set

    /** 子页面位置 */
    private var currentPos = 0

    /** 焦点位置 */
    private var focusIndex = 0
    /**
     * search2 and searchUgc set this. It is the keyword in every request and in the extras sent by
     * onCardClick.
     */
    var searchQuery: String? = null
        private set
    private var pendingFocus = false

    private var sortIndex = 0
    /**
     * loadSearchResult derives this from the suggestion type. A hot search keeps the caller's from
     * value, a suggestion becomes "suggest", a history entry becomes "history", and any other type
     * gives null.
     */
    var searchFrom: String? = null
        private set
    /**
     * This is true while a page request is in flight. The scroll listener and onReachEnd both read
     * it, so only one page request runs at a time.
     */
    var loading = false
        private set
    /**
     * loadSearchResult takes a snapshot of the activity's input text here, and every later page
     * request for the same search reuses it.
     */
    var searchInput: String? = null
        private set
    /**
     * Created in onViewCreated and set to null in onDestroy; the response handlers return early
     * once it is null.
     */
    var adapter: ResultAdapter? = null
        private set
    internal var delayRefresh = false
    /**
     * This is created in onViewCreated, before the binders are registered, so that PageTitleVH2
     * receives it. The key handling expects tab items at adapter positions 0 to 2.
     */
    var tabRecycler: RecyclerView? = null
        private set

    /**
     * Holds a loadSearchResult response that arrived before scrollFinished was set;
     * handleScrollFinished renders it and then clears it.
     */
    private var pendingResult: BiliTvSearchResult? = null

    //页面title适配器
    private var tabAdapter: ResultTabLayoutAdapter? = null
    /**
     * Once this is true, onDataSuccess renders a response at once instead of parking it in
     * pendingResult.
     */
    var scrollFinished = false
    var layoutManager: GridLayoutManager? = null
        private set
    /**
     * The index of the selected tab, from 0 to 2; updateTabFocus, focusTab and the left and right
     * key handling read it.
     */
    var tabPosition = 0
    /**
     * Holds the most recent call from loadSearchResult or searchUgc; loadSearchResult cancels the
     * previous one before it starts a new call.
     */
    private var pendingCall: ApiCall<GeneralResponse<BiliTvSearchResult>>? = null

    /**
     * 请求数据
     */
    private lateinit var defaultLoader: PgcLoader
    /**
     * renderResult sets this to true when the list holds an expand_btn item, and only
     * onExpandClick sets it back to false. While it is true, the scroll listener does not page pgc
     * results.
     */
    private var needExpandPgc = false
    private var needExpandUpper = false
    /**
     * These are the cards that onExpandClick inserts in place of the expand button; renderResult
     * stores them from SearchHelper.
     */
    private var remainPgc: List<AutoPlayCard>? = null
    private var remainUpper: List<AutoPlayCard>? = null

    private lateinit var pgcLoader: TypeLoader
    private lateinit var userLoader: TypeLoader

    var container: TvRecyclerView? = null
        private set
    /**
     * These are the page totals from the last rendered response; missing values become 0. Because
     * pgcPage and upperPage start at 2, a total of 0 or 1 turns off paging for that section.
     */
    var pgcPageCount = 0
        private set
    var upperPageCount = 0
        private set

    /**
     * The setter builds tabAdapter around a weak reference, and the !! throws if null is assigned.
     * Set this before onViewCreated, because the tab adapter it creates is passed to PageTitleVH2
     * there.
     */
    var resultFragment: SearchResultFragment? = null
        set(searchResultFragment) {
            tabAdapter = ResultTabLayoutAdapter(WeakReference(searchResultFragment!!))
            field = searchResultFragment
        }
    /**
     * This is the current input text of SearchActivity, or null when the fragment is not attached
     * to one.
     */
    private val activityKeyword: String?
        get() {
            val activity = activity as SearchActivity?
            return activity?.getSearchInput()
        }

    /**
     * This asks SearchActivity for the tab index of the current query; it falls back to 0 when
     * there is no query or no activity.
     */
    private val tabIndex: Int
        get() {
            var index = 0
            if (searchQuery != null) {
                val activity = activity as SearchActivity?
                if (activity != null) {
                    index = activity.getTabIndex(searchQuery!!)
                }
            }
            return index
        }

    //--------------------------------------------------------------------------------------------------------------------------------
    // 功能函数区
    //--------------------------------------------------------------------------------------------------------------------------------

    override fun setUserVisibleCompat(visibleTocur: Boolean) {
        super.setUserVisibleCompat(visibleTocur)
        if (visibleTocur) {
            BLog.e(
                "jdoe", "setUserVisibleCompat currentPos=" + currentPos
                        + (",searchType=" + searchType) +
                        (activity as? SearchActivity)?.getCurrentTab()
            )
        }
    }

    /**
     * Keeps the pgc-type cards in adapter order; it returns an empty list when there is no adapter
     * or its items are not a MutableList.
     */
    fun getPgcCards(): List<AutoPlayCard> {
        val list = adapter?.items as? MutableList<AutoPlayCard>
        val cards = ArrayList<AutoPlayCard>()
        list?.forEachIndexed { _, card ->
            if (CardTypeChecker.isPgc(card.cardType)) {
                cards.add(card)
            }
        }
        return cards
    }

    /**
     * This handles one further page of mixed results. While the fragment is not visible, it
     * changes nothing, and that includes the loading flag.
     */
    fun handleMoreCallback(data: BiliTvSearchResult?) {
        BLog.e("jdoe", "handleMoreCallback")
        if (adapter == null || data == null) return
        if (this.isVisible) {
            loading = false
            // An empty page turns off mixed paging and calls SearchPlayQueue.appendCards with null
            // and true.
            if (data.isEmpty()) {
                hasMore = false
                SearchPlayQueue.get().appendCards(null, true)
                return
            }
            if (data.isValid()) {
                // selectResult combines the new page with the current list. Compared with
                // renderResult, the third flag is false and the sixth is true.
                val oldList: MutableList<AutoPlayCard> =
                    adapter?.items as? MutableList<AutoPlayCard> ?: arrayListOf()
                val selectList = SearchHelper.selectResult(
                    data,
                    oldList,
                    false,
                    currentPos == 0,
                    currentPos == 0,
                    true,
                    "all_tv",
                    searchType
                )
                // The adapter update is posted to the list's message queue, but the play queue
                // gets the filtered playable cards straight away. filterCards can return an empty
                // list, and that case is handled like null.
                container?.post {
                    adapter?.updateMore(selectList)
                }
                val cards: List<AutoPlayCard?>? = filterCards(selectList)
                if (cards == null || cards.isEmpty()) {
                    SearchPlayQueue.get().appendCards(null, true)
                } else {
                    SearchPlayQueue.get().appendCards(cards, false)
                }
            }
        }
    }

    fun resetLoadingState() {
        if (adapter == null) {
            return
        }

        loading = false
        val activity = activity as? SearchActivity
        if (activity != null && activity.getResultPage() != null && page == 1) {
            container?.visibility = View.INVISIBLE
            val loadingView = activity.loadingView
            loadingView?.setRefreshError(false)
        }
    }

    /**
     * Marks the first scroll as finished and renders any parked response with the current
     * searchType.
     */
    fun handleScrollFinished() {
        synchronized(this) {
            scrollFinished = true
            BLog.e(
                "jdoe",
                "handleScrollFinished mResult is not null! " + (pendingResult != null)
            )
            if (pendingResult != null) {
                renderResult(pendingResult ?: BiliTvSearchResult(), searchType)
                pendingResult = null
            }
        }
    }

    /**
     * This handles a further page of tv_pgc or tv_user results. An empty page turns off paging for
     * that type only, and any other page moves that type's counter forward before validity is
     * checked.
     */
    fun handleTypeMoreCallback(data: BiliTvSearchResult?, searchType: String) {
        BLog.e("jdoe", "handleTypeMoreCallback")
        if (adapter == null || data == null) return
        if (this.isVisible) {
            loading = false
            if (data.isEmpty()) {
                if ("tv_pgc" == searchType) {
                    hasMorePgc = false
                } else if ("tv_user" == searchType) {
                    hasMoreUser = false
                }
                return
            }
            run {
                if ("tv_pgc" == searchType) {
                    pgcPage++ //下一页
                } else if ("tv_user" == searchType) {
                    upperPage++
                }
            }
            if (data.isValid()) {
                container?.post(Runnable {
                    adapter?.updateTypeMore(
                        SearchHelper.selectResult(
                            data,
                            adapter?.items as? MutableList<AutoPlayCard> ?: arrayListOf(),
                            false,
                            currentPos == 0,
                            currentPos == 0,
                            true,
                            searchType,
                            this.searchType
                        ), searchType
                    )

                    // After the update, if the focused child lies outside the visible range, focus
                    // moves to the first visible item. With no focused child, focusedItem is -1;
                    // for example, if the first visible item is 4, position 4 gets focus.
                    val subAdapterFocus = layoutManager?.focusedChild
                    val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    val lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0
                    var focusedItem = subAdapterFocus?.let { layoutManager?.getPosition(it) } ?: -1
                    if (focusedItem < firstVisibleItem || focusedItem > lastVisibleItem) {
                        layoutManager?.scrollToPosition(firstVisibleItem)
                        val focusView = layoutManager?.findViewByPosition(firstVisibleItem)
                            ?: container?.getChildAt(firstVisibleItem)
                        focusView?.requestFocus()
                    }
                })
            }
        }
    }

    fun clearLoadingFlag() {
        loading = false
        if (adapter == null) {
        }
    }

    /**
     * Counts attached child views; this is false when there is no container.
     */
    fun hasChildren(): Boolean {
        return (container?.childCount ?: 0) != 0
    }

    /**
     * The list calls this through FocusListener when focus reaches its end; page is advanced
     * before loadNextPage, which reads it.
     */
    override fun onReachEnd() {
        if (hasMore && !loading && adapter != null) {
            page++
            loadNextPage()
        }
    }

    /**
     * This is true only while focus is inside the list, nothing focusable lies above focusView,
     * and the list is not scrolling.
     */
    fun isTopFocusEdge(focusView: View?): Boolean {
        if (!hasChildren()) return false
        if (container != null && container!!.hasFocus()) {
            val nextFocus = FocusFinder.getInstance()
                .findNextFocus(container as ViewGroup, focusView, View.FOCUS_UP)
            if (nextFocus == null && isScrollIdle()) {
                return true
            }
        }
        return false
    }

    private fun isScrollIdle(): Boolean {
        return container != null && container!!.scrollState == RecyclerView.SCROLL_STATE_IDLE
    }

    /**
     * The column count is 12 divided by the span size, and the item is last when spanIndex divided
     * by spanSize equals the count minus one. For example, a tv_pgc card has span 3, so there are
     * 4 columns, and spanIndex 9 gives 9/3 = 3, the last column. A tv_user card has span 2, so
     * there are 6 columns, and spanIndex 10 gives 5.
     */
    private fun isLastColumn(itemView: View): Boolean {
        val params = itemView.layoutParams as? GridLayoutManager.LayoutParams
        return if (null == params) {
            false
        } else {
            val spanIndex = params.spanIndex
            val spanSize = params.spanSize
            val column = 12 / spanSize //列数
            spanIndex / spanSize == column - 1
        }
    }

    /**
     * The item is in the first column when spanIndex is smaller than spanSize, so integer division
     * gives 0.
     */
    private fun isFirstColumn(itemView: View): Boolean {
        val params = itemView.layoutParams as? GridLayoutManager.LayoutParams
        return if (null == params) {
            false
        } else {
            val spanIndex = params.spanIndex
            val spanSize = params.spanSize
            val column = 12 / spanSize //列数
            spanIndex / spanSize == 0
        }
    }

    /**
     * This starts the first-page request for a search. It cancels any earlier call, shows the
     * refreshing state and derives searchFrom. It also sets the sort type and takes a snapshot of
     * the input text, and the page number comes from the caller, since search2 resets it to 1.
     */
    fun loadSearchResult(
        type: String,
        from: String?,
        needSwitchTab: Boolean,
        ugcOrder: String
    ) {
        if (pendingCall != null) {
            pendingCall!!.cancel()
        }
        loading = true
        (activity as? SearchActivity)?.getLoadingView()?.setRefreshing()
        searchFrom =
            if (TvSuggestResult.HOT_SEARCH_TYPE == type) from else if (TvSuggestResult.SUGGEST_SEARCH_TYPE == type) "suggest" else if (TvSuggestResult.SEARCH_HISTORY_TYPE == type) "history" else null
        // The order maps to a sort code: "default" gives "1", "pubtime" gives "2", and any other
        // value gives "3". The page loaders repeat the same mapping.
        SearchCache.getInstance().sortType = if ("default" == ugcOrder) "1" else if ("pubtime" == ugcOrder) "2" else "3"
        searchInput = activityKeyword
        pendingCall =
            ServiceGenerator.createService(SearchApiService::class.java)
                .search(
                    SearchApiService.SearchParamsMapV2(
                        searchQuery,
                        page,
                        sourceTag,
                        searchType,
                        sortIndex,
                        tabIndex,
                        searchInput,
                        searchFrom,
                        ugcOrder,
                        null
                    )
                )
        pendingCall?.enqueue(object : BiliApiDataCallback<BiliTvSearchResult?>() {

            override fun onError(throwable: Throwable?) {
                BLog.i("SearchResultChildFragment", "check error!!!" + throwable?.message)
            }

            override fun onDataSuccess(data: BiliTvSearchResult?) {
                BLog.e(
                    "jdoe", "ugc result searchType=" + data?.mSearchType +
                            "\n,pgc size=" + data?.mAllResults?.tvpgc?.size + ",delayRefresh=" + delayRefresh
                )
                // Only when asked does this push the tab list from the response to the activity;
                // the rest of the handling runs either way.
                if (needSwitchTab) {
                    BLog.e("jdoe", "SearchSuccess getTab=" + (activity as? SearchActivity) + ",activity=" + activity)
                    (activity as? SearchActivity)?.setTabList(data?.tabList)
                }
                // The response is parked first. It is rendered here only if scrollFinished is
                // already true, otherwise handleScrollFinished renders it later. In both paths the
                // fragment's current searchType is used, not the type argument.
                synchronized(this) {
                    pendingResult = data
                    BLog.e("jdoe", "onDataSuccess mScrollFinished: " + scrollFinished)
                    if (scrollFinished) {
                        renderResult(data ?: BiliTvSearchResult(), searchType)
                        pendingResult = null
                    }
                }
                // For an all-words search, this tells the activity whether results came back: it
                // passes ALL_WORDS_TYPE when the data is valid and an empty type otherwise.
                if (TvSuggestResult.ALL_WORDS_TYPE == type) {
                    BLog.e("jdoe", "SearchSuccess ALL_WORDS_TYPE")
                    if (data != null && data.isValid()) {
                        BLog.e("jdoe", " 搜索结果有数据 getSearchInput()=" + activityKeyword)
                        val searchActivity = activity as SearchActivity?
                        if (searchActivity != null) {
                            searchActivity.onSearchFinished(activityKeyword ?: "", TvSuggestResult.ALL_WORDS_TYPE)
                        }
                    } else {
                        BLog.e("jdoe", " 搜索结果没有数据 getSearchInput()=" + activityKeyword)
                        val searchActivity = activity as SearchActivity?
                        if (searchActivity != null) {
                            searchActivity.onSearchFinished(activityKeyword ?: "", "")
                        }
                    }
                }
            }
        })
    }

    /**
     * This replaces the whole list with a new first page. Null or invalid data instead hides the
     * list, shows the empty tips and turns off every kind of paging. loading is cleared in both
     * cases.
     */
    fun renderResult(data: BiliTvSearchResult?, mSearchType: String) {
        if (data != null && data.isValid()) {
            SearchTrace.setTrace(data.trace)
            (activity as? SearchActivity)?.getLoadingView()?.setRefreshComplete()
            container?.visibility = View.VISIBLE
            container?.scrollToPosition(0)
            // When the adapter list is mutable, oldList and newList are the same object. Clearing
            // it here means selectResult starts from an empty list and fills the adapter's own
            // list.
            val oldList: MutableList<Any> = adapter?.items as? MutableList<Any> ?: arrayListOf()
            oldList.clear()
            BLog.e(
                "jdoe",
                "mNeedExpandPgc=" + needExpandPgc + ",mCurrentPos=" + currentPos + ",mNeedExpandUpper=" + needExpandUpper
            )
            val newList: MutableList<AutoPlayCard> =
                adapter?.items as? MutableList<AutoPlayCard> ?: arrayListOf()
            val selectList = SearchHelper.selectResult(
                data,
                newList,
                true,
                currentPos == 0,
                currentPos == 0,
                false,
                "all_tv",
                mSearchType
            )
            // Page totals and section positions come from SearchHelper; a missing value becomes 0
            // for counts and -1 for positions.
            pgcPageCount = SearchHelper.selectPgcPages(data) ?: 0
            upperPageCount = SearchHelper.selectUpperPages(data) ?: 0
            userIndex = SearchHelper.selectTypeIndex(data)?.get("tv_user") ?: -1
            pgcIndex = SearchHelper.selectTypeIndex(data)?.get("tv_pgc") ?: -1
            if (selectList != null) {
                // The whole list is scanned, so the last page_title with showSubTab wins, and
                // titleIndex becomes the index just before it. For example, a title at index 7
                // gives titleIndex 6. If there is no such title, the earlier value stays.
                var i = 0
                val size = selectList.size
                while (i < size) {
                    if ("page_title" == selectList[i]?.searchType) {
                        if (selectList[i].showSubTab) {
                            titleIndex = i - 1
                        }
                    }
                    i++
                }
                // The first expand_btn found sets needExpandPgc and stores the remaining pgc
                // cards; the loop over expand_btn_upper does the same for users. These flags are
                // only set here, never cleared.
                var j = 0
                val length = selectList.size
                while (j < length) {
                    if ("expand_btn" == selectList[j]?.searchType) {
                        needExpandPgc = true
                        remainPgc = SearchHelper.selectRemainPgcList(data)
                        break
                    }
                    j++
                }
                for (card in selectList) {
                    if ("expand_btn_upper" == card?.searchType) {
                        needExpandUpper = true
                        remainUpper = SearchHelper.selectRemainUpList(data)
                        break
                    }
                }
            }
            adapter?.setData(selectList, false)
            container?.requestLayout()
            // Focus moves to the first item on the next queued message, after setData and the
            // layout request have been queued.
            if (pendingFocus) {
                ThreadPoster.post(0, Runnable { focusFirstItem() })
            }
        } else {
            container?.visibility = View.INVISIBLE
            val oldList: MutableList<Any> = adapter?.items as? MutableList<Any> ?: arrayListOf()
            oldList.clear()
            adapter?.notifyDataSetChanged()
            (activity as? SearchActivity)?.getLoadingView()?.setRefreshNothing()
            (activity as? SearchActivity)?.getLoadingView()?.showEmptyTips(R.string.search_result_noting)
            hasMore = false
            hasMorePgc = false
            hasMoreUser = false
            BLog.e("jdoe", "无数据时显示默认兜底图")
        }
        loading = false
    }

    /**
     * This puts the paging state back to its starting values, hides the list and scrolls it to the
     * top, and resets both adapters. onHiddenChanged calls it when the fragment is hidden.
     */
    fun resetState() {
        page = 1
        pgcPage = 2
        upperPage = 2
        hasMore = true
        hasMorePgc = true
        hasMoreUser = true
        pgcPageCount = 0
        upperPageCount = 0
        adapter?.reset()
        container?.visibility = View.INVISIBLE
        container?.scrollToPosition(0)
        resultFragment?.tabAdapter?.reset()
    }

    /**
     * Shows the indicator on tabPosition and hides it on the other tabs from 0 to 2. The casts
     * need a TabLayoutVH to be bound at each of those positions.
     */
    fun updateTabFocus() {
        (tabRecycler?.findViewHolderForAdapterPosition(tabPosition) as TabLayoutVH).setIndicatorVisible(
            true
        )
        for (i in 0..2) {
            if (i != tabPosition) {
                (tabRecycler?.findViewHolderForAdapterPosition(i) as TabLayoutVH).setIndicatorVisible(
                    false
                )
            }
        }
    }

    /**
     * This returns false when view is the tab item that already has focus. Otherwise it is true
     * when focusIndex is 2 to 5 places after titleIndex, and titleIndex is not still -2. For
     * example, with a page_title at 7, titleIndex is 6, and items 8 to 11, the first row of four
     * span-3 cards, give diffs 2 to 5; item 12 gives 6, which is false.
     */
    fun shouldFocusTab(view: View?): Boolean {
        if (tabRecycler?.focusedChild != null && tabRecycler?.focusedChild == view) {
            return false //加载后， 单个tabItem为focusChild
        }

        /**
         * 2 3 4 5 区域的任意一格
         */
        val diff = focusIndex - titleIndex
        return 2 <= diff
                && 5 >= diff
                && titleIndex != -2
    }

    /**
     * Focuses the first focusable child and stops there. If that child is a LinearLayout whose
     * second child is a FrameLayout holding tabRecycler, focus moves on to the tab strip.
     */
    fun focusFirstItem() {
        for (i in 0..(container?.childCount ?: 0)) {
            val target = container?.getChildAt(i)

            if (target?.isFocusable == true) {
                target?.requestFocus()

                if (target is LinearLayout) {
                    val linearTarget = target
                    if (linearTarget?.getChildAt(1) == null || linearTarget?.getChildAt(1) !is FrameLayout) break
                    if ((linearTarget?.getChildAt(1) as? FrameLayout)?.getChildAt(0) == tabRecycler) {
                        tabRecycler?.requestFocus()
                    }
                }
                break
            }
        }
    }

    /**
     * This is the same test as shouldFocusTab without the upper bound, so any item two or more
     * places past titleIndex qualifies.
     */
    fun shouldFocusNextTab(target: View?): Boolean {
        if (tabRecycler?.focusedChild != null && tabRecycler?.focusedChild == target) {
            return false //加载后， 单个tabItem为focusChild
        }

        val diff = focusIndex - titleIndex
        return 2 <= diff
                && titleIndex != -2
    }

    /**
     * This runs only for direct children of the list. When nothing focusable lies below target,
     * the list scrolls down by the target's height, so the next rows get laid out and can take
     * focus. A failure is shown in a toast and logged, not thrown.
     */
    private fun scrollToNextFocus(target: View?) {
        if (target?.parent == container) {
            try {
                if (FocusFinder.getInstance().findNextFocus(
                        container,
                        target,
                        View.FOCUS_DOWN
                    ) == null
                ) {
                    container?.smoothScrollBy(0, target?.height ?: 0)
                }
            } catch (e: Exception) {
                Toast.makeText(context, "msg=" + e.message, Toast.LENGTH_LONG).show()
                BLog.e("SearchResultChildFragment", "findNextFocusDown:$e")
            }
        }
    }

    fun focusTab() {
        tabRecycler?.findViewHolderForAdapterPosition(tabPosition)?.itemView?.requestFocus()
    }

    /**
     * 滚动页面
     */
    fun scrollWhenRefresh() {
        BLog.e("jdoe", "scrollRvWhenRefreshData mResultRv?.findFocus()=" + container?.findFocus())
        // Applies scrollToNextFocus to whichever view inside the list currently has focus.
        scrollToNextFocus(container?.findFocus())
    }

    /**
     *滚动到可以看到下一行 Title
     */
    fun scrollToNextRow() {
        // titleIndex + 1 is the page_title item, so that title row is brought into view.
        container?.scrollToPosition(titleIndex + 1)
    }

    fun setCurrentPos(currentPos: Int) {
        this.currentPos = currentPos
    }

    fun getSearchText(): String {
        return searchQuery ?: ""
    }

    fun setDelayRefresh(delayRefresh: Boolean) {
        this.delayRefresh = delayRefresh
    }

    fun setFocusIndex(focusIndex: Int) {
        this.focusIndex = focusIndex
    }

    //--------------------------------------------------------------------------------------------------------------------------------
    // 其他函数区
    //--------------------------------------------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With clipping turned off on the parent, the children of the result list can draw outside
        // its bounds.
        val content: View = inflater.inflate(R.layout.fragment_search_child_result, container, false)
        if (container is FrameLayout) {
            container.clipChildren = false
            container.clipToPadding = false
        }
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        container = view.findViewById(R.id.result_container)
        // This is a 12-span grid. Focus search stays on the first item when moving up from it and
        // on the last item when moving down from it, so focus cannot leave the list at either end.
        val manager = object : GridLayoutManager(activity, 12) {

            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val position = getPosition(focused)

                return when (direction) {
                    View.FOCUS_UP -> if (position <= 0) {
                        focused
                    } else {
                        super.onInterceptFocusSearch(focused, direction)
                    }
                    View.FOCUS_DOWN -> if (position >= itemCount - 1) {
                        focused
                    } else {
                        super.onInterceptFocusSearch(focused, direction)
                    }
                    else -> super.onInterceptFocusSearch(focused, direction)
                }
            }
        }
        // tv_ugc, tv_top_ugc, tv_top_upper, tv_top_upper_inner_ugc and tv_pgc cards take 3 spans,
        // so 4 fit in a row. tv_user cards take 2, so 6 fit in a row. Titles, expand buttons,
        // unknown types, out-of-range positions and any exception take the full 12.
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                try {
                    val list = adapter?.items ?: return 12
                    val size = list.size
                    if (position < 0 || size <= position) {
                        return 12
                    }

                    return when ((list[position] as AutoPlayCard?)?.searchType) {
                        "page_title" -> 12
                        "expand_btn" -> 12
                        "expand_btn_upper" -> 12
                        "tv_ugc",
                        "tv_top_ugc",
                        "tv_top_upper",
                        "tv_top_upper_inner_ugc",
                        "tv_pgc" -> 3
                        "tv_user" -> 2
                        else -> 12
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return 12
            }
        })
        layoutManager = manager
        container?.setLayoutManager(layoutManager)
        // The offsets depend on searchType. Titles and expand buttons get only a bottom gap. A
        // 3-span card in the first column gets only a right sideGap, one in the last column only a
        // left sideGap, and the middle columns get both. tv_user cards use sideGap on the outer
        // edge and itemGap inside. tv_top_upper is not listed here, so it falls into the default
        // bottomGap.
        container?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemAdapterPosition = parent.getChildAdapterPosition(view)
                val card = adapter?.items?.get(itemAdapterPosition) as? AutoPlayCard
                when (card?.searchType) {
                    "page_title" -> outRect.bottom = smallGap
                    "expand_btn" -> outRect.bottom = expandGap
                    "expand_btn_upper" -> outRect.bottom = expandGap
                    "tv_ugc",
                    "tv_top_ugc",
                    "tv_top_upper_inner_ugc",
                    "tv_pgc" -> {
                        when {
                            isFirstColumn(view) -> outRect.right = sideGap
                            isLastColumn(view) -> outRect.left = sideGap
                            else -> {
                                outRect.left = sideGap
                                outRect.right = sideGap
                            }
                        }
                        outRect.bottom = pageTitleGap
                    }
                    "tv_user" -> {
                        when {
                            isFirstColumn(view) -> {
                                outRect.left = sideGap
                                outRect.right = itemGap
                            }
                            isLastColumn(view) -> {
                                outRect.right = sideGap
                                outRect.left = itemGap
                            }
                            else -> {
                                outRect.left = itemGap
                                outRect.right = itemGap
                            }
                        }
                        outRect.bottom = bottomGap
                    }
                    else -> outRect.bottom = bottomGap
                }
            }
        })
        // Each scroll-state change starts at most one request. If the user section is absent or
        // comes after pgc, pgc pages are tried before user pages; if pgc is absent or comes first,
        // users go first. Mixed paging runs only after that, when the last visible item is within
        // 20 of the end: with 60 items, a last visible position of 39 gives 59 >= 59, so the next
        // page loads.
        container?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (userIndex == -1 || userIndex > pgcIndex) {
                    if (!needExpandPgc && pgcPage <= pgcPageCount && !loading && hasMorePgc) {
                        loadPgcNext()
                        return
                    } else if (!needExpandUpper && upperPage <= upperPageCount && !loading && hasMoreUser) {
                        loadUpperNext()
                        return
                    }
                }
                if (pgcIndex == -1 || userIndex < pgcIndex) {
                    if (!needExpandUpper && upperPage <= upperPageCount && !loading && hasMoreUser) {
                        loadUpperNext()
                        return
                    } else if (!needExpandPgc && pgcPage <= pgcPageCount && !loading && hasMorePgc) {
                        loadPgcNext()
                        return
                    }
                }
                if (this@SearchResultChildFragment.hasMore && !loading && adapter != null) {
                    val lastVisiableItem = layoutManager?.findLastVisibleItemPosition() ?: 0
                    val visibleItemCount = layoutManager?.childCount ?: 0
                    val totalItemCount = layoutManager?.itemCount ?: 0
                    if (visibleItemCount > 0 && lastVisiableItem + 20 >= totalItemCount - 1 && totalItemCount > visibleItemCount) {
                        page++
                        loadNextPage()
                    }
                }
            }
        })
        // tabRecycler has to exist before the binders are registered, because PageTitleVH2
        // receives it here.
        adapter = ResultAdapter(WeakReference<SearchResultChildFragment>(this))
        tabRecycler = RecyclerView(context!!)
        // Registers six binders for AutoPlayCard; CardTypeResolver chooses one per item from its
        // searchType.
        adapter?.register(AutoPlayCard::class)?.to(
            BannerHolderFactory(WeakReference(this)),
            TitleHolderFactory(WeakReference(this)),
            CardLoader(WeakReference(this)),
            PlaceholderTitleVH(
                WeakReference(this)
            ),
            PageTitleVH2(WeakReference(this), tabRecycler, tabAdapter),
            ExpandCardVH(WeakReference(this))
        )?.e(CardTypeResolver)
        // A mutable ArrayList is set here, so the MutableList casts used elsewhere on items
        // succeed.
        adapter?.items = ArrayList()
        container?.setPadding(sidePadding, topPadding, sidePadding, 0)
        container?.setAdapter(adapter)
        // The list reports its focus events (onReachEnd, onFocusFailed) back to this fragment.
        container?.setFoucusListener(this)
        defaultLoader = PgcLoader(WeakReference(this))
        pgcLoader = TypeLoader(WeakReference(this), "tv_pgc")
        userLoader = TypeLoader(WeakReference(this), "tv_user")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once this is null, the response handlers and the key and scroll paths that check adapter
        // do nothing.
        adapter = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Being hidden resets the paging state and marks the adapter hidden; being shown again does
     * neither here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            resetState()
            adapter?.setHidden(true)
        }
    }

    override fun onFocusFailed(view: View, direction: Int) {
        BLog.i("onFocusFailed", "onFocusFailed,direction:$direction")
    }

    /**
     * pgc 分页
     */
    fun loadPgcNext() {
        // This asks for page pgcPage of tv_pgc results with the same query, source, tab and order
        // as the first request. pgcLoader receives the response.
        BLog.e("jdoe","loadPgcNext")
        loading = true
        SearchCache.getInstance().sortType = if ("default" == ugcOrder) "1" else if ("pubtime" == ugcOrder) "2" else "3"
        ServiceGenerator.createService(SearchApiService::class.java)
            .search(SearchApiService.SearchParamsMapV2(searchQuery, pgcPage, sourceTag, "tv_pgc", sortIndex, tabIndex, searchInput, searchFrom, ugcOrder, null))
            .enqueue(pgcLoader)
    }

    /**
     * upper 分页
     */
    fun loadUpperNext() {
        // This asks for page upperPage of tv_user results with the same parameters; userLoader
        // receives the response.
        BLog.e("jdoe","loadUpperNext")
        loading = true
        SearchCache.getInstance().sortType = if ("default" == ugcOrder) "1" else if ("pubtime" == ugcOrder) "2" else "3"
        ServiceGenerator.createService(SearchApiService::class.java)
            .search(
                SearchApiService.SearchParamsMapV2(searchQuery, upperPage, sourceTag, "tv_user", sortIndex, tabIndex, searchInput, searchFrom, ugcOrder, null)
            )
            .enqueue(userLoader)
    }

    /**
     * Callers advance page before calling this. Only page 1 hides the list and shows the
     * refreshing state, so later pages load behind the visible results.
     */
    fun loadNextPage() {
        BLog.e("jdoe","loadNextPage")
        loading = true
        if (page == 1) {
            (activity as? SearchActivity)?.getLoadingView()?.setRefreshing()
            container?.visibility = View.INVISIBLE
        }
        SearchCache.getInstance().sortType = if ("default" == ugcOrder) "1" else if ("pubtime" == ugcOrder) "2" else "3"
        ServiceGenerator.createService(SearchApiService::class.java)
            .search(SearchApiService.SearchParamsMapV2(searchQuery, page, sourceTag, searchType, sortIndex, tabIndex, searchInput, searchFrom, ugcOrder, null))
            .enqueue(defaultLoader)
    }

    /**
     * This routes by card type. A pgc card opens the player with its season id. A ugc or playable
     * card first loads SearchPlayQueue with the playable cards of the whole list, then opens the
     * player with its id as avid. An upper card opens the continuous list for the uploader's mid,
     * and returns early, skipping onResultClicked, when there is no uploader. Every route carries
     * the search trace, keyword, input and source.
     */
    fun onCardClick(card: AutoPlayCard) {
        val searchKeyword = searchQuery
        val id = card.cardId
        val cardType = card.cardType
        if (CardTypeChecker.isPgc(cardType)) {
            //番剧
            BLRouter.routeTo(RouteRequest.Builder(RouteUri.parse("/videoPlay"))
                .extras {
                    put("bundle_season_id", id.toString())
                    put("from", ReportHelper.buildFrom("search", false, id.toString(), null) + "ott-platform.ott-search.0.0")
                    put("search_trace", SearchTrace.getTrace())
                    put("bundle_search_key", searchKeyword ?: "")
                    put("bundle_search_input", searchInput ?: "")
                    put("bundle_keyword_from", searchFrom ?: "")
                }
                .build(), context)
            ReportHelper.reportEvent("tv_search_click", "5", ReportHelper.buildSeasonParams(id.toString()))
            // 小视频
        } else if (CardTypeChecker.isUgc(cardType) || CardTypeChecker.isPlayableAsUgc(cardType)) {
            SearchPlayQueue.get().setCards(filterCards(adapter?.items), this)
            BLRouter.routeTo(RouteRequest.Builder(RouteUri.parse("/videoPlay"))
                .extras {
                    put("bundle_avid", id.toString())
                    put("from", ReportHelper.buildFrom("search", true, id.toString(), null) + "ott-platform.ott-search.0.0")
                    put("search_trace", SearchTrace.getTrace())
                    put("bundle_search_key", searchKeyword ?: "")
                    put("bundle_search_input", searchInput ?: "")
                    put("bundle_keyword_from", searchFrom ?: "")
                }
                .build(), context)
            ReportHelper.reportEvent("tv_search_click", "5", ReportHelper.buildAvidParams(id.toString()))
            // 上传者
        } else if (CardTypeChecker.isUpper(cardType)) {
            val uploader = card.uploader ?: return
            val mid = uploader.upMid.toString()
            mid ?: return
            BLRouter.routeTo(RouteRequest.Builder(RouteUri.parse("/continuous"))
                    .extras {
                        put("mid", mid)
                        put("start_aid", card.cardId.toString())
                        put("type", "up")
                        put("from_spmid", "ott-platform.ott-search.0.0")

                        put("search_trace", SearchTrace.getTrace())
                        put("bundle_search_key", searchKeyword ?: "")
                        put("bundle_search_input", searchInput ?: "")
                        put("bundle_keyword_from", searchFrom ?: "")

                        // Only suggestion searches add the stored suggestion source for this
                        // keyword; an empty string is used when none is stored.
                        if ((searchFrom ?: "") == "suggest") { put("bundle_sug_from", (SearchCache.getInstance().sugFromMap[searchKeyword ?: ""] ?: "")) }
                    }
                    .build(), context)
            ReportHelper.reportEvent("tv_search_click", "5", ReportHelper.buildParams(mid))
        }
        val activity = activity
        if (activity is SearchActivity && searchKeyword != null) {
            activity.onResultClicked(searchKeyword)
        }
    }

    /**
     * This returns null for null or empty input, and can return an empty list when no card
     * qualifies. ugc cards are kept as they are. Cards that play like ugc are cloned and given
     * cardType 1, so the cards in the adapter keep their own type.
     */
    private fun filterCards(data: List<Any>?): MutableList<AutoPlayCard>? {
        if (data == null || data.isEmpty()) {
            return null
        }
        val cards: MutableList<AutoPlayCard> = ArrayList()
        for (item in data) {
            if (item is AutoPlayCard) {
                val card = item
                if (CardTypeChecker.isUgc(card.cardType)) {
                    cards.add(card)
                } else if (CardTypeChecker.isPlayableAsUgc(card.cardType)) {
                    val temp = card.clone()
                    temp.cardType = 1
                    cards.add(temp)
                }
            }
        }
        return cards
    }

    /**
     * The scan starts at index 1 and finds the first expand button of the clicked kind. That
     * button is removed and the remaining cards of its type are inserted. After 50 ms the position
     * the button held gets focus, and after 100 ms the needExpand flag is cleared. If no button is
     * found, the index keeps its earlier value.
     */
    fun onExpandClick(obj: AutoPlayCard) {
        if ("expand_btn" == obj.searchType) {
            val objs = adapter?.items as? MutableList<Any> ?: return
            var i = 1
            val length = objs.size
            while (i < length) {
                if ("expand_btn" == (objs[i] as AutoPlayCard?)?.searchType) {
                    pgcExpandIndex = i
                    break
                }
                i++
            }
            if (pgcExpandIndex == null || pgcExpandIndex != -1) {
                (adapter?.items as? MutableList<AutoPlayCard>)?.removeAt(pgcExpandIndex!!)
                adapter?.notifyItemRemoved(pgcExpandIndex!!)
            }
            if (remainPgc != null && !remainPgc!!.isEmpty()) {
                adapter?.insertTypeItems(remainPgc, "tv_pgc", true)
                // The delay lets the list lay out the insertion first, because focusItem returns
                // without doing anything when no view holder is bound at that position.
                ThreadPoster.postDelayed(0, Runnable {
                    if (pgcExpandIndex == null || pgcExpandIndex != -1) {
                        focusItem(pgcExpandIndex!!, KeyEvent.KEYCODE_DPAD_DOWN)
                    }
                }, 50)
            }
            // Until this runs, the scroll listener still skips pgc paging, so the expansion and a
            // page load do not overlap.
            ThreadPoster.postDelayed(0, Runnable { needExpandPgc = false }, 100)
        } else if ("expand_btn_upper" == obj.searchType) {
            val objs = adapter?.items as? MutableList<Any> ?: return
            for (i in 1 until objs.size) {
                if ("expand_btn_upper" == (objs[i] as AutoPlayCard?)?.searchType) {
                    upperExpandIndex = i
                    break
                }
            }
            if (upperExpandIndex == null || upperExpandIndex != -1) {
                (adapter?.items as? MutableList<AutoPlayCard>)?.removeAt(upperExpandIndex!!)
                adapter?.notifyItemRemoved(upperExpandIndex!!)
            }
            if (remainUpper != null && !remainUpper!!.isEmpty()) {
                adapter?.insertTypeItems(remainUpper, "tv_user", true)
                ThreadPoster.postDelayed(0, Runnable {
                    if (upperExpandIndex == null || upperExpandIndex != -1) {
                        focusItem(upperExpandIndex!!, KeyEvent.KEYCODE_DPAD_DOWN)
                    }
                }, 50)
            }
            ThreadPoster.postDelayed(0, Runnable { needExpandUpper = false }, 100)
        }
    }

    /**
     * Focuses the bound item and scrolls it to the middle of the list. For DOWN, the offset is top
     * + height/2 - listHeight/2; with top 700, height 200 and a list of 1000, that is 300 down.
     * For UP, the list scrolls by minus (listHeight/2 - (bottom - height/2)); with bottom 300,
     * that is 300 up.
     */
    private fun focusItem(position: Int, keyCode: Int) {
        val viewHolder = container?.findViewHolderForAdapterPosition(position) ?: return
        val view = viewHolder!!.itemView
        if (view != null) {
            view!!.requestFocus()
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val itemToCenter: Int = view!!.getTop() + view!!.getHeight() / 2 - container!!.getHeight() / 2
                    container?.smoothScrollBy(0, itemToCenter)
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    val itemToCenter2: Int = container!!.getHeight() / 2 - (view!!.getBottom() - view!!.getHeight() / 2)
                    container?.smoothScrollBy(0, -itemToCenter2)
                }
            }
        }
    }

    /**
     * This acts only on an in-range item that is an expand button of either kind, and returns
     * whether it moved focus there.
     */
    private fun tryExpandAt(target: Int, keyCode: Int): Boolean {
        if (target >= adapter?.items?.size ?: 0 || target < 0) return false

        val cardAtTarget = adapter?.items?.get(target)
        if (cardAtTarget is AutoPlayCard
            && (cardAtTarget.searchType == "expand_btn_upper" || cardAtTarget.searchType == "expand_btn")
        ) {
            focusItem(target, keyCode)
            return true
        }
        return false
    }

    /**
     * This returns true to consume a key-down that it handled. Key-up events and keys other than
     * the four D-pad directions return false.
     */
    fun onKeyEvent(ev: KeyEvent?, target: View?): Boolean {
        if (ev != null && ev.action == KeyEvent.ACTION_DOWN) {
            when (ev.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    scrollToNextFocus(target)
                    // The column count comes from the focused card's span. The items from
                    // focusIndex up to one row ahead are checked for an expand button; for
                    // example, a tv_pgc card at 10 gives 4 columns and checks 10 to 14. min can
                    // produce the list size itself, and tryExpandAt rejects that index.
                    var column = 0
                    if (focusIndex < (adapter?.items?.size ?: 0) && focusIndex >= 0) {
                        val card = adapter?.items?.get(focusIndex)
                        if (card is AutoPlayCard) {
                            val spanSize = when (card.searchType) {
                                "tv_pgc", "tv_ugc", "tv_top_upper_inner_ugc", "tv_top_upper", "tv_top_ugc" -> 3
                                "tv_user" -> 2
                                else -> 12
                            }
                            column = 12 / spanSize
                            val expandStart = focusIndex + column //展开的范围
                            // 先查底行
                            if (card.searchType != "expand_btn" && card.searchType != "expand_btn_upper") {
                                val end = Math.min(expandStart, adapter?.items?.size ?: -1)
                                for (i in focusIndex..end) {
                                    if (tryExpandAt(i, ev.keyCode)) {
                                        return true
                                    }
                                }
                            }

                        }
                    }
                    // 向下的焦点落在tab上时，改为聚焦当前tab
                    if (tabRecycler?.hasFocus() == false) {
                        for (i in 0..2) {
                            val isNextFocus = try {
                                tabRecycler?.getChildAt(i) == FocusFinder.getInstance().findNextFocus(
                                    container as ViewGroup?,
                                    target,
                                    View.FOCUS_DOWN
                                )
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                                false
                            }
                            if (isNextFocus) {
                                focusTab()
                                return true
                            }
                        }
                    }
                    // When the focused card's row covers titleIndex, DOWN goes to the tab strip.
                    // For example, with titleIndex 6 and 4 columns, a card at 4 covers 4 to 7, so
                    // the tab gets focus.
                    if ((tabRecycler?.focusedChild == null || tabRecycler?.focusedChild != target)
                        && focusIndex + column - 1 >= titleIndex
                        && focusIndex <= titleIndex
                    ) {
                        focusTab()
                        return true
                    }
                    // DOWN from a focused tab refreshes the indicators and focuses titleIndex + 2,
                    // the first item under the title at titleIndex + 1. If the list is not that
                    // long, the key is left unconsumed.
                    if (tabRecycler?.focusedChild == target) {
                        updateTabFocus()
                        if (adapter?.items?.size ?: 0 > titleIndex + 2) {
                            focusItem(titleIndex + 2, ev.keyCode)
                            return true
                        }
                    }
                }
                // UP from a tab returns to titleIndex. Next, cards in the first row under the
                // title go to the tab. Otherwise, the two items before focusIndex and focusIndex
                // itself are checked for an expand button.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (tabRecycler?.focusedChild == target) {
                        focusItem(titleIndex, ev.keyCode)
                        updateTabFocus()
                        return true
                    }
                    if (shouldFocusTab(target)) {
                        focusTab()
                        return true
                    }
                    if (focusIndex < (adapter?.items?.size ?: 0) && focusIndex >= 0) {
                        val card = adapter?.items?.get(focusIndex)
                        if (card is AutoPlayCard
                            && card.searchType != "expand_btn"
                            && card.searchType != "expand_btn_upper"
                        ) {
                            for (i in Math.max(focusIndex - 2, 0)..focusIndex) {
                                if (tryExpandAt(i, ev.keyCode)) {
                                    return true
                                }
                            }
                        }
                    }
                }
                // At the left edge inside the list, the key is consumed so focus stays put. Inside
                // the tab strip, focus moves one tab left, and stops at tab 0.
                KeyEvent.KEYCODE_DPAD_LEFT -> if (container?.hasFocus()?:false
                    && FocusFinder.getInstance().findNextFocus(
                        container as ViewGroup?,
                        target,
                        View.FOCUS_LEFT
                    ) == null
                ) {
                    return true
                } else if (tabRecycler?.focusedChild == target) {
                    if (tabPosition == 0) {
                        return true
                    }
                    (tabRecycler?.findViewHolderForAdapterPosition(tabPosition) as TabLayoutVH).setIndicatorVisible(false)
                    tabRecycler?.findViewHolderForAdapterPosition(tabPosition - 1)?.itemView?.requestFocus()
                    return true
                }
                // At the right edge inside the list, the key is consumed, and inside the tab strip
                // focus moves one tab right, up to tab 2. The key is also consumed when the next
                // item is a page_title or the focused item is the last one, so focus does not jump
                // across rows.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (container?.hasFocus() == true && FocusFinder.getInstance().findNextFocus(
                            container as ViewGroup?,
                            target,
                            View.FOCUS_RIGHT
                        ) == null
                    ) {
                        return true
                    }
                    if (tabRecycler?.focusedChild == target) {
                        if (tabPosition == 2) {
                            return true
                        }
                        (tabRecycler?.findViewHolderForAdapterPosition(tabPosition) as TabLayoutVH).setIndicatorVisible(false)
                        tabRecycler?.findViewHolderForAdapterPosition(tabPosition + 1)?.itemView?.requestFocus()
                        return true
                    }

                    if (focusIndex + 1 < adapter?.items?.size ?: 0 && focusIndex + 1 >= 0) {
                        val card = adapter?.items?.get(focusIndex + 1)
                        if (card is AutoPlayCard && card.searchType == "page_title") {
                            return true
                        }
                    }

                    if (focusIndex + 1 == adapter?.items?.size ?: 0) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * @param text 搜索关键词
     * @param type 搜索类型
     * @param from 上报用的
     * @param needSwitchTab 是否需要更新tab
     */
    fun search2(text: String, type: String, from: String? = null, needSwitchTab: Boolean, ugcOrder: String = "default", scid: String? = null) {
        // This reports the search click, stores the query and returns the page counters and
        // more-data flags to their starting values. loadSearchResult then fetches the first page.
        // pgcPageCount and upperPageCount are left for renderResult to replace.
        this.ugcOrder = ugcOrder
        BLog.e("jdoe", "onSearch i=" + currentPos + "text=" + text)
        val hashMap: MutableMap<String, String?> = HashMap()
        hashMap["text"] = text
        ReportHelper.reportEvent("tv_search_click", type, ReportHelper.formatExtra(hashMap))
        searchQuery = text

        //给子页面发送搜索指令
        page = 1
        pgcPage = 2
        upperPage = 2
        hasMore = true
        hasMorePgc = true
        hasMoreUser = true
        loadSearchResult(
            type, from, needSwitchTab, this.ugcOrder
        )
    }

    /**
     * This fetches the first page of ugc results only, in the given order. The loading flag and
     * the adapter are not touched; the first result group goes to callback through
     * SearchResultCallback.
     */
    fun searchUgc(text: String, type: String, ugcOrder: String, callback: ((List<AutoPlayCard>?, ResultAdapter) -> Unit)?) {
        if (searchQuery != null && searchQuery!!.equals(text)) {
            TvSuggestResult.SUGGEST_SEARCH_TYPE.equals(type)
        }
        searchQuery = text
        page = 1
        hasMore = true
        this.ugcOrder = ugcOrder
        SearchCache.getInstance().sortType = if ("default" == this.ugcOrder) "1" else if ("pubtime" == this.ugcOrder) "2" else "3"
        // Only the "view" order sends "100" as the extra request parameter; every other order
        // sends null.
        val viewOrderParam = if (ugcOrder == "view") "100" else null
        pendingCall = ServiceGenerator.createService(SearchApiService::class.java)
            .search(
                SearchApiService.SearchParamsMapV2(
                    searchQuery,
                    page,
                    sourceTag,
                    "tv_ugc",
                    sortIndex,
                    tabIndex,
                    searchInput,
                    searchFrom,
                    ugcOrder,
                    viewOrderParam
                )
            )
        pendingCall?.enqueue(SearchResultCallback(this, callback))
    }

    /**
     * 结果列表为空或未持有焦点时返回 true
     */
    fun isFocusOutsideResult(target: View?): Boolean {
        if (!hasChildren()) return true
        return !(container == null || container!!.hasFocus())
    }

    companion object {

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): SearchResultChildFragment {
            val bundle = Bundle()
            val fragment = SearchResultChildFragment()
            fragment.arguments = bundle
            return fragment
        }
}

    /**
     * This receives a searchUgc response and posts its handling to HandlerThreads queue 0, the
     * same queue the fragment uses for its focus work.
     */
    class SearchResultCallback(
        private val fragment: SearchResultChildFragment,
        private val onSuccess: ((List<AutoPlayCard>, Any) -> Unit)?
    ) : BiliApiDataCallback<BiliTvSearchResult>() {

        override fun onDataSuccess(result: BiliTvSearchResult?) {
            HandlerHolder.post(0, SearchResultApplyTask(this, result))
        }

        override fun onError(e: Throwable?) {
            BLog.i("SearchResultChildFragment", "check error!!!" + e?.message)
        }

        // Marks the cards of the first result group as ugc and hands them to the success callback.
        private class SearchResultApplyTask(
            private val callback: SearchResultCallback,
            private val result: BiliTvSearchResult?
        ) : Runnable {
            /**
             * This uses only the first group of resultV2List, and stops when the list is null or
             * empty or that group has no cards. It sets every card's searchType to tv_ugc so that
             * the span lookup and binder choice treat the cards as ugc.
             */
            override fun run() {
                result?.resultV2List?.toMutableList()?.takeIf { it.isNotEmpty() }?.let {
                    val rt = it[0]
                    rt?.list?.let { ll ->
                        ll.forEach { card -> card.searchType =  "tv_ugc"}
                        callback.onSuccess?.invoke(ll, callback.fragment.adapter)
                    }
                }
            }
        }
    }

    // Maps a card's search type to the item binder class that renders it.
    object CardTypeResolver : Function2<Int, AutoPlayCard, KClass<out e<AutoPlayCard, *>>> {
        /**
         * The position is ignored. Four card types share BannerHolderFactory, and any type not
         * listed, including expand_btn, is bound by ExpandCardVH.
         */
        override fun invoke(position : Int, data : AutoPlayCard) : KClass<out e<AutoPlayCard, *>> {
            return when (data.searchType){
                "expand_btn_upper" -> ExpandCardVH::class
                "tv_user" -> TitleHolderFactory::class
                "tv_top_upper" -> CardLoader::class
                "tv_pgc" -> BannerHolderFactory::class
                "tv_ugc" -> BannerHolderFactory::class
                "placeholder_title" -> PlaceholderTitleVH::class
                "tv_top_upper_inner_ugc" -> BannerHolderFactory::class
                "tv_top_ugc" -> BannerHolderFactory::class
                "page_title" -> PageTitleVH2::class
                else -> ExpandCardVH::class
            }
        }
    }
}
