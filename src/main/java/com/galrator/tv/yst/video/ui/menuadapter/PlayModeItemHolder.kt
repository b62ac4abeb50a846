/*
 * Binds one play-mode submenu entry into a PlayerMenuSecondViewV3 row and scales that row when
 * focus changes. create picks one of two layouts by isDecoupling and inflates it with no parent.
 * bindItem then sets the text, clears the dot background, stores the SubMenu as the view tag and
 * marks the row selected using menuData.selectedIndex.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutIds
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3
import com.galrator.tv.yst.video.ui.menudata.PlayModeMenuData

class PlayModeItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), BaseAdapter.FocusChangeListener {

    fun bindItem(qItem: SubMenu, menuData: PlayModeMenuData, position: Int) {
        // The cast requires the inflated layout's root to be a PlayerMenuSecondViewV3, or binding
        // throws ClassCastException.
        val parent = itemView as PlayerMenuSecondViewV3
        val textView = parent.findViewById<TextView>(IdRes.text)
        textView.text = qItem.name
        parent.setDotBg(false)
        parent.setTag(qItem)
        // A row is selected when position equals selectedIndex, or when selectedIndex is zero or
        // negative and the row is 0; for example, selectedIndex -1 selects only row 0.
        parent.isSelected = (position == menuData.selectedIndex)
                || menuData.selectedIndex <= 0 && position == 0
    }

    override fun onFocusChanged(v: View?, position: Int, hasFocus: Boolean) {
        ScaleUtils.onScaleViewWithFocusInMenu(v, hasFocus)
    }

    companion object {
        fun create(parent: ViewGroup, isDecoupling: Boolean): PlayModeItemHolder {
            val layoutId = if (isDecoupling) LayoutIds.player_text_menu_item_sencond_normal_v3_for_decoupling else LayoutIds.player_text_menu_item_sencond_normal_v3
            val view = LayoutInflater.from(parent.context).inflate(layoutId, null)
            val holder = PlayModeItemHolder(view)
            return holder
        }
    }
}
