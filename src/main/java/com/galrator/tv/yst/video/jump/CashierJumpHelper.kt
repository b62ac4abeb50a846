package com.galrator.tv.yst.video.jump

import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.main.CashierDesk
import com.google.gson.Gson
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * Routes to the cashier that the player's top group buy button opens once its cashier desk
 * request (situation 4) has answered.
 */
object CashierJumpHelper {
    /** The situation of the top group's buy button, as sent with its cashier desk request. */
    private const val SITUATION_TOP_BUY = "4"

    /**
     * The half-screen cashier for a desk that is not full screen: the vip half-screen page with the
     * playing video's extras from [PlayRouteHelper.buildHalfScreenRequest], [biz] as the region
     * id, [scene] as is_main_recommend (1 opened from the main recommend page, 2 otherwise) and the
     * desk's own pictures, default focus, background and guest window.
     */
    fun buildCashierRoute(container: PlayerContainer?, scene: Int, biz: String, cashierDesk: CashierDesk?): RouteRequest.Builder {
        return PlayRouteHelper.buildHalfScreenRequest(
            container,
            biz,
            PlayRouteHelper.getRecommendTrackId(container),
            situation = SITUATION_TOP_BUY,
            ottTrackIdCard = null,
            ottTrackIdCashier = cashierDesk?.internalTrackId
        ).extras {
            put("is_main_recommend", scene.toString())
            put("cashier_rights_pic", cashierDesk?.cashierRightsPic ?: "")
            put("cashier_rights_pic_no4k", cashierDesk?.cashierRightsPicNo4k ?: "")
            put("default_focus", cashierDesk?.defaultFocus ?: "")
            put("background", cashierDesk?.background ?: "")
            // priceBg holds the big and the small price picture, and is used only as a pair.
            val priceBg = cashierDesk?.priceBg
            put("pic_big", if (priceBg?.size == 2) priceBg[0] ?: "" else "")
            put("pic_small", if (priceBg?.size == 2) priceBg[1] ?: "" else "")
            put("new_corner", cashierDesk?.isNewCorner1()?.toString() ?: "")
            put("poster", cashierDesk?.poster ?: "")
            cashierDesk?.window?.let { put("guest_window", Gson().toJson(it)) }
        }
    }
}
