/*
 * Runs keyword, tab, load-more, expand and rank searches for a TV search screen and turns each
 * response into a flat list of AutoPlayCard rows for the screen to show. Each public entry point
 * stores the query in shared fields through prepareSearch, builds a params map, and sends it
 * through SearchRepository.search2 or the rank service. On a response, handleResults,
 * handleUgcResults or handleRankResponse name the modules, type their cards, and add title, tip,
 * index and expand rows before posting to the child listener (preferred) or the parent listener.
 * The mutable fields pageNumber, pageCountByType, isLoading and requestGeneration are shared by
 * every request, and requestGeneration lets searchWithType and fetchRank drop replies that arrive
 * after a newer request. Section changes go to SearchViewModel for the held activity, and
 * listeners should be set before replies arrive or the results are dropped.
 */
package com.galrator.tv.yst.ui.search.my.repo

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.core.ExperimentGate
import app.core.RankCardHolder
import app.core.RankDetailState
import app.core.SortItem
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliApiException
import com.bilibili.base.MainThread
import com.bilibili.lib.moss.api.BusinessException
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.HighLight
import com.galrator.tv.yst.api.PgcIndexEntry
import com.galrator.tv.yst.api.YstLibApiServices
import com.galrator.tv.yst.api.rank.IndexEntries
import com.galrator.tv.yst.api.rank.RankDataResponse
import com.galrator.tv.yst.api.rank.RankOgv
import com.galrator.tv.yst.api.search.BiliSearchHotResult
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.api.search.SearchApiService
import com.galrator.tv.yst.api.search.SearchRankCategory
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.search.SearchEventListener
import com.galrator.tv.yst.ui.search.SearchRouteHelper
import com.galrator.tv.yst.ui.search.vh.ExpandBtnVH
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.SearchCache
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess

/**
 * The no-argument constructor is private, so callers outside the class build an instance through
 * the secondary constructor that takes a possibly null activity.
 */
class SearchRepository2 private constructor() {
    /**
     * Listener role that, besides the shared UI callbacks, receives tab lists and rank data; only
     * handleRankResponse and SearchResultCallback call its two extra methods.
     */
    interface ParentSearchListener : SearchUiListener {
        fun showTabs(tabList: List<BiliTvSearchResult.TabInfo>?, mPageInfo: BiliTvSearchResult.SearchPageInfo?);//显示tab列表

        fun showRankResults(
            topRankList: List<Any>?,
            moreOgvList: List<RankOgv>,
            indexEntries: List<IndexEntries>,
            currentTab: SearchRankCategory
        ) //填充排行数据

    }

    interface SearchUiListener {
        fun showTokenResult(token: BiliTvSearchResult.TokenSearchRes?, searchKeyword: String);//填充token数据

        /**
         * handleResults passes its isLoadMore flag here, while handleUgcResults relies on the
         * false default.
         */
        fun refreshUI(
            data: List<AutoPlayCard>,
            isLoadMore: Boolean = false,
            callback: Runnable? = null
        )//填充搜索数据
        /**
         * Read on the main thread by handleUgcResults and handleResults, so already shown rows can
         * be kept in front of new ones.
         */
        fun getResults(): MutableList<AutoPlayCard> //获取当前数据

        fun showOperate(operate: BiliTvSearchResult.Operate?);//显示operate操作

        fun getTrackId(): String?;//获取trackId

        /**
         * Receives the part of a module beyond pgcCardShowMore, keyed by the expand card type that
         * handleResults adds to the visible list.
         */
        fun updateModule(cardType: String, list: MutableList<AutoPlayCard>);//更新模块数据，点击"展开更多"时展示

        fun getPosition(): Int;//获取焦点item的位置

        fun getOgvShowCount(): Int //获取OGV展示数量

        fun showSuggestions(list: List<TvSuggestResult>, modeTitle: String?) //显示搜索建议

        fun showSearchRecommend(background: String?)//显示搜索背景图

        fun updateCopyright(entry: PgcIndexEntry?) //更新版权信息，在第一页搜索的时候更新
    }

    /**
     * Receives expandSection results through showSearchResults; when set, it takes priority over
     * the parent listener in handleResults and handleUgcResults.
     */
    interface ChildSearchListener : SearchUiListener {
        fun showSearchResults(
            dataList: MutableList<AutoPlayCard>,
            mPgcIndexEntry: PgcIndexEntry?,
            searchType: String
        ); //填充子list数据
    }

    companion object

    /**
     * Every SearchViewModel and toast call is guarded by let on this field, so with a null
     * activity the searches still run but no section state is reported.
     */
    private var activity: FragmentActivity? = null
    /**
     * Set true when a request starts and cleared in its callbacks; expandSection and searchUgc
     * leave it untouched.
     */
    private var isLoading = false

    private var keyword: String = ""
    /**
     * prepareSearch maps "default" and "pubtime" to distinct cache sort codes; any other value
     * falls into a third code.
     */
    private var sortOrder = "default" // 排序方式
    private var searchType = "all_tv"
    private var searchSource: String? = null
    private var trackId: String? = null
    private var listPosition: Int = 0
    /**
     * Page of the main result list: reset to 1 by resetSearchType and searchUgc, raised by
     * loadMoreResults and lowered again if that request fails.
     */
    private var pageNumber: Int = 1

    private var reportType: String? = null
    private var extraParam: String? = null

