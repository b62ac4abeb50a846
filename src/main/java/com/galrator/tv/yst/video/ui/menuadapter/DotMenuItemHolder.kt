/*
 * Renders a LineMenuItem as a second-level player menu row with the dot background off. Selection
 * follows the panel's position, and row 0 is the default when no positive position is known.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutRes
import app.core.LineMenuItem
import app.core.PlayerMenuPanel
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3

class DotMenuItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: LineMenuItem, menuData: PlayerMenuPanel<*>?, i: Int) {
        val v = itemView as PlayerMenuSecondViewV3
        val textView = v.findViewById<TextView>(IdRes.text)
        textView.text = item.getTitle()
        v.setDotBg(false)
        // && binds tighter than ||. With position 3, only row 3 is selected. With position 0, a
        // negative position or a null panel, the elvis yields at most 0, so row 0 is selected.
        v.setSelected(menuData != null && i == menuData.position || (menuData?.position ?: 0) <= 0 && i == 0)
    }

    companion object {
        fun create(parent: ViewGroup, isDecouplingPlayer: Boolean): DotMenuItemHolder {
            val layout = if (isDecouplingPlayer) {
                LayoutRes.player_text_menu_item_sencond_normal_v3_for_decoupling
            } else {
                LayoutRes.player_text_menu_item_sencond_normal_v3
            }
            val itemView = LayoutInflater.from(parent.context).inflate(layout, null)
            return DotMenuItemHolder(itemView)
        }
    }
}
