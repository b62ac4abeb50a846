package com.galrator.tv.yst.ui.main.search.defaults

import android.app.Activity
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.search.BiliRecommendResult
import com.galrator.tv.yst.api.search.BiliSearchRank
import com.galrator.tv.yst.api.search.SearchApiService
import com.galrator.tv.yst.api.search.SearchWordUtils
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils

/**
 * Loads the default list of the search page (search history, hot words, guesses and hot uppers)
 * from /x/tv/search/rec_words and hands it to the page as rows. Row view types: 1 title, 2
 * deletable history title, 3 word, 4 upper.
 */
class SearchDefaultPresenter(private val callback: Callback) {

    interface Callback {
        /** The list could not be loaded; errorViewSwitch puts the empty-state row in front. */
        fun onDefaultLoaded(result: ArrayList<TvSuggestResult>, errorViewSwitch: Boolean)

        /**
         * The default list: words are laid out historyPosition to a row, and index is the position
         * of the history title (-1 without history).
         */
        fun onHistoryLoaded(historyPosition: Int, index: Int, result: ArrayList<TvSuggestResult>)
    }

    fun loadData(
        activity: Activity?,
        query: String?,
        searchQuery: String?,
        queryType: Int?,
        hintQuery: String?
    ) {
        ServiceGenerator.createService(SearchApiService::class.java)
            .getRecommendData(
                null,
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                SearchTraceHelper.getTrace(),
                query,
                searchQuery,
                queryType ?: SearchWordUtils.getDefaultType(),
                hintQuery
            )
            .enqueue(object : BiliApiDataCallback<BiliRecommendResult>() {
                override fun onDataSuccess(data: BiliRecommendResult?) {
                    deliver(data, callback)
                }

                override fun onError(t: Throwable?) {
                    callback.onDefaultLoaded(ArrayList(), false)
                }

                override fun isCancel(): Boolean {
                    return activity == null || TvUtils.isActivityDestroy(activity)
                }
            })
    }

    companion object {
        private const val DEFAULT_COLUMNS = 3

        /**
         * Builds the rows of a recommendation response and hands them to the page: history first
         * (its title is deletable), then hot words, guesses and hot uppers. A response with no rows
         * at all counts as a failed load.
         */
        @JvmStatic
        fun deliver(data: BiliRecommendResult?, callback: Callback) {
            val rows = ArrayList<TvSuggestResult>()
            var historyIndex = -1
            val history = data?.history
            if (!history?.list.isNullOrEmpty()) {
                historyIndex = rows.size
                rows.add(title(history?.title, 2))
                addWords(rows, history?.list, 2, TvSuggestResult.SEARCH_HISTORY_TYPE, "history")
            }
            val hot = data?.hotWord
            if (!hot?.list.isNullOrEmpty()) {
                rows.add(title(hot?.title, 1))
                addWords(rows, hot?.list, 3, TvSuggestResult.HOT_SEARCH_TYPE, "hotword")
            }
            val guess = data?.guessResult
            if (!guess?.list.isNullOrEmpty()) {
                rows.add(title(guess?.title, 1))
                addWords(rows, guess?.list, 4, TvSuggestResult.SUGGEST_SEARCH_TYPE, "hot_guess")
            }
            data?.hotUpper?.list?.forEachIndexed { index, upper ->
                val row = TvSuggestResult()
                row.viewType = 4
                row.itemType = 4
                row.extra = upper
                row.result = upper?.uname
                row.reportType = TvSuggestResult.HOT_UP_TYPE
                row.modulePosition = index
                rows.add(row)
            }
            if (rows.isEmpty()) {
                callback.onDefaultLoaded(rows, false)
                return
            }
            val columns = hot?.wordColumn ?: 0
            callback.onHistoryLoaded(if (columns > 0) columns else DEFAULT_COLUMNS, historyIndex, rows)
        }

        private fun title(text: String?, viewType: Int): TvSuggestResult {
            val row = TvSuggestResult()
            row.viewType = viewType
            row.itemType = 1
            row.result = text.orEmpty()
            return row
        }

        private fun addWords(
            rows: ArrayList<TvSuggestResult>,
            words: List<BiliSearchRank?>?,
            itemType: Int,
            reportType: String,
            keyWordFrom: String
        ) {
            words?.forEachIndexed { index, word ->
                if (word == null || word.mKeyword.isNullOrBlank()) {
                    return@forEachIndexed
                }
                val row = TvSuggestResult()
                row.viewType = 3
                row.itemType = itemType
                row.result = word.mKeyword
                row.reportType = reportType
                row.keyWordFrom = keyWordFrom
                row.modulePosition = index
                row.index = index + 1
                row.type = word.type
                row.image = word.image
                row.cornerMarkUrl = word.cornerMarkUrl
                row.cornerMarkType = word.cornerMarkType
                row.ipId = word.ext?.ipId
                row.bgColor = word.ext?.bgColor
                row.internalTrackId = word.internalTrackId
                row.isIntervene = word.isIntervene == true
                row.searchKeyword = word.searchKeyword.orEmpty()
                row.requireItemFocus = word.requireFocus == true
                rows.add(row)
            }
        }
    }
}
