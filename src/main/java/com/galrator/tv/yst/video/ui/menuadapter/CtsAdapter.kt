/*
 * Lists PlayerMenuItem entries for a CtsMenuData, getting the list and menu type through
 * BaseAdapter. Every type gets a PlayerListItemHolder, but only types 20, 22, 23 and 24 are bound
 * through bindCtsItem.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.player.facade.data.PlayerMenuItem
import com.galrator.tv.yst.video.ui.menudata.CtsMenuData

class CtsAdapter(menuData: CtsMenuData) : BaseAdapter<PlayerMenuItem, CtsMenuData>(menuData) {

    override fun getItemCount(): Int {
        // A null data list counts as zero rows.
        return getDataList()?.size ?: 0
    }

    override fun onCreateViewHolderByChild(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches create the same holder, so the type does not change the view here.
        return when (getMenuData()?.getType()) {
            20,
            22,
            23,
            24 -> PlayerListItemHolder.create(parent)
            else -> PlayerListItemHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns without binding when the data list is null.
        val item = getDataList()?.get(position) ?: return
        when (getMenuData()?.getType()) {
            20,
            22,
            23,
            24 -> {
                if (holder is PlayerListItemHolder) {
                    holder.bindCtsItem(item, getMenuData(), position)
                }
            }
        }
    }
}
