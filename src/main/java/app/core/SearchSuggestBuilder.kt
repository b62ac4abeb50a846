/*
 * Turns a BiliRecommendResult into search suggestion items. buildSuggestions picks, by
 * ExperimentGate, either a path returning at most one guess group or a legacy path. The legacy
 * path fills history, hot word, guess and rank sections, each a title item followed by its
 * entries, and joins them in server order through buildCombinedList and buildSection. Both paths
 * first update the search trace from the hot word result and mark response entries matching the
 * keyword. The four section lists outlive the build, because onExpandClick reads them later, so an
 * expand click works on the data of the last legacy build.
 */
package app.core

import app.core.ExpandableItem
import app.core.SceneState as SearchSectionType
import app.core.SuggestResultItem as SuggestTitleItem
import app.core.TextWithCode as SuggestItem
import com.galrator.tv.yst.api.search.BiliRecommendResult
import com.galrator.tv.yst.api.search.BiliSearchHotResult
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.search.defaults.HotWordsAdapter
import com.vallevan.lib.util.res2String
import tv.danmaku.android.log.BLog

class SearchSuggestBuilder {

    /**
     * History section as a title item followed by its entries; cleared and refilled only by
     * buildLegacySuggestions, and read again by onExpandClick.
     */
    private val historyItems = mutableListOf<SuggestItem>()

    private val hotWordItems = mutableListOf<SuggestItem>()

    private val guessItems = mutableListOf<SuggestItem>()

    private val rankItems = mutableListOf<SuggestItem>()

    /**
     * selectFirst of the latest build; buildCombinedList writes it into the first non-empty
     * entry's selected flag.
     */
    private var focusRequested = false

    /**
     * Assigned only by buildGuessSuggestions, so a legacy build leaves the previous value in
     * place.
     */
    private var hotWordResult: BiliSearchHotResult? = null

    // Marks the rank entry whose keyword equals the current one, in the guess list or else in the hot word list
    private fun markMatchingKeyword(recommend: BiliRecommendResult?, needBackfill: Boolean, keyword: String?, searchKeyword: String?, searchFrom: String?) {
        val guessList = recommend?.guessResult?.list
        val hotList = recommend?.hotWord?.list
        // With needBackfill false nothing is marked and the response is left untouched.
        if (needBackfill) {
            // && binds tighter than ||, so the hot list is used when searchFrom is set to
            // something other than "1" or the guess list is empty. For example, searchFrom "2"
            // goes to the hot list, while null or "1" with a filled guess list goes to the guess
            // list.
            if (!searchFrom.isNullOrEmpty() && searchFrom != "1" || guessList.isNullOrEmpty()) {
                if (hotList.isNullOrEmpty()) {
                    return
                }
                for (value in hotList) {
                    // Matching ignores case, a null mKeyword never matches, and every match is
                    // marked, not just the first.
                    if (value.mKeyword?.equals(keyword, ignoreCase = true) == true) {
                        // The response objects are changed in place, which is why this runs before
                        // the builders: they copy requireFocus, isIntervene and searchKeyword into
                        // each TvSuggestResult.
                        value.requireFocus = false
                        value.isIntervene = true
                        value.searchKeyword = searchKeyword
                    }
                }
                return
            }
            for (value in guessList) {
                if (value.mKeyword?.equals(keyword, ignoreCase = true) == true) {
                    value.requireFocus = false
                    value.isIntervene = true
                    value.searchKeyword = searchKeyword
                }
            }
        }
    }

