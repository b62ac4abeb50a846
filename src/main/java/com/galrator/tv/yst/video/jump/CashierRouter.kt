/*
 * Builds the router request that opens the payment screen, and fetches the cashier desk data from
 * the server, both keyed on what the player container is currently playing. Both methods read the
 * current TvPlayableParams to get avid, cid and epId and a source string: "7_avid_cid" for UGC,
 * otherwise "2_seasonId_epId". A CashierDesk from requestCashierDesk's callback can be passed to
 * buildPayRoute as desk, where it picks the route path and cover and is written as JSON into the
 * extras. Most missing player values become empty strings rather than errors.
 */
package com.galrator.tv.yst.video.jump

import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.google.gson.Gson
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.PaymentShowExt
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ICashierDeskApiService
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

object CashierRouter {
    /**
     * Returns an unstarted builder whose extras are all strings, with null inputs mapped to "" in
     * most keys; the caller must still launch the route.
     */
    fun buildPayRoute(
        container: PlayerContainer?,
        isLesson: Boolean?,
        seasonId: String,
        horizontalUrl: String,
        verticalUrl: String,
        seasonType: Int,
        title: String,
        seasonPrice: String?,
        vipPrice: String?,
        desc: String,
        fromPage: String?,
        showExt: PaymentShowExt?,
        isMainRecommend: String? = null,
        regionid: String = "",
        internalTrackId: String = "",
        sectionId: String? = "",
        desk: CashierDesk? = null,
        isVideoPlayFinished: Boolean = false,
        showLeftGuide: Boolean = false,
        isFreeEp: Boolean = false,
        classSubType: String? = "",
        jumpSource: String? = "",
        isAuto: Boolean = false,
        situation: String? = "0",
        ottTrackIdCard: String?,
        ottTrackIdCashier: String?
    ): RouteRequest.Builder {
        // Only a desk with style "2" selects /pay_v2. A null desk, or any other style, uses /pay.
        val routePath = if(desk?.style == "2") "/pay_v2" else "/pay"
        return RouteRequest.Builder(schemeUri(routePath))
            .extras {
                // The safe casts mean a container holding another data source or params type
                // yields null here, so the IDs below fall back to "".
                val dataSource = container?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
                val dataSourceReportData = dataSource?.reportData
                val params = container?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                val avid = params?.avid?.toString() ?: ""
                val cid = params?.cid?.toString() ?: ""
                val epId = params?.epId?.toString() ?: ""

                // Example: a UGC video with avid 100 and cid 200 gives "7_100_200". A non-UGC
                // video with seasonId "33" and epId 44 gives "2_33_44". With no params at all it
                // gives "2_33_".
                if(params?.isUgc == true) {
                    put("source", "7_${avid}_${cid}")
                } else {
                    put("source", "2_${seasonId}_${epId}")
                }

                val autoPlayCard = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
                // The card's track id wins unless it is null or empty, in which case the
                // internalTrackId argument is used.
                val trackId = autoPlayCard?.internalTrackId?.ifEmpty { internalTrackId } ?: internalTrackId

                put("bundle_style", desk?.vision ?: "")
                put("bundle_background", desk?.background ?: "")
                put("bundle_avid", avid)
                put("bundle_epid", epId)
                put("bundle_cid", cid)
                put("bundle_is_lesson", if (isLesson == true) "1" else "0")
                put("bundle_season_id", seasonId)
                put("bundle_season_cover", if(desk?.vision == "1") verticalUrl else horizontalUrl)
                put("bundle_season_type", seasonType.toString())
                put("bundle_season_title", title)
                put("bundle_season_price", seasonPrice ?: "")
                put("bundle_season_vip_discount_price", vipPrice ?: "")
                put("bundle_desc", desc)
                put("from_page", fromPage ?: "")
                put("watch_right", autoPlayCard?.watchRight ?: "")
                put("section_type", autoPlayCard?.epExt?.sectionType ?: "")
                if (showExt != null) {
                    put("bundle_season_price_name", showExt.originalAmountName ?: "")
                    put("bundle_season_vip_discount_price_name", showExt.payAmountName ?: "")
                    put("bundle_show_device", showExt.showDevice ?: "")
                    put("class_show_style", showExt.showStyle.toString())
                    put("guide_big_msg", showExt.guideBigMsg ?: "")
                    put("guide_small_msg", showExt.guideSmallMsg ?: "")
                    put("guide_cornermark_msg", showExt.guideCornermarkMsg ?: "")
                    put("guide_cornermark_icon", showExt.guideCornermarkIcon ?: "")
                    put("bundle_price_suffix", showExt.priceSuffix ?: "")
                    put("qrcode_msg", showExt.qrcodeMsg ?: "")
                    put("bundle_login_prefix", showExt.loginPrefix ?: "")

                    // Show style 1 adds the price display fields and always uses the horizontal
                    // cover, whatever the desk vision.
                    if (showExt.showStyle == 1L) {
                        put("bundle_season_cover", horizontalUrl)
                        put("bundle_show_original_price", showExt.showOriginalAmount ?: "")
                        put("bundle_show_pay_price", showExt.showPayAmount ?: "")
                        put("bundle_expire_desc", showExt.expireDesc ?: "")
                        put("bundle_cover_corner_msg", showExt.coverCornerMsg ?: "")
                    }
                }
                // Without an explicit value, "1" when the current video was opened from page 11, else "2"
                val isMainRec = isMainRecommend ?: run {
                    var fromMainRecommend = false
                    val directorService = container?.videoPlayDirectorService
                    if (directorService != null) {
                        // If TvPlayableParams does not directly extend Video.PlayableParams, this
                        // logs and throws out of the extras block, so buildPayRoute fails instead
                        // of returning a builder.
                        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                            throw IllegalArgumentException("current param is not Video.PlayableParams")
                        }
                        val currentParams = directorService.currentPlayableParamsV2 as? TvPlayableParams
                        if (currentParams?.fromPage == 11) {
                            fromMainRecommend = true
                        }
                    }
                    // With no director service, or params that are not TvPlayableParams, the
                    // result is "2".
                    if (fromMainRecommend) "1" else "2"
                }
                put("is_main_recommend", isMainRec.toString())
                put("regionid", regionid)
                put("enter_type", params?.enterType?.toString() ?: "")
                put("vip_spmid", dataSourceReportData?.spmid ?: "")
                // A from-spmid held by PlayRouteHelper takes priority. Otherwise the data source's
                // report fromSpmid is used, else "".
                put("vip_from_spmid", PlayRouteHelper.getReportFromSpmid().takeIf { it != null } ?: dataSourceReportData?.fromSpmid ?: "")
                put("internal_link_id", params?.internalLinkId ?: "")
                put("internal_link_id2", params?.internalLinkId2 ?: "")
                put("internal_track_id", trackId)
                put("section_id", sectionId ?: "")
                put("watch_right", autoPlayCard?.watchRight ?: "")
                put("section_type", autoPlayCard?.epExt?.sectionType ?: "")
                put("new_corner", desk?.isNewCorner1?.toString() ?: "")
                put("poster", desk?.poster ?: "")

                // The desk is serialized only when present, so the pay screen gets no cashierDesk
                // key without one.
                if(desk != null) {
                    val deskJson = Gson().toJson(desk)
                    put("cashierDesk", deskJson)
                }
                put("purchase_guide_style", autoPlayCard?.guideStyle?.toString() ?: "")
                put("purchase_guide_version", autoPlayCard?.guideVersion?.toString() ?: "")
                // These keys exist only when the current video carries an AutoPlayCard. The
                // left-guide keys also need showLeftGuide.
                autoPlayCard?.let { card ->
                    if(showLeftGuide) {
                        put("left_guide_text", card.vipGuide?.text ?: "")
                        put("left_guide_duration", card.vipGuide?.duration ?: "")
                        put("is_video_end", isVideoPlayFinished.toString())
                        put("free_ep", isFreeEp.toString())
                    }
                    put("class_sub_type", classSubType ?: "")
                    put("is_auto", isAuto.toString())
                    // A null situation becomes the string "null" here, not "".
                    put("situation", situation.toString())
                }
                put("jump_source", jumpSource ?: "")
                // The fallback order is ottTrackIdCard, then the card's internalTrackId, then the
                // internalTrackId argument. Unlike trackId above, a whitespace-only value also
                // counts as missing here.
                val cardOtt = ottTrackIdCard.orEmpty()
                        .ifBlank { autoPlayCard?.internalTrackId.orEmpty() }
                        .ifBlank { internalTrackId }
                put("ott_track_id_card", cardOtt)
                put("ott_track_id_cashier", ottTrackIdCashier.orEmpty())
            }
    }

    /**
     * Asks the server asynchronously for the cashier desk of the current playback and passes the
     * result to callback. The callback gets null on error, and possibly on success as well.
     */
    fun requestCashierDesk(
        container: PlayerContainer?,
        type: Int,
        accessKey: String,
        seasonId: String?,
        pageNum: Int,
        internalTrackId2: String,
        callback: (CashierDesk?) -> Unit
    ) {
        val params = container?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val avid = params?.avid?.toString() ?: ""
        val cid = params?.cid?.toString() ?: ""
        val epId = params?.epId?.toString() ?: ""

        val source = if(params?.isUgc == true) {
            "7_${avid}_${cid}"
        } else {
            "2_${seasonId}_${epId}"
        }
        // The card id is sent as the progress value. It is null when there are no params or no
        // card id.
        val progressStr = params?.cardId?.toString()
        // The order of checks matters: a class card type is tested first, so it reports "pugv"
        // even if it is also a bangumi. Anything not matched falls through to "ugc".
        val contentType = if(AutoPlayUtils.isClass(params?.cardType)) "pugv" else if(params?.isBangumi == true || params?.isProjectionBangumi == true){"pgc"} else if(params?.isLive == true || params?.isProjectionLive() == true) {
            "live"
        } else if(params?.isProjectionPugv() == true){
            "pugv"
        } else {
            "ugc"
        }
        // The page size is fixed at 10. The projection flag is sent as "1" or "0", and no params
        // counts as "0".
        ServiceGenerator.createService(ICashierDeskApiService::class.java).getCashierDesk(type, accessKey, TvUtils.getBuvid(), seasonId, pageNum, 10, source, params?.qn, progressStr, if(params?.isProjection == true) "1" else "0",
            epId, avid, cid, contentType, internalTrackId2
        ).enqueue(object : BiliApiDataCallback<CashierDesk>() {
            // The callback runs before logging and receives null, so callers cannot tell an error
            // from a successful empty response.
            override fun onError(t: Throwable?) {
                callback(null)
                BLog.e("jumpHalPayScreen", "load cashier service error.${t?.message}")
            }

            // The data is passed through unchecked and may be null.
            override fun onDataSuccess(data: CashierDesk?) {
                callback(data)
            }
        })
    }
}
