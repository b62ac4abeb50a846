/*
 * Builds the interaction menu from the configured sub-menus under key "5". Each recognised
 * sub-menu type adds one item whose title and state come from the interaction data currently held
 * in the activity's PlayerViewModel. Unknown types add nothing, so the list follows the configured
 * order of the known entries.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.arch.lifecycle.LifecycleOwner
import android.support.v4.app.FragmentActivity
import tv.danmaku.biliplayerv2.PlayerContainer
import bl.PlayerMenuRepository
import com.galrator.tv.yst.player.facade.menu.MenuData
import com.galrator.tv.yst.player.facade.menu.MenuTabInfo
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.menu.v2.MenuConfigs
import com.galrator.tv.yst.video.R
import tv.danmaku.android.log.BLog

class InteractiveMenuData(id: Int, title: String, type: Int, playerContainer: PlayerContainer) :
        MenuData<InteractionItem>(id, title, type, playerContainer) {
    override fun createTabInfo(): MenuTabInfo {
        return InteractiveMenuItem(this)
    }

    override fun loadData(refresh: Boolean): List<InteractionItem> {
        val result = arrayListOf<InteractionItem>()
        // Read once per load. When it is null, every item keeps its default title and is not
        // marked.
        val interact = playerViewModel.getInteractionData().value
        val subMenu = MenuConfigs.findSubMenus(PlayerMenuRepository.getMenus(getPlayerContainer()), "5")
        BLog.i("InteractiveMenu", "InteractiveMenuData/sencondaryList: subMenu = $subMenu")
        subMenu?.forEach {
            when (it.type) {
                "501" -> { // 投币菜单 coin
                    var title = R.string.insert_icons
                    var clickable = false
                    interact?.apply {
                        // The coin item is marked only when the user has already given the
                        // maximum. A maximum of 2 with 1 given picks the one-of-two title, while
                        // max 2 and user 2 gives the already-given title.
                        if (max_coin == user_coin) {
                            clickable = true
                        }
                        if (max_coin == 2 && user_coin == 1) {
                            title = R.string.insert_icons_1_2
                        } else if (max_coin == user_coin) {
                            title = R.string.already_insert_icons
                        }
                    }
                    // insert coin
                    result.add(InteractionItem(title, R.drawable.selector_menu_insert_coin,
                            clickable, 1))
                }
                "502" -> { // 收藏菜单 favorite
                    // Favorite and like items use the same flag for the title and for the marked
                    // state.
                    result.add(InteractionItem(if (interact?.isHas_favorite == true) {
                        R.string.bangumi_un_favorite
                    } else {
                        R.string.bangumi_favorite
                    }, R.drawable.selector_menu_collection, interact?.isHas_favorite == true, 2))

                }
                "503" -> { // 点赞菜单 likes
                    result.add(InteractionItem(if (interact?.isHas_like == true) {
                        R.string.already_like
                    } else {
                        R.string.like
                    }, R.drawable.selector_menu_thumps_up, interact?.isHas_like == true, 0))
                }
            }
        }

        return result
    }

    /**
     * Throws when the container has no context or the context is not a LifecycleOwner.
     */
    val lifecycleOwner: LifecycleOwner
        get() = getPlayerContainer().getContext()!! as LifecycleOwner

    /**
     * Requires the player context to be a FragmentActivity; the model is looked up again on each
     * access.
     */
    val playerViewModel: PlayerViewModel
        get() = PlayerViewModel.get(getPlayerContainer().getContext() as FragmentActivity)

    companion object
}
