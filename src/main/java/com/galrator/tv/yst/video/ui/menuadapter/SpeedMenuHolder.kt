/*
 * Binds one playback-speed option in the player's second-level menu, showing its name and marking
 * it selected when its position matches the menu data's selectedIndex. create chooses between two
 * layouts by forRelease and inflates without a parent.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes4
import app.core.LayoutIds

import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3
import com.galrator.tv.yst.video.ui.menudata.SpeedMenuData

internal class SpeedMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(qItem: SubMenu, menuData: SpeedMenuData, position: Int) {
        // Unlike the quality rows, a non-positive index is not treated as selecting position 0.
        // Example: selectedIndex 1 selects only position 1, and -1 selects none.
        itemView.isSelected = position == menuData.selectedIndex
        val itemView = itemView as PlayerMenuSecondViewV3
        itemView.setDotBg(false)
        val title = itemView.findViewById<TextView>(IdRes4.text)
        title.text = qItem.name
    }

    companion object {
        fun create(parent: ViewGroup, forRelease: Boolean): SpeedMenuHolder {
            val layout =
                if (forRelease) LayoutIds.player_text_menu_item_sencond_normal_v3_for_decoupling else LayoutIds.player_text_menu_item_sencond_normal_v3
            val view = LayoutInflater.from(parent.context).inflate(layout, null)
            return SpeedMenuHolder(view)
        }
    }
}
