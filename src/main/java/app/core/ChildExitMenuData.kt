package app.core

import android.view.View
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.player.menu.menutabinfo.SelectedTabInfo
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.vallevan.lib.route.schemeUri
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * The kid-mode settings row (menu type 5503) that leaves kid mode. The parent confirms on the
 * verify page first (teenager_action 3: leave kid mode for the previous mode); nothing changes
 * until then.
 */
class ChildExitMenuData(subMenu: SubMenu, position: Int, playerContainer: PlayerContainer) :
    SelectedTabInfo(subMenu, position, playerContainer) {

    /** A row that acts, so it is never shown checked. */
    override fun isSelected(): Boolean = false

    override fun onItemClick(itemView: View, position: Int) {
        resetSelection()
        dispatchMenuEvent()
        val request = RouteRequest.Builder(schemeUri("/teenager_verify_dialog"))
            .extras { put("teenager_action", "3") }
            .build()
        BLRouter.routeTo(request, getPlayerContainer().getContext())
    }
}
