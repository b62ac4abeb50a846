/*
 * Supplies a menu with one entry: the PGC info of the item that the index tracker marks as
 * current. The tracker is looked up by the player context's owner, both here in loadData and in
 * createTabInfo, which passes the tracker's extra data to the tab delegate. The list adapter is
 * made lazily and then kept.
 */
package com.galrator.tv.yst.video.ui.menudata

import tv.danmaku.biliplayerv2.PlayerContainer

import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.player.facade.menu.MenuData
import com.galrator.tv.yst.player.facade.menu.MenuList
import com.galrator.tv.yst.player.facade.menu.MenuTabInfo
import com.galrator.tv.yst.support.IndexTrackerRegistry
import com.galrator.tv.yst.video.unite.ui.list.RelatedPgcMenuList

/**
 * 当前条目的 PGC 信息
 */
class RelatedPgcMenuData(
        id: Int,
        title: String,
        type: Int,
        mPlayerContainer: PlayerContainer
) : MenuData<MainIndividuation.PgcInfo?>(id,title,type,mPlayerContainer) {
    private var listAdapter: MenuList? = //内部用，不暴露
        null

    /**
     * The adapter is built on the first call, and later calls return that same instance.
     */
    override fun getList(): MenuList? {
        if (listAdapter == null) {
            listAdapter = RelatedPgcMenuList(this)
        }
        return listAdapter
    }

    override fun createTabInfo(): MenuTabInfo {
        return RelatedPgcMenuDelegate(
            this,
            IndexTrackerRegistry.get(getPlayerContext().getOwner())?.getTrackExtra()
        )
    }

    override fun loadData(forceRefresh: Boolean): List<MainIndividuation.PgcInfo?>? {
        val info = IndexTrackerRegistry.get(getPlayerContext().getOwner())
        if (info != null) {
            val episodeList = info.getItems()
            val index = info.getCurrentIndex()
            // The range check rejects a negative index or one past the end. For example, with 3
            // items an index of 3 gives null.
            if (index in 0 until episodeList.size) {
                val pgcData = episodeList[index].pgcInfo
                if (pgcData != null) {
                    val list: MutableList<MainIndividuation.PgcInfo?> = ArrayList(1)
                    list.add(pgcData)
                    return list
                }
            }
        }
        // Reached when there is no tracker, the index is out of range, or the current item has no
        // pgcInfo.
        return null
    }
}
