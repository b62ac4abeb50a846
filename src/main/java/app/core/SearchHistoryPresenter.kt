/*
 * Builds the search-history rows shown in a HotWordsAdapter and handles collapsing and expanding
 * them. buildHistoryItems refills the full list (a title row, then one row per entry) and returns
 * either all of it or a prefix ending in an expand row. onExpandClicked later inserts the hidden
 * tail into the adapter data, and clearExpandEntries removes these rows again. fetchSuggestions
 * separately stores the loaded query history as a comma-joined keyword. Both loaders do nothing
 * unless ExperimentGate is enabled.
 */
package app.core

import android.content.ContentResolver
import app.core.ExpandableItem
import app.core.GetQueryHistory
import app.core.SceneState
import app.core.SuggestResultItem
import app.core.TextWithCode
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.search.SuggestResult
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.ui.search.defaults.HotWordsAdapter
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.res2String
import tv.danmaku.android.log.BLog
import kotlin.math.min

internal class SearchHistoryPresenter {
    /**
     * Set from the loader callback: up to 20 non-empty queries joined by commas, or null when none
     * remain.
     */
    var keyword: String? = null
    /**
     * The full list from the last build. Index 0 is the title row, and entry n sits at index n +
     * 1.
     */
    private val items: ArrayList<TextWithCode> = arrayListOf()
    var itemCount: Int = 0
        private set

    fun clearCheckedStates() {
        items.forEach { item ->
            if (item is SearchSuggestItem) {
                item.pinned = false
            }
        }
    }

    /**
     * Resets all presenter state first, even when the adapter is missing or has no expanded title
     * row.
     */
    fun clearExpandEntries(adapter: HotWordsAdapter?) {
        keyword = null
        items.clear()
        itemCount = 0
        if (adapter == null) return
        val swipeDataList = adapter.getDatas() as? MutableList<Any> ?: return
        val headerIndex =
            swipeDataList.indexOfFirst { it is SuggestResultItem && it.expanded }.takeIf { it >= 0 }
                ?: return
        // Collects the expanded title row, the entry rows (itemType 2) and the expand rows
        // (Success type).
        val removedItems = arrayListOf<Any>()
        swipeDataList.forEach { item ->
            if (item is SuggestResultItem && item.expanded ||
                item is SearchSuggestItem && item.suggestResult?.itemType == 2 ||
                item is ExpandableItem && item.type == SceneState.Success
            ) {
                removedItems.add(item)
            }
        }
        if (removedItems.isEmpty()) return
        swipeDataList.removeAll(removedItems.toSet())
        // The removal is reported as one range starting at the first expanded title row.
        adapter.notifyItemRangeRemoved(headerIndex, removedItems.size)
    }

    fun fetchSuggestions(contentResolver: ContentResolver?) {
        if (!ExperimentGate.isEnabled()) return
        val runnable = QueryHistoryLoader(
            contentResolver,
            object : GetQueryHistory {
                override fun onResult(data: List<SuggestionItem>, keyword: String) {
                    val suggestions = data.filterNot {
                        it.query.isNullOrEmpty()
                    }.map { suggestionItem ->
                        suggestionItem.query.orEmpty()
                    }.let {
                        if (it.isNotEmpty()) {
                            // For example, 25 usable queries keep only the first 20.
                            it.subList(0, min(20, it.size)).joinToString(separator = ",")
                        } else {
                            null
                        }
                    }
                    this@SearchHistoryPresenter.keyword = suggestions
                }
            },
        )
        // Loading runs on a handler from HandlerThreads, not inline, so keyword is set later, when
        // the callback fires.
        HandlerThreads.getHandler(2).post(runnable)
    }

