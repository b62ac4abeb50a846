/*
 * Feeds a mixed list of search suggestion rows to a MultiTypeAdapter and sends exposure and click
 * reports for them. All rows live in one ArrayList: updateItems replaces it wholesale and redraws,
 * while data exposes only the TvSuggestResult rows. registerViewBinders must run before rows are
 * bound. It routes TvSuggestResult rows to one of eight binders by viewType, and each of four
 * other row classes to a single binder. Every report method starts from buildReportParams and then
 * adds or adjusts fields for its event, while focus and selection state stays in the binders and
 * the adapter's setters forward to them.
 */
package com.galrator.tv.yst.ui.search.defaults

import app.core.ExpandableItem
import app.core.SearchDefaultHelper
import app.core.SearchDefaultsFragmentPresenter
import app.core.SearchMode
import app.core.SearchSuggestItem
import app.core.SearchTabMoreAdapter
import app.core.SearchWordAdapter
import app.core.SearchWordFocusListener
import app.core.SuggestResultItem
import app.core.SuggestResults
import app.core.TextWithCode
import bl.SuggestTextUtils
import app.core.TitleBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ClickAntiShakeHelper
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.main.search.SearchDefaultFragment
import com.galrator.tv.yst.ui.search.unistrand.view.ChildTopicDelegate
import com.vallevan.lib.base.ItemActionListener

class HotWordsAdapter(val fragment: SearchDefaultFragment, val actionListener: ItemActionListener<TextWithCode>?) : MultiTypeAdapter() {

    /**
     * Click throttle shared with the HotWordBinder only.
     */
    private val clickHelper = ClickAntiShakeHelper()

    init {
        // Starts as a mutable ArrayList so updateItems can clear and refill it in place.
        items = ArrayList<Any>()
    }

    private val searchSuggestBinder: SearchDefaultsFragmentPresenter by lazy {
        SearchDefaultsFragmentPresenter(fragment)
    }

    private val searchResultBinder: SearchDefaultHelper by lazy {
        SearchDefaultHelper(fragment)
    }

    private val searchCardBinder: SearchWordFocusListener by lazy {
        SearchWordFocusListener(fragment)
    }

    /**
     * Focus position for HotWordBinder. The first read of hotWordDelegate builds that binder, so
     * whatever value this holds at that moment goes to its constructor, and later changes reach it
     * through setFocusPosition.
     */
    private var selectedIndex = 3

    private val hotWordDelegate: HotWordBinder by lazy {
        HotWordBinder(clickHelper, fragment, selectedIndex)
    }

    private val customBinder: UpItemBinder by lazy {
        UpItemBinder(fragment)
    }

    private val suggestBinder: EmptyImgBinder by lazy {
        EmptyImgBinder()
    }

    private val childTopicBinder: VideoCardBinder by lazy {
        VideoCardBinder()
    }

    private val titleBinder: TitleBinder by lazy {
        TitleBinder(fragment)
    }

    private val exposureBinder: SearchTabMoreAdapter by lazy {
        SearchTabMoreAdapter(fragment)
    }

    private val hotWordBinder: SearchWordAdapter by lazy {
        SearchWordAdapter(fragment)
    }

    private val childTopicDelegate: ChildTopicDelegate by lazy {
        ChildTopicDelegate()
    }


    /**
     * Common report fields. With a null result, type and internal_track_id are empty,
     * is_hint_query is "0" and position is "1". A modulePosition of 2 gives position "3". keyword
     * is empty when the fragment has no activity.
     */
    private fun buildReportParams(result: TvSuggestResult?): Map<String, String> {
        return mapOf(
            "searchid" to SearchTraceHelper.getTrace(),
            "text" to SuggestTextUtils.strip(result?.result),
            "keyword" to (fragment.activity as SearchActivity?)?.getSearchText().orEmpty(),
            "type" to (result?.reportType ?: ""),
            "position" to ((result?.modulePosition ?: 0) + 1).toString(),
            "is_hint_query" to if (result?.isIntervene == true) "1" else "0",
            "internal_track_id" to (result?.internalTrackId ?: ""),
            "mode" to SearchMode.currentMode()
        )
    }

    fun reportSugExposure(result: TvSuggestResult?) {
        NeuronReportHelper.reportExposure("ott-platform.ott-search.searchsug.0.show", buildReportParams(result))
    }

    fun reportSugClick(result: TvSuggestResult?) {
        NeuronReportHelper.reportClick("ott-platform.ott-search.searchsug.0.click", buildReportParams(result))
    }

    fun reportSearchWordExposure(result: TvSuggestResult?) {
        // Sends the same fields as the suggestion exposure, and the block also calls setParam for
        // search_word_position on the object the helper passes in.
        NeuronReportHelper.reportExposure("ott-platform.ott-search.searchword.all.show", buildReportParams(result)) {
            it.setParam("search_word_position", true)
        }
    }

    fun reportSearchWordClick(result: TvSuggestResult?) {
        NeuronReportHelper.reportClick("ott-platform.ott-search.searchword.all.click", buildReportParams(result)) {
            it.setParam("search_word_position", true)
        }
    }

