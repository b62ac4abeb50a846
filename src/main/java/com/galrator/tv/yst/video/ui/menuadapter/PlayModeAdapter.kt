/*
 * Adapter for the play-mode menu that creates PlayModeHolder rows and binds each SubMenu into one,
 * passing the menu data along as the panel.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menudata.PlayModeMenuData

class PlayModeAdapter(menuData: PlayModeMenuData) : BaseAdapter<SubMenu, PlayModeMenuData>(menuData) {

    /**
     * The decoupling layout is used when the player config is decoupling or
     * TvUtils.isProjectionNew() is set.
     */
    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PlayModeHolder.create(
            parent,
            menuData.playerContainer.playerParams.config.isDecouplingPlayer || TvUtils.isProjectionNew()
        )

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        items?.get(position)?.run {
            // Binding happens only on page 25 and only into a PlayModeHolder; on any other page
            // the row is left unbound.
            if (menuData.pageIndex == 25 &&
                recyclerHolder is PlayModeHolder
            ) {
                recyclerHolder.bind(this, menuData, position)
            }
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
