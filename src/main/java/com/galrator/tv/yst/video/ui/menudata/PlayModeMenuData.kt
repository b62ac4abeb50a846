/*
 * Builds the play-mode panel from sub-menu page 25 and marks the entry whose type corresponds to
 * the play-loop strategy stored in preferences. The type-to-mode table lives in
 * PlayModeMenuPresenter, so the lookup creates a presenter to read it. The matched index becomes
 * both selectedIndex and position.
 */
package com.galrator.tv.yst.video.ui.menudata

import app.core.PlayModeMenuPresenter
import app.core.PlayerMenuController
import app.core.PlayerMenuPanel
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.preference.TvPreferenceHelper
import tv.danmaku.biliplayerv2.PlayerContainer

class PlayModeMenuData(pageIndex: Int, title: String, position: Int, mPlayerContainer: PlayerContainer) : PlayerMenuPanel<SubMenu>(pageIndex, title, position, mPlayerContainer) {

    // Finds the sub-menu whose type maps to the given play mode and shows its name as subtitle.
    private fun indexOfPlayLoopStrategy(playMode: Int, subMenus: List<SubMenu>?): Int {
        // This is a reverse lookup: the first table entry whose value equals the mode gives the
        // type key. A new presenter is created on each call.
        val key = (createView() as? PlayModeMenuPresenter)?.strategyByType?.entries?.firstOrNull {
            it.value == playMode
        }?.key ?: ""
        // Returns on the first matching type. If none matches, index 0 is returned and subtitle
        // keeps whatever it already held.
        subMenus?.forEachIndexed { index, subMenu ->
            if (key == subMenu.type) {
                subtitle = subMenu.name
                return index
            }
        }
        return 0
    }

    public override fun loadItems(forceLoad: Boolean): List<SubMenu>? {
        val subMenus = MenuV2Manager.getSubMenu(PlayerMenuController.getPageKeyForMenu(playerContainer), "25")
        selectedIndex = indexOfPlayLoopStrategy(TvPreferenceHelper.getPlayLoopStrategy(playerContainer?.context), subMenus)
        position = selectedIndex
        return subMenus
    }

    override fun createView(): PlayerMenuTab {
        return PlayModeMenuPresenter(this)
    }
}