    fun buildHistoryItems(historySection: SuggestResult.HistorySection?): List<TextWithCode> {
        // When the gate is off, items is left untouched, so hasItems and expansion still see the
        // previous list.
        if (ExperimentGate.isEnabled().not()) {
            return emptyList()
        }
        items.clear()
        val historyList = historySection?.list?.filterNot {
            it.isNullOrEmpty()
        }
        if (!historyList.isNullOrEmpty()) {
            val history = TvSuggestResult().apply {
                viewType = 2
                result =
                    res2String(StringResIds.title_search_history)
                itemType = 1
            }
            val historyTitle = SuggestResultItem(true, history)
            items.add(historyTitle)
            historyList.forEachIndexed { index, suggest ->
                val suggestResult = TvSuggestResult().apply {
                    result = suggest
                    viewType = 3
                    cornerMarkUrl = null
                    reportType = TvSuggestResult.SEARCH_HISTORY_TYPE
                    modulePosition = index
                    searchFrom = "1"
                    itemType = 2
                }
                // Each row's text is the title string; the entry itself is in
                // suggestResult.result, and code is its index among the entries.
                items.add(
                    SearchSuggestItem(
                        text = history.result,
                        code = index,
                        suggestResult = suggestResult,
                    )
                )
            }
        }

        return buildHistorySection(
            section = historySection,
        )
    }

    private fun buildHistorySection(section: SuggestResult.HistorySection?): List<TextWithCode> {
        // A missing showSize becomes -1, which is out of range, so every row is shown.
        val flagSize = section?.showSize.nullOr(-1)
        // items.size - 1 is the number of entries. For example, with 5 entries and showSize 3, 3
        // lies in 0..4, so the title and 3 entries are kept and an expand row is appended. A
        // showSize of 5 or more shows all rows with no expand row.
        val sizeInRange = flagSize in 0 until items.size - 1
        val resultHistoryItems = arrayListOf<TextWithCode>()

        if (sizeInRange) {
            resultHistoryItems.addAll(
                items.subList(0, flagSize + 1)
            )
            resultHistoryItems.add(
                ExpandableItem(
                    message = "查看全部",
                    type = SceneState.Success,
                    code = 0,
                    message2 = items.getOrNull(0)?.getText(),
                    code2 = flagSize,
                )
            )
        } else {
            resultHistoryItems.addAll(items)
        }

        return resultHistoryItems.also {
            itemCount = it.size
        }
    }

    fun onExpandClicked(adapter: HotWordsAdapter?, item: ExpandableItem, position: Int) {
        when (item.type) {
            SceneState.Success -> {
                expandTabItems(adapter, item, position, items)
            }
            else -> {
                BLog.e("expandTab else type = ${item.type}")
            }
        }
    }

    private fun expandTabItems(
        adapter: HotWordsAdapter?,
        item: ExpandableItem,
        adapterPosition: Int,
        dataSource: ArrayList<TextWithCode>,
    ) {
        // Without an adapter or a mutable data list, nothing changes, including itemCount.
        val swipeDatas = adapter?.getDatas() as? MutableList<Any> ?: return
        swipeDatas.removeAt(adapterPosition)
        // The hidden tail starts at getCode() + 1 in the list built by buildHistoryItems, so that
        // method must have run first.
        val subList = dataSource.subList(item.getCode() + 1, dataSource.size)
        val arrayList = arrayListOf<TextWithCode>()
        // Only the first inserted row is marked selected, and only if it is a SearchSuggestItem.
        subList.getOrNull(0)?.apply {
            if (this is SearchSuggestItem) {
                this.selected = true
            }
        }
        arrayList.addAll(subList)
        swipeDatas.addAll(adapterPosition, arrayList)
        // Minus one accounts for the removed expand row. For example, 5 shown rows plus 3 inserted
        // gives 7.
        itemCount += arrayList.size - 1
        adapter?.notifyItemRemoved(adapterPosition)
        adapter?.notifyItemRangeInserted(adapterPosition, arrayList.size)
    }

    fun hasItems(): Boolean {
        return items.isNotEmpty()
    }
}
