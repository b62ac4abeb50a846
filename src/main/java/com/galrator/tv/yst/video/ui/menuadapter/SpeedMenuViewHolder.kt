/*
 * Builds and fills rows of the playback speed submenu. create picks one of two row layouts
 * according to the recommend flag. bind marks the row as selected when its position equals the
 * menu data's selectedIndex, then shows the item name.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes3
import app.core.LayoutRes3

import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3
import com.galrator.tv.yst.video.ui.menudata.SpeedMenuData

class SpeedMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup, recommend: Boolean): SpeedMenuViewHolder {
            val v: View = if (recommend) {
                LayoutInflater.from(parent.context).inflate(LayoutRes3.player_text_menu_item_sencond_normal_v3_for_decoupling, null)
            } else {
                LayoutInflater.from(parent.context).inflate(LayoutRes3.player_text_menu_item_sencond_normal_v3, null)
            }
            return SpeedMenuViewHolder(v)
        }
    }

    fun bind(qItem: SubMenu, menuData: SpeedMenuData, position: Int) {
        // For example, with selectedIndex 2 only the row bound at position 2 gets isSelected true;
        // every other row is set to false, which clears old state on recycled rows.
        itemView.isSelected = position == menuData.selectedIndex
        (itemView as PlayerMenuSecondViewV3).setDotBg(false)
        val titleView = itemView.findViewById<View>(IdRes3.text) as TextView
        titleView.text = qItem.name
    }
}
