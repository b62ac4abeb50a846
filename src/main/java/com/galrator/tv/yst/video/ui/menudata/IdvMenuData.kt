/*
 * Supplies the individuation menu: the item list comes straight from the tracker resolved at
 * construction. The same tracker is handed to the list view and the tab info, so all three read
 * one source.
 */
package com.galrator.tv.yst.video.ui.menudata

import tv.danmaku.biliplayerv2.PlayerContainer
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.player.facade.menu.MenuData
import com.galrator.tv.yst.player.facade.menu.MenuList
import com.galrator.tv.yst.player.facade.menu.MenuTabInfo
import com.galrator.tv.yst.support.IndexTracker
import com.galrator.tv.yst.support.IndexTrackerProvider
import com.galrator.tv.yst.video.unite.ui.list.IdvMenuList

open class IdvMenuData(id: Int, title: String, type: Int, playerContainer: PlayerContainer) :
        MenuData<MainIndividuation.Item>(id, title, type, playerContainer) {

    private var listMenu: IdvMenuList? = null
    /**
     * Resolved once at construction. When it is null, loadData returns null.
     */
    private val individuation: IndexTracker? = IndexTrackerProvider.get(getPlayerContainer().getContext())

    /**
     * Built on the first call and reused afterwards.
     */
    override fun getList(): MenuList? {
        if (listMenu == null) {
            listMenu = IdvMenuList(this, individuation)
        }
        return listMenu
    }

    override fun createTabInfo(): MenuTabInfo {
        return IdvMenuItem(this, individuation)
    }

    /**
     * The refresh flag is ignored; every call asks the tracker again.
     */
    override fun loadData(refresh: Boolean): List<MainIndividuation.Item>? {
        return individuation?.getItems()
    }
}
