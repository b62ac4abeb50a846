/*
 * Presents a SpeedMenuData's SubMenu entries as SpeedHolder rows. Each row is bound with its item,
 * the menu data and its position, whatever the menu type or style.
 */
package com.galrator.tv.yst.video.ui.menuadapter.v3

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.video.ui.menuadapter.BaseAdapter
import com.galrator.tv.yst.video.ui.menudata.SpeedMenuData

class SpeedAdapterV3(menuData: SpeedMenuData) : BaseAdapter<SubMenu, SpeedMenuData>(menuData) {

    override fun getItemCount(): Int {
        return items()?.size ?: 0
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The style is checked before the type. Every branch returns a SpeedHolder, so the bind
        // check in onBindViewHolder matches every holder made here.
        return when {
            menuData.style() == 2 -> {
                SpeedHolder.create(parent)
            }

            menuData.type != 7 -> {
                SpeedHolder.create(parent)
            }

            else -> {
                SpeedHolder.create(parent)
            }
        }
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        items()?.get(position)?.run {
            if (recyclerHolder is SpeedHolder) {
                recyclerHolder.bind(this, menuData, position)
            }
        }
    }
}
