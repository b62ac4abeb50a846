/*
 * Turns a SeriesMenuData's episode items into RecyclerView rows. The menu data is loaded as soon
 * as the adapter is built. Each row gets a PlayerListItemHolder, and binding hands it the item,
 * the menu data and the row position.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.video.ui.menudata.EpMenuItem
import com.galrator.tv.yst.video.ui.menudata.SeriesMenuData

class SeriesAdapter(menuData: SeriesMenuData) : BaseAdapter<EpMenuItem, SeriesMenuData>(menuData) {
    init {
        // This runs once per adapter, before the RecyclerView makes any count or bind call.
        menuData.load()
    }

    override fun getItemCount(): Int {
        // A null item list counts as zero rows, so nothing is bound.
        return items()?.size ?: 0
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (menuData.type != 13) {
            PlayerListItemHolder.create(parent)
        } else {
            PlayerListItemHolder.create(parent)
        }
    }

    override fun onBindViewHolder(
        recyclerHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        items()?.get(position)?.run {
            // Rows bind whenever the holder is a PlayerListItemHolder, whatever the menu type;
            // any other holder leaves the row unbound.
            if (recyclerHolder is PlayerListItemHolder) {
                recyclerHolder.bind(this, menuData, position)
            }
        }
    }
}