    /**
     * Leaves the four section lists untouched and returns an empty list when the guess list is
     * null or empty.
     */
    private fun buildGuessSuggestions(recommend: BiliRecommendResult?, needBackfill: Boolean, keyword: String?, searchKeyword: String?, searchFrom: String?, selectFirst: Boolean): List<SuggestItem> {
        recommend?.hotWord?.let { hotWord ->
            SearchTraceHelper.refreshTrace(hotWord.getTrace())
            SearchTraceHelper.setSessionTraceId(hotWord.getTrace())
        }
        focusRequested = selectFirst
        markMatchingKeyword(recommend, needBackfill, keyword, searchKeyword, searchFrom)
        val items = mutableListOf<SuggestItem>()
        val list = recommend?.guessResult?.list
        if (!list.isNullOrEmpty()) {
            val guessModels = mutableListOf<TvSuggestResult>()
            // Position of the entry inside the guess module, starting at 0.
            var i2 = 0
            for (item in list) {
                val suggestResult = TvSuggestResult()
                suggestResult.result = item.mKeyword
                suggestResult.reportType = TvSuggestResult.SUGGEST_SEARCH_TYPE
                suggestResult.viewType = 3
                suggestResult.cornerMarkType = item.cornerMarkType
                suggestResult.cornerMarkUrl = item.cornerMarkUrl
                suggestResult.internalTrackId = item.internalTrackId
                suggestResult.modulePosition = i2
                // itemType 4 is also what the legacy guess entries get and one of the two values
                // buildCombinedList accepts when pinning.
                suggestResult.itemType = 4
                suggestResult.requireItemFocus = item.requireFocus
                suggestResult.isIntervene = item.isIntervene
                suggestResult.searchFrom = "1"
                suggestResult.searchKeyword = item.searchKeyword
                // An entry with id 0 and a type other than "schema" carries only its from value;
                // all other entries carry id, type, from and schema.
                suggestResult.extra = if (item.id == 0L && "schema" != item.type) BiliTvSearchResult.SearchItem(item.from) else BiliTvSearchResult.SearchItem(item.id, item.type, item.from, item.schema)
                suggestResult.image = item.image
                // A missing ext gives an empty colour and an ipId of 0.
                suggestResult.bgColor = item.ext?.bgColor ?: ""
                suggestResult.ipId = item.ext?.ipId ?: 0L
                guessModels.add(suggestResult)
                i2++
            }
            val titleText = recommend?.guessResult?.title ?: ""
            val guessResult = titleText
            // A blank or missing server title falls back to a fixed default title.
            val guessTitle = StringBuilder().append((if (guessResult.isBlank()) "猜你想搜" else titleText))
            items.add(GuessGroupItem(guessModels, guessTitle.toString()))
        }
        hotWordResult = recommend?.hotWord
        return items
    }

