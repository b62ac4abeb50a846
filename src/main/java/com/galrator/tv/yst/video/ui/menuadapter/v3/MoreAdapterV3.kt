/*
 * Shows a MoreMenuData's SubMenu entries in a RecyclerView. Every row gets a MoreHolder, and a
 * bound row receives its item, the menu data and its position.
 */
package com.galrator.tv.yst.video.ui.menuadapter.v3

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.video.ui.menuadapter.BaseAdapter
import com.galrator.tv.yst.video.ui.menudata.MoreMenuData

class MoreAdapterV3(menuData: MoreMenuData) : BaseAdapter<SubMenu, MoreMenuData>(menuData) {

    override fun getItemCount(): Int {
        // A null item list reports zero rows.
        return items()?.size ?: 0
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (menuData.type != 9) {
            MoreHolder.create(parent)
        } else {
            MoreHolder.create(parent)
        }
    }

    override fun onBindViewHolder(
        recyclerHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        items()?.get(position)?.run {
            // Rows are bound only while menuData.type equals 9; for any other type the holders are
            // left unbound.
            if (menuData.type == 9 && recyclerHolder is MoreHolder) {
                recyclerHolder.bind(this, menuData, position)
            }
        }
    }
}
