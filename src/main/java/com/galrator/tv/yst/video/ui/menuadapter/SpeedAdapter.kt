/*
 * Lists playback-speed SubMenu items, creating SpeedMenuViewHolder rows and handing each one the
 * shared SpeedMenuData.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menudata.SpeedMenuData

class SpeedAdapter(menuData: SpeedMenuData) : BaseAdapter<SubMenu, SpeedMenuData>(menuData) {
    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The !! throws if the config has no decoupling value.
        val isDecouplingPlayer = menuData.playerContainer.getPlayerParams().config.isDecouplingPlayer!!
        val isProjectionNew = TvUtils.isProjectionNew()
        // The new projection mode also selects the decoupling layout.
        return SpeedMenuViewHolder.create(parent, isDecouplingPlayer || isProjectionNew)
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        // Binding is skipped when the list or the element is null, or when the holder is of
        // another type.
        items?.get(position)?.let {
            if (recyclerHolder is SpeedMenuViewHolder) {
                recyclerHolder.bind(it, menuData, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
