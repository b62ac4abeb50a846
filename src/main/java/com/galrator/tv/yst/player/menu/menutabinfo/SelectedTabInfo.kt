/*
 * An abstract menu tab built around a SubMenu: the constructor wraps the submenu, its position and
 * the player container in a SubMenuWrapperStruct and hands that to the ReportingMenuTab base. The
 * title comes from the base's menuData, and subclasses decide whether the tab is selected.
 */
package com.galrator.tv.yst.player.menu.menutabinfo

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ReportingMenuTab
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.video.ui.menuadapter.BaseAdapter
import tv.danmaku.biliplayerv2.PlayerContainer

abstract class SelectedTabInfo(
    val subMenu: SubMenu,
    position: Int,
    mPlayerContainer: PlayerContainer
) : ReportingMenuTab<SubMenuWrapperStruct>(SubMenuWrapperStruct(subMenu, position, mPlayerContainer)) {


    override fun getTitle(): String {
        return menuData.title
    }

    @Deprecated("播控设置 首页勾选形tab禁止调用该方法")
    override fun createAdapter(): RecyclerView.Adapter<*> {
        // The adapter reports zero items, so RecyclerView never creates or binds its holders; a
        // holder here would only wrap the parent view.
        return object :
            BaseAdapter<SubMenu, SubMenuWrapperStruct>(menuData) {
            override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return object: RecyclerView.ViewHolder(parent) {

                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            }

            override fun getItemCount(): Int {
                return 0
            }

        }
    }

    /**
     * Each subclass reports whether this tab is currently checked.
     */
    abstract fun isSelected(): Boolean
}
