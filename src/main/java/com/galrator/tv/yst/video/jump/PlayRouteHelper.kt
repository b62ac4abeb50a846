/*
 * Builds router requests that open either the full VIP page or the half-screen VIP page, filling
 * their extras from what the player is currently playing. Both public builders read the same
 * sources from the PlayerContainer: the CommonPlayerDataSource report data, the current
 * TvPlayableParams, the AutoPlayCard attached to the current video, and the media resource. They
 * then pass the resolved values to a private builder that writes them as string extras. A
 * process-wide from-spmid, set through setReportFromSpmid, replaces the report data's from-spmid
 * in both builders until it is set back to null, so it has to be set before a builder runs to take
 * effect. Callers get back a RouteRequest.Builder that they can extend further before routing.
 */
package com.galrator.tv.yst.video.jump

import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.util.getSectionId
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Its only state is reportFromSpmid. Because it lives in a Kotlin object, that value is shared by
 * every caller in the process.
 */
object PlayRouteHelper {
    // 非空时优先于reportData.fromSpmid上报
    private var reportFromSpmid: String? = null

    /** The from-spmid that overrides the data source's for the reports of the playing page. */
    @JvmStatic
    fun getReportFromSpmid(): String? = reportFromSpmid

    /**
     * Passing null removes the override, so reports fall back to reportData.fromSpmid.
     */
    @JvmStatic
    fun setReportFromSpmid(spmid: String?) {
        reportFromSpmid = spmid
    }

    /**
     * Writes each value as a string extra on a request for the /vip scheme path. Null strings
     * become empty strings, so most keys are present on every request. enter_type is left out when
     * enterType is null, and card_style is left out when cardStyle is not positive.
     */
    private fun buildVipRequest(
        isUgc: Boolean?,
        seasonId: String?,
        epId: Long?,
        avid: Long?,
        cid: Long?,
        seasonType: String?,
        isMainRecommend: Int, // 1推荐, 2其他
        regionId: String?,
        enterType: Int?,
        fromSpmid: String?,
        spmid: String?,
        internalLinkId: String?,
        internalLinkId2: String?,
        internalTrackId: String?,
        sectionId: String?,
        resourceFrom: String?,
        watchRight: String?,
        sectionType: String?,
        ottTrackIdCard: String?,
        ottTrackIdCashier: String?,
        isPreview: String?,
        cardStyle: Int,
    ): RouteRequest.Builder {
        val pageUrl = RouteRequest.Builder(schemeUri("/vip")).extras {
            put("bundle_season_id", seasonId ?: "")
            put("is_main_recommend", isMainRecommend.toString()) // 是否是推荐区
            put("regionid", regionId ?: "")
            if (enterType != null) {
                put("enter_type", enterType.toString())
            }
            put("vip_spmid", spmid ?: "")
            put("vip_from_spmid", fromSpmid ?: "")
            put("internal_link_id", internalLinkId ?: "")
            put("internal_link_id2", internalLinkId2 ?: "")
            put("internal_track_id", internalTrackId ?: "")
            put("section_id", sectionId ?: "")

            put("watch_right", watchRight ?: "")
            put("section_type", sectionType ?: "")

            put("season_type", seasonType ?: "")
            put("is_preview", isPreview)
            put("ott_track_id_card", ottTrackIdCard ?: "")
            put("ott_track_id_cashier", ottTrackIdCashier ?: "")

            if (cardStyle > 0) {
                put("card_style", cardStyle.toString())
            }
        }

        // Only a Boolean true selects the UGC form, so null falls through to the season form. For
        // example, avid 10 and cid 20 give source 7_10_20, while seasonId 33 and epId 44 give
        // 2_33_44. Here resource_from is written only in the season branch.
        if (isUgc == true) {
            // ugc时，source由avid和cid组成
            pageUrl.extras { put("source", "7_${avid}_$cid") }
        } else {
            // 非ugc时，source由seasonId和epId组成
            pageUrl.extras { put("source", "2_${seasonId}_$epId") }
            pageUrl.extras { put("resource_from", resourceFrom) }
        }

        return pageUrl
    }

