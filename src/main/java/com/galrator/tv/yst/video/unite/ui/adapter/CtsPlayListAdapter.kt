/*
 * Adapter that shows MenuEntry objects from a CtsMenuData with CtsItemHolder and picks the bind
 * method by each entry's runtime type. At construction it swaps in a mutable copy of the loaded
 * data and creates a CtsPlayListObserver with itself and the menu data.
 */
package com.galrator.tv.yst.video.unite.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.api.feed.FeedContent
import com.galrator.tv.yst.api.rank.TvRank
import com.galrator.tv.yst.api.topic.TopicContent
import com.galrator.tv.yst.player.facade.data.MenuEntry
import com.galrator.tv.yst.player.facade.data.PlayerMenuItem
import com.galrator.tv.yst.video.ui.menudata.CtsMenuData

/**
 * 直播、推荐、排行的选集列表
 */
class CtsPlayListAdapter(menuData: CtsMenuData) : BaseAdapter<MenuEntry, CtsMenuData>(menuData) {

    init {
        // No notification is needed while the adapter is still being built, but loadData(false)
        // runs a second time here after the base initialiser.
        setItemsSilently(menuData.loadData(false)?.toMutableList())
        CtsPlayListObserver(this, menuData)
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CtsItemHolder.create(parent)
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        if (recyclerHolder is CtsItemHolder) {
            val entry: MenuEntry? = items?.get(position)
            // An entry of any other type, or null, leaves the holder showing what it was last
            // bound to.
            when (entry) {
                is PlayerMenuItem -> recyclerHolder.bindPlayItem(entry, menuData, position)
                is TvRank -> recyclerHolder.bindRank(entry, menuData, position)
                is TopicContent.TopicItem -> recyclerHolder.bindTopicItem(entry, menuData, position)
                is FeedContent.FeedCard -> recyclerHolder.bindFeedCard(entry, menuData, position)
            }
        }
    }
}
