/*
 * Turns live-line menu data into RecyclerView rows of LiveLineViewHolder, laid out for full-screen
 * or normal playback. Only menu type 14 is bound, and only when the holder really is a
 * LiveLineViewHolder; rows of any other type are created but left unbound.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bl.MenuItem
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menudata.LiveLineMenuData

class LiveLineAdapter(menuData: LiveLineMenuData) :
    BaseAdapter<MenuItem, LiveLineMenuData>(menuData) {

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // isDecouplingPlayer must be non-null here, or !! throws before TvUtils.isProjectionNew() is
        // checked.
        val isFullScreenPlayer = (menuData.videoPlayServicesV2.playerParams.config.isDecouplingPlayer!!)
                || TvUtils.isProjectionNew()

        val holder = LiveLineViewHolder.create(parent, isFullScreenPlayer)
        // Every path below returns the same holder, whatever the menu type.
        val type = menuData?.menuType ?: return holder
        when (type) {
            14 -> return holder
        }

        return holder
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        // A null item list gives no binding for this row.
        val item = getItems()?.get(position) ?: return
        val type = menuData?.menuType ?: return

        when (type) {
            14 -> {
                if (recyclerHolder !is LiveLineViewHolder) {
                    return
                }
                recyclerHolder.bind(item, menuData, position)
            }
        }

    }

    /**
     * There are zero rows when getItems returns null.
     */
    override fun getItemCount(): Int = getItems()?.size ?: 0
}