    /**
     * Follows the same layout as buildVipRequest but targets /vip_half_screen_v2. It also carries
     * the ep, avid, cid and room ids, the situation, the free-preview flag, and the purchase guide
     * style and version. resource_from and watch_right are written in every case, and section_type
     * is taken from epExt.
     */
    private fun buildHalfScreenRouteRequest(
        isUgc: Boolean?,
        seasonId: String?,
        epId: Long?,
        avid: Long?,
        cid: Long?,
        roomId: Long?,
        seasonType: String?,
        isMainRecommend: Int, // 1推荐, 2其他
        regionId: String?,
        enterType: Int?,
        fromSpmid: String?,
        spmid: String?,
        internalLinkId: String?,
        internalLinkId2: String?,
        internalTrackId: String?,
        sectionId: String?,
        resourceFrom: String?,
        watchRight: String?,
        epExt: GuideData.EpExt?,
        situation: String,
        ottTrackIdCard: String?,
        ottTrackIdCashier: String?,
        isPreview: String?,
        hasFreePreview: String?,
        guideStyle: String?,
        guideVersion: String?,
        cardStyle: Int,
    ): RouteRequest.Builder {
        val pageUrl = RouteRequest.Builder(schemeUri("/vip_half_screen_v2")).extras {
            put("bundle_season_id", seasonId ?: "")
            put("bundle_ep_id", epId?.toString() ?: "")
            put("bundle_avid", avid?.toString() ?: "")
            put("bundle_cid", cid?.toString() ?: "")
            put("room_id", roomId?.toString() ?: "")
            put("is_main_recommend", isMainRecommend.toString()) // 是否是推荐区
            put("regionid", regionId ?: "")
            if (enterType != null) {
                put("enter_type", enterType.toString())
            }
            put("season_type", seasonType ?: "")
            put("vip_spmid", spmid ?: "")
            put("vip_from_spmid", fromSpmid ?: "")
            put("internal_link_id", internalLinkId ?: "")
            put("internal_link_id2", internalLinkId2 ?: "")
            put("internal_track_id", internalTrackId ?: "")
            put("section_id", sectionId ?: "")
            put("resource_from", resourceFrom)
            put("watch_right", watchRight)
            put("section_type", epExt?.sectionType ?: "")
            put("situation", situation) // 转场到vip半屏页导流位置属性

            put("is_preview", isPreview)
            put("ott_track_id_card", ottTrackIdCard ?: "")
            put("ott_track_id_cashier", ottTrackIdCashier ?: "")
            put("has_free_preview", hasFreePreview ?: "")  //预览开关

            put("purchase_guide_style", guideStyle ?: "")
            put("purchase_guide_version", guideVersion ?: "")

            if (cardStyle > 0) {
                put("card_style", cardStyle.toString())
            }
        }

        // The source is chosen by the same rule as in buildVipRequest, for example 7_10_20 for UGC
        // or 2_33_44 otherwise.
        if (isUgc == true) {
            // ugc时，source由avid和cid组成
            pageUrl.extras { put("source", "7_${avid}_$cid") }
        } else {
            // 非ugc时，source由seasonId和epId组成
            pageUrl.extras { put("source", "2_${seasonId}_$epId") }
        }

        return pageUrl
    }

