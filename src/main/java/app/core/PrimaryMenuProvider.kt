/*
 * Supplies top, sub and optional extra primary menus for each isProgressive flag; extra menus
 * default to null.
 */
package app.core

import com.galrator.tv.yst.player.menu.v2.PrimaryMenu

interface PrimaryMenuProvider {
    fun getExtraMenus(isProgressive: Boolean): List<PrimaryMenu>? = null

    fun getTopMenus(isProgressive: Boolean): List<PrimaryMenu>?

    fun getSubMenus(isProgressive: Boolean): List<PrimaryMenu>?
}
