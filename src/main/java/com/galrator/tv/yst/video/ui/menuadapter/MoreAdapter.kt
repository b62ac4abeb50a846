/*
 * Adapter for the SubMenu items of a MoreMenuData panel. Rows are MoreItemHolder instances, and an
 * item is bound with the panel and its position only when the panel's pageIndex is 9.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menudata.MoreMenuData

class MoreAdapter(menuData: MoreMenuData) : BaseAdapter<SubMenu, MoreMenuData>(menuData) {

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val decouplingPlayer = menuData.playerContainer.playerParams.config.isDecouplingPlayer
        val projectionNew = TvUtils.isProjectionNew()
        // Same flag rule as the other menu adapters: true for a decoupling player or the new
        // projection mode.
        val rv = MoreItemHolder.create(parent, decouplingPlayer!! || projectionNew)
        // pageIndex 9 and every other value get the same holder.
        return when (menuData.pageIndex) {
            9 -> {
                rv
            }

            else -> {
                rv
            }
        }
    }


    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        items?.get(position)?.also {
                val pageIndex = menuData.pageIndex
                // A null item or any other pageIndex leaves the row unbound.
                if (pageIndex == 9 && recyclerHolder is MoreItemHolder) {
                    recyclerHolder.bind(it, menuData, position)
                }

        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