    /**
     * Resolves each value from the player, preferring the explicit arguments where given, and
     * passes them to buildVipRequest. With a null container, every player-derived value is null,
     * playFrom is 2, and the request is still built.
     */
    fun buildPlayRequest(
        container: PlayerContainer?,
        regionId: String? = "",
        internalTrackIdForRecommend: String? = "",
        seasonId: String? = null,
        ottTrackIdCard: String?,
        ottTrackIdCashier: String?,

        ): RouteRequest.Builder {
        // Report data is read only from a CommonPlayerDataSource. Any other data source type
        // leaves spmid null and leaves fromSpmid to the shared override.
        val dataSource = container?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val reportData = dataSource?.reportData

        val playableParams = container?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

        // 当前推荐卡片id
        val card = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // The card's own track id wins. A missing or empty one falls back to the caller's
        // internalTrackIdForRecommend.
        var internalTrackId = card?.internalTrackId
        if (internalTrackId.isNullOrEmpty()) {
            internalTrackId = internalTrackIdForRecommend
        }

        // Without a card, the section id is an empty string.
        val sectionId = if (card != null) getSectionId(card) else "" // 分季场景查看第几季

        // 资源类型
        var resourceFrom = container?.playerCoreService?.mediaResource?.resourceFrom
        // The resource origin falls back in order: media resource, then playable params, then the
        // literal bilibili. It is therefore never empty when passed on.
        if (resourceFrom.isNullOrEmpty()) {
            resourceFrom = playableParams?.getResourceFrom()
            if (resourceFrom.isNullOrEmpty())
                resourceFrom = "bilibili"
        }

        val isUgc = playableParams?.isUgc

        // An explicit seasonId, even an empty string, takes precedence. Only null falls back to
        // the playable params.
        val currentSeasonId = if (seasonId != null) {
            seasonId // 点击卡片使用该参数
        } else {
            playableParams?.getSeasonId() // 点击右上角菜单等使用该参数，seasonId在进入播放器后不会被修改
        }

        val epId = playableParams?.getEpId()
        val avid = playableParams?.getAvid()
        val cid = playableParams?.getCid()

        val seasonType = playableParams?.seasonType.toString()

        // 首页标识
        // true推荐; false历史记录
        val result = container?.videoPlayDirectorService
        // Runs only when the director service exists. It first throws IllegalArgumentException if
        // TvPlayableParams does not extend Video.PlayableParams directly. After that, a from-page
        // of 11 yields true, while any other value or a non-TvPlayableParams yields false.
        val isMainRecommend: Boolean = result?.run {
            // 只能查询Video.PlayableParams的直接子类
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val playableParams1 = currentPlayableParamsV2 as? TvPlayableParams
            playableParams1?.getFromPage() == 11
        } ?: false

        // For example, from-page 11 gives playFrom 1, which buildVipRequest writes as
        // is_main_recommend 1. Every other case writes 2.
        val playFrom = if (isMainRecommend) {
            1 // 首页推荐
        } else {
            2 // 首页历史
        }

        val enterType = playableParams?.enterType

        // When the shared override is non-null, it replaces the data source's from-spmid.
        val fromSpmid = reportFromSpmid ?: reportData?.fromSpmid

        val spmid = reportData?.spmid

        val internalLinkId = playableParams?.getInternalLinkId()
        val internalLinkId2 = playableParams?.getInternalLinkId2()

        // 当前视频的权益类型
        val watchRight = card?.watchRight ?: ""
        val sectionType = card?.epExt?.sectionType ?: ""

        // A null or blank ottTrackIdCard falls back to the card's track id. If that is also
        // missing or blank, internalTrackIdForRecommend is used, and that value may itself be
        // null. For example, an argument of " " with a card id of abc gives abc.
        var mockOttTrackIdCard: String? = ottTrackIdCard ?: ""
        if (mockOttTrackIdCard.isNullOrBlank()) {
            mockOttTrackIdCard = card?.internalTrackId ?: ""
            if (mockOttTrackIdCard.isBlank()) mockOttTrackIdCard = internalTrackIdForRecommend
        }

        // A missing preview flag is sent as an empty string rather than left out.
        var isPreview = card?.isPreview
        if (isPreview == null) {
            isPreview = ""
        }

        val pageUrlRequest = buildVipRequest(
            isUgc,
            currentSeasonId,
            epId,
            avid,
            cid,
            seasonType,
            playFrom,
            regionId,
            enterType,
            fromSpmid,
            spmid,
            internalLinkId,
            internalLinkId2,
            internalTrackId,
            sectionId,
            resourceFrom,
            watchRight,
            sectionType,
            mockOttTrackIdCard,
            ottTrackIdCashier,
            isPreview,
            playableParams?.cardStyle ?: 0
        )

        // A subtype extra is added only when the playable params are flagged kidRegionNew. It
        // holds the season type, or an empty string when that is null. It is written after
        // buildVipRequest has filled the base extras.
        if (playableParams != null && playableParams.kidRegionNew) {
            val subType = playableParams.seasonType?.toString() ?: ""
            pageUrlRequest.extras { put("subtype", subType) }
        }

        return pageUrlRequest
    }

    /**
     * A null recommend track id gives an empty string. An empty one falls back to the launch track
     * id, or to an empty string if that is null. Otherwise the recommend id is returned unchanged.
     * For example, a recommend id of "" with a launch id of L1 gives L1.
     */
    fun getRecommendTrackId(container: PlayerContainer?): String {
        val dataSource = container?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource

        val reportData = dataSource?.reportData

        val launchTrackId = reportData?.launchTrackId
        val trackIdForRecommend = reportData?.internalTrackIdForRecommend

        val internalTrackId = if (trackIdForRecommend == null) {
            ""
        } else if (trackIdForRecommend.isEmpty()) {
            launchTrackId ?: ""
        } else {
            trackIdForRecommend
        }

        return internalTrackId
    }

