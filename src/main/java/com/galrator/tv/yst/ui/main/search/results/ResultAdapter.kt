package com.galrator.tv.yst.ui.main.search.results

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.search.SearchHelper
import com.galrator.tv.yst.ui.main.search.my.SearchResultChildFragment
import com.galrator.tv.yst.ui.main.search.vh.ExpandBtnVH
import com.galrator.tv.yst.ui.main.search.vh.PageTitleVH
import com.galrator.tv.yst.ui.main.search.vh.TopUpperVH
import com.galrator.tv.yst.ui.main.search.vh.UpperVH
import com.galrator.tv.yst.ui.search.vh.PageTipsVh
import com.galrator.tv.yst.ui.search.vh.SearchCardVh
import com.galrator.tv.yst.ui.search.vh.SearchEmptyViewHolder
import java.lang.ref.WeakReference

/**
 * Rows of a search result tab, one per card; the card's searchType picks the row: module titles,
 * expand and jump buttons, uppers, module tips, and video, bangumi and live cards. Unknown types
 * get an empty placeholder row.
 */
class ResultAdapter(
    private val fragmentRef: WeakReference<SearchResultChildFragment>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<AutoPlayCard>()

    fun getItems(): List<AutoPlayCard> = items

    fun getCardAt(position: Int): AutoPlayCard? = items.getOrNull(position)

    /**
     * Replaces the rows; loadMore runs once the adapter holds the new cards.
     */
    fun setItems(models: List<AutoPlayCard>, loadMore: Runnable? = null) {
        items.clear()
        items.addAll(models)
        notifyDataSetChanged()
        loadMore?.run()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int {
        return when (items[position].searchType) {
            SearchHelper.TYPE_PAGE_TITLE, SearchHelper.TYPE_PLACEHOLDER_TITLE -> TYPE_TITLE
            SearchHelper.TYPE_EXPAND_BTN, SearchHelper.TYPE_EXPAND_BTN_PAY,
            SearchHelper.TYPE_EXPAND_BTN_CLASS -> TYPE_EXPAND_PGC
            SearchHelper.TYPE_EXPAND_BTN_UPPER -> TYPE_EXPAND_UPPER
            SearchHelper.TYPE_TA_JUMP -> TYPE_JUMP
            SearchHelper.TYPE_UP -> TYPE_UPPER
            SearchHelper.TYPE_TOP_UPPER -> TYPE_TOP_UPPER
            SearchHelper.TYPE_MODULE_TIPS -> TYPE_TIPS
            SearchHelper.TYPE_UGC, SearchHelper.TYPE_PGC, SearchHelper.TYPE_LIVE,
            SearchHelper.TYPE_TOP_UGC, SearchHelper.TYPE_TOP_UPPER_INNER_UGC,
            SearchHelper.TYPE_SERIAL, SearchHelper.TYPE_CHARGING, SearchHelper.TYPE_CLASS -> TYPE_CARD
            else -> TYPE_EMPTY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> PageTitleVH.create(parent, fragmentRef)
            TYPE_EXPAND_PGC -> ExpandBtnVH.create(parent, fragmentRef, ExpandBtnVH.ExpandType.PGC)
            TYPE_EXPAND_UPPER -> ExpandBtnVH.create(parent, fragmentRef, ExpandBtnVH.ExpandType.UPPER)
            TYPE_JUMP -> ExpandBtnVH.create(parent, fragmentRef, ExpandBtnVH.ExpandType.JUMP_BTN)
            TYPE_UPPER -> UpperVH.create(parent)
            TYPE_TOP_UPPER -> TopUpperVH.create(parent)
            TYPE_TIPS -> PageTipsVh(parent)
            TYPE_CARD -> SearchCardVh.create(parent)
            else -> SearchEmptyViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = items[position]
        when (holder) {
            is PageTitleVH -> holder.bind(card)
            is ExpandBtnVH -> holder.bind(card)
            is UpperVH -> holder.bind(card)
            is TopUpperVH -> holder.bind(card)
            is PageTipsVh -> holder.bind(card)
            is SearchCardVh -> holder.bind(card)
        }
    }

    private companion object {
        const val TYPE_TITLE = 1
        const val TYPE_EXPAND_PGC = 2
        const val TYPE_EXPAND_UPPER = 3
        const val TYPE_JUMP = 4
        const val TYPE_UPPER = 5
        const val TYPE_TOP_UPPER = 6
        const val TYPE_TIPS = 7
        const val TYPE_CARD = 8
        const val TYPE_EMPTY = 9
    }
}
