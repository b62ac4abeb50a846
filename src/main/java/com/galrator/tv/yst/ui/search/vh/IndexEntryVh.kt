/*
 * Shows a search index entry with a title and a subtitle, and reports both its display and its
 * clicks to the activity's SearchViewModel. bind stores the card as a view tag, fills the texts,
 * installs a focus listener for the colours and posts show data. onClick later reads the same tag
 * and posts click data with the current adapter position. Both events carry
 * SearchResultState.EmptyState, and nothing is sent unless the view resolves to an activity.
 */
package com.galrator.tv.yst.ui.search.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import app.core.ResourceIds
import app.core.SearchClickData
import app.core.SearchShowData
import app.core.ViewIds
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.search.my.SearchResultChildFragment
import com.galrator.tv.yst.ui.search.my.repo.SearchResultState
import com.galrator.tv.yst.ui.search.my.repo.SearchViewModel
import com.galrator.tv.yst.util.getActivityFromView
import java.lang.ref.WeakReference

class IndexEntryVh(itemView: View,
                   private val fragmentWeakReference: WeakReference<SearchResultChildFragment>
) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
    View.OnFocusChangeListener {

    private val titleView: TextView = itemView.findViewById(ViewIds.tv_search_index_entry_title)
    private val subtitleView: TextView = itemView.findViewById(ViewIds.tv_search_index_entry_subtitle)

    init {
        itemView.setOnClickListener(this)
        itemView.onFocusChangeListener = this
    }

    override fun onClick(view: View?) {
        view ?: return
        // runCatching drops any exception from the tag read or the view model call, so a failed
        // click is silently ignored.
        runCatching {
            // This is null when bind has not run yet or when the tag holds another type; the click
            // is still posted, with null data.
            val data = view.getTag(ViewIds.search_item_data) as? AutoPlayCard

            getActivityFromView(view)?.let {
                SearchViewModel.getInstance(it)
                    .setClickData(SearchClickData(bindingAdapterPosition, data, SearchResultState.EmptyState))
            }
        }

    }

    /**
     * This has no effect once bind runs, because bind replaces this listener on itemView with one
     * that switches the text colours.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
    }

    /**
     * 数据绑定
     */
    fun bind(itemData: AutoPlayCard) {
        itemView.setTag(ViewIds.search_item_data, itemData)
        // With no pgcIndexEntry, the texts keep whatever an earlier bind left in them.
        itemData.pgcIndexEntry?.let {
            titleView.text = it.title ?: ""
            subtitleView.text = it.subtitle ?: ""
        }
        // 设置焦点监听器
        itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 焦点状态下的颜色设置
                titleView.setTextColor(ContextCompat.getColor(itemView.context, ResourceIds.black_grey_100))
                subtitleView.setTextColor(ContextCompat.getColor(itemView.context, ResourceIds.black_grey_34))

            } else {
                // 非焦点状态下的颜色设置
                titleView.setTextColor(ContextCompat.getColor(itemView.context, ResourceIds.white_text_70))
                subtitleView.setTextColor(ContextCompat.getColor(itemView.context, ResourceIds.grey_34))

            }
        }
        getActivityFromView(itemView)?.let {
            runCatching {
                // The log params and groupPosition are set before the show data is posted, so the
                // reported card carries them. A failure here is swallowed, and the posting still
                // happens.
                itemData.logParams.putString("modular_id","1")
                itemData.logParams.putString("modular_name","影视")
                itemData.groupPosition = 1
            }
            // Show data is posted on every bind, so a rebind of the same card reports it again.
            SearchViewModel.getInstance(it)
                .setShowData(
                    SearchShowData(
                        bindingAdapterPosition,
                        itemData, SearchResultState.EmptyState
                    )
                )
        }
    }

    companion object {
        fun create(parent: ViewGroup, fragmentWeakReference: WeakReference<SearchResultChildFragment>): IndexEntryVh {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_search_index, parent, false)
            return IndexEntryVh(view,fragmentWeakReference)
        }
    }
}
