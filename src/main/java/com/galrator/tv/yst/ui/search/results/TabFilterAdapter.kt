/*
 * Shows the sort options of the weakly referenced SearchResultChildFragment, one TabFilterVh per
 * option, and hands every holder the same reference.
 */
package com.galrator.tv.yst.ui.search.results

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.SortItem
import com.galrator.tv.yst.ui.search.my.SearchResultChildFragment
import com.galrator.tv.yst.ui.search.vh.TabFilterVh
import java.lang.ref.WeakReference

class TabFilterAdapter(private val fragmentRef: WeakReference<SearchResultChildFragment>) :
    RecyclerView.Adapter<TabFilterVh>() {

    /**
     * Read once, when the adapter is built; if the fragment has already been collected by then,
     * the adapter shows no items.
     */
    private val filters: List<SortItem> = fragmentRef.get()?.getSortOptions() ?: mutableListOf()

    override fun onBindViewHolder(vh: TabFilterVh, position: Int) {
        vh.bind(filters[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabFilterVh =
        TabFilterVh.create(parent, fragmentRef)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = filters.size

}