    /**
     * Per-type page counters for expandSection; withDefault makes getValue return 1 for an absent
     * key, though a plain get would still return null.
     */
    private val pageCountByType: MutableMap<String, Int> = mutableMapOf<String, Int>().withDefault { 1 }
    private var resultCount: Int = 1

    private var parentListener: ParentSearchListener? = null
    private var childListener: ChildSearchListener? = null
    /**
     * Generation counter raised by searchWithType and fetchRank; each request captures the value
     * and its handlers drop the reply when the counter has moved on.
     */
    private var requestGeneration: Long = 0

    val currentPage: Int get() = pageNumber
    val isLoadingState: Boolean get() = isLoading

    fun setChildListener(childFragmentListener: ChildSearchListener) {
        this.childListener = childFragmentListener
    }

    fun setParentListener(parentFragmentListener: ParentSearchListener) {
        this.parentListener = parentFragmentListener
    }

    /**
     * Returns 1 for a type that has never been expanded, because of the map's default.
     */
    fun getPageCountByType(type: String): Int = pageCountByType.getValue(type)

    /**
     * The activity is only used to reach SearchViewModel and to show a toast, so it may be null.
     */
    constructor(a: FragmentActivity?) : this() {
        this.activity = a
    }

    /** 重置分页计数及 searchType 对应的分页索引. */
    private fun resetSearchType(searchType: String) {
        // Resets the main page and the counters of every type, including the expand counts.
        pageNumber = 1
        // Clearing drops every expand counter back to the default of 1 before the new type is set
        // explicitly.
        pageCountByType.clear()
        pageCountByType[searchType] = 1
        this.resultCount = 1
    }

    /**
     * The parent's focus position wins when both listeners are set; with neither, the position is
     * 0.
     */
    private fun getListPosition(): Int {
        parentListener?.let { return it.getPosition() }
        childListener?.let { return it.getPosition() }
        return 0
    }

    /**
     * Must run before buildSearchParams, since the params map is built from the fields stored
     * here; it also re-reads the track id and list position from the listeners on each call.
     */
    private fun prepareSearch(
        sortedBy: String, keyword: String,
        reportType: String?,
        extraParam: String?,
        searchType: String
    ) {
        this.keyword = keyword
        this.reportType = reportType
        this.extraParam = extraParam
        this.sortOrder = sortedBy
        this.searchType = searchType
        // A non-blank extraParam always becomes the source; otherwise the report type picks it,
        // for example SUGGEST_SEARCH_TYPE with a null extraParam gives "suggest", and an unknown
        // type gives null.
        searchSource = if (!extraParam.isNullOrBlank()) extraParam else when (reportType) {
            TvSuggestResult.HOT_SEARCH_TYPE -> extraParam
            TvSuggestResult.SUGGEST_SEARCH_TYPE -> "suggest"
            TvSuggestResult.SEARCH_HISTORY_TYPE -> "history"
            else -> null
        }
        trackId = getSearchTrackId()
        listPosition = getListPosition()
        // Example: "pubtime" stores "2"; any order other than "default" or "pubtime" stores "3".
        SearchCache.getInstance().sortType = if ("default" == sortedBy) "1" else if ("pubtime" == sortedBy) "2" else "3"
    }

    /**
     * Snapshot of the stored query fields; loadMoreResults and searchByKeyword rely on pageNumber
     * already being adjusted when this runs.
     */
    private fun buildSearchParams() = SearchApiService.SearchParamsMapV2(
        keyword,
        pageNumber,
        searchType,
        listPosition,
        trackId,
        searchSource,
        this.sortOrder,
        null
    )

    /**
     * Like getListPosition, the parent listener is asked first and null is returned when neither
     * listener is set.
     */
    private fun getSearchTrackId(): String? {
        parentListener?.let { return it.getTrackId() }
        childListener?.let { return it.getTrackId() }
        return null
    }

    /**
     * Converts the hot-search list into suggestion rows; a null or empty list still calls
     * showSuggestions with an empty list and the title, which is null when the result itself is
     * null.
     */
    private fun handleHotSearch(hotSearchResult: BiliSearchHotResult?) {
        val list = mutableListOf<TvSuggestResult>()
        val tmp = hotSearchResult?.list
        if (!tmp.isNullOrEmpty()) {
            tmp.forEachIndexed { i, l ->
                val suggestResult = TvSuggestResult().apply {
                    result = l.mKeyword
                    reportType = TvSuggestResult.SUGGEST_SEARCH_TYPE
                    viewType = 3
                    cornerMarkType = l.cornerMarkType
                    cornerMarkUrl = l.cornerMarkUrl
                    internalTrackId = l.internalTrackId
                    // The index in the hot list becomes the row's module position, so the first
                    // item reports 0.
                    modulePosition = i
                    itemType = 4
                    requireItemFocus = l.requireFocus
                    isIntervene = l.isIntervene
                    searchFrom = "1"
                    searchKeyword = l.searchKeyword
                    // An item with id 0 whose type isn't "schema" carries only its from value; any
                    // other item carries id, type, from and schema.
                    extra =
                        if (l.id == 0L && "schema" != l.type) BiliTvSearchResult.SearchItem(l.from) else BiliTvSearchResult.SearchItem(
                            l.id,
                            l.type,
                            l.from,
                            l.schema
                        )
                    image = l.image
                    // A missing ext falls back to an empty colour and an ipId of 0.
                    bgColor = l.ext?.bgColor ?: ""
                    ipId = l.ext?.ipId?:0L
                }
                list.add(suggestResult)
            }
        }
        parentListener?.showSuggestions(list, hotSearchResult?.title)
    }

