/*
 * Renders the search page's default list as a RecyclerView adapter, where every item is a
 * TvSuggestResult and its viewType picks one of seven binders. updateWords replaces the shown
 * items and the public suggestions copy together, then passes the column count to the click
 * binder. registerBinders has to run before any item is bound, because MultiType looks up a binder
 * for the TvSuggestResult class. The click and exposure report methods all start from
 * reportParams, which mixes fields of the item with the current search trace and the activity's
 * search text.
 */
package com.galrator.tv.yst.ui.main.search.defaults

import bl.ExpandBinder
import bl.HeaderBinder
import bl.TagBinder
import bl.TextFormat
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ClickAntiShakeHelper
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.ui.main.api.search.TvSuggestResult
import com.galrator.tv.yst.ui.main.search.SearchActivity
import com.galrator.tv.yst.ui.main.search.SearchDefaultFragment
import java.util.HashMap

class HotWordsAdapter(val fragment: SearchDefaultFragment) : MultiTypeAdapter() {

    /**
     * Starts at 3 so that ClickBinder has a value if it is created before updateWords runs; after
     * that, updateWords overwrites it on every call.
     */
    private var spanCount = 3
    private val antiShakeHelper = ClickAntiShakeHelper()

    private val headerBinder by lazy { HeaderBinder(fragment) }
    private val tagBinder by lazy { TagBinder(fragment) }
    private val expandBinder by lazy { ExpandBinder(fragment) }
    private val clickBinder by lazy {
        ClickBinder(antiShakeHelper, fragment, spanCount)
    }
    private val sugBinder by lazy { SugBinder(fragment) }
    private val emptyBinder by lazy { EmptyBinder() }
    private val loadingBinder by lazy { LoadingBinder() }

    val suggestions = ArrayList<TvSuggestResult>()

    init {
        items = ArrayList()
    }

    fun registerBinders() {
        register(TvSuggestResult::class).to(
            headerBinder,
            tagBinder,
            clickBinder,
            expandBinder,
            sugBinder,
            emptyBinder,
            loadingBinder
        ).withKotlinClassLinker { _, result ->
            when (result.viewType) {
                // viewType values 1 to 7 each map to one binder, and any other value falls back to
                // EmptyBinder; for example, viewType 4 shows the row through SugBinder.
                1 -> HeaderBinder::class
                2 -> TagBinder::class
                3 -> ClickBinder::class
                4 -> SugBinder::class
                5 -> ExpandBinder::class
                6 -> EmptyBinder::class
                7 -> LoadingBinder::class
                else -> EmptyBinder::class
            }
        }
    }

    /**
     * A null result still yields a full map, with empty strings and position "1". Position is
     * one-based, so a modulePosition of 2 is reported as "3".
     */
    private fun reportParams(result: TvSuggestResult?): Map<String, String> {
        return mapOf(
            "searchid" to SearchTraceHelper.getTrace(),
            "text" to TextFormat.format(result?.result ?: ""),
            "keyword" to ((fragment.activity as SearchActivity?)?.searchText ?: ""),
            "type" to (result?.reportType ?: ""),
            "position" to ((result?.modulePosition ?: 0) + 1).toString(),
            "is_hint_query" to if (result?.isIntervene == true) "1" else "0",
            "internal_track_id" to (result?.internalTrackId ?: "")
        )
    }

    fun reportWordClick(result: TvSuggestResult?) {
        NeuronReportHelper.reportClick("ott-platform.ott-search.searchword.all.click", reportParams(result))
    }

    fun reportAssocClick(result: TvSuggestResult?) {
        // Copies the shared params into a mutable map with nullable values, because local_position
        // is null when the result or its index is null. search_word_position is also shifted to
        // one-based.
        val params = HashMap<String, String?>(reportParams(result))
        params["trace_id"] = SearchTraceHelper.getSessionTraceId
        val tool = SearchTraceHelper.SearchWordTool
        params["search_word_type"] = tool.searchWordType.toString()
        params["search_word_position"] = (tool.searchWordPosition + 1).toString()
        params["local_position"] = result?.index?.toString()
        NeuronReportHelper.reportClick("ott-platform.ott-search.associational_word.all.click", params)
    }

    fun reportWordExposure(result: TvSuggestResult?) {
        NeuronReportHelper.reportExposure("ott-platform.ott-search.searchword.all.show", reportParams(result))
    }

    /**
     * Leaving out spanCount sets it to 0, not to the previous value. The items list is only
     * replaced when it is mutable, which the init block ensures. The rebinding that
     * notifyDataSetChanged asks for happens on a later layout pass, so the binders already see the
     * new span count.
     */
    fun updateWords(words: List<TvSuggestResult>, spanCount: Int = 0) {
        (items as? MutableList<Any>)?.let { list ->
            list.clear()
            list.addAll(words)
            notifyDataSetChanged()
            suggestions.clear()
            suggestions.addAll(words)
        }
        this.spanCount = spanCount
        clickBinder.spanCount = spanCount
    }

    fun reportSugClick(result: TvSuggestResult?) {
        NeuronReportHelper.reportClick("ott-platform.ott-search.searchsug.0.click", reportParams(result))
    }

    fun reportSugExposure(result: TvSuggestResult?) {
        NeuronReportHelper.reportExposure("ott-platform.ott-search.searchsug.0.show", reportParams(result))
    }

    /**
     * Reading expandBinder here creates it if it does not exist yet, so the flag is kept even
     * before the binder is first used.
     */
    fun setExpanded(expanded: Boolean) {
        expandBinder.expanded = expanded
    }

    companion object
}