    fun reportAssociationalWordClick(result: TvSuggestResult?) {
        // local_position is empty when result or its index is null.
        val params = HashMap<String, String>(buildReportParams(result)).apply {
            // Adds the session trace id and the search word tool's type and one-based position to
            // the common fields, so a stored position of 0 is reported as "1".
            put("trace_id", SearchTraceHelper.getSessionTraceId)
            put("search_word_type", SearchTraceHelper.SearchWordTool.searchWordType.toString())
            put("search_word_position", (SearchTraceHelper.SearchWordTool.searchWordPosition + 1).toString())
            put("local_position", result?.index?.toString() ?: "")
        }
        NeuronReportHelper.reportClick("ott-platform.ott-search.associational_word.all.click", params)
    }

    fun reportHotWordExposure(item: SearchSuggestItem) {
        // The LinkedHashMap keeps the common fields first. search_word_position is the item's code
        // plus one, so code 0 reports "1".
        val params = LinkedHashMap<String, String>().apply {
            putAll(buildReportParams(item.suggestResult))
            put("search_word_position", (item.getCode() + 1).toString())
        }
        NeuronReportHelper.reportExposure("ott-platform.ott-search.searchword.all.show", params)
    }

    fun reportHotWordClick(data: SearchSuggestItem) {
        // The click variant also sets search_from to "1" and is sent under the associational word
        // click id, not the search word id.
        val params = HashMap(buildReportParams(data.suggestResult)).apply {
            put("search_word_position", (data.getCode() + 1).toString())
            put("search_from", "1")
        }
        NeuronReportHelper.reportClick("ott-platform.ott-search.associational_word.all.click", params) {
            it.setParam("local_position", true)
            it.setParam("search_word_type", true)
        }
    }

    fun updateItems(items: List<Any>, selectedIndex: Int) {
        (this.items as? MutableList<Any>)?.let {
            it.clear()
            it.addAll(items)
            notifyDataSetChanged()
        }
        this.selectedIndex = selectedIndex
        // The first access here creates hotWordDelegate, using the new selectedIndex.
        hotWordDelegate.setFocusPosition(selectedIndex)
    }

    fun resetState() {
        searchCardBinder.flushPending()
        hotWordBinder.runNow()
    }

    fun setInterceptItemViewSelected(intercept: Boolean) {
        // One flag drives both binders, so they intercept or release selection together.
        searchCardBinder.setKeepSelected(intercept)
        hotWordBinder.ignoreFocusChange = intercept
    }

    fun setHotWordPosition(position: Int) {
        hotWordBinder.selectedPosition = position
    }

    fun getHotWordPosition(): Int {
        return hotWordBinder.selectedPosition
    }

    /**
     * The suggestion rows. Setting it replaces every row and keeps the hot word focus position.
     */
    var data: List<TvSuggestResult>
        get() = items.filterIsInstance<TvSuggestResult>()
        set(value) = updateItems(value, selectedIndex)

    /**
     * Recomputed on each read, so callers get a fresh filtered list, not a live view of items.
     */
    val dataList: List<TvSuggestResult>
        get() = data

    /**
     * Returns the adapter's own items list with every row type, not only suggestion rows.
     */
    fun getDatas(): List<Any> {
        return items
    }

    fun resetHotWords() {
        // Moves the search word binder's selection back to the first row, so getHotWordPosition
        // then returns 0.
        hotWordBinder.selectedPosition = 0
    }

    fun selectTitle(selectedItemPosition: Int) {
        // Only the SearchSuggestItem at selectedItemPosition ends up pinned, and every other one
        // is cleared. If that index holds another row type or is out of range, no row stays
        // pinned.
        for ((itemIndex, item) in items.withIndex()) {
            if (item is SearchSuggestItem) {
                item.pinned = selectedItemPosition == itemIndex
            }
        }
        // Rebinds every row with a payload, so binders that handle it can update in place rather
        // than fully rebinding.
        notifyItemRangeChanged(0, itemCount, "makeUnselectedTitleDefault")
    }

    fun registerViewBinders() {
        // Eight binders share TvSuggestResult, and the linker picks one for each row from its
        // viewType.
        register(TvSuggestResult::class)
            .to(searchSuggestBinder, searchResultBinder, hotWordDelegate, searchCardBinder, customBinder, suggestBinder, childTopicBinder, DefaultSuggestBinder())
            .withKotlinClassLinker { position, data ->
                when (data.viewType) {
                    // viewType values 1 to 7 map to fixed binders. Any other value, such as 0 or
                    // 8, falls to a DefaultSuggestBinder created fresh on each registration call.
                    // For example, a row with viewType 3 is drawn by hotWordDelegate.
                    1 -> SearchDefaultsFragmentPresenter::class
                    2 -> SearchDefaultHelper::class
                    3 -> HotWordBinder::class
                    4 -> UpItemBinder::class
                    5 -> SearchWordFocusListener::class
                    6 -> EmptyImgBinder::class
                    7 -> VideoCardBinder::class
                    else -> DefaultSuggestBinder::class
                }
            }

        register(SuggestResultItem::class.java, titleBinder)
        register(ExpandableItem::class.java, exposureBinder)
        // SearchSuggestItem rows go to hotWordBinder, the SearchWordAdapter, not to the
        // HotWordBinder held in hotWordDelegate.
        register(SearchSuggestItem::class.java, hotWordBinder)
        register(SuggestResults::class.java, childTopicDelegate)
    }

    companion object
}
