/*
 * Renders a volume SubMenu entry as a second-level menu row. Unlike the sibling holders, this one
 * turns off the dot background once, when the row is created, rather than on every bind. The bind
 * method sets the name and selects the row matching the panel position.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutRes
import app.core.PlayerMenuPanel
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3

class VolueItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(volueItem: SubMenu, menuData: PlayerMenuPanel<*>?, i: Int) {
        val v = itemView as PlayerMenuSecondViewV3
        val textView = v.findViewById<TextView>(IdRes.text)
        textView.text = volueItem.name
        // The first item counts as selected when no valid position is set
        v.setSelected(menuData != null && i == menuData.position || (menuData?.position ?: 0) <= 0 && i == 0)
    }

    companion object {
        fun create(parent: ViewGroup, isDecouplingPlayer: Boolean): VolueItemHolder {
            val layout = if (isDecouplingPlayer) {
                LayoutRes.player_text_menu_item_sencond_normal_v3_for_decoupling
            } else {
                LayoutRes.player_text_menu_item_sencond_normal_v3
            }
            val itemView = LayoutInflater.from(parent.context).inflate(layout, null)
            (itemView as? PlayerMenuSecondViewV3)?.setDotBg(false)
            return VolueItemHolder(itemView)
        }
    }
}
