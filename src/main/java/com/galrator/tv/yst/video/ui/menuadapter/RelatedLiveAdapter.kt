/*
 * Adapter for the related-live menu that shows EpisodeItem rows through PlayerListItemHolder and
 * binds them only on page 15, with the menu data serving as the selection panel.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.EpisodeItem
import com.galrator.tv.yst.video.ui.menudata.RelatedLiveMenuData

class RelatedLiveAdapter(menuData: RelatedLiveMenuData) :
    BaseAdapter<EpisodeItem, RelatedLiveMenuData>(menuData) {

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches create the same holder, so every page gets a PlayerListItemHolder.
        return when (menuData.pageIndex) {
            15 -> PlayerListItemHolder.create(parent)
            else -> PlayerListItemHolder.create(parent)
        }
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        items?.get(position)?.run {
            when (menuData.pageIndex) {
                15 -> {
                    if (recyclerHolder is PlayerListItemHolder) {
                        // menuData's selectedIndex decides which row PlayerListItemHolder.bind
                        // marks as selected.
                        recyclerHolder.bind(this, menuData, position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