    private fun buildLegacySuggestions(recommend: BiliRecommendResult?, needBackfill: Boolean, keyword: String?, searchKeyword: String?, searchFrom: String?, selectFirst: Boolean): List<SuggestItem> {
        // Clearing first keeps a rebuild from appending to the previous sections that
        // onExpandClick would later read.
        historyItems.clear()
        hotWordItems.clear()
        guessItems.clear()
        rankItems.clear()
        recommend?.hotWord?.let { hotWord ->
            SearchTraceHelper.refreshTrace(hotWord.getTrace())
            SearchTraceHelper.setSessionTraceId(hotWord.getTrace())
        }
        focusRequested = selectFirst
        markMatchingKeyword(recommend, needBackfill, keyword, searchKeyword, searchFrom)
        // Null and empty keywords are dropped before the emptiness check, so a history of only
        // empty keywords produces no section at all.
        val list = recommend?.getHistory()?.list?.map { it?.mKeyword }?.filter { !it.isNullOrEmpty() }
        if (!list.isNullOrEmpty()) {
            val historyTitle = TvSuggestResult()
            historyTitle.viewType = 2
            historyTitle.result = R.string.title_search_history.res2String()
            historyTitle.itemType = 1
            // The history title is the only title item built with true as its first argument.
            historyItems.add(SuggestTitleItem(true, historyTitle))
            var index = 0
            for (item in list) {
                val suggestResult = TvSuggestResult()
                suggestResult.result = item
                suggestResult.viewType = 3
                suggestResult.cornerMarkUrl = null
                suggestResult.reportType = TvSuggestResult.SEARCH_HISTORY_TYPE
                suggestResult.modulePosition = index
                suggestResult.searchFrom = "1"
                suggestResult.itemType = 2
                // Each entry carries its section title and its index among the entries; the title
                // item is not counted, so the first entry gets 0.
                historyItems.add(SearchSuggestItem(suggestResult, false, null, false, historyTitle.result, index))
                index++
            }
        }
        val hotWords = recommend?.getHotWord()?.list
        if (!hotWords.isNullOrEmpty()) {
            val hotWordTitle = TvSuggestResult()
            hotWordTitle.viewType = 1
            hotWordTitle.result = TvUtils.getHotSugTitle(R.string.title_hot_search.res2String())
            hotWordTitle.itemType = 1
            hotWordItems.add(SuggestTitleItem(false, hotWordTitle))
            var index = 0
            // The list was checked non-empty just above, and the loop reads it again through
            // getHotWord().
            for (item in recommend?.getHotWord()?.list!!) {
                val suggestResult = TvSuggestResult()
                suggestResult.result = item.mKeyword
                suggestResult.reportType = TvSuggestResult.HOT_SEARCH_TYPE
                suggestResult.viewType = 3
                // Only hot word entries get a keyWordFrom value.
                suggestResult.keyWordFrom = "hotword"
                suggestResult.itemType = 3
                suggestResult.cornerMarkType = item.cornerMarkType
                suggestResult.cornerMarkUrl = item.cornerMarkUrl
                suggestResult.internalTrackId = item.internalTrackId
                suggestResult.requireItemFocus = item.requireFocus
                suggestResult.isIntervene = item.isIntervene
                suggestResult.searchKeyword = item.searchKeyword
                suggestResult.modulePosition = index
                suggestResult.searchFrom = "1"
                suggestResult.extra = if (item.id == 0L && "schema" != item.type) BiliTvSearchResult.SearchItem(item.from) else BiliTvSearchResult.SearchItem(item.id, item.type, item.from, item.schema)
                hotWordItems.add(SearchSuggestItem(suggestResult, false, null, false, hotWordTitle.result, index))
                index++
            }
        }
        val guessList = recommend?.guessResult?.list
        if (!guessList.isNullOrEmpty()) {
            val guessTitle = TvSuggestResult()
            guessTitle.viewType = 1
            val titleText = recommend?.guessResult?.title ?: ""
            val guessResult = titleText
            guessTitle.result = (if (guessResult.isBlank()) "猜你想搜" else titleText)
            guessTitle.itemType = 1
            guessItems.add(SuggestTitleItem(false, guessTitle))
            var index = 0
            for (item in recommend?.guessResult?.list!!) {
                val suggestResult = TvSuggestResult()
                suggestResult.result = item.mKeyword
                suggestResult.reportType = TvSuggestResult.SUGGEST_SEARCH_TYPE
                suggestResult.viewType = 3
                suggestResult.cornerMarkType = item.cornerMarkType
                suggestResult.cornerMarkUrl = item.cornerMarkUrl
                suggestResult.internalTrackId = item.internalTrackId
                suggestResult.modulePosition = index
                suggestResult.itemType = 4
                suggestResult.requireItemFocus = item.requireFocus
                suggestResult.isIntervene = item.isIntervene
                suggestResult.searchFrom = "1"
                suggestResult.searchKeyword = item.searchKeyword
                suggestResult.extra = if (item.id == 0L && "schema" != item.type) BiliTvSearchResult.SearchItem(item.from) else BiliTvSearchResult.SearchItem(item.id, item.type, item.from, item.schema)
                guessItems.add(SearchSuggestItem(suggestResult, false, null, false, guessTitle.result, index))
                index++
            }
        }
        val rankList = recommend?.rankResult?.list
        if (!rankList.isNullOrEmpty()) {
            val rankTitle = TvSuggestResult()
            rankTitle.viewType = 1
            val titleText = recommend?.rankResult?.title ?: ""
            val guessResult = titleText
            // A blank or missing rank title falls back to a fixed default title.
            rankTitle.result = (if (guessResult.isBlank()) "榜单" else titleText)
            rankTitle.itemType = 1
            rankItems.add(SuggestTitleItem(false, rankTitle))
            var index = 0
            for (item in recommend?.rankResult?.list!!) {
                val suggestResult = TvSuggestResult()
                // Rank entries may be null; a null one gets a null text, the TYPE_RANK report
                // type, and is still added.
                suggestResult.result = item?.title
                // Only an entry whose category equals API_TYPE_MORE_RANK reports as
                // TYPE_MORE_RANK.
                suggestResult.reportType = if (item != null && TvSuggestResult.API_TYPE_MORE_RANK == item.category) TvSuggestResult.TYPE_MORE_RANK else TvSuggestResult.TYPE_RANK
                suggestResult.viewType = 3
                suggestResult.modulePosition = index
                suggestResult.searchFrom = "1"
                suggestResult.itemType = 5
                // Unlike the other sections, rank entries pass the raw rank item into
                // SearchSuggestItem.
                rankItems.add(SearchSuggestItem(suggestResult, false, item, false, rankTitle.result, index))
                index++
            }
        }
        return buildCombinedList(recommend, keyword)
    }

