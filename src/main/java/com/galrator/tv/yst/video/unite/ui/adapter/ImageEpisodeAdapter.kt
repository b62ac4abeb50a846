/*
 * Shows EpMenuData episodes as image cells through ImageEpisodeItemHolder, passing the menu data
 * so each cell can tell whether it is the selected episode.
 */
package com.galrator.tv.yst.video.unite.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.galrator.tv.yst.video.ui.menudata.EpMenuData

class ImageEpisodeAdapter(menuData: EpMenuData) : BaseEpisodeAdapter(menuData) {

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageEpisodeItemHolder.create(parent)
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        // A null list or null item skips binding, so the recycled cell keeps its earlier content.
        items?.get(position)?.let {
            if (recyclerHolder is ImageEpisodeItemHolder) {
                recyclerHolder.bind(it, menuData, position)
            }
        }
    }
}