    /**
     * rankList stays null when the response or its data is null, which the listener can tell apart
     * from an empty list; other missing lists are passed as empty.
     */
    private fun handleRankResponse(
        result: RankDataResponse?,
        category: SearchRankCategory
    ) {
        var rankList: List<RankDetailState>? = null
        if (result != null && result.data != null) {
            // Items whose results are null or empty are dropped, so the listener only sees ranks
            // with at least one card.
            rankList = result.data.mapNotNull { ogvItem ->
                val srcList = ogvItem?.results
                // 如果没有可显示的结果则跳过该 item
                if (srcList.isNullOrEmpty()) return@mapNotNull null
                RankDetailState(
                    ogvItem,
                    srcList.map { item -> RankCardHolder(item) }
                )
            }
        }
        parentListener?.showRankResults(
            rankList,
            result?.moreOgvList ?: emptyList(),
            result?.indexEntries ?: emptyList(),
            category
        )
    }


    /**
     * 处理PGC结果，设置模块名称
     */
    private fun handlePgcResults(result: MutableList<BiliTvSearchResult.ResultV2>) {
        // Every module is named "影视" through setModuleName, so expanded film results share the
        // film module's name.
        result.forEach { entry ->
            setModuleName("tv_pgc", entry)
            entry.list
        }
    }

    /**
     * 处理UGC搜索结果
     */
    private fun handleUgcResults(
        result: MutableList<BiliTvSearchResult.ResultV2>,
        trackId: String?
    ) {
        // Gathers the cards of every module after naming them "视频" and assigning search types and
        // track ids.
        val dataList = ArrayList<AutoPlayCard>()

        for (entry in result) {
            setModuleName("tv_ugc", entry)
            assignSearchTypes(entry, trackId)
            dataList.addAll(entry.list)
        }
        // The child listener is preferred; with neither listener the method returns before posting
        // anything.
        val child = childListener ?: parentListener ?: return
        // 在主线程中处理OGV过滤
        MainThread.postOnMainThread {
            // Finds the first title row with a filter view, which addModuleTitle creates for
            // "tv_ugc" titles and for modules of type 3.
            val ogvTitleCard =
                child.getResults().firstOrNull {
                    it.searchType == "page_title" && it.showFilterView
                }

            if (ogvTitleCard != null) {
                val showCount = child.getOgvShowCount()
                // 将 OGV 项和标题插入到列表顶部（rows）
                val part =
                    child.getResults().subList(0, showCount + 1)

                // Inserted at index 0, so the kept rows sit above the new video cards in the list
                // passed to refreshUI.
                dataList.addAll(0, part)
            }

            child.refreshUI(dataList)
        }
    }

