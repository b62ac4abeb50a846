/*
 * Adapts a SubMenu to the PlayerMenuPanel base so it can act as tab data. The panel takes its id
 * from the submenu type and its title from the name. Its view and item loading are placeholders:
 * the tab draws an empty View, takes every key event, and loadItems returns null.
 */
package com.galrator.tv.yst.player.menu.menutabinfo

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.core.PlayerMenuPanel
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.menu.v2.SubMenu
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * The type is parsed as an integer for the panel id, so "12" gives 12 and a non-numeric type such
 * as "abc" falls back to -1.
 */
class SubMenuWrapperStruct(val subMenu: SubMenu, position: Int, mPlayerContainer: PlayerContainer) :
    PlayerMenuPanel<SubMenu>(subMenu.type.toIntOrNull() ?: -1,
        subMenu.name, 0, mPlayerContainer) {

    @Deprecated("183少儿模式场景下 TabInfo可直接构建，该函数兼容旧有逻辑占位实现，不要使用该逻辑")
    override fun createView(): PlayerMenuTab {
        return object: PlayerMenuTab(playerContainer) {
            override fun createView(container: ViewGroup): View {
                return View(container.context)
            }

            override fun release() {
            }

            /**
             * Returning true marks every key event as handled, so none goes past this tab.
             */
            override fun onKeyEvent(event: KeyEvent): Boolean {
                return true
            }

            override fun getTitle(): String {
                return subMenu.name
            }

            override fun refresh() {
            }

        }
    }
    override fun loadItems(refresh: Boolean): MutableList<SubMenu>? {
        return null
    }


}
