package com.galrator.tv.yst.ui.main.search.my.repo

import androidx.fragment.app.FragmentActivity
import com.bilibili.base.MainThread
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.api.search.SearchApiService
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.ui.search.my.repo.SearchRepository as SearchBackend

/**
 * Loads the pages of one result tab: its first page, later pages while scrolling, the PGC pages
 * behind the expand button and a reload in another order. Results reach the callback on the main
 * thread; only the newest request of this tab is delivered. The page state (complete, empty,
 * error) goes to the activity's SearchViewModel, as for the host's first page.
 */
class ClickBinder(private val activity: FragmentActivity?) {

    interface Callback {
        /** The tab's cards; isFinished is true once the request completed, loadMore runs after they are shown. */
        fun onResultsLoaded(models: List<AutoPlayCard>, isFinished: Boolean, loadMore: Runnable?)

        /** PGC cards fetched ahead of the expand button. */
        fun onExtraPgcPrefetched(extraPGCList: List<AutoPlayCard>)

        /** PGC cards asked for through the expand button. */
        fun onExtraPgcLoaded(extraPGCList: List<AutoPlayCard>)

        fun onOperateLoaded(operate: BiliTvSearchResult.Operate?)

        /** The search trace of the page loaded. */
        fun onKeywordsLoaded(keywords: String?)

        /** The term sent with the request (what the host searched). */
        fun getSearchKeyword(): String?

        fun getCurrentItems(): List<AutoPlayCard>

        /** Position of the focused card, sent as sug_index. */
        fun getPrimaryFocusPosition(): Int
    }

    private var callback: Callback? = null
    private var generation = 0L
    private var loading = false
    private var currentPage = 0
    private var pgcPage = 1

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun isLoading(): Boolean = loading

    /** The last page of the tab's list that was loaded (0 before the first). */
    fun getCurrentPage(): Int = currentPage

    /** The last PGC page loaded; page 1 comes with the first page of the "all" tab. */
    fun getPgcPage(): Int = pgcPage

    fun loadResults(order: String, searchType: String, keyword: String, reportType: String, hotFrom: String?) {
        request(order, searchType, keyword, reportType, hotFrom, 1) { cards, result ->
            currentPage = 1
            deliverPage(cards, result)
        }
    }

    /**
     * First page of the "all" tab. With isLoadMore the cards are added to the ones shown.
     */
    fun loadAllResults(
        order: String,
        searchType: String,
        keyword: String,
        reportType: String,
        hotFrom: String?,
        isLoadMore: Boolean
    ) {
        request(order, searchType, keyword, reportType, hotFrom, 1) { cards, result ->
            currentPage = 1
            pgcPage = 1
            deliverPage(if (isLoadMore) current() + cards else cards, result)
        }
    }

    /**
     * Next page of the tab, added after the cards shown. The "all" tab pages through its videos
     * (tv_ugc). scrollOffset is where the list stood when the page was asked for.
     */
    fun loadMoreResults(
        order: String,
        searchType: String,
        keyword: String,
        reportType: String,
        hotFrom: String?,
        scrollOffset: Int
    ) {
        val page = currentPage + 1
        val type = if (searchType == "all_tv") "tv_ugc" else searchType
        request(order, type, keyword, reportType, hotFrom, page) { cards, result ->
            currentPage = page
            deliverPage(current() + cards, result)
        }
    }

    fun loadMorePgc(order: String, keyword: String, reportType: String, hotFrom: String?, searchType: String) {
        val page = pgcPage + 1
        request(order, "tv_pgc", keyword, reportType, hotFrom, page) { cards, _ ->
            pgcPage = page
            callback?.onExtraPgcLoaded(cards)
        }
    }

    /** The tab again from its first page, in the given order. */
    fun reloadWithOrder(order: String, keyword: String, reportType: String, hotFrom: String?, searchType: String) {
        request(order, searchType, keyword, reportType, hotFrom, 1) { cards, result ->
            currentPage = 1
            deliverPage(cards, result)
        }
    }

    private fun current(): List<AutoPlayCard> = callback?.getCurrentItems().orEmpty()

    private fun deliverPage(cards: List<AutoPlayCard>, result: BiliTvSearchResult?) {
        val cb = callback ?: return
        cb.onOperateLoaded(result?.resultV2List.orEmpty().filterNotNull().firstNotNullOfOrNull { it.operate })
        cb.onKeywordsLoaded(result?.trace)
        cb.onResultsLoaded(cards, true, null)
        setPageState(if (cards.isEmpty()) PageState.Empty else PageState.Complete)
    }

    private fun setPageState(state: PageState) {
        activity?.let { SearchViewModel.getInstance(it).setPageState(state) }
    }

    private fun request(
        order: String,
        searchType: String,
        keyword: String,
        reportType: String,
        hotFrom: String?,
        page: Int,
        onLoaded: (List<AutoPlayCard>, BiliTvSearchResult?) -> Unit
    ) {
        val cb = callback ?: return
        val current = ++generation
        loading = true
        val params = SearchApiService.SearchParamsMapV2(
            keyword,
            page,
            searchType,
            cb.getPrimaryFocusPosition(),
            cb.getSearchKeyword(),
            keywordFrom(reportType, hotFrom),
            order,
            null
        )
        SearchBackend.search2(params, object : BiliApiDataCallback<BiliTvSearchResult>() {
            override fun onDataSuccess(data: BiliTvSearchResult?) {
                MainThread.runOnMainThread {
                    if (current == generation) {
                        loading = false
                        onLoaded(SearchRepository.cardsOf(data, searchType), data)
                    }
                }
            }

            override fun onError(t: Throwable?) {
                MainThread.runOnMainThread {
                    if (current == generation) {
                        loading = false
                        setPageState(PageState.Error)
                    }
                }
            }

            override fun isCancel(): Boolean {
                return activity == null || activity.isFinishing || activity.isDestroyed
            }
        })
    }

    /**
     * keyword_from of the request: a hot word's own source, else suggest or history by how the
     * keyword was chosen.
     */
    private fun keywordFrom(reportType: String, hotFrom: String?): String? {
        if (!hotFrom.isNullOrBlank()) {
            return hotFrom
        }
        return when (reportType) {
            TvSuggestResult.SUGGEST_SEARCH_TYPE -> "suggest"
            TvSuggestResult.SEARCH_HISTORY_TYPE -> "history"
            else -> null
        }
    }
}
