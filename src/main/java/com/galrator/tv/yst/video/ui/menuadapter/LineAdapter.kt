/*
 * Adapter for the LineMenuItem rows of a LineMenuData panel. Every row is a DotMenuItemHolder, and
 * rows are bound only when the panel's pageIndex is 14.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.LineMenuItem
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menudata.LineMenuData

class LineAdapter(menuData: LineMenuData) : BaseAdapter<LineMenuItem, LineMenuData>(menuData) {

override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val decouplingPlayer = menuData.playerContainer.playerParams.config.isDecouplingPlayer
        val projectionNew = TvUtils.isProjectionNew()
        val rv = DotMenuItemHolder.create(parent, decouplingPlayer!! || projectionNew)
        // Both branches return the same holder, so pageIndex does not change what is created here.
        return when (menuData.pageIndex) {
            14 -> {
                rv
            }

            else -> {
                rv
            }
        }
}


override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        items?.get(position)?.also {
                val pageIndex = menuData.pageIndex
                // For any other pageIndex, or a null item, the holder is not bound for this
                // position.
                if (pageIndex == 14 && recyclerHolder is DotMenuItemHolder) {
                    recyclerHolder.bind(it, menuData, position)
                }
        }
}

override fun getItemCount(): Int {
        return items?.size ?: 0
}
}
