/*
 * Binds the title row of the search history section. Each bind shows the item's text, shows the
 * clear button only on full-width holders, and attaches this binder as the button's click listener
 * only for items whose viewType is 2. A click sends a local "search_history_changed" broadcast
 * through the fragment's activity, reports the delete click, then asks the fragment to clear the
 * history.
 */
package com.galrator.tv.yst.ui.search.defaults

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.search.SearchDefaultFragment

/**
 * Description:
 * 历史记录标题 Adapter
 */
abstract class HistoryTitleBinder(private val fragment: SearchDefaultFragment) :
    ItemViewBinder<TvSuggestResult, TitleHolder>(), View.OnClickListener {

    /**
     * Subclasses supply this, and it is passed to TitleHolder.create for every holder this binder
     * makes.
     */
    abstract val isDeletable: Boolean

    private fun sendHistoryChangedBroadcast(context: Context) {
        val action = Intent()
        action.action = "search_history_changed"
        LocalBroadcastManager.getInstance(context).sendBroadcast(action)
    }

    override fun onBindViewHolder(holder: TitleHolder, item: TvSuggestResult) {
        holder.titleView.text = item.result
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the row lays out
        // the same whether or not the button shows.
        holder.clearHistoryButton.visibility = if (holder.isFullWidth) View.VISIBLE else View.INVISIBLE
        holder.updateTopMargin(holder.adapterPosition)
        holder.clearHistoryButton.tag = item
        // The listener is cleared for every other viewType so that a recycled holder does not keep
        // a click handler from an earlier item.
        if (item.viewType == 2) {
            holder.clearHistoryButton.setOnClickListener(this)
        } else {
            holder.clearHistoryButton.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): TitleHolder {
        return TitleHolder.create(parent, isDeletable)
    }

    override fun onClick(v: View?) {
        // If the fragment has no activity, the broadcast is skipped, but the report and the clear
        // still run.
        fragment.activity?.let { sendHistoryChangedBroadcast(it) }
        NeuronReportHelper.reportClick("ott-platform.ott-search.search-history.delete.click", fragment.buildReportExtras())

        fragment.clearSearchHistory()
    }

}
