/*
 * Shows one play-mode SubMenu as a second-level menu row and scales it on focus. The create method
 * inflates one of two layouts. The bind method sets the text, stores the item in the view tag and
 * selects the row whose position matches, with row 0 as the default.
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
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3
import com.galrator.tv.yst.video.ui.menudata.PlayModeMenuData

class PlayModeHolder(itemView: View) : RecyclerView.ViewHolder(itemView), BaseAdapter.FocusChangeListener {

    fun bind(qItem: SubMenu, menuData: PlayModeMenuData, position: Int) {
        val v = itemView as PlayerMenuSecondViewV3
        val textView = v.findViewById<TextView>(IdRes.text)
        textView.text = qItem.name
        v.setDotBg(false)
        // Keeps the bound SubMenu on the view, so code that holds only the view can get the item
        // back.
        v.tag = qItem
        // Row 0 is selected both when the position is 0 and when it is negative. For example,
        // position -1 selects row 0 and position 4 selects row 4.
        v.setSelected(position == menuData.position || menuData.position <= 0 && position == 0)
    }

    /**
     * Called through BaseAdapter.FocusChangeListener, and delegates the grow/shrink effect to
     * ScaleUtils using the focus flag.
     */
    override fun onFocusChanged(view: View?, position: Int, hasFocus: Boolean) {
        ScaleUtils.onScaleViewWithFocusInMenu(view, hasFocus)
    }

    companion object {
        fun create(parent: ViewGroup, isDecouplingPlayer: Boolean): PlayModeHolder {
            val layout = if (isDecouplingPlayer) {
                LayoutRes.player_text_menu_item_sencond_normal_v3_for_decoupling
            } else {
                LayoutRes.player_text_menu_item_sencond_normal_v3
            }
            val itemView = LayoutInflater.from(parent.context).inflate(layout, null)
            return PlayModeHolder(itemView)
        }
    }
}
