/*
 * Shows one entry of a child-recommendation submenu as a second-level player menu row. The create
 * method picks one of two row layouts by the decoupling flag. The bind method then writes the
 * SubMenu name and marks the row selected by comparing the adapter position with selectedIndex.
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
import com.galrator.tv.yst.video.ui.menudata.ChildRecommendationVisibleMenuData

class ChildRecommendationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(qItem: SubMenu, menuData: ChildRecommendationVisibleMenuData, position: Int) {
        // Plain equality with no first-row fallback. For example, selectedIndex -1 leaves every
        // row unselected, whereas the sibling holders would select row 0.
        itemView.isSelected = position == menuData.selectedIndex
        (itemView as PlayerMenuSecondViewV3).setDotBg(false)
        val textView = itemView.findViewById<TextView>(IdRes.text)
        textView.text = qItem.name
    }

    companion object {
        fun create(parent: ViewGroup, isDecouplingPlayer: Boolean): ChildRecommendationHolder {
            val layout = if (isDecouplingPlayer) {
                LayoutRes.player_text_menu_item_sencond_normal_v3_for_decoupling
            } else {
                LayoutRes.player_text_menu_item_sencond_normal_v3
            }
            // No parent is passed to inflate, so the root layout params from the XML are not
            // applied here, and the view is not attached.
            val itemView = LayoutInflater.from(parent.context).inflate(layout, null)
            return ChildRecommendationHolder(itemView)
        }
    }
}
