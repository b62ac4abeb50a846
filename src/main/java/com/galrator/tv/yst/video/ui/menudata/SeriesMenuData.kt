/*
 * Builds the series menu from the seriesList of the BangumiUniformSeason kept as extra data on the
 * director service's data source. Each non-null series entry becomes an EpMenuItem whose
 * PayContent carries its cover and season id. The list adapter is made lazily and reused, and the
 * tab comes from SeriesMenuDelegate.
 */
package com.galrator.tv.yst.video.ui.menudata

import tv.danmaku.biliplayerv2.PlayerContainer
import bl.SeriesMenuDelegate

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.pay.PayContent
import com.galrator.tv.yst.player.facade.menu.MenuData
import com.galrator.tv.yst.player.facade.menu.MenuList
import com.galrator.tv.yst.player.facade.menu.MenuTabInfo
import com.galrator.tv.yst.video.unite.ui.list.SeriesMenuList

/**
 * 系列作品菜单
 *
 */
internal class SeriesMenuData(
        id: Int,
        title: String,
        type: Int,
        mPlayerContainer: PlayerContainer
) : MenuData<EpMenuItem?>(id, title, type, mPlayerContainer) {

    private var listAdapter: MenuList? = null

    override fun getList(): MenuList? {
        if (listAdapter == null) {
            listAdapter = SeriesMenuList(this)
        }
        return listAdapter
    }

    override fun createTabInfo(): MenuTabInfo {
        return SeriesMenuDelegate(this)
    }

    override fun loadData(forceRefresh: Boolean): List<EpMenuItem?>? {
        // Every step uses a safe call and the cast is a safe cast. So a missing context, a missing
        // data source, or an extra of another type leaves season null.
        val v2 = getPlayerContext()?.getDirectorService()
        val season = v2?.getDataSource()?.getExtra() as? BangumiUniformSeason
        val list = mutableListOf<EpMenuItem?>()
        val uniformList = season?.seriesList
        // A missing or empty series gives an empty list, not null.
        if (uniformList == null || uniformList.isEmpty()) {
            return list
        }
        uniformList.forEach { uniformItem ->
            uniformItem ?: return@forEach
            val payContent = PayContent()
            val title = uniformItem.title
            // Only cover and seasonId are set here; type and epId are not assigned.
            payContent.cover = uniformItem.cover
            payContent.seasonId = uniformItem.seasonId
            list.add(
                EpMenuItem(
                    itemType = -1,
                    title = title,
                    badgeType = 0,
                    badgeContent = uniformItem.badgeContent,
                    payContent = payContent
                ),
            )
        }
        return list
    }
}
