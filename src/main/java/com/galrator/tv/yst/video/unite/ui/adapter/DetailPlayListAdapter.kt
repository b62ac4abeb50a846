/*
 * Adapter for EpMenuItem lists that gets ImageEpisodeItemHolder views from
 * DetailRecommendItemHolder.create and creates a DetailPlayListObserver with itself and its menu
 * data at construction.
 */
package com.galrator.tv.yst.video.unite.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.player.facade.menu.MenuData
import com.galrator.tv.yst.video.ui.menudata.EpMenuItem

class DetailPlayListAdapter(menuData: MenuData<EpMenuItem>) : BaseAdapter<EpMenuItem, MenuData<EpMenuItem>>(menuData) {

    init {
        // 数据监听
        DetailPlayListObserver(this, menuData)
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DetailRecommendItemHolder.create(parent)
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.get(position)
        // Binding happens only when the holder is an ImageEpisodeItemHolder and the item at this
        // position is non-null.
        if (recyclerHolder is ImageEpisodeItemHolder && item != null) {
            recyclerHolder.bind(item, menuData, position)
        }
    }
}
