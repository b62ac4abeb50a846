/*
 * Builds the long-press OK settings panel. Sub-menus for the current page and this panel's index
 * are kept only when their type maps to a non-zero action code. The item matching the stored
 * long-press action becomes the selection and the subtitle. The companion mapping is used both to
 * filter and to match, so a type must appear there to show up at all.
 */
package com.galrator.tv.yst.video.ui.menudata

import app.core.MenuDataHelper
import app.core.PlayerMenuController
import app.core.PlayerMenuPanel
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.preference.TvPreferenceHelper
import tv.danmaku.biliplayerv2.PlayerContainer

class LongPressOkMenuData(pageIndex: Int, title: String, position: Int, playerContainer: PlayerContainer) : PlayerMenuPanel<SubMenu>(pageIndex, title, position, playerContainer) {

    companion object {

        // Maps a sub-menu type to its long-press OK action code; 0 when the type is no action.
        fun toActionCode(type: String?): Int {
            return when (type) {
                "5801" -> 1
                "5802" -> 2
                else -> 0
            }
        }

    }

    override fun loadItems(forceLoad: Boolean): List<SubMenu>? {
        val pageName = if (MenuDataHelper.isPageSupported(playerContainer)) {
            MenuDataHelper.getPageName(playerContainer)
        } else {
            PlayerMenuController.getPageKeyForMenu(playerContainer)
        }

        val subMenus = MenuV2Manager.getSubMenu(pageName, "$pageIndex")?.filter {
            toActionCode(it.type) != 0
        }
        val action = TvPreferenceHelper.getLongPressOkAction(playerContainer?.context)
        // Selection and subtitle are reset before matching, so a stored action with no matching
        // item leaves index 0 and a cleared subtitle rather than values from an earlier load.
        selectedIndex = 0
        subtitle = ""
        // There is no break, so if two items map to the same action the last one wins. For
        // example, filtered types 5801 and 5802 with stored action 2 give selectedIndex 1 and the
        // second item's name.
        subMenus?.forEachIndexed { index, subMenu ->
            if (toActionCode(subMenu.type) == action) {
                selectedIndex = index
                subtitle = subMenu.name
            }
        }
        position = selectedIndex
        return subMenus
    }

    override fun createView(): PlayerMenuTab {
        return LongPressOkMenuHelper(this)
    }
}
