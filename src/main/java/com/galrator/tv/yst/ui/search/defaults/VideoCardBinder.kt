/*
 * Shows a video suggestion by delegating view creation and content binding to one
 * SmallCardItemBinder. It then places cards in a three-column grid by adjusting margins from
 * modulePosition. A click reads the suggestion stored under the item_data tag and ignores anything
 * that is not a video. For a video it routes to /videoPlay with either an avid or a season id,
 * chosen by isUgc, plus the current search input when the host is a SearchActivity.
 */
package com.galrator.tv.yst.ui.search.defaults

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.vallevan.lib.route.schemeUri

class VideoCardBinder : ItemViewBinder<TvSuggestResult, BaseVideoInfoItemBinder.CardHolder>(),
    View.OnClickListener {

    /**
     * Lazy, so the delegate is built on the first create or bind and then reused for every card.
     */
    private val cardBinderLazy = lazy { SmallCardItemBinder() }

    override fun onBindViewHolder(holder: BaseVideoInfoItemBinder.CardHolder, item: TvSuggestResult) {
        // The delegate binds first; setting the click listener afterwards replaces any listener
        // the delegate installed on itemView.
        cardBinder().onBindViewHolder(holder, item)
        // 根据 item 的 modulePosition 设置 itemView 的外边距
        holder.itemView.layoutParams?.let { lp ->
            (lp as? ViewGroup.MarginLayoutParams)?.let { applyMargins(item.modulePosition, it) }
        }
        holder.itemView.setOnClickListener(this)
    }
    /**
     * Example: modulePosition 4 gives column 1 with left px_41 and right 0, and since 4/3 = 1 the
     * bottom margin is px_56. Position 0 gives left px_105, right -px_23 and bottom px_47.
     */
    fun applyMargins(modulePosition: Int, lp: ViewGroup.MarginLayoutParams) {
        val position = modulePosition % 3
        // A negative modulePosition yields a negative remainder in Kotlin, hits the empty else,
        // and leaves the horizontal margins unchanged.
        when (position) {
            0 -> {
                lp.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_105)
                lp.rightMargin = -TvUtils.getDimensionPixelSize(R.dimen.px_23)
            }
            1 -> {
                lp.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_41)
                lp.rightMargin = 0
            }
            2 -> {
                lp.leftMargin = -TvUtils.getDimensionPixelSize(R.dimen.px_23)
                lp.rightMargin = 0
            }
            else -> { }
        }

        // The first row (positions 0–2) gets the px_47 bottom gap; every later row gets px_56.
        if (modulePosition / 3 >= 1) {
            lp.bottomMargin = TvUtils.getDimensionPixelSize(R.dimen.px_56)
        } else {
            lp.bottomMargin = TvUtils.getDimensionPixelSize(R.dimen.px_47)
        }
    }

    override fun onClick(v: View?) {
        val searchItem = (v?.getTag(R.id.item_data) as? TvSuggestResult)?.extra

        // Covers a missing tag, a null extra, and non-video items alike.
        if (searchItem?.isVideo() != true) {
            return
        }
        val ugc = searchItem.isUgc()

        var searchInput = ""

        // v is non-null here, because a null v would have made searchItem null and returned above.
        val activity = TvUtils.getWrapperActivity(v!!.context)

        if (activity is SearchActivity) {
            // A null input text is sent as an empty string.
            searchInput = activity.getInputText() ?: ""
        }

        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras {
                    val id = searchItem.id.toString()
                    // Example: a UGC item with id 123 sends bundle_avid=123; otherwise the same id
                    // goes under bundle_season_id.
                    val key = if (ugc) {
                        "bundle_avid"
                    } else {
                        "bundle_season_id"
                    }
                    put(key, id)
                    // The from value is the generateFrom result with the search spmid appended
                    // directly after it.
                    put("from", InfoEyesReportHelper.generateFrom("search", ugc, id, null) + "ott-platform.ott-search.0.0")
                    put("bundle_keyword_from", "noResult")
                    put("search_trace", SearchTraceHelper.getTrace())
                    put("bundle_search_input", searchInput)
                }
                .build()
        )
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseVideoInfoItemBinder.CardHolder {
        // The returned holder is the delegate's CardHolder, which onBindViewHolder hands back to
        // the same delegate.
        return cardBinder().onCreateViewHolder(inflater, parent)
    }

    private fun cardBinder(): SmallCardItemBinder {
        return cardBinderLazy.value
    }
}