    /**
     * Mirrors buildPlayRequest for the half-screen page, adding the room id, the situation, and
     * the purchase guide fields from the card. Unlike buildPlayRequest, it takes sectionId from
     * the caller rather than deriving it from the card.
     */
    fun buildHalfScreenRequest(
        container: PlayerContainer?,
        regionId: String? = "",
        internalTrackIdForRecommend: String? = "",
        seasonId: String? = null,
        sectionId: String? = "",
        situation: String,
        ottTrackIdCard: String?,
        ottTrackIdCashier: String?,
    ): RouteRequest.Builder {
        val dataSource = container?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource

        val reportData = dataSource?.reportData

        val playableParams = container?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

        // Logs the override and the data source's from-spmid side by side, so it can be traced
        // which one the request carries.
        BLog.i("vip report seek", "reportFromSpmid:$reportFromSpmid,fromSpmid:${reportData?.fromSpmid},enter:${playableParams?.enterType}, sectionId:$sectionId")

        // 当前推荐卡片id
        val card = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // Uses the same card-first track id rule as buildPlayRequest, written here as an
        // expression.
        val internalTrackId = if (card?.internalTrackId.isNullOrEmpty()) {
            internalTrackIdForRecommend
        } else {
            card?.internalTrackId
        }

        // 资源类型
        var resourceFrom = container?.playerCoreService?.mediaResource?.resourceFrom
        if (resourceFrom.isNullOrEmpty()) {
            resourceFrom = playableParams?.getResourceFrom()
            if (resourceFrom.isNullOrEmpty())
                resourceFrom = "bilibili"
        }

        val isUgc = playableParams?.isUgc

        val currentSeasonId = if (seasonId != null) {
            seasonId // 点击卡片使用该参数
        } else {
            playableParams?.getSeasonId() // 点击右上角菜单等使用该参数，seasonId在进入播放器后不会被修改
        }


        val epId = playableParams?.getEpId()
        val avid = playableParams?.getAvid()
        val cid = playableParams?.getCid()
        val roomId = playableParams?.getRoomId()

        val seasonType = playableParams?.seasonType.toString()

        // 首页标识
        // true推荐; false历史记录
        val result = container?.videoPlayDirectorService
        // Uses the same superclass check and from-page test as buildPlayRequest. A from-page of 11
        // gives playFrom 1, and anything else, including a null service, gives 2.
        val isMainRecommend: Boolean = result?.run {
            // 只能查询Video.PlayableParams的直接子类
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val playableParams1 = currentPlayableParamsV2 as? TvPlayableParams
            playableParams1?.getFromPage() == 11
        } ?: false

        val playFrom = if (isMainRecommend) {
            1 // 首页推荐
        } else {
            2 // 首页历史
        }

        val enterType = playableParams?.enterType  // 详情页标识

        val fromSpmid = reportFromSpmid ?: reportData?.fromSpmid

        val spmid = reportData?.spmid

        val internalLinkId = playableParams?.getInternalLinkId()
        val internalLinkId2 = playableParams?.getInternalLinkId2()

        // 当前视频的权益类型
        val watchRight = card?.watchRight ?: ""
        val epExt = card?.epExt

        // Uses the same fallback chain as buildPlayRequest: the argument, then the card's track
        // id, then internalTrackIdForRecommend.
        var mockOttTrackIdCard: String? = ottTrackIdCard ?: ""
        if (mockOttTrackIdCard.isNullOrBlank()) {
            mockOttTrackIdCard = card?.internalTrackId ?: ""
            if (mockOttTrackIdCard.isBlank()) mockOttTrackIdCard = internalTrackIdForRecommend
        }

        var isPreview: String? = card?.isPreview
        if (isPreview == null) {
            isPreview = ""
        }

        // The guide style and version are converted with toString and become empty strings when
        // the card or the field is missing. hasFreePreview stays nullable and is turned into an
        // empty string by the private builder.
        val hasFreePreview = card?.guideLiveExt?.hasFreePreview
        val purchaseStyle = card?.guideStyle
        val purchaseStyleString = purchaseStyle?.toString() ?: ""

        val purchaseGuideVersion = card?.guideVersion
        val purchaseGuideVersionString = purchaseGuideVersion?.toString() ?: ""

        val pageUrlRequest = buildHalfScreenRouteRequest(
            isUgc,
            currentSeasonId,
            epId,
            avid,
            cid,
            roomId,
            seasonType,
            playFrom,
            regionId,
            enterType,
            fromSpmid,
            spmid,
            internalLinkId,
            internalLinkId2,
            internalTrackId,
            sectionId,
            resourceFrom,
            watchRight,
            epExt,
            situation,
            mockOttTrackIdCard,
            ottTrackIdCashier,
            isPreview,
            hasFreePreview,

            purchaseStyleString,
            purchaseGuideVersionString,

            playableParams?.cardStyle ?: 0
        )

        if (playableParams != null && playableParams.kidRegionNew) {
            val subType = playableParams.seasonType?.toString() ?: ""
            pageUrlRequest.extras { put("subtype", subType) } // 儿童区以season_type作为subtype
        }

        return pageUrlRequest
    }
}