    /**
     * 处理搜索结果并更新列表
     */
    private fun handleResults(
        result: MutableList<BiliTvSearchResult.ResultV2>,
        isLoadMore: Boolean,
        searchType: String,
        trackId: String?,
        pgcIndexEntry: PgcIndexEntry?,
        pgcCardShowMore: Int,
        tabPageNumber: Long?
    ) {
        // searchByKeyword and loadMoreResults pass null, so their replies are never dropped;
        // SearchResultCallback passes its captured generation, which must still match.
        if (tabPageNumber != null && tabPageNumber != requestGeneration) {
            return
        }
        val dataList = ArrayList<AutoPlayCard>()

        for (entry in result) {
            val tips=entry.pgcNullResultTopTips
            setModuleName(searchType, entry)
            // Only "all_tv" and "tv_ugc" lists get module title rows; on load-more a title is
            // skipped when the child already shows a row with the same title or module type, and
            // with no child listener it is always added.
            if (searchType == "all_tv" || searchType == "tv_ugc") {
                if (isLoadMore) {
                    val hasTitle = childListener?.getResults()?.any {
                        it.title == entry.moduleName || it.moduleType == entry.moduleType
                    } ?: false
                    if (!hasTitle) {
                        addModuleTitle(entry, dataList, searchType)
                    }
                } else {
                    addModuleTitle(entry, dataList, searchType)
                }
            }
            addModuleTips(entry, dataList)//添加模块错误提示
            assignSearchTypes(entry, trackId)
            // For the film module, no tips sets hasCopyright "1" and any tips set "0"; listeners
            // hear of it only on the first page.
            if (entry.moduleName == "影视") {
                if (tips.isNullOrEmpty()){
                    pgcIndexEntry?.hasCopyright="1"
                }else{
                    pgcIndexEntry?.hasCopyright="0"
                }
                if (pageNumber == 1){
                    this.childListener?.updateCopyright(pgcIndexEntry)
                    this.parentListener?.updateCopyright(pgcIndexEntry)
                }
            }

            // In "all_tv", the film, class and paid modules are capped at pgcCardShowMore. With a
            // cap of 8 and 12 cards, rows 0 to 7 are shown, rows 8 to 11 go to updateModule, and
            // an expand card follows.
            if ((entry.moduleName == "影视" || entry.moduleName == "课堂" || entry.moduleName == "付费") && searchType == "all_tv") {
                // count is taken before addPgcIndexCard appends the index card, so with exactly 8
                // cards and a cap of 8 the index card becomes the hidden slice and an expand card
                // still follows.
                val count = entry.list.size
                if (count >= pgcCardShowMore) {
                    applyCopyrightPlaceholder(entry.list,tips.isNullOrEmpty())

                    if (count == pgcCardShowMore) {//刚好等于展示数量时添加IndexCard
                        addPgcIndexCard(pgcIndexEntry, entry)
                    }

                    // 判断是影视模块还是课堂模块还是付费模块
                    val cardType: String
                    if (entry.moduleName == "影视") {
                        cardType = "expand_btn" // 添加影视模块的展开按钮
                    } else if (entry.moduleName == "课堂") {
                        cardType = "expand_btn_class" // 添加课堂模块的展开按钮
                    } else if (entry.moduleName == "付费") {
                        cardType = "expand_btn_pay" // 添加付费模块的展开按钮
                    } else {
                        cardType = "expand_btn" // 默认使用影视模块的展开按钮
                    }

                    // Both listeners receive the hidden slice under the module's expand card type,
                    // so the expand row can reveal it later.
                    parentListener?.updateModule(cardType, entry.list.subList(pgcCardShowMore, entry.list.size))
                    this.childListener?.updateModule(cardType, entry.list.subList(pgcCardShowMore, entry.list.size))
                    val realShowIndex = pgcCardShowMore
                    dataList.addAll(entry.list.subList(0, realShowIndex))
                    // 还有更多内容，或刚好展示完且有index卡片时，添加展开按钮
                    if (entry.list.subList(pgcCardShowMore, entry.list.size).isEmpty()) {
                        if (count==pgcCardShowMore&&pgcIndexEntry!=null){
                            dataList.add(AutoPlayCard().apply {
                                this.searchType = cardType // 使用不同的类型
                                this.title = "展开更多"
                            })
                        }
                    } else {
                        dataList.add(AutoPlayCard().apply {
                            this.searchType = cardType // 使用不同的类型
                            this.title = "展开更多"
                        })
                    }
                } else {
                    // Below the cap, all cards plus the appended index card are shown with no
                    // expand row.
                    applyCopyrightPlaceholder(entry.list,tips.isNullOrEmpty())
                    addPgcIndexCard(pgcIndexEntry, entry)
                    dataList.addAll(entry.list)
                }
            } else {
                if (entry.moduleType == 2) applyCopyrightPlaceholder(entry.list,tips.isNullOrEmpty())
                dataList.addAll(entry.list)
                if (entry.moduleType == 6) {
                    dataList.add(AutoPlayCard().apply {
                        this.searchType = "search_type_ta_jump"
                        this.title = entry.jumpName ?: "出错了"
                        this.setSchema(entry.jumpUrl ?: "")
                    })
                }
            }
        }

        // Both branches post to the main thread and check the generation again there, since a
        // newer request may have started after the first check.
        if (childListener != null) {
            // The UI thread handles mutation of childListener's observed results list
            MainThread.postOnMainThread {
                if (tabPageNumber != null && tabPageNumber != requestGeneration) {
                    return@postOnMainThread
                }
                // The child gets its existing rows followed by the new ones, while the parent gets
                // only the new rows together with the isLoadMore flag.
                childListener?.let { dataList.addAll(0, it.getResults()) }
                childListener?.refreshUI(dataList,isLoadMore)
            }
        } else if (parentListener != null) {
            MainThread.postOnMainThread {
                if (tabPageNumber != null && tabPageNumber != requestGeneration) {
                    return@postOnMainThread
                }
                parentListener?.refreshUI(dataList,isLoadMore)
            }
        }
    }

    /**
     * 给影视容器添加index卡片，并移除已有的非占位版权信息
     */
    private fun addPgcIndexCard(
        pgcIndexEntry: PgcIndexEntry?,
        entry: BiliTvSearchResult.ResultV2
    ) {
        // Any Throwable is swallowed, leaving the module list as it was when the failure happened.
        try {
                if (pgcIndexEntry != null) {
                    // Removes cards holding a real, non-placeholder index entry; cards with a null
                    // entry stay because null is not equal to false.
                    entry.list.removeAll {
                        it.pgcIndexEntry?.isPlaceholder==false
                    }

                    val indexCard = AutoPlayCard().apply {
                        val tips = entry.pgcNullResultTopTips
                        if (tips.isNullOrEmpty()) {
                            // Same rule as in handleResults: empty tips mean "1" and any tips mean
                            // "0"; it changes the shared entry object in place.
                            pgcIndexEntry.hasCopyright = "1"
                        } else {
                            pgcIndexEntry.hasCopyright = "0"
                        }
                        this.pgcIndexEntry = pgcIndexEntry
                        this.cardType = 131313
                        this.searchType = "tv_ogv_index"
                    }

                    // Appended last, so the index card follows the module's own cards and lands in
                    // the hidden slice once the cap is reached.
                    entry.list.add(indexCard)
                }
        } catch (t: Throwable) {
            // 忽略异常
        }
    }

    /**
     * Each card gets its own newly created placeholder, replacing any index entry it already had.
     */
    private fun applyCopyrightPlaceholder(list: MutableList<AutoPlayCard>, hasCopyright: Boolean) {
        list.forEach {
            val placeholder = PgcIndexEntry.createCopyrightPlaceholder(hasCopyright)
            it.pgcIndexEntry= placeholder
        }
    }

