package app.core

import android.app.Activity
import android.view.View
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.player.menu.menutabinfo.SelectedTabInfo
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.vallevan.lib.route.schemeUri
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * The kid-mode settings row (menu type 5501) that leaves the player for the home page, the way the
 * player's back-home button does.
 */
class ChildHomeMenuData(subMenu: SubMenu, position: Int, playerContainer: PlayerContainer) :
    SelectedTabInfo(subMenu, position, playerContainer) {

    /** A row that acts, so it is never shown checked. */
    override fun isSelected(): Boolean = false

    override fun onItemClick(itemView: View, position: Int) {
        resetSelection()
        dispatchMenuEvent()
        val request = RouteRequest.Builder(schemeUri("/main"))
            .extras {
                put("backHome", "true")
                put("zoneId", "0")
            }
            .build()
        BLRouter.routeTo(request)
        // Only an activity context is finished; the home page is opened either way.
        (getPlayerContainer().getContext() as? Activity)?.finish()
    }
}
