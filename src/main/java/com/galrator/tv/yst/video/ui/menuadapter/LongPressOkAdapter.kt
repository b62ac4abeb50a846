/*
 * Adapter that creates LongPressOkHolder rows for the SubMenu items of a LongPressOkMenuData panel
 * and binds each with its item, the panel and its position. The item count is zero while the panel
 * has no list.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menudata.LongPressOkMenuData

class LongPressOkAdapter(menuData: LongPressOkMenuData) : BaseAdapter<SubMenu, LongPressOkMenuData>(menuData) {

override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val decouplingPlayer = menuData.playerContainer.playerParams.config.isDecouplingPlayer
        val projectionNew = TvUtils.isProjectionNew()
        // The flag passed to the holder is true for a decoupling player or the new projection
        // mode.
        return LongPressOkHolder.create(parent, decouplingPlayer!! || projectionNew)
}

override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        items?.get(position)?.also {
                if (recyclerHolder is LongPressOkHolder) {
                    recyclerHolder.bind(it, menuData, position)
                }
        }
}

override fun getItemCount(): Int {
        return items?.size ?: 0
}
}