    /**
     * 按搜索类型设置模块名称
     */
    private fun setModuleName(cardType: String?, entry: BiliTvSearchResult.ResultV2) {
        // Only these three types rename a module; for "all_tv" and others the server name is kept,
        // which is what the "影视", "课堂" and "付费" checks in handleResults match on.
        when (cardType) {
            "tv_user" -> entry.moduleName = "UP主"
            "tv_pgc" -> entry.moduleName = "影视"
            "tv_ugc" -> entry.moduleName = "视频"
        }
    }


    /**
     * Resets the sort selection shown by the view model to "默认排序"; addModuleTitle calls it
     * whenever it builds a title with a filter view.
     */
    private fun showSortTip(){
        activity?.let {
            SearchViewModel.of(it).setEpisodeClick(SortItem("默认排序", false, ""))
        }
    }

    /**
     * 给搜索结果里面添加模块提示
     */
    private fun addModuleTips(
        entry: BiliTvSearchResult.ResultV2,
        dataList: MutableList<AutoPlayCard>
    ) {
        // Adds a tip row only when the top tip is non-empty; the highlight covers the first
        // occurrence of the highlight text, for example "cd" in "abcde" gives 2 to 4, and text
        // that isn't found starts at -1.
        val pgcTipsTitle = entry.pgcNullResultTopTips
        val pgcTipsDesc= entry.pgcNullResultHighlightTips
        if (pgcTipsTitle.isNullOrEmpty()){
            return
        }
        val card = AutoPlayCard().apply {
            this.title = entry.pgcNullResultTopTips
            if (pgcTipsDesc!=null) {
                val start = pgcTipsTitle.indexOf(pgcTipsDesc)
                this.setHighLightList(listOf(HighLight().apply
                {
                    this.beginning = start
                    this.ending = start + pgcTipsDesc.length
                }))

            }
            this.searchType = "tv_module_tips"
        }
        dataList.add(card)
    }
    /**
     * 给搜索结果里面添加模块标题
     */
    private fun addModuleTitle(
        entry: BiliTvSearchResult.ResultV2,
        dataList: MutableList<AutoPlayCard>,
        searchType: String
    ) {
        // The module type is also written to the log params; "tv_ugc" always yields a "视频" title
        // of type 3 with a filter view and no sub-tab prefix.
        val card = AutoPlayCard().apply {
            this.logParams.putInt("module_type", entry.moduleType)
            this.searchType = "page_title"
            if (searchType == "tv_ugc") {
                this.title = "视频"
                this.moduleType = 3
                this.setShowFilterView(true)
                this.setShowSubTabPrefix(false)
                showSortTip()
            } else {
                this.title = entry.moduleName
                this.moduleType = entry.moduleType
                // An empty string is set rather than skipping, so the title row never keeps a
                // horizontal URL from earlier.
                if (!TextUtils.isEmpty(entry.background)) {
                    this.setHorizontalUrl(entry.background)
                } else {
                    this.setHorizontalUrl("")
                }
                // Type 3 titles get the filter view with a sub-tab prefix and reset the sort tip;
                // type 1 titles show only the big title.
                if (entry.moduleType == 3) {
                    this.setShowFilterView(true)
                    this.setShowSubTabPrefix(true)
                    showSortTip()
                }
                //moduleType返回1的时候，只显示大标题
                if (entry.moduleType == 1) {
                    this.setShowBigTitle(true)
                }
            }
        }

        dataList.add(card)

    }

