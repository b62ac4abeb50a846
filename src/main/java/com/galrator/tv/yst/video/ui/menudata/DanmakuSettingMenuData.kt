/*
 * Describes the danmaku settings tab of the player menu; its view is a DanmakuSettingFacadeMenu
 * built around this panel, and it loads no item list itself.
 */
package com.galrator.tv.yst.video.ui.menudata

import app.core.DanmakuSettingFacadeMenu
import app.core.EpisodeItem
import app.core.PlayerMenuPanel
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import tv.danmaku.biliplayerv2.PlayerContainer

class DanmakuSettingMenuData(
    baseId: Int,
    title: String,
    position: Int,
    mPlayerContainer: PlayerContainer
) :
    PlayerMenuPanel<Any>(baseId, title, position, mPlayerContainer) {
    /**
     * Resolved on first access; the cast throws ClassCastException if the current playable params
     * are not TvPlayableParams.
     */
    private val playableParams: TvPlayableParams by lazy {
        mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2 as TvPlayableParams
    }
    override fun createView(): PlayerMenuTab {

       return DanmakuSettingFacadeMenu(this)
    }

    override fun loadItems(force: Boolean): List<EpisodeItem>? {
        return null
    }
}
