/*
 * Adapter that builds ChildRecommendationHolder rows for the SubMenu items of a
 * ChildRecommendationVisibleMenuData panel. It binds each row with its item, the panel and its
 * position.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menudata.ChildRecommendationVisibleMenuData

class ChildRecommendationVisibleAdapter(menuData: ChildRecommendationVisibleMenuData) :
    BaseAdapter<SubMenu, ChildRecommendationVisibleMenuData>(menuData) {

override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val decouplingPlayer = menuData.playerContainer.playerParams.config.isDecouplingPlayer
        val projectionNew = TvUtils.isProjectionNew()
        // The holder's flag is true when the player config marks a decoupling player or TvUtils
        // reports the new projection mode.
        return ChildRecommendationHolder.create(parent, decouplingPlayer!! || projectionNew)
}

override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items?.get(position)?.also {
            if (holder is ChildRecommendationHolder) {
                holder.bind(it, menuData, position)
            }
        }
}

override fun getItemCount(): Int {
        // Zero rows when the panel produced no item list.
        return items?.size ?: 0
}
}
