/*
 * Lists volume or EQ SubMenu items as VolueItemHolder rows. Rows are created on every page, but
 * they are filled only when the menu's pageIndex is 49.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menudata.VolueEQMenuData

class VolumeEQAdapter(menuData: VolueEQMenuData) : BaseAdapter<SubMenu, VolueEQMenuData>(menuData) {

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The !! throws if the config has no decoupling value. The decoupling and new-projection
        // flags choose the row layout.
        var isDecouplingPlayer =
            menuData.playerContainer.getPlayerParams().config.isDecouplingPlayer!!
        val isProjectionNew = TvUtils.isProjectionNew()
        val currentPageIndex = menuData.pageIndex
        // Both branches build the same holder, so the page index has no effect on creation.
        return if (currentPageIndex != null && currentPageIndex == 49) {
            VolueItemHolder.create(parent, isDecouplingPlayer || isProjectionNew)
        } else {
            VolueItemHolder.create(parent, isDecouplingPlayer || isProjectionNew)
        }
    }

    /**
     * On any page other than 49, rows are created but never bound, so they show only what the
     * inflated layout holds.
     */
    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        items?.get(position)?.let {
            val currentPageIndex = menuData.pageIndex
            // Items are only bound on page index 49
            if (currentPageIndex != null && currentPageIndex == 49) {
                if (recyclerHolder is VolueItemHolder) {
                    recyclerHolder.bind(it, menuData, position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows.
        return items?.size ?: 0
    }
}
