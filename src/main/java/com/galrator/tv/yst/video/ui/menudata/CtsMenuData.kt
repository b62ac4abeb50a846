/*
 * Menu data whose entries come from a CtsViewModel tied to the player's host activity. It builds a
 * single CtsList lazily and supplies a CtsTabInfo for its tab. Its items are read from the view
 * model's current list data instead of being loaded here.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.arch.lifecycle.LifecycleOwner
import android.support.v4.app.FragmentActivity
import tv.danmaku.biliplayerv2.PlayerContainer
import com.galrator.tv.yst.player.facade.data.MenuEntry
import com.galrator.tv.yst.player.facade.menu.MenuData
import com.galrator.tv.yst.player.facade.menu.MenuList
import com.galrator.tv.yst.player.facade.menu.MenuTabInfo
import com.galrator.tv.yst.player.facade.viewmodel.CtsViewModel
import com.galrator.tv.yst.video.unite.ui.list.CtsList

class CtsMenuData(
    type: Int,
    title: String,
    position: Int,
    playerContainer: PlayerContainer
) : MenuData<MenuEntry>(type, title, position, playerContainer) {

    private var list: CtsList? = null

    /**
     * The player context must be non-null and must be both a FragmentActivity and a
     * LifecycleOwner; otherwise construction throws.
     */
    val viewModel: CtsViewModel = CtsViewModel.get(playerContainer.context!! as FragmentActivity)
    val lifecycleOwner = playerContainer.context!! as LifecycleOwner

    override fun getList(): MenuList? {
        // The list is created on the first call and the same instance is returned afterwards.
        if (list == null) {
            list = CtsList(this)
        }
        return list
    }

    override fun createTabInfo(): MenuTabInfo {
        return CtsTabInfo(this)
    }

    override fun loadData(reload: Boolean): List<MenuEntry>? {
        return viewModel.getListData().getItems()
    }
}
