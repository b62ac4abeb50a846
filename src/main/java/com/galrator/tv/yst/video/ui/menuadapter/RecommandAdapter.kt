/*
 * Adapter for the recommendation menu that shows each SubMenu in a RecommendMenuViewHolder,
 * passing the menu data as the panel.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.video.ui.menudata.RecommandMenuData

class RecommandAdapter(menuData: RecommandMenuData) :
    BaseAdapter<SubMenu, RecommandMenuData>(menuData) {

    override fun getItemCount(): Int = items?.size ?: 0

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = RecommendMenuViewHolder.create(parent)

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        items?.get(position)?.run {
            (recyclerHolder as RecommendMenuViewHolder).bind(this, menuData, position)
        }
    }
}
