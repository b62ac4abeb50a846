/*
 * Binds one long-press-OK submenu option into a second-level menu row. The create method chooses
 * the layout by the decoupling flag, and bind sets the text and the selected state from
 * LongPressOkMenuData.position.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutRes
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3
import com.galrator.tv.yst.video.ui.menudata.LongPressOkMenuData

class LongPressOkHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: SubMenu, menuData: LongPressOkMenuData, position: Int) {
        // Safe cast, so a row that is not a PlayerMenuSecondViewV3 skips the dot call instead of
        // throwing.
        val tvItem = itemView as? PlayerMenuSecondViewV3
        tvItem?.setDotBg(false)

        itemView.findViewById<TextView>(IdRes.text).text = item.name

        val param = menuData.position
        // For example, position 2 selects only row 2, while position 0 or -1 selects row 0.
        itemView.isSelected = position == param || param <= 0 && position == 0
    }

    companion object {
        fun create(parent: ViewGroup, isDecouplingPlayer: Boolean): LongPressOkHolder {
            val layout = if (isDecouplingPlayer) {
                LayoutRes.player_text_menu_item_sencond_normal_v3_for_decoupling
            } else {
                LayoutRes.player_text_menu_item_sencond_normal_v3
            }
            val itemView = LayoutInflater.from(parent.context).inflate(layout, null)
            return LongPressOkHolder(itemView)
        }
    }
}
