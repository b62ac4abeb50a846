/*
 * Keeps its own list of interaction items and binds each one to an InteractiveItemHolder. Callers
 * replace the whole list with setData and read items back by index.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.video.ui.menudata.InteractionItem

class InteractiveAdapter : RecyclerView.Adapter<InteractiveItemHolder>() {

    private val items = mutableListOf<InteractionItem>()

    fun getItem(index: Int): InteractionItem {
        // Throws IndexOutOfBoundsException for an index outside the list.
        return items[index]
    }

    override fun onBindViewHolder(holder: InteractiveItemHolder, position: Int) {
        val itemData = items[position]
        holder.bindItem(itemData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InteractiveItemHolder {
        return InteractiveItemHolder.create(parent)
    }

    override fun getItemCount(): Int = items.size

    /**
     * This copies the caller's list but sends no change notification, so the RecyclerView only
     * redraws after a notify call made elsewhere.
     */
    fun setData(dataList: List<InteractionItem>) {
        items.clear()
        items.addAll(dataList)
    }
}
