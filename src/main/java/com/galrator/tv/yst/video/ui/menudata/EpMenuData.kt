/*
 * Builds the episode selection list for the player menu from the current series playback
 * parameters and the current video's season content. loadData picks one of three lists from the
 * resource's restriction and payment flags and the menu's type: season sections, season episodes
 * or the pages of the resource. Each builder stores its list with setData and sets the scroll and
 * selected positions to the entry matching the playing cid and episode id, or to -1. Later calls
 * reuse getData() unless refresh is set, and every flag reads the resource afresh from the play
 * service.
 */
package com.galrator.tv.yst.video.ui.menudata

import bl.EpMenuTabInfo
import tv.danmaku.biliplayerv2.PlayerContainer
import bl.SeriesPlayableParams
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSection
import com.galrator.tv.yst.api.pay.PayContent
import com.galrator.tv.yst.player.facade.menu.MenuData
import com.galrator.tv.yst.player.facade.menu.MenuList
import com.galrator.tv.yst.player.facade.menu.MenuTabInfo
import com.galrator.tv.yst.video.unite.ui.list.EpMenuList

open class EpMenuData(
    id: Int,
    title: String,
    type: Int,
    playerContainer: PlayerContainer,
) : MenuData<EpMenuItem>(id, title, type, playerContainer) {

    /**
     * Created on the first getList call and reused afterwards, so every request gets the same list
     * object.
     */
    private var listMenu: EpMenuList? = null

    override fun getList(): MenuList? {
        if (listMenu == null) {
            listMenu = EpMenuList(this)
        }
        return listMenu
    }

    override fun createTabInfo(): MenuTabInfo {
        return EpMenuTabInfo(this)
    }

    /**
     * Rebuilds only when the resource is not playback-restricted, enough items are selectable,
     * nothing is cached or refresh is set, and a series resource is playing. Otherwise it returns
     * the cached data, or null when too few items are selectable.
     */
    override fun loadData(refresh: Boolean): List<EpMenuItem>? {
        val legacyMenuEnable = isPlaybackRestricted()
        if (!legacyMenuEnable && hasMoreSelectableItems() && (getData() == null || refresh) && getCurrentResource() != null) {
            val lastResource = getPlayerContainer().getVideoPlayService().getCurrentPlayableParams() as? SeriesPlayableParams
            val trailerRestricted = isTrailerRestricted()
            if (trailerRestricted || isVipLocked() || isTrialAvailable()) {
                val currentVideo = getPlayerContainer().getVideoPlayService().getCurrentVideo()
                val currentContent = currentVideo?.getContent()
                val season = currentContent as? BangumiUniformSeason
                val newSection = season?.newSection
                if (season != null && newSection != null) {
                    // Type 10 lists positive sections of non-film seasons, 11 lists positive
                    // sections of film seasons, and 12 lists non-positive sections of any season.
                    // A type 10 menu on a film season falls through to the cached data.
                    when (getType()) {
                        10 -> if (!season.isFilm) return buildSectionItems(newSection, lastResource, true)
                        11 -> if (season.isFilm) return buildSectionItems(newSection, lastResource, true)
                        12 -> return buildSectionItems(newSection, lastResource, false)
                    }
                } else if (getType() == 10) {
                    buildEpisodeItems(season?.episodes, lastResource)
                }
            } else if ((isUnlockedByPack() || isPayAllowed()) && getType() == 1) {
                val children: ArrayList<EpMenuItem> = ArrayList()
                var currentPlayIndex = -1
                // Each page becomes an item whose id is its page index. The playing page is the
                // one whose cid equals the current params' cid, and the index stays -1 when none
                // matches; e.g. pages with cids 7, 8, 9 and a playing cid 8 give index 1.
                getCurrentResource()?.getPages()?.forEachIndexed { index, page ->
                    val cid = lastResource?.getCid()
                    children.add(EpMenuItem(index, page.mTitle, -1, null, null))
                    if (cid != null && page.mCid == cid) currentPlayIndex = index
                }
                setScrollPosition(currentPlayIndex)
                setSelectedPosition(currentPlayIndex)
                setData(children)

                return children
            }
        }
        return if (!hasMoreSelectableItems()) {
            null
        } else getData()
    }

    /**
     * Returns null without touching the stored data when there are no sections. Item ids are
     * offsets across all sections. With a positive section of 3 episodes followed by a
     * non-positive one of 2, a call with isPositive false yields ids 3 and 4, while the selected
     * position counts only the kept items and would be 0 or 1.
     */
    private fun buildSectionItems(newSection: List<BangumiUniformSection>?, lastResource: SeriesPlayableParams?, isPositive: Boolean): ArrayList<EpMenuItem>? {
        val currentVideo = getPlayerContainer().getVideoPlayService().getCurrentVideo()
        val currentContent = currentVideo?.getContent()
        val season = currentContent as? BangumiUniformSeason
        if (newSection.isNullOrEmpty()) {
            return null
        }
        val result: ArrayList<EpMenuItem> = ArrayList()
        var index = 0
        var currentPlayIndex = -1
        newSection.forEach {
            if (if (isPositive) it.isPositive else !it.isPositive) {
                it.episodes?.forEachIndexed { subIndex, episode ->
                    val badge = episode?.badgeContent
                    val content = PayContent().apply {
                        epWatchRight = episode.watchRight
                        isPaid = this@EpMenuData.getPayInfo().isPaid()
                        seasonTitle = ""
                        cover = episode.cover
                        seasonId = this@EpMenuData.getCurrentResource()?.getSeasonId()
                        seasonType = this@EpMenuData.getCurrentResource()?.getSeasonType() ?: -1
                        seasonDesc = this@EpMenuData.getPayInfo().getSeasonDesc()
                        price = this@EpMenuData.getPayInfo().getPrice()
                        longTitle = episode.longTitle
                        vipDiscountPrice = season?.payment?.vipDiscountPrice
                    }
                    result.add(EpMenuItem(index + subIndex, episode.index, -1, badge, content))
                    if (lastResource != null && lastResource.getCid() == episode.cid && lastResource.getEpId() == episode.epid) {
                        currentPlayIndex = result.size - 1
                    }
                }
            }
            // Index offsets count the episodes of every section, filtered out or not
            index += it.episodes?.size ?: 0
        }

        // 滑动定位
        setScrollPosition(currentPlayIndex)
        setSelectedPosition(currentPlayIndex)
        setData(result)
        return result
    }

    /**
     * Item ids equal the position in the episode list, so the selected position and the id of the
     * playing item coincide. A null list stores an empty list and position -1.
     */
    private fun buildEpisodeItems(episodes: List<BangumiUniformEpisode>?, lastResource: SeriesPlayableParams?): ArrayList<EpMenuItem> {
        val currentVideo = getPlayerContainer().getVideoPlayService().getCurrentVideo()
        val currentContent = currentVideo?.getContent()
        val season = currentContent as? BangumiUniformSeason
        val result: ArrayList<EpMenuItem> = ArrayList()
        var currentPlayIndex = -1
        episodes?.forEachIndexed { index, episode ->
            val title = episode.index
            val badge = episode?.badgeContent
            val content = PayContent().apply {
                epWatchRight = episode.watchRight
                isPaid = this@EpMenuData.getPayInfo().isPaid()
                seasonTitle = ""
                cover = episode.cover
                seasonId = this@EpMenuData.getCurrentResource()?.getSeasonId()
                seasonType = this@EpMenuData.getCurrentResource()?.getSeasonType() ?: -1
                seasonDesc = this@EpMenuData.getPayInfo().getSeasonDesc()
                price = this@EpMenuData.getPayInfo().getPrice()
                longTitle = episode.longTitle
                vipDiscountPrice = season?.payment?.vipDiscountPrice
            }
            result.add(EpMenuItem(index, title, -1, badge, content))
            if (lastResource != null && lastResource.getCid() == episode.cid && lastResource.getEpId() == episode.epid) {
                currentPlayIndex = index
            }
        }

        // 滑动定位
        setScrollPosition(currentPlayIndex)
        setSelectedPosition(currentPlayIndex)
        setData(result)
        return result

    }

    fun getCurrentResource(): SeriesPlayableParams? {
        return getPlayerContainer()?.getVideoPlayService()?.getCurrentPlayableParams() as? SeriesPlayableParams
    }

    /**
     * Requires at least two available items when the resource is unlocked by pack or pay is
     * allowed, and at least one otherwise. A missing data source counts as zero; e.g. one
     * available item with pay allowed gives false.
     */
    private fun hasMoreSelectableItems(): Boolean {
        val selectableItemCount = getPlayerContainer().getVideoPlayService().getDataSource()?.availableVideoItemCount ?: 0
        return if (isUnlockedByPack() || isPayAllowed()) {
            selectableItemCount > 1
        } else {
            selectableItemCount > 0
        }
    }

    /**
     * These flag readers all answer false when no series resource is playing.
     */
    protected fun isTrailerRestricted(): Boolean {
        return getCurrentResource()?.isTrailerRestricted() ?: false
    }

    private fun isVipLocked(): Boolean {
        return getCurrentResource()?.isVipLocked() ?: false
    }

    private fun isTrialAvailable(): Boolean {
        return getCurrentResource()?.isTrialAvailable() ?: false
    }

    private fun isPlaybackRestricted(): Boolean {
        return getCurrentResource()?.isPlaybackRestricted() ?: false
    }

    private fun isPayAllowed(): Boolean {
        return getCurrentResource()?.isPayAllowed() ?: false
    }

    private fun isUnlockedByPack(): Boolean {
        return getCurrentResource()?.isUnlockedByPack() ?: false
    }

}
