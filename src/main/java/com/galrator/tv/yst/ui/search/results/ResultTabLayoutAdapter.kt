/*
 * Keeps a list of search-result tab entries and shows each one through TabLayoutVH, which is also
 * handed this adapter when it is created. replaceTabs first clears the list, reporting the old
 * range as removed, then inserts the new list starting at position 0.
 */
package com.galrator.tv.yst.ui.search.results

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.ui.search.vh.TabLayoutVH

class ResultTabLayoutAdapter : RecyclerView.Adapter<TabLayoutVH>() {
    private val tabs = mutableListOf<BiliTvSearchResult.TabInfo>()

    private var recyclerView: RecyclerView? = null
    private var type: String? = null

    fun setType(type: String) {
        this.type = type
    }

    fun clearTabs() {
        val size = tabs.size
        // Returns without notifying when the list is already empty, so replaceTabs on an empty
        // adapter sends only the insert.
        if (size <= 0) return

        tabs.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun replaceTabs(list: List<BiliTvSearchResult.TabInfo>) {
        clearTabs()
        tabs.addAll(list)
        // Example: replacing three tabs with five sends remove(0, 3) and then insert(0, 5);
        // replacing them with an empty list sends insert(0, 0).
        notifyItemRangeInserted(0, tabs.size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onBindViewHolder(vh: TabLayoutVH, position: Int) {
        vh.bind(tabs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabLayoutVH =
        TabLayoutVH.create(parent, this)

    /**
     * The id is just the position, so an id belongs to a slot and not to a particular tab.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = tabs.size
}
