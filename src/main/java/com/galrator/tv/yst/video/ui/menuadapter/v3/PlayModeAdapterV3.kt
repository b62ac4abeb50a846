/*
 * Lists a PlayModeMenuData's SubMenu entries. Every row gets a PlayModeHolder, which is bound with
 * the item, the menu data and its position.
 */
package com.galrator.tv.yst.video.ui.menuadapter.v3

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.video.ui.menuadapter.BaseAdapter
import com.galrator.tv.yst.video.ui.menudata.PlayModeMenuData

class PlayModeAdapterV3(menuData: PlayModeMenuData) :
    BaseAdapter<SubMenu, PlayModeMenuData>(menuData) {

    override fun getItemCount(): Int {
        return items()?.size ?: 0
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayModeHolder.create(parent)
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        // A null item list skips binding, and getItemCount reports zero for it in the same way.
        items()?.get(position)?.run {
            // Binding happens only when menuData.type equals 25. For any other type no row is
            // bound, so a recycled holder keeps whatever it last displayed.
            if (menuData.type == 25) {
                when (recyclerHolder) {
                    is PlayModeHolder -> {
                        recyclerHolder.bind(this, menuData, position)
                    }

                    is PlayModeHolder -> {
                        recyclerHolder.bind(this, menuData, position)
                    }
                }
            }
        }
    }
}