    // Joins the sections in the order given by the server, then marks the first filled item and the one matching the keyword
    private fun buildCombinedList(recommend: BiliRecommendResult?, keyword: String?): List<SuggestItem> {
        val items = mutableListOf<SuggestItem>()
        val order = recommend?.order
        // With no order from the server, no section is shown and the result is empty even when
        // sections were built.
        if (order != null) {
            var index = 0
            // Each comma-separated token is tested with contains, so a section named twice is
            // added twice and unknown tokens still advance index. For example, "historys,x,rank"
            // gives history index 0 and rank index 2.
            for (item in order.split(",").toTypedArray()) {
                if (item.contains("historys") && historyItems.isNotEmpty()) {
                    // A missing showSize becomes -1, which buildSection treats as showing the
                    // whole section.
                    items.addAll(buildSection(recommend?.getHistory()?.showSize ?: -1, historyItems, SearchSectionType.Loading, index))
                }
                if (item.contains("hot_guess") && guessItems.isNotEmpty()) {
                    items.addAll(buildSection(recommend?.guessResult?.showSize ?: -1, guessItems, SearchSectionType.Idle, index))
                }
                if (item.contains("hotwords") && hotWordItems.isNotEmpty()) {
                    items.addAll(buildSection(recommend?.getHotWord()?.showSize ?: -1, hotWordItems, SearchSectionType.Failure, index))
                }
                if (item.contains("rank") && rankItems.isNotEmpty()) {
                    items.addAll(buildSection(recommend?.rankResult?.showSize ?: -1, rankItems, SearchSectionType.Empty2, index))
                }
                index++
            }
        }
        // Title items are skipped because only SearchSuggestItem entries with non-empty text
        // qualify; selected is set to focusRequested, which may be false.
        val firstItem = items.firstOrNull { it is SearchSuggestItem && (it as SearchSuggestItem).suggestResult?.result?.isNotEmpty() == true }
        (firstItem as? SearchSuggestItem)?.selected = focusRequested
        // Only the first hot word or guess entry (itemType 3 or 4) whose text equals the keyword
        // ignoring case is pinned. Entries hidden behind an expand item are not in this list, so
        // they cannot be pinned.
        val pinnedItem = items.firstOrNull { it is SearchSuggestItem && (it.suggestResult?.result?.equals(keyword, ignoreCase = true) == true && (it.suggestResult?.itemType == 4 || it.suggestResult?.itemType == 3)) }
        (pinnedItem as? SearchSuggestItem)?.pinned = true
        return items
    }

