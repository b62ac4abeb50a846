/*
 * Shows a list of search tab infos, each bound through a TabLayoutVH that is also given this
 * adapter. replaceTabs clears the list and then refills it, sending a removal notice for the old
 * range before an insertion notice for the new one.
 */
package com.galrator.tv.yst.ui.main.search.results

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.ui.main.search.vh.TabLayoutVH

class ResultTabLayoutAdapter : RecyclerView.Adapter<TabLayoutVH>() {

    private val tabs: MutableList<BiliTvSearchResult.TabInfo> = mutableListOf()
    private var recyclerView: RecyclerView? = null
    private var tabType: String? = null

    fun clearTabs() {
        // Returns early when there are no tabs, so an empty list sends no zero-length removal.
        if (tabs.size <= 0) {
            return
        }
        // The size is taken before clear() so the removal notice covers every former item; with 3
        // old tabs it removes positions 0 to 2.
        val oldSize = tabs.size
        tabs.clear()
        notifyItemRangeRemoved(0, oldSize)
    }

    fun replaceTabs(list: List<BiliTvSearchResult.TabInfo>) {
        clearTabs()
        tabs.addAll(list)
        // The range starts at 0 because clearTabs has just emptied the list. Replacing 3 tabs with
        // 5 sends remove(0, 3) and then insert(0, 5).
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

    override fun onBindViewHolder(holder: TabLayoutVH, position: Int) {
        holder.bind(tabs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabLayoutVH {
        return TabLayoutVH.create(parent, this)
    }

    fun setTabType(type: String) {
        this.tabType = type
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemId(position: Int): Long {
        // The position is the id, so an id belongs to a slot rather than to a tab. After
        // replaceTabs, a different tab can sit under the same id.
        return position.toLong()
    }
}
