/*
 * Binds a TextMenuItem into a PlayerMenuSecondViewV3 row of the player's second-level menu and
 * marks the selected row. create chooses one of two layouts by isDecoupling and inflates it with
 * no parent. bindItem sets the text, clears the dot background and works out selection from the
 * MenuData, which may be null.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutIds
import app.core.MenuData
import app.core.TextMenuItem
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3

class SecondMenuItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    fun bindItem(item: TextMenuItem, menuData: MenuData<*>?, menuViewPosition: Int) {

        val parent = itemView as PlayerMenuSecondViewV3
        val textView = parent.findViewById<TextView>(IdRes.text)
        textView.text = item.getText()
        parent.setDotBg(false)

        // When menuData is null the index falls back to 0, so only row 0 is selected;
        // selectedIndex 3 selects row 3, and -1 selects row 0.
        if ((menuData != null && menuViewPosition == menuData.getSelectedIndex())
                || (menuData?.getSelectedIndex() ?: 0) <= 0 && menuViewPosition == 0) {
            parent.isSelected = true
        } else {
            parent.isSelected = false
        }
    }


    companion object {

        /**
         * 创建ViewHolder
         *
         * @param isDecoupling 是否使用解耦播放器的布局
         */
        fun create(parent: ViewGroup, isDecoupling: Boolean): SecondMenuItemHolder {
            val layoutId =
                if (isDecoupling) LayoutIds.player_text_menu_item_sencond_normal_v3_for_decoupling
            else LayoutIds.player_text_menu_item_sencond_normal_v3
            val view = LayoutInflater.from(parent.context).inflate(layoutId, null)
            val holder = SecondMenuItemHolder(view)
            return holder
        }
    }
}
