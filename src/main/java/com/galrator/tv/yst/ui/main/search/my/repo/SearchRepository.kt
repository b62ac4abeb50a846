package com.galrator.tv.yst.ui.main.search.my.repo

import androidx.fragment.app.FragmentActivity
import bl.SearchLogProvider
import com.bilibili.base.MainThread
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.api.search.SearchApiService
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.SearchCache
import com.galrator.tv.yst.ui.search.my.repo.SearchRepository as SearchBackend

/**
 * First page of a search for the result host: sends /x/tv/search/v2 (gRPC or HTTP, see
 * SearchBackend.search2) and hands the tabs, then (one main-loop turn later) the operate banner, the
 * hero image, the ticket and the cards of the "all" tab to the bound callback, on the main thread. Only the newest request is
 * delivered: a new search or cancel() drops the one in flight. The page state goes to the
 * activity's SearchViewModel.
 */
class SearchRepository(private val activity: FragmentActivity?) {

    interface ResultCallback : SearchLogProvider {
        /** Index of the searched word among the suggestions (sent as sug_index). */
        fun getTabIndex(): Int

        fun onSearchResult(
            tabs: List<BiliTvSearchResult.TabInfo>?,
            info: BiliTvSearchResult.SearchPageInfo?
        )

        fun onCardsLoaded(newModels: List<AutoPlayCard>, isRefresh: Boolean, callback: Runnable?)

        fun bindOperate(operate: BiliTvSearchResult.Operate?)

        fun setHeroImage(url: String?)

        fun showTicketPopup(res: BiliTvSearchResult.TokenSearchRes?, keyword: String)
    }

    private var callback: ResultCallback? = null
    private var generation = 0L

    var isLoading = false
        private set

    fun bind(callback: ResultCallback) {
        this.callback = callback
    }

    /**
     * Searches keyword on the given tab type with the given order ("default", "pubtime", ...).
     * reportType and source say where the keyword came from; isRefresh replaces the cards shown.
     */
    fun search(
        order: String,
        type: String,
        keyword: String,
        reportType: String,
        source: String?,
        isRefresh: Boolean
    ) {
        val cb = callback ?: return
        val current = ++generation
        isLoading = true
        setPageState(PageState.Loading)
        // The sort type of the reports follows the order asked for: default 1, pubtime 2, else 3.
        SearchCache.getInstance().sortType = when (order) {
            "default" -> "1"
            "pubtime" -> "2"
            else -> "3"
        }
        val params = SearchApiService.SearchParamsMapV2(
            keyword,
            1,
            type,
            cb.getTabIndex(),
            cb.getKeyword(),
            cb.getSearchSource() ?: reportType,
            order,
            null
        )
        SearchBackend.search2(params, object : BiliApiDataCallback<BiliTvSearchResult>() {
            override fun onDataSuccess(data: BiliTvSearchResult?) {
                MainThread.runOnMainThread {
                    if (current == generation) {
                        isLoading = false
                        deliver(data, keyword, isRefresh)
                    }
                }
            }

            override fun onError(t: Throwable?) {
                MainThread.runOnMainThread {
                    if (current == generation) {
                        isLoading = false
                        setPageState(PageState.Error)
                    }
                }
            }
        })
    }

    /**
     * Drops the request in flight. Returns true when there was one.
     */
    fun cancel(): Boolean {
        if (!isLoading) {
            return false
        }
        generation++
        isLoading = false
        return true
    }

    private fun deliver(data: BiliTvSearchResult?, keyword: String, isRefresh: Boolean) {
        val cb = callback ?: return
        if (data == null) {
            setPageState(PageState.Empty)
            return
        }
        cb.onSearchResult(data.tabList, data.mPageInfo)
        // The host makes the first tab its active page in a post once the pager has the new tabs;
        // the rest follows that post, so the "all" tab's cards reach the tab.
        val current = generation
        MainThread.postOnMainThread {
            if (current != generation) {
                return@postOnMainThread
            }
            val modules = data.resultV2List.orEmpty().filterNotNull()
            cb.bindOperate(modules.firstNotNullOfOrNull { it.operate })
            cb.setHeroImage(modules.firstOrNull { !it.background.isNullOrEmpty() }?.background)
            data.tokenSearchRes?.let { cb.showTicketPopup(it, keyword) }
            val cards = cardsOf(data, "all_tv")
            cb.onCardsLoaded(cards, isRefresh, null)
            setPageState(if (cards.isEmpty()) PageState.Empty else PageState.Complete)
        }
    }

    private fun setPageState(state: PageState) {
        activity?.let { SearchViewModel.getInstance(it).setPageState(state) }
    }

    companion object {
        /**
         * The rows of a result page, as the other version's SearchRepository2.handleResults builds them: on
         * the all_tv and tv_ugc tabs each module starts with its title row ("视频" on tv_ugc), and each card
         * gets the search type of its module (2 影视, 3 视频, 4 UP主, 8 课堂, 9 付费; else by card type).
         */
        @JvmStatic
        fun cardsOf(result: BiliTvSearchResult?, searchType: String): List<AutoPlayCard> {
            val rows = ArrayList<AutoPlayCard>()
            for (module in result?.resultV2List.orEmpty().filterNotNull()) {
                val cards = module.list.orEmpty().filterNotNull()
                if (cards.isNotEmpty() && (searchType == "all_tv" || searchType == "tv_ugc")) {
                    rows.add(AutoPlayCard().apply {
                        this.searchType = "page_title"
                        this.title = if (searchType == "tv_ugc") "视频" else module.moduleName
                        this.moduleType = if (searchType == "tv_ugc") 3 else module.moduleType
                        this.showBigTitle = module.moduleType == 1
                    })
                }
                for (card in cards) {
                    card.searchType = when (module.moduleType) {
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
                    rows.add(card)
                }
            }
            return rows
        }
    }
}
