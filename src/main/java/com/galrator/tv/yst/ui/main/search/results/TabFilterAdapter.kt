/*
 * Lists sort options for a filter row. The options are copied once, at construction, from the
 * fragment behind the weak reference, and each row is a TabFilterVh that gets the same reference.
 */
package com.galrator.tv.yst.ui.main.search.results

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.SortItem
import com.galrator.tv.yst.ui.main.search.my.SearchResultChildFragment
import com.galrator.tv.yst.ui.main.search.vh.TabFilterVh
import java.lang.ref.WeakReference

class TabFilterAdapter(private val fragmentRef: WeakReference<SearchResultChildFragment>) : RecyclerView.Adapter<TabFilterVh>() {

    private var data: MutableList<SortItem>

    init {
        // A cleared reference or a null option list leaves the adapter empty. Because the list is
        // copied, later changes to the fragment's list are not seen.
        data = fragmentRef.get()?.getSortOptionList()?.toMutableList() ?: mutableListOf()
    }

    override fun onBindViewHolder(holder: TabFilterVh, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabFilterVh {
        return TabFilterVh.create(parent, fragmentRef)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
