/*
 * Lists individuation items, with one extra row past the data when hasFooter is true, and follows
 * an IndexTracker. The tracker reports to this adapter: a reset clears the footer and redraws
 * every row, and insertions are forwarded as range inserts. Positions past the data list use view
 * type 1, a plain holder inflated from video_change_list_item. Data rows use a
 * PlayerListItemHolder that is marked selected when its position matches the tracker's selected
 * index.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.support.IndexTracker
import com.galrator.tv.yst.video.LayoutIds
import com.galrator.tv.yst.video.ui.menudata.IdvMenuData

class IdvAdapter(menuData: IdvMenuData, private val indexTracker: IndexTracker?) :
    BaseAdapter<MainIndividuation.Item, IdvMenuData>(menuData),
    IndexTracker.SelectionListener {

    /**
     * When true, getItemCount reports one row more than the data list.
     */
    private var hasFooter = false

    override fun onReset() {
        hasFooter = false
        // A full redraw also refreshes each row's selected mark.
        notifyDataSetChanged()
    }

    override fun onItemsInserted(positionStart: Int, itemCount: Int) {
        // Positions are passed through unchanged, so tracker positions must match data list
        // indices.
        notifyItemRangeInserted(positionStart, itemCount)
    }

    init {
        // With a null tracker no callbacks arrive and no row is ever marked selected.
        indexTracker?.setSelectionListener(this)
    }

    override fun getItemCount(): Int {
        var count = getDataList()?.size ?: 0
        if (hasFooter) {
            count += 1
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Any position outside the data list is type 1. With 5 items, position 5 is type 1 and
        // positions 0 to 4 are type 0.
        return if (position < 0 || position > (getDataList()?.size ?: 0) - 1) 1 else 0
    }

    override fun onCreateViewHolderByChild(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            PlayerListItemHolder.create(parent)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.video_change_list_item, parent, false)
            // This anonymous holder gets no binding and shows the inflated layout as it is.
            object : RecyclerView.ViewHolder(view) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlayerListItemHolder) {
            val item = getDataList()?.get(position)
            // A row is selected only when a tracker exists and its selected index equals this
            // position.
            holder.bindIdvItem(item, indexTracker != null && indexTracker.getSelectedIndex() == position)
        }
    }

    companion object
}
