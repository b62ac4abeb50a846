/*
 * Builds the route request that opens the pay point screen, packing every argument into string
 * extras. It attaches requestCode so the caller can receive a result. Null strings become empty
 * strings, while nullable numbers are converted with toString().
 */
package com.galrator.tv.yst.widget

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.route.schemeUri

object JumpHalfPayPointScreen {
    /**
     * @param sectionId 当前支付ID
     * @param isMainRecommend 是否主推
     * @param seasonType 如果有电影或者详情页需要传
     * @param sectionType 全屏会员课堂需要传
     * @param isPreview 是否为投屏选集页
     */
    fun getHalfPayScreenRequest(
        sectionId: String? = null,
        source: String? = null,
        isMainRecommend: Int? = null,
        sectionType: String? = null,
        seasonType: Int? = null,
        fromSpmid: String? = null,
        spmid: String? = null,
        watchRight: String? = null,
        trackId: String? = null,
        spmIdClick: String?,
        tiggerType: Int? = 2,
        requestCode: Int = 1014,
        ottTrackIdCard: String?,
        ottTrackIdCashier: String?,
        isPreview: String?
    ): RouteRequest.Builder {
        return RouteRequest.Builder(schemeUri("/pay_point"))
            .extras {
                // user_type is "1" or "0". A logged-in account is checked with isTvVip, and a
                // guest is checked with isTvGuestVip.
                put(
                    "user_type",
                    if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                        if (AccountHelper.isTvVip()) "1" else "0"
                    } else {
                        if (AccountHelper.isTvGuestVip()) "1" else "0"
                    }
                )
                put("internalTrackId", trackId ?: "")
                put("spmid", spmid ?: "")
                put("from_spmid", fromSpmid ?: "")
                put("spmIdClick", spmIdClick ?: "")
                put("section_id", sectionId ?: "")
                // toString() on a null Int yields the text "null", not an empty string; the same
                // holds for tigger_type and season_type.
                put("isMainRecommend", isMainRecommend.toString())
                put("watch_right", watchRight ?: "")
                put("section_type", sectionType ?: "")
                put("tigger_type", tiggerType.toString())
                put("source", source ?: "")
                put("season_type", seasonType.toString())
                // is_preview is left out entirely when isPreview is null, unlike the other extras.
                isPreview?.let { preview ->
                    put("is_preview", preview)
                }
                // A null or blank ottTrackIdCard falls back to trackId, and to an empty string
                // when trackId is also null. Example: "  " with trackId "t1" gives "t1".
                put("ott_track_id_card", ottTrackIdCard.orEmpty().ifBlank {
                    trackId
                } ?: "")
                put("ott_track_id_cashier", ottTrackIdCashier.orEmpty())
            }.requestCode(requestCode)
    }
}