    // Cuts a section to showSize + 1 entries and appends an expand entry when it holds more
    private fun buildSection(showSize: Int, items: MutableList<SuggestItem>, type: SearchSectionType, index: Int): MutableList<SuggestItem> {
        val list = mutableListOf<SuggestItem>()
        // Items start with the title, so the range holds only when at least one entry stays
        // hidden. With a title plus 5 entries and showSize 3, the title and 3 entries are kept.
        // showSize 5 or -1 keeps everything, and showSize 0 keeps only the title plus the expand
        // item.
        if (showSize in 0..(items.size - 2)) {
            list.addAll(items.subList(0, showSize + 1))
            val decorTitle = items.getOrNull(0)?.getText()
            // The expand item records the section type for onExpandClick, the order index, the
            // section title text and showSize.
            list.add(ExpandableItem("查看全部", type, index, decorTitle, showSize))
        } else {
            list.addAll(items)
        }
        return list
    }

    // Replaces the expand entry in the adapter with the hidden rest of the section
    private fun expandSection(adapter: HotWordsAdapter?, item: ExpandableItem, tabIndex: Int, items: MutableList<SuggestItem>) {
        @Suppress("UNCHECKED_CAST")
        val adapterData = adapter?.getDatas() as? MutableList<SuggestItem>
        if (adapterData != null) {
            // tabIndex must be the adapter position of the expand item, because that is the slot
            // removed and refilled.
            adapterData.removeAt(tabIndex)
            // The hidden part starts at getCode() + 1. With a title plus 5 entries and a code of
            // 3, that is indices 4 and 5. The subList is a view of the section list, not a copy.
            val newItems = items.subList(item.getCode() + 1, items.size)
            val first = newItems.getOrNull(0)
            (first as? SearchSuggestItem)?.selected = true
            adapterData.addAll(tabIndex, newItems)
            // Removal is reported before insertion, matching the order in which the data list was
            // changed.
            adapter?.notifyItemRemoved(tabIndex)
            adapter?.notifyItemRangeInserted(tabIndex, newItems.size)
        }
    }

    fun getHotWordResult(): BiliSearchHotResult? {
        return hotWordResult
    }

    /**
     * Routes by the section type that buildCombinedList gave each section: Loading is history,
     * Idle is guess, Failure is hot words and Empty2 is rank. Success is only logged, and any
     * other type is ignored.
     */
    fun onExpandClick(adapter: HotWordsAdapter?, item: ExpandableItem, tabIndex: Int) {
        val type = item.type
        if (type == SearchSectionType.Loading) {
            expandSection(adapter, item, tabIndex, historyItems)
        } else if (type == SearchSectionType.Idle) {
            expandSection(adapter, item, tabIndex, guessItems)
        } else if (type == SearchSectionType.Failure) {
            expandSection(adapter, item, tabIndex, hotWordItems)
        } else if (type == SearchSectionType.Empty2) {
            expandSection(adapter, item, tabIndex, rankItems)
        } else if (type == SearchSectionType.Success) {
            BLog.e("expandTab", "type not support: ${item.type}")
        }
    }

    /**
     * Entry point: the enabled experiment yields the single guess group, otherwise the sectioned
     * legacy list is built.
     */
    fun buildSuggestions(recommend: BiliRecommendResult?, needBackfill: Boolean, keyword: String?, searchKeyword: String?, searchFrom: String?, selectFirst: Boolean): List<SuggestItem> {
        return if (ExperimentGate.isEnabled()) {
            buildGuessSuggestions(recommend, needBackfill, keyword, searchKeyword, searchFrom, selectFirst)
        } else {
            buildLegacySuggestions(recommend, needBackfill, keyword, searchKeyword, searchFrom, selectFirst)
        }
    }
}