    /**
     * 给搜索结果里面的卡片，设置搜索类型
     */
    private fun assignSearchTypes(entry: BiliTvSearchResult.ResultV2, trackId: String?) {
        // A module with a null card list is left alone.
        val cards = entry.list ?: return
        for (card in cards) {
            // 解析推荐场景卡片的内部追踪ID
            if(card.recommendSceneCard!=null){
                try {
                    val obj = JSON.parseObject(card.recommendSceneCard)
                    val internalTrackId = obj.getString("internal_track_id")
                    card.setInternalTrackId(internalTrackId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // 确保内部追踪ID存在
            val id = card.internalTrackId
            // A missing or blank id falls back to the response-level track id passed in.
            if (id.isNullOrBlank()) {
                card.setInternalTrackId(trackId)
            }
            // The module type decides first; otherwise the card type checks run in order, the
            // first match wins, and a card matching none becomes "tv_user".
            card.searchType = when (entry.moduleType) {
                2 -> "tv_pgc"
                3 -> "tv_ugc"
                4 -> "tv_user"
                8 -> "tv_class"
                9 -> "tv_charging"
                else -> when {
                    AutoPlayUtils.isIntentUgc(card.cardType) -> "tv_top_ugc"
                    AutoPlayUtils.isIntentUp(card.cardType) -> "tv_top_upper"
                    AutoPlayUtils.isIntentUpInnerUgc(card.cardType) -> "tv_top_upper_inner_ugc"
                    AutoPlayUtils.isUGC(card.cardType) -> "tv_ugc"
                    AutoPlayUtils.isOGV(card.cardType) -> "tv_pgc"
                    AutoPlayUtils.isSerial(card.cardType) -> "tv_serial"
                    AutoPlayUtils.isLive(card.cardType) -> "tv_live"
                    else -> "tv_user"
                }
            }

        }
    }

    /**
     * Fresh search that resets all paging but doesn't raise requestGeneration and passes null as
     * the generation, so its reply is never treated as stale.
     */
    fun searchByKeyword(
        order: String, searchType: String, text: String, reportType: String, extraParam: String?
    ) {
        isLoading = true
        activity?.let {
            SearchViewModel.of(it).setSection(SearchTabType.UserTab)
        }
        resetSearchType(searchType)
        prepareSearch(order, text, reportType, extraParam, searchType)
        val searchParams = buildSearchParams()
        SearchRepository
            .search2(searchParams, object : BiliApiDataCallback<BiliTvSearchResult?>() {
                override fun onDataSuccess(result: BiliTvSearchResult?) {
                    isLoading = false
                    if (result != null) {
                        val v2List = result.resultV2List
                        // An empty or missing module list reports the Bangumi section, a filled
                        // one Default, and an error the Video section.
                        if (v2List == null || v2List.isEmpty()) {
                            activity?.let {
                                SearchViewModel.of(it).setSection(SearchTabType.BangumiTab)
                            }
                        } else {
                            activity?.let {
                                SearchViewModel.of(it).setSection(SearchTabType.DefaultTab)
                            }
                            val track = result.internalTrackId
                            val pgcEntry = result.pgcIndexEntry
                            // A missing or non-positive cap falls back to 8, so ogvCardsShowMore 0
                            // gives 8.
                            val showMore = result.ogvCardsShowMore?.takeIf { it > 0 } ?: 8
                            handleResults(v2List, false, searchType, track, pgcEntry, showMore, null)
                        }
                    } else {
                        activity?.let {
                            SearchViewModel.of(it).setSection(SearchTabType.BangumiTab)
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    activity?.let {
                        SearchViewModel.of(it).setSection(SearchTabType.VideoTab)
                    }
                    isLoading = false
                }
            })
    }

    /**
     * Fetches the next page of the main list and appends it through handleResults with isLoadMore
     * true.
     */
    fun loadMoreResults(
        order: String,
        searchType: String,
        text: String,
        reportType: String,
        extraParam: String?, pgcShowCount: Int?
    ) {
        isLoading = true
        // Raised before prepareSearch so buildSearchParams asks for the next page.
        pageNumber++
        prepareSearch(order, text, reportType, extraParam, searchType)
        var search: SearchApiService.SearchParamsMapV2 =
            buildSearchParams()
        // With a positive pgcShowCount and a type other than "tv_ugc", the request asks for
        // "tv_ugc" while handleResults still receives the original searchType.
        if (pgcShowCount != null && pgcShowCount > 0 && searchType != "tv_ugc") {
            search = SearchApiService.SearchParamsMapV2(
                keyword,
                pageNumber,
                "tv_ugc",
                listPosition,
                trackId,
                searchSource,
                sortOrder,
                null
            )
        }
        SearchRepository
            .search2(search, object : BiliApiDataCallback<BiliTvSearchResult?>() {
                override fun onDataSuccess(result: BiliTvSearchResult?) {
                    isLoading = false
                    if (result != null) {
                        val v2List = result.resultV2List
                        // A null module list is ignored, while an empty one still reaches
                        // handleResults and refreshes the listener.
                        if (v2List != null) {
                            val trackId = result.internalTrackId
                            val pgcIndexEntry = result.pgcIndexEntry
                            val showCount = result.ogvCardsShowMore?.takeIf { it > 0 } ?: 8
                            handleResults(
                                v2List, true, searchType,
                                trackId, pgcIndexEntry, showCount,
                                null
                            )
                        }
                    }

                }

                override fun onError(e: Throwable?) {
                    // Undoes the increment so a retry asks for the same page again.
                    pageNumber--
                    isLoading = false
                    activity?.let {
                        SearchViewModel.of(it).setSection(SearchTabType.DefaultTab)
                    }
                }
            })
    }


    /**
     * Fetches the next page of one expandable module using its own counter in pageCountByType,
     * independent of pageNumber; results go only to the child listener.
     */
    fun expandSection(
        order: String,
        keyword: String,
        reportType: String?,
        extraParam: String?,
        searchType: String,
        expandType: ExpandBtnVH.ExpandBtnType
    ) {
        // The counter key comes from the expand type, while the request type is chosen below; the
        // local searchType shadows the parameter, which only reaches prepareSearch.
        val searchTypeKey = expandType.toSearchType()

        prepareSearch(order, keyword, reportType, extraParam, searchType)
        activity?.let {
            SearchViewModel.of(it).setSection(SearchTabType.UserTab)
        }
        // 增加页码
        pageCountByType[searchTypeKey] = pageCountByType.getValue(searchTypeKey) + 1
        val pageNum = pageCountByType.getValue(searchTypeKey)
        // ogv搜索
        val searchType = when (expandType) {
            ExpandBtnVH.ExpandBtnType.CLASS -> "tv_class"
            ExpandBtnVH.ExpandBtnType.CHARGING -> "tv_charging"
            else -> "tv_pgc"
        }
        val searchParam = SearchApiService.SearchParamsMapV2(
            this.keyword, pageNum, searchType, listPosition, trackId, searchSource, sortOrder, null
        )
        SearchRepository
            .search2(searchParam, object : BiliApiDataCallback<BiliTvSearchResult?>() {
                override fun onDataSuccess(result: BiliTvSearchResult?) {
                    activity?.let {
                        SearchViewModel.of(it).setSection(SearchTabType.DefaultTab)
                    }
                    val v2List = result?.resultV2List
                    if (result == null || v2List == null || v2List.isEmpty()) {
                        // An empty reply still reaches the child with the counter key, so it
                        // receives an empty result for that module.
                        childListener?.showSearchResults(ArrayList(), null, searchTypeKey)
                    } else {
                        val dataList = mutableListOf<AutoPlayCard>()
                        handlePgcResults(v2List)
                        for (entry in v2List) {
                            assignSearchTypes(entry, result.internalTrackId)
                            dataList.addAll(entry.list)
                        }
                        childListener?.showSearchResults(
                            dataList, result.pgcIndexEntry,  searchTypeKey
                        )
                    }
                }

                override fun onError(e: Throwable?) {
                    // Undoes the page increase so the same page can be retried.
                    pageCountByType[searchTypeKey] = pageCountByType.getValue(searchTypeKey) - 1
                    activity?.let {
                        SearchViewModel.of(it).setSection(SearchTabType.DefaultTab)
                    }
                    TvToastHelper.showToastShort(activity, "网络异常")
                }
            })
    }

    /**
     * A null category returns without any state change; the rank request always asks for page 1.
     */
    fun fetchRank(category: SearchRankCategory?, topicId: String?) {
        category ?: return
        // Shares the counter with searchWithType, so a pending tab search reply is dropped once a
        // rank request starts, and the reverse.
        requestGeneration=requestGeneration+1
        val tabPageNumber = requestGeneration
        activity?.let {
            SearchViewModel.of(it).setSection(SearchTabType.UserTab)
        }
        isLoading = true
        ServiceGenerator.createService(YstLibApiServices::class.java).fetchRankInfo(category.category, 1, topicId)
            .enqueueSafe(object : DataResultCallback<RankDataResponse>() {
            override fun onResult(result: Result<RankDataResponse>) {
                // Stale replies return before isLoading is cleared, so only the latest request
                // clears it.
                if (tabPageNumber != requestGeneration) {
                    return
                }
                isLoading = false
                activity?.let {
                    SearchViewModel.of(it).setSection(
                        if (result.isSuccess)
                            SearchTabType.DefaultTab
                        else
                            SearchTabType.BangumiTab
                    )
                }
                // An absent icon is passed on as an empty string.
                SearchRouteHelper.setCurrentSearchParams(result.data?.topicOgvIcon ?: "")
                // Runs on failure too; the null data then yields a null rank list and empty side
                // lists.
                handleRankResponse(result.data, category = category)
            }
        })
    }

    /**
     * Reloads the video list from page 1 without resetting the expand counters, raising the
     * generation or setting isLoading.
     */
    fun searchUgc(
        order: String, keyword: String,
        reportType: String?,
        extraParam: String?,
        searchType: String
    ) {
        activity?.let {
            SearchViewModel.of(it).setSection(SearchTabType.UserTab)
        }
        pageNumber = 1
        prepareSearch(
            order,
            keyword,
            reportType,
            extraParam,
            searchType
        )
        // Always asks for "tv_ugc" and uses the order argument directly; the passed searchType
        // only affects the section chosen in UgcResultCallback.
        val searchParamsUgc = SearchApiService.SearchParamsMapV2(
            this.keyword, pageNumber, "tv_ugc", listPosition,
            trackId, searchSource, order, null
        )
        SearchRepository
            .search2(searchParamsUgc, UgcResultCallback(searchType, this))
    }


    fun searchWithType(
        order: String, searchType: String, keyword: String, reportType: String,
        extraParam: String? = null, isLoadMore: Boolean,
        src: String? = "",
        callback: SearchEventListener.ActionCallback? = null
    ) {
        // The new generation is captured before the request, so SearchResultCallback and
        // handleResults can drop this reply if another search starts first.
        requestGeneration = requestGeneration + 1
        val tabPageNumber = requestGeneration
        activity?.let {
            SearchViewModel.of(it).setSection(SearchTabType.UserTab)
        }
        isLoading = true
        resetSearchType(searchType)
        prepareSearch(order, keyword, reportType, extraParam, searchType)
        val searchParams = buildSearchParams()
        SearchRepository.search2(
            searchParams,
            SearchResultCallback(
                tabPageNumber,
                keyword,
                searchType,
                src,
                isLoadMore,
                callback
            )
        )
    }

    // --- 内部 callback 类 ---
    private class UgcResultCallback(
        private val searchType: String,
        private val outer: SearchRepository2
    ) : BiliApiDataCallback<BiliTvSearchResult?>() {

        /**
         * A non-null reply with an empty list still calls handleUgcResults, which can keep the
         * shown OGV rows; a null reply or null list only sets the Default section.
         */
        override fun onDataSuccess(result: BiliTvSearchResult?) {
            val v2List = result?.resultV2List
            if (result != null && v2List != null && v2List.isEmpty()) {
                outer.activity?.let {
                    if (searchType == "tv_ugc") {
                        SearchViewModel.of(it).setSection(SearchTabType.BangumiTab)
                    } else {
                        SearchViewModel.of(it).setSection(SearchTabType.DefaultTab)
                    }
                }
                outer.handleUgcResults(mutableListOf(), result.internalTrackId)
            } else {
                outer.activity?.let {
                    SearchViewModel.of(it).setSection(SearchTabType.DefaultTab)
                }
                if (result != null && v2List != null) {
                    outer.handleUgcResults(v2List, result.internalTrackId)
                }
            }
        }

        /**
         * On error, isLoading is left untouched, and "tv_ugc" reports the Video section while
         * other types report Default.
         */
        override fun onError(e: Throwable?) {
            outer.activity?.let {
                if (searchType == "tv_ugc") {
                    SearchViewModel.of(it).setSection(SearchTabType.VideoTab)
                } else {
                    SearchViewModel.of(it).setSection(SearchTabType.DefaultTab)
                }
            }
        }
    }

    /**
     * Inner class, so it can compare its captured generation with the outer requestGeneration and
     * reach private members.
     */
    private inner class SearchResultCallback(
        private val tabPageNumber: Long,
        private val keywordStored: String,
        private val type: String,
        private val src: String?,
        private val isLoadMore: Boolean,
        private val callback: SearchEventListener.ActionCallback?,
    ) : BiliApiDataCallback<BiliTvSearchResult?>() {
        private val outer=this@SearchRepository2

        override fun onDataSuccess(result: BiliTvSearchResult?) {
            // A stale reply returns before isLoading is cleared, leaving that to the newer
            // request.
            if (tabPageNumber != requestGeneration) {
                return
            }
            outer.isLoading = false
            // Token results (searchResType 1) go to the parent; token type 2 shows a single "综合"
            // tab and refreshes with no new rows, then returns before operate and module handling.
            if (result != null&&result.searchResType==1) {
                outer.parentListener?.showTokenResult(result.tokenSearchRes, keywordStored)
                result.tokenSearchRes?.let {
                    if (it.type==2){
                        val tabList:MutableList<BiliTvSearchResult.TabInfo> = mutableListOf()
                        val tab = BiliTvSearchResult.TabInfo()
                        tab.title = "综合"
                        tab.searchType = type
                        tabList.add(tab)
                        outer.parentListener?.showTabs(tabList,BiliTvSearchResult.SearchPageInfo())
                        val showCount = result.ogvCardsShowMore?.takeIf { it > 0 } ?: 8

                        outer.handleResults(mutableListOf(),false,type,result.internalTrackId, result.pgcIndexEntry,  showCount,tabPageNumber)
                        outer.activity?.let {
                            SearchViewModel.of(it).setSection(SearchTabType.DefaultTab)
                        }
                        return
                    }
                }
            }
            // For "all_tv", operate comes from the first module and the background from the first
            // module that has one, or "".
            if (type=="all_tv"){
                val operate = result?.resultV2List?.firstOrNull()?.operate;
                var bg: String = result?.resultV2List?.firstOrNull {
                    !TextUtils.isEmpty(it.background)
                }?.background?: ""
                //运营位
                operate?.searchFrom=src
                // Operate is always shown; the background is also shown only when operate is null
                // or the background is empty, for example "" when operate exists without one.
                if (operate!=null&&bg.isNotEmpty()){
                    //有operate和背景图时，子列表和父列表都刷新operate
                    outer.parentListener?.showOperate(operate)
                    outer.childListener?.showOperate(operate)
                }else{
                    outer.parentListener?.showOperate(operate)
                    outer.childListener?.showOperate(operate)
                    //同时展示搜索背景图
                    outer.parentListener?.showSearchRecommend(bg)
                    outer.childListener?.showSearchRecommend(bg)
                }
            }
            if (result != null) {
                // Tabs are refreshed from the reply only when isLoadMore is true.
                if (isLoadMore){
                    outer.parentListener?.showTabs(result.tabList,result.mPageInfo)
                }
                val v2List = result.resultV2List
                // With no modules, an enabled experiment and a non-empty hot-guess list show hot
                // searches, call onComplete and return; otherwise the Bangumi section is set and
                // callback isn't called.
                if (v2List == null || v2List.isEmpty()) {
                    outer.activity?.let { act ->
                        if (ExperimentGate.isEnabled()) {
                            val hotGuessList = result.emptyHotGuess?.list
                            if (!hotGuessList.isNullOrEmpty()) {
                                // 如果命中实验，则加载热搜推荐
                                SearchViewModel.of(act).setSection(SearchTabType.DefaultTab)

                                outer.handleHotSearch(result.emptyHotGuess)
                                callback?.onComplete()
                                return  // 处理完直接 return，防止执行到下面的 else
                            }
                        }

                        // 未命中实验或无热搜数据
                        SearchViewModel.of(act).setSection(SearchTabType.BangumiTab)
                    }
                } else {
                    outer.activity?.let {
                        SearchViewModel.of(it).setSection(SearchTabType.DefaultTab)
                    }
                    // The same fallback of 8 applies when the reply omits the cap or sends a
                    // non-positive one.
                    val showCount = result.ogvCardsShowMore?.takeIf { it > 0 } ?: 8

                    outer.handleResults(
                        v2List,
                        false,
                        type,
                        result.internalTrackId,
                        result.pgcIndexEntry,
                        showCount,
                        tabPageNumber
                    )
                }
            } else {
                outer.activity?.let {
                    SearchViewModel.of(it).setSection(SearchTabType.BangumiTab)
                }
            }
        }

        /**
         * Stale errors are ignored; an error code of -111 on either exception type picks the Live
         * section, and any other error picks Video.
         */
        override fun onError(e: Throwable?) {
            if (tabPageNumber != requestGeneration) {
                return
            }
            outer.isLoading = false
            outer.activity?.let {
                val tab = when {
                    (e as? BiliApiException)?.mCode == -111 -> SearchTabType.LiveTab
                    (e as? BusinessException)?.code == -111 -> SearchTabType.LiveTab
                    else -> SearchTabType.VideoTab
                }
                SearchViewModel.of(it).setSection(tab)
            }
        }
    }

}
