/*
 * Builds the Dolby recommendation panel. It offers an item only when the current media resource
 * has a dash resource and reports Dolby, and then keeps from sub-menu page 6 just the type that
 * matches the Dolby kind. The extra accessors give DolbyRecommendMenuItem call-style access to the
 * container, core service, position and current playable params.
 */
package com.galrator.tv.yst.video.ui.menudata

import app.core.PlayerMenuController
import app.core.PlayerMenuPanel
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.menu.v2.SubMenu
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IPlayerCoreService

open class RecommandMenuData(pageIndex: Int, title: String, position: Int, mPlayerContainer: PlayerContainer) : PlayerMenuPanel<SubMenu>(pageIndex, title, position, mPlayerContainer) {

    override fun loadItems(forceLoad: Boolean): List<SubMenu>? {
        val mediaResource = playerCoreService.mediaResource
        val dashResource = mediaResource?.dashResource

        // Returning null here, before position and selection are touched, leaves both unchanged.
        if (mediaResource == null || dashResource == null || !mediaResource.hasDolby()) return null
        position = 0
        selectedIndex = 0
        return MenuV2Manager.getSubMenu(PlayerMenuController.getPageKeyForMenu(playerContainer), "6")?.run {
            // Atmos is checked before common, so a resource that reports both keeps only type 602.
            // One that reports neither yields null, as a missing sub-menu does.
            when {
                dashResource.dolby.isAtmosType -> {
                    filter {
                        it.type == "602"
                    }
                }
                dashResource.dolby.isCommonType -> {
                    filter {
                        it.type == "601"
                    }
                }
                else -> null
            }
        }
    }

    override fun createView(): PlayerMenuTab {
        return DolbyRecommendMenuItem(this)
    }

    // The Dolby item reaches the panel's container, core service and position through calls, so
    // these forward to the properties; the JVM names keep clear of the property accessors.
    @JvmName("containerOfPanel")
    fun getPlayerContainer(): PlayerContainer = playerContainer

    @JvmName("coreServiceOfPanel")
    fun getPlayerCoreService(): IPlayerCoreService = playerCoreService

    /**
     * Only position is written; selectedIndex is left as it is.
     */
    @JvmName("movePositionTo")
    fun setPosition(value: Int) {
        position = value
    }

    /**
     * Null when the director has no params or they are not TvPlayableParams.
     */
    fun getCurrentPlayableParams(): TvPlayableParams? {
        val videoPlayDirectorService = playerContainer.videoPlayDirectorService
        return videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
    }
}
