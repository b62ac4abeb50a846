/*
 * Supplies RecyclerView rows for the danmaku settings panel, reading items and pageIndex from the
 * inherited BaseAdapter state tied to DanmakuSettingMenuData.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.EpisodeItem
import com.galrator.tv.yst.video.ui.menuadapter.BaseAdapter
import com.galrator.tv.yst.video.ui.menuadapter.PlayerListItemHolder

class DanmakuSettingAdapter(menuData: DanmakuSettingMenuData) :
    BaseAdapter<EpisodeItem,DanmakuSettingMenuData>(menuData) {
    /**
     * Both branches create the same PlayerListItemHolder, so pageIndex does not change the holder
     * type.
     */
    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val pageIndex = menuData?.pageIndex
        return when (pageIndex) {
            15 -> PlayerListItemHolder.create(parent)
            else ->  PlayerListItemHolder.create(parent)
        }
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {

        val item = items?.get(position)
        item ?: return
        val pageIndex = menuData?.pageIndex
        // Only pageIndex 15 binds the row to its item and menuData; any other value leaves the
        // holder as created.
        when (pageIndex) {
            15 -> {
                if (recyclerHolder is PlayerListItemHolder) {
                    recyclerHolder.bind(item, menuData, position)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // A null item list counts as zero rows.
        return items?.size ?: 0
    }
}
