/*
 * Builds the route request that opens the pay-point page, filling its extras from the current
 * player state. The container's play director service supplies the data source's report data, the
 * current playable params and any AutoPlayCard on the current video. Each value falls back to an
 * empty string or zero when something is missing. Caller-supplied tracking values and a
 * login-dependent VIP flag are then added, and the request code is set.
 */
package com.galrator.tv.yst.video.jump

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.route.schemeUri
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * 付费点路由参数拼装。
 */
object PayPointRouter {
    /**
     * The defaults are a trigger type of 1, a request code of 1014 and "0" for the extra-episode
     * buy button flag.
     */
    fun buildPayPointRequest(
        container: PlayerContainer?,
        fallbackTrackId: String? = "",
        spmIdClick: String?,
        tiggerType: Int? = 1,
        requestCode: Int = 1014,
        ottTrackIdCard: String?,
        ottTrackIdCashier: String?,
        isFromExtraEpBuyBtn: String = "0"
    ): RouteRequest.Builder {
        return RouteRequest.Builder(schemeUri("/pay_point"))
            .extras {
                val extra = this
                // Every lookup goes through the nullable container. With a null container, avid,
                // cid and source parts become "", isMainRecommend becomes "2" and season_type
                // becomes "0".
                val videoPlayDirectorService = container?.videoPlayDirectorService
                val commonPlayerDataSource = videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
                var reportData = commonPlayerDataSource?.reportData
                val tvPlayableParams = videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

                // A fromPage of 11 gives "1". Any other value, including null params, gives "2".
                val isMainRecommend = if (tvPlayableParams?.fromPage == 11) 1 else 2
                val tvVideoV2 = videoPlayDirectorService?.currentVideo
                val extra1 = tvVideoV2?.extra
                val autoPlayCard = extra1 as? AutoPlayCard
                val avId = tvPlayableParams?.avid?.toString() ?: ""
                val cid = tvPlayableParams?.cid?.toString() ?: ""
                val epId = tvPlayableParams?.epId?.toString() ?: ""
                val epIdCardIdStr =
                    if (autoPlayCard != null) autoPlayCard.cardId else tvPlayableParams?.seasonId ?: ""
                val seasonType = autoPlayCard?.catalog?.catalogId ?: 0
                // This value is sent as "from_spmid", and the report data's own spmid goes to
                // "spmid". The helper's value takes priority over the report data.
                val spmid = PlayRouteHelper.getReportFromSpmid() ?: reportData?.fromSpmid ?: ""
                val spmid1 = reportData?.spmid ?: ""
                // This variable holds the card's watchRight and is sent as "watch_right".
                val seasonId = autoPlayCard?.watchRight ?: ""
                val sectionType = autoPlayCard?.epExt?.sectionType ?: ""

                // 卡片自带的 trackId 为空时才使用传入的 trackId
                val trackId = (autoPlayCard?.internalTrackId ?: "").ifEmpty { fallbackTrackId ?: "" }
                val bundleSearchHasCopyright = reportData?.hasSearchCopyright ?: ""

                // 区分登录/未登录的会员态
                if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                    extra.put("user_type", if (AccountHelper.isTvVip()) "1" else "0")
                } else {
                    extra.put("user_type", if (AccountHelper.isTvGuestVip()) "1" else "0")
                }
                extra.put("is_from_extra_ep_buy_btn", isFromExtraEpBuyBtn)
                // Example: a card trackId of "" with fallback "abc" gives "abc". No card with a
                // null fallback gives "".
                extra.put("internalTrackId", trackId)
                extra.put("spmid", spmid1)
                extra.put("from_spmid", spmid)
                extra.put("spmIdClick", spmIdClick ?: "")
                extra.put("section_id", tvPlayableParams?.sectionId ?: "")
                extra.put(
                    "isMainRecommend",
                    isMainRecommend.toString()
                )
                extra.put("watch_right", seasonId)
                extra.put("section_type", sectionType)
                // A null tiggerType is sent as the string "null".
                extra.put("tigger_type", tiggerType.toString())
                // A UGC item with avid 100 and cid 200 gives "7_100_200". Otherwise, season 5 and
                // epId 9 give "2_5_9", and with no params and no card the result is "2__".
                if (tvPlayableParams?.isUgc() == true) {
                    extra.put("source", "7_${avId}_$cid")
                } else {
                    extra.put(
                        "source",
                        "2_$epIdCardIdStr" + "_" + epId
                    )
                }
                extra.put("season_type", seasonType.toString())
                extra.put("is_preview", autoPlayCard?.isPreview ?: "")
                extra.put("avid", avId)
                extra.put(
                    "cid",
                    cid
                )

                extra.put("bundle_search_has_copyright", bundleSearchHasCopyright)

                // 依次回退：传入的卡片 trackId、卡片自带的 trackId、传入的 trackId
                extra.put(
                    "ott_track_id_card",
                    ottTrackIdCard.takeIf { !it.isNullOrBlank() }
                        ?: autoPlayCard?.internalTrackId.takeIf { !it.isNullOrBlank() }
                        ?: fallbackTrackId
                        ?: ""
                )
                extra.put("ott_track_id_cashier", ottTrackIdCashier ?: "")
            }
            .requestCode(requestCode)
    }
}
