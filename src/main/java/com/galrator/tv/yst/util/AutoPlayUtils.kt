package com.galrator.tv.yst.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import app.core.BlurParam
import app.core.R
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.commons.StringUtils
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.bean.ThumbUrlTransformStrategyUtils
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.media.resource.MediaResource
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlay
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.Interaction
import com.galrator.tv.yst.api.Label
import com.galrator.tv.yst.api.Uploader
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.jump.LiveDetailJumpExtra
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.route.schemeUri
import org.json.JSONObject
import java.util.Locale
import tv.danmaku.android.log.BLog

object AutoPlayUtils {
    // region 常量
    const val CARD_FROM_APPOINTMENT = 8
    const val CARD_FROM_BINGE_WATCH = 5
    const val CARD_FROM_CLIENinnerT_INSERT = 2
    const val CARD_FROM_FOLLOW_UP_LIVE = 7
    const val CARD_FROM_SHOOT = 6
    const val CARD_FROM_WATCH_LATER = 9
    const val CARD_MARKETING_ACTIVITY = 28
    /**
     * Some codes share a value: 22 (CAL_TIME and SCHEME), 27 (KID_PLAYLIST_ENTRY and SCHEMA) and
     * 28 (LOGIN and MARKETING_ACTIVITY). Their is* checks therefore accept each other's cards.
     */
    const val CARD_TYPE_ALL_CAL_BUTTON = 23
    const val CARD_TYPE_BLANK = 29
    const val CARD_TYPE_CAL_TIME = 22
    const val CARD_TYPE_JUMP = 24
    const val CARD_TYPE_KID_PLAYLIST_ENTRY = 27
    const val CARD_TYPE_LOGIN = 28
    const val CARD_TYPE_SCHEMA = 27
    const val CARD_TYPE_SCHEME = 22
    const val CARD_TYPE_TITLE = 25
    const val CATALOGID_BANGUMI = "1"
    const val CATALOGID_CHINESE_CARTOON = "4"
    const val CATALOGID_DOCUMENTARY = "3"
    const val CATALOGID_MANGA_DRAMA = 8
    const val CATALOGID_MOVIE = "2"
    const val CATALOGID_TELEPLAY = "5"
    const val CATALOGID_VARIETY = "7"
    const val EXTRA_EP_BONUS_LOCKED_TYPE = 8
    const val EXTRA_EP_BONUS_UNLOCKED_TYPE = 9
    const val GAME_TYPE_NORMAL = 0
    const val GAME_TYPE_SPECIAL = 1
    const val LIST_PROJ_LIST = 5
    const val LIST_TYPE_ALL = 11
    const val LIST_TYPE_CHANNEL = 14
    const val LIST_TYPE_EP = 1
    const val LIST_TYPE_MORE_RECOMMEND = 13
    const val LIST_TYPE_MULTI_SCENE = 6
    const val LIST_TYPE_PUGV = 12
    const val LIST_TYPE_RECOMMEND = 2
    const val LIST_TYPE_SERIES = 8
    const val LIST_TYPE_SERIES_UGC = 10
    const val LIST_TYPE_SIDELIGHTS = 9
    const val LIST_TYPE_TRAILER = 7
    const val LIST_TYPE_UNION = 4
    const val STATIC_TYPE_RANK_LEVEL = 19
    const val STATIC_TYPE_SEEDING = 20
    const val SUPER_ORDER_BUY_TYPE = 6
    const val VIDEO_TYPE_AD = 14
    /**
     * VIDEO_TYPE_CLASS and VIDEO_TYPE_PUGV are both 3, so isClass and isPUGV are true for the same
     * cards.
     */
    const val VIDEO_TYPE_CLASS = 3
    const val VIDEO_TYPE_EG_LIVE = 15
    const val VIDEO_TYPE_FEED_SERIAL_UGC = 18
    const val VIDEO_TYPE_INTENT_UGC = 11
    const val VIDEO_TYPE_INTENT_UP = 10
    const val VIDEO_TYPE_INTENT_UP_INNER_UGC = 13
    const val VIDEO_TYPE_LIVE = 4
    const val VIDEO_TYPE_PGC = 2
    const val VIDEO_TYPE_PGC_EP = 5
    const val VIDEO_TYPE_PUGV = 3
    const val VIDEO_TYPE_SERIAL_UGC = 17
    const val VIDEO_TYPE_TOPIC_LOOP = 7
    const val VIDEO_TYPE_UGC = 1
    const val VIDEO_TYPE_UGC_P = 6
    const val VIDEO_TYPE_UP = 12
    const val VIDEO_TYPE_URL = 21
    // endregion

    //是否为 pgc
    fun isOGV(cardType: Int?) = cardType == VIDEO_TYPE_PGC || cardType == VIDEO_TYPE_PGC_EP

    fun isPUGV(cardType: Int?) = cardType == VIDEO_TYPE_PUGV

    fun isUGC(cardType: Int?) = cardType == VIDEO_TYPE_UGC || cardType == VIDEO_TYPE_UGC_P

    fun isAd(type: Int?) = type == VIDEO_TYPE_AD

    /**
     * 18 equals VIDEO_TYPE_FEED_SERIAL_UGC, so isSerial is also true for these cards.
     */
    fun isCollection(type: Int?) = type == 18

    fun isUp(cardType: Int?) = cardType == VIDEO_TYPE_UP

    fun isIntentUgc(type: Int?) = type == VIDEO_TYPE_INTENT_UGC

    fun isIntentUp(type: Int?) = type == VIDEO_TYPE_INTENT_UP

    fun isIntentUpInnerUgc(type: Int?) = type == VIDEO_TYPE_INTENT_UP_INNER_UGC

    fun isJumpCard(type: Int?) = type == CARD_TYPE_JUMP

    fun isClass(cardType: Int?): Boolean {
        return cardType == VIDEO_TYPE_CLASS
    }

    fun isLive(cardType: Int?) = cardType == VIDEO_TYPE_LIVE || cardType == VIDEO_TYPE_EG_LIVE

    fun isSerial(type: Int?): Boolean {
        return type == VIDEO_TYPE_SERIAL_UGC || type == VIDEO_TYPE_FEED_SERIAL_UGC
    }

    fun isTopic(type: Int?): Boolean {
        return type == VIDEO_TYPE_TOPIC_LOOP
    }

    fun isBlank(type: Int?): Boolean {
        return type == CARD_TYPE_BLANK
    }

    fun isLiveCommerce(card: AutoPlayCard): Boolean {
        return card.liveExt?.liveType == 2
    }

    fun isTvBlock(card: AutoPlayCard?): Boolean {
        // Either a live or an e-sport ext with status 2 counts.
        return card?.esportExt?.status == 2 || card?.liveExt?.status == 2
    }

    // 跳转直播是否有装饰物
    fun checkLiveDecoration(content: AutoPlayCard): Boolean {
        // Decoration needs a live card that is neither blocked nor live-commerce, with the 158
        // live style enabled.
        return isLive(content.cardType) && !isTvBlock(content) && !isLiveCommerce(content) && TvUtils.is158LiveStyle()
    }

    fun isKidPlaylistEntry(type: Int?) = type == CARD_TYPE_KID_PLAYLIST_ENTRY

    fun isUnknownButton(type: Int?) = type == -1

    fun isTopicButton(type: Int?): Boolean {
        return type == 1
    }

    fun isCalendarCardTime(type: Int?): Boolean {
        return type == CARD_TYPE_CAL_TIME
    }

    fun isAllCalendarCardButton(type: Int?): Boolean {
        return type == CARD_TYPE_ALL_CAL_BUTTON
    }

    fun isBookButton(type: Int?): Boolean {
        return type == 14
    }

    fun isFollowButton(type: Int?): Boolean {
        return type == 15
    }

    fun isLoginCardButton(type: Int?) = type == CARD_TYPE_LOGIN

    fun isSchema(type: Int?) = type == CARD_TYPE_SCHEMA

    fun isPGCSeasonButton(type: Int?): Boolean {
        return type == 3
    }

    fun isUGCButton(type: Int?): Boolean {
        return type == 10
    }

    fun isOGVSRankButton(type: Int?): Boolean {
        return type == 11
    }

    fun isPGCEpButton(type: Int?): Boolean {
        return type == 9
    }

    //获取直播间id
    fun getRoomID(card: AutoPlayCard?): String {
        // E-sport live uses esportExt's room id, plain live uses cardId itself, and a live ad uses
        // the ad video's room. Anything else gives "".
        return if (isLive(card?.cardType)) {
            if (card?.cardType == VIDEO_TYPE_EG_LIVE) {
                card.esportExt?.roomId?.toString() ?: ""
            } else {
                card?.cardId?.toString() ?: ""
            }
        } else if (isLiveAd(card)) {
            card?.adExt?.video?.roomId?.toString() ?: ""
        } else {
            ""
        }
    }

    //获取直播间liveKey
    fun getLiveKey(card: AutoPlayCard?): String? {
        return card?.let {
            when (it.cardType) {
                VIDEO_TYPE_LIVE -> it.liveExt?.liveKey
                VIDEO_TYPE_EG_LIVE -> it.esportExt?.liveKey
                else -> null
            }
        }
    }

    //获取直播间sessionKey
    fun getSessionKey(card: AutoPlayCard?): String? {
        return card?.let {
            when (it.cardType) {
                VIDEO_TYPE_LIVE -> it.liveExt?.subSessionKey
                VIDEO_TYPE_EG_LIVE -> it.esportExt?.subSessionKey
                else -> null
            }
        }
    }

    // OGV 卡片返回 cardId，其余返回 0
    fun getSessionID(card: AutoPlayCard?): Long {
        return if (isOGV(card?.cardType)) {
            card?.cardId ?: 0L
        } else {
            0L
        }
    }

    /**
     * The aid source depends on the type: UGC uses cardId, OGV and class use the first cid's aid,
     * serial uses the first cid's objectId, and ads use the ad video. Anything else gives 0.
     */
    fun getAID(card: AutoPlayCard?): Long {
        var aid: Long = 0
        if (isUGC(card?.cardType)) {
            aid = card?.cardId ?: 0L
        } else if (isOGV(card?.cardType) || isClass(card?.cardType)) {
            aid = card?.autoPlay?.cidList?.firstOrNull()?.aid ?: 0L
        } else if (isSerial(card?.cardType)) {
            aid = card?.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.objectId ?: 0L
        } else if (isAd(card?.cardType)) {
            aid = card?.adExt?.video?.avid ?: 0L
        }
        return aid
    }

    fun getResourcesId(card: AutoPlayCard?): String {
        return when (card?.cardType) {
            VIDEO_TYPE_EG_LIVE -> card.esportExt?.roomId?.toString() ?: ""
            else -> card?.cardId?.toString() ?: ""
        }
    }

    /**
     * Finds the card that plays after this one, or null. In the full-screen style only the first
     * playlist whose listType is in types is searched.
     */
    fun getContinuousSeason(card: AutoPlayCard?): AutoPlayCard? {
        var data: AutoPlayCard? = null
        if (BiliConfig.isNewFullScreenStyle) {
            val types =
                if (isSerial(card?.cardType)) listOf(LIST_TYPE_EP, LIST_TYPE_UNION, LIST_TYPE_ALL)
                else listOf(LIST_TYPE_EP, LIST_TYPE_ALL)
            val filter = card?.playList?.filter {
                it.listType in types
            }
            if (!filter.isNullOrEmpty()) {
                val listCards = filter[0].listCards
                val field = filter[0].serialId
                if (listCards != null) {
                    for (i in listCards.indices) {
                        val index = i + 1
                        val seasonCard = listCards[i]
                        // In a union list the current entry is found by the objectId of the first
                        // cid, not by cardId. If the first cid doesn't match, the cardId check
                        // below still runs for the same entry.
                        if (filter[0].listType == LIST_TYPE_UNION) {
                            if (card?.autoPlay?.cidList?.get(0)?.playurlArgs?.objectId == seasonCard.cardId) {
                                // A blank card after the current one is never returned. The union
                                // branch then gives null and does not wrap to the first card.
                                if (i < listCards.size - 1 && !isBlank(listCards[index].cardType)) {
                                    data = listCards[index]
                                }
                                // This writes onto the list entry itself. The returned card is
                                // retyped as serial UGC and tagged with the list's serialId.
                                data?.cardType = VIDEO_TYPE_SERIAL_UGC
                                //该列表对应的serialId
                                data?.bottomListSerialId = field
                                return data
                            }
                        } else if (filter[0].listType == LIST_TYPE_EP) {
                            return null
                        }
                        // 如果当前已经是最后一个分p  需要根据播放循环配置确定行为
                        if (card != null && seasonCard.cardId == card.cardId) {
                            // Wrapping to listCards[0] happens only when the loop strategy is 1.
                            // In any other case the end of the list, or a blank next card, returns
                            // null.
                            return if (i < listCards.size - 1 && !isBlank(listCards[index].cardType)) {
                                listCards[index]
                            } else if (TvPreferenceHelper.getPlayLoopStrategy(FoundationAlias.getFapp()) == 1) {
                                //如果当前已经是最后一集，并且是列表循环的配置则播放第一集
                                listCards[0]
                            } else {
                                null
                            }
                        }
                    }
                }
            }

        } else {
            // The older style takes the first UGC-season, serial or up-space list. Blank cards are
            // not skipped on this path.
            val filter = card?.playList?.filter { it.isUgcSeasonType || it.isSerialType || it.isUpSpaceType }
            if (!filter.isNullOrEmpty()) {
                filter[0].listCards?.let {
                    for (i in it.indices) {
                        val index = i + 1
                        // 当前是分集的最后一个时，需要拿合集的下一期去播放
                        val seasonCard = it[i]
                        if (filter[0].isSerialType) {
                            if (card?.autoPlay?.cidList?.get(0)?.playurlArgs?.objectId == seasonCard.cardId) {
                                // For a serial list the next entry is chosen by objectId. At the
                                // end it wraps to the first entry only when the loop strategy is
                                // 1, and it marks whatever it returns as serial UGC.
                                data = when {
                                    i < it.size - 1 -> {
                                        it[index]
                                    }

                                    TvPreferenceHelper.getPlayLoopStrategy(FoundationAlias.getFapp()) == 1 -> {
                                        //如果当前已经是最后一集，并且是列表循环的配置则播放第一集
                                        it[0]
                                    }

                                    else -> null
                                }
                                // 设置类型为分集
                                data?.cardType = VIDEO_TYPE_SERIAL_UGC
                                return data
                            }
                        } else {
                            // 如果当前已经是最后一个分p  需要根据播放循环配置确定行为
                            if (card != null && seasonCard.cardId == card.cardId) {
                                return if (i < it.size - 1) {
                                    it[index]
                                } else {
                                    if (TvPreferenceHelper.getPlayLoopStrategy(FoundationAlias.getFapp()) == 1) {
                                        //如果当前已经是最后一集，并且是列表循环的配置则播放第一集
                                        it[0]
                                    } else {
                                        null
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Mirror of getContinuousSeason going backwards. It never wraps, so the first entry gives
     * null, and an episode list always gives null.
     */
    fun getPreSeason(card: AutoPlayCard?): AutoPlayCard? {
        var data: AutoPlayCard? = null
        val types = if (isSerial(card?.cardType)) listOf(LIST_TYPE_EP, LIST_TYPE_UNION, LIST_TYPE_ALL)
        else listOf(LIST_TYPE_EP, LIST_TYPE_ALL)
        val filter = card?.playList?.filter {
            it.listType in types
        }
        if (!filter.isNullOrEmpty()) {
            val listCards = filter[0].listCards
            val field = filter[0].serialId
            if (listCards != null) {
                for (i in listCards.indices) {
                    val seasonCard = listCards[i]
                    if (filter[0].listType == LIST_TYPE_UNION) {
                        if (card?.autoPlay?.cidList?.get(0)?.playurlArgs?.objectId == seasonCard.cardId) {
                            if (i > 0) {
                                data = listCards[i - 1]
                            }
                            // As in getContinuousSeason, the previous union entry is retyped in
                            // place and tagged with the list's serialId.
                            data?.cardType = VIDEO_TYPE_SERIAL_UGC
                            //该列表对应的serialId
                            data?.bottomListSerialId = field
                            return data
                        }
                    } else if (filter[0].listType == LIST_TYPE_EP) {
                        return null
                    }
                    if (card != null && seasonCard.cardId == card.cardId) {
                        return if (i > 0) {
                            listCards[i - 1]
                        } else {
                            null
                        }
                    }
                }
            }
        }

        return null
    }

    private fun getCidTitleTriple(card: AutoPlayCard?, episodeIndex: Int): Triple<String?, String?, String?>? {
        val cidList = card?.autoPlay?.cidList
        if (cidList.isNullOrEmpty() || episodeIndex < 0 || episodeIndex >= cidList.size) {
            return null
        }
        return Triple(card?.title, cidList[episodeIndex].longTitle, cidList[episodeIndex].title)
    }

    //自动播放视频title
    private fun getOgvVideoTitle(card: AutoPlayCard, episodeIndex: Int): String {
        // Only cards from page 16 get the composed episode title. Every other card gets just the
        // season title, or "" when the index is out of range.
        if (!isFromSpecialPage(card)) {
            return getCidTitleTriple(card, episodeIndex)?.first ?: ""
        }

        val cidList = card.autoPlay?.cidList ?: return ""
        var title = ""
        if (episodeIndex >= 0 && episodeIndex < cidList.size) {
            val cid = cidList[episodeIndex]
            // Tabs 9 and 7 skip the season prefix and give "title longTitle". For example, "PV"
            // and "Opening" become "PV Opening".
            if (cid.tabType != 9 && cid.tabType != 7) {
                val cidTitle = cid.title
                var seasonTitle = card.title
                if (StringUtils.isNumeric(cidTitle)) {
                    // A null catalog stringifies to "null", which falls through to the "第%s集"
                    // wording.
                    val seasonId = card.catalog?.catalogId.toString()
                    val sessionText = when (seasonId) {
                        CATALOGID_BANGUMI, CATALOGID_CHINESE_CARTOON -> "第%s话"
                        CATALOGID_VARIETY -> "第%s期"
                        else -> "第%s集"
                    }
                    // A numeric cid title becomes "Season-第3话" for catalogs "1" and "4",
                    // "Season-第3期" for "7", and "Season-第3集" for the rest.
                    seasonTitle = String.format(Locale.US, "%s-$sessionText", seasonTitle ?: "", cidTitle)
                } else if (!cid.title.isNullOrEmpty()) {
                    seasonTitle = String.format(Locale.US, "%s-%s", seasonTitle ?: "", cid.title)
                }
                return seasonTitle ?: ""
            }
            title = (cid.title ?: "") + " " + (cid.longTitle ?: "")
        }
        return title
    }

    /**
     * The episode number is the 1-based position of the first cid's objectId in the serial or
     * UGC-season lists. It searches every such list and stops at the first match.
     */
    fun getSerialEpTitle(playCard: AutoPlayCard, contain: Boolean = true): String {
        var cid = 0
        var title = ""
        val epId = playCard.autoPlay?.cidList?.get(0)?.playurlArgs?.objectId
        val filter = playCard.playList?.filter { it.isSerialType || it.isUgcSeasonType }
        run search@{
            filter?.forEach { play ->
                play.listCards?.forEachIndexed { index, card ->
                    if (epId == card.cardId) {
                        cid = index + 1
                        title = card.title
                        return@search
                    }
                }
            }
        }
        // When nothing matches, the number is clamped to 1 and the title is empty, giving "第1集 ".
        // With a match at index 2 titled "Foo", the result is "第3集 Foo".
        return if (contain) "第${cid.coerceAtLeast(1)}集 $title" else title
    }

    fun getSerialEpDesc(playCard: AutoPlayCard): String {
        val epId = playCard.autoPlay?.cidList?.get(0)?.playurlArgs?.objectId
        val filter = playCard.playList?.filter { it.isSerialType || it.isUgcSeasonType }
        filter?.forEach { play ->
            play.listCards?.forEach { card ->
                if (epId == card.cardId) {
                    // Returns the desc of the first card that matches the first cid's objectId, or
                    // "" when nothing matches.
                    return card.desc
                }
            }
        }
        return ""
    }

    //分集视频的 title
    private fun getSerialVideoTitle(card: AutoPlayCard): String {
        val showIndex = card.serialExt?.showEpIndex ?: false
        val showTitle = card.serialExt?.showEpTitle ?: false
        var title = ""
        var epTitle = ""
        // The "title 第N集" part is added unless the card asks only for the episode title. The
        // result is always "$title $epTitle", so either half may leave a bare space.
        if (!showTitle || showIndex) {
            // 集数，只在第一个分集/合集列表中查找
            val play = card.playList?.firstOrNull { it.isSerialType || it.isUgcSeasonType }
            val index = play?.listCards?.indexOfFirst {
                card.autoPlay?.cidList?.get(0)?.playurlArgs?.objectId == it.cardId
            } ?: -1
            val episodeText = if (index >= 0) {
                "第" + (index + 1) + "集"
            } else {
                ""
            }
            title = card.title + " " + episodeText
        }

        if (showTitle) {
            epTitle = card.autoPlay?.cidList?.get(0)?.title.toString()
        }

        return "$title $epTitle"
    }

    /**
     * Returns the URL to load and sets scaling to match. A cid first frame is fitted on black
     * without crop, the horizontal cover is stretched with no background, and null is returned
     * when neither exists.
     */
    fun getVideoCover(view: SimpleDraweeView?, card: AutoPlayCard?, p: Int = 0): String? {
        val cidList = card?.autoPlay?.cidList
        var url: String? = null
        if (!cidList.isNullOrEmpty() && p in cidList.indices) {
            url = cidList[p].firsti
        }

        if (!url.isNullOrEmpty()) {
            view?.hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
            view?.setBackgroundResource(R.color.black)
            return ImageUrlHelper.forHalfScreenCoverNoCrop(url)
        } else {
            url = card?.horizontalUrl
            if (!url.isNullOrEmpty()) {
                view?.hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_XY
                view?.setBackgroundResource(0)
                return ImageUrlHelper.forHalfScreenCover(url)
            }
        }
        return null
    }

    fun transferBussinessType(card: AutoPlayCard): BusinessType {
        return when (card.cardType) {
            VIDEO_TYPE_UGC -> BusinessType.TYPE_UGC
            VIDEO_TYPE_PGC_EP, VIDEO_TYPE_PGC -> BusinessType.TYPE_PGC
            VIDEO_TYPE_LIVE, VIDEO_TYPE_EG_LIVE -> BusinessType.TYPE_LIVE
            // Ad flags are checked in order, so a live-play ad stays live even if it is also
            // flagged UGC or PGC. An ad with no flag plays as UGC.
            VIDEO_TYPE_AD -> when {
                card.adExt?.isLivePlay() == true -> BusinessType.TYPE_LIVE
                card.adExt?.isUgcAd() == true -> BusinessType.TYPE_UGC
                card.adExt?.isPgcAd() == true -> BusinessType.TYPE_PGC
                else -> BusinessType.TYPE_UGC
            }

            else -> BusinessType.TYPE_UGC
        }
    }

    fun translateProjectionBusinessType(card: AutoPlayCard): BusinessType {
        return when (card.cardType) {
            VIDEO_TYPE_PUGV -> BusinessType.TYPE_PROJECTION_PUGV
            VIDEO_TYPE_LIVE -> BusinessType.TYPE_PROJECTION_LIVE
            VIDEO_TYPE_PGC -> BusinessType.TYPE_PROJECTION_PGC
            else -> BusinessType.TYPE_PROJECTION_UGC
        }
    }

    fun AutoPlayCard.cardJump(
        context: Context,
        section: String?,
        spmid: String,
    ) {
        val cardId = this.cardId
        val cardType = this.cardType
        var info = ""
        val cardJumpTime = this.cardJumpTime
        // A missing or malformed recommendSceneCard leaves the track id as "".
        try {
            if (recommendSceneCard != null) {
                info = JSON.parseObject(recommendSceneCard).getString("internal_track_id")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isOGV(cardType)) {
            val from = InfoEyesReportHelper.generateFrom("area", false, cardId.toString(), section)
            // The reported spmid is the generated "from" prefix plus the caller's spmid. Only the
            // rank route passes spmid unprefixed.
            val spmidReported = from + spmid
            val cidList = autoPlay?.cidList
            val videoId = if (!cidList.isNullOrEmpty()) cidList[0].videoId else 0L
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                    put("bundle_season_id", cardId.toString())
                    put("bundle_cid", videoId.toString())
                    put("section", section)
                    put("internal_track_id", info)
                    put("spmid", spmidReported)
                    put("played_time", cardJumpTime.toString())
                    // The whole card is serialized into the route extras for the player page.
                    put("card", JSON.toJSONString(this@cardJump))
                }.build(), context
            )
        } else if (isUGC(cardType)) {
            val from = InfoEyesReportHelper.generateFrom("area", false, cardId.toString(), section)
            val spmidReported = from + spmid
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                    put("bundle_avid", cardId.toString())
                    put("card", JSON.toJSONString(this@cardJump))
                    put("internal_track_id", info)
                    put("spmid", spmidReported)
                    put("played_time", cardJumpTime.toString())
                }.build(), context
            )
        } else if (isSeeding(cardType)) {
            val from = InfoEyesReportHelper.generateFrom("area", false, cardId.toString(), section)
            val spmidReported = from + spmid

            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/bangumi/topic")).extras {
                    put("bundle_topic_id", cardId.toString())
                    put("spmid", spmidReported)
                    put("internal_track_id", info)
                }.build(), context
            )
        } else if (isRankLevel(cardType)) {
            val jumpCardId = jumps?.get(0)?.jumpCardId ?: 0L
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/rank/tab")).extras {
                    put("rank_catalog_id", this@cardJump.catalog?.catalogId?.toString())
                    put("rank_card_id", jumpCardId.toString())
                    put("spmid", spmid)
                    put("rank_list_id", cardId.toString())
                    put("internal_track_id", info)
                }.build(), context
            )
        }
    }

    fun AutoPlayCard.goto(
        context: Context,
        isFromLike: Boolean = false,
        section: String? = null,
        spmid: String? = null,
        fromYPF: String? = null,
        episodeIndex: Int = 0,
    ) {
        val cardId = this.cardId
        val cardType = this.cardType
        // Both OGV epid and UGC cid come from the jump's VideoId, with 0 when there is no jump.
        val cid = jump?.VideoId ?: 0L
        if (isOGV(cardType) || isClass(cardType)) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                    put("bundle_season_id", cardId.toString())
                    put("bundle_cid", cid.toString())
                    put("section", section)
                    put("card", JSON.toJSONString(this@goto))
                    put("from_like", isFromLike.toString())
                    put("type", fromYPF)
                    put("card_type", cardType.toString())
                    put("ep_index", episodeIndex.toString())
                }.build(), context
            )
        } else if (isUGC(cardType) || isIntentUgc(cardType)) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                    put("bundle_avid", cardId.toString())
                    put("bundle_cid", cid.toString())
                    put("card", JSON.toJSONString(this@goto))
                    put("section", section)
                    put("type", fromYPF)
                }.build(), context
            )
        } else if (isSerial(cardType)) {
            val sourceId = autoPlay?.cidList?.getOrNull(0)?.playurlArgs?.objectId ?: 0L
            val sourceSessionId = autoPlay?.cidList?.get(0)?.playurlArgs?.sectionId ?: ""
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                    put("season_id", sourceId.toString())
                    put("avid", cardId.toString())
                    put("card", JSON.toJSONString(this@goto))
                    put("section", section)
                    put("from_section", sourceSessionId)
                }.build()
            )
        } else if (isLive(cardType)) {
            LiveJumpHelper.jumpLiveSquareCompat(
                context, cardId.toString(),
                cardType, null, spmid ?: "",
                LiveDetailJumpExtra(section ?: "")
            )
        } else if (isUp(cardType)) {
            //UP主
            uploader?.let { uploader ->
                val upMid = uploader.upMid.toString()
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/continuous")).extras {
                        put("up_mid", upMid)
                        put("source_aid", cardId.toString())
                    }.build(), context
                )
            }
        } else if (isTopic(cardType) && topicExt?.topicType == 1) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/bangumi/topic")).extras {
                    put("bundle_topic_id", cardId.toString())
                    put("card", JSON.toJSONString(this@goto))
                }.build(), context
            )
        } else if (isTopic(cardType) && topicExt?.topicType == 2) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay")).extras { put("id", cardId.toString()) }.build(), context
            )
        } else if (isJumpCard(cardType)) {
            // Only the first jump entry is used, and unlisted jump types do nothing.
            when (jumps?.firstOrNull()?.jumpType) {
                16 -> {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/feed")).extras { put("spmid", spmid) }.build(), context
                    )
                }

                17 -> {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/favorite")).extras { put("spmid", spmid) }.build()
                    )
                }

                18 -> {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/video/history"))
                            .extras { put("from", "1005") }.build()
                    )
                }

                19 -> {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/favorite")).extras { put("spmid", spmid) }.build()
                    )
                }
            }
        }
    }

    fun AutoPlayCard.buttonJump(context: Context, scene: String?, spmid: String) {
        // Every value is read from the first jump only. With no jumps the type is 0, which matches
        // none of the branches below.
        val buttonType = jumps?.get(0)?.jumpType ?: 0
        val epId = jumps?.get(0)?.jumpEpId ?: 0L
        val ssId = jumps?.get(0)?.jumpId ?: 0L
        val jumpCardId = jumps?.get(0)?.jumpCardId ?: 0L
        val progress = jumps?.get(0)?.jumpProgress ?: 0L
        var info = ""
        val fullscreenPlay = jumps?.getOrNull(0)?.fullscreenPlay
        try {
            if (recommendSceneCard != null) {
                info = JSON.parseObject(recommendSceneCard).getString("internal_track_id")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (isTopicButton(buttonType)) {
            val from = InfoEyesReportHelper.generateFrom("area", false, cardId.toString(), scene)
            val spmidReported = from + spmid
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/bangumi/topic")).extras {
                    put("bundle_topic_id", ssId.toString())
                    put("internal_track_id", info)
                    put("spmid", spmidReported)
                }.build(), context
            )
        } else if (isPGCSeasonButton(buttonType) || isPGCEpButton(buttonType)) {
            val from = InfoEyesReportHelper.generateFrom("area", false, cardId.toString(), scene)
            val spmidReported = from + spmid

            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                    put("bundle_season_id", ssId.toString())
                    put("bundle_cid", epId.toString())
                    put("played_time", progress.toString())
                    put("card", JSON.toJSONString(this@buttonJump))
                    put("section", scene)
                    put("spmid", spmidReported)
                    put("internal_track_id", info)
                    put("fullscreen_play", fullscreenPlay?.toString())
                }.build(), context
            )
        } else if (isUGCButton(buttonType)) {
            // Only the UGC button passes true to generateFrom. The other buttons pass false.
            val from = InfoEyesReportHelper.generateFrom("area", true, cardId.toString(), scene)
            val spmidReported = from + spmid
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                    put("bundle_avid", ssId.toString())
                    put("spmid", spmidReported)
                    put("bundle_cid", epId.toString())
                    put("section", scene)
                    put("card", JSON.toJSONString(this@buttonJump))
                    put("internal_track_id", info)
                    put("fullscreen_play", fullscreenPlay?.toString())
                }.build(), context
            )
        } else if (isOGVSRankButton(buttonType)) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/rank/tab")).extras {
                    put("rank_catalog_id", this@buttonJump.catalog?.catalogId?.toString())
                    put("rank_card_id", jumpCardId.toString())
                    put("internal_track_id", info)
                    put("spmid", spmid)
                }.build(), context
            )
        }
    }

    fun isLiveAd(card: AutoPlayCard?): Boolean {
        return isAd(card?.cardType) && card?.adExt?.isLivePlay() == true
    }

    fun isPgcAd(card: AutoPlayCard?): Boolean {
        return isAd(card?.cardType) && card?.adExt?.isPgcAd() == true
    }

    fun isUgcAd(card: AutoPlayCard?): Boolean {
        return isAd(card?.cardType) && card?.adExt?.isUgcAd() == true
    }

    fun isUriAd(card: AutoPlayCard?): Boolean {
        return isAd(card?.cardType) && card?.adExt?.isUriAd() == true
    }

    fun AutoPlayCard.isYPFAd(): Boolean {
        return adExt?.adFrom == "ypf"
    }

    fun isSplashInline(card: AutoPlayCard?): Boolean {
        return isAd(card?.cardType) && card?.adExt?.adForm == 1
    }

    fun isEffectAdUseUgcPlayControl(card: AutoPlayCard?): Boolean {
        return if (isAd(card?.cardType)) {
            card?.adExt?.adFrom == "syxg" && TvUtils.effectAdPlaycontrol188
        } else {
            false
        }
    }

    fun isSyxgEffectAd(card: AutoPlayCard?): Boolean {
        return isAd(card?.cardType) && card?.adExt?.adFrom == "syxg"
    }

    fun dealBlurCoverRequest(view: BiliImageView?, url: String?) {
        // A missing URL hides the view. dealVideoCoverWithUrl and dealBlurCover just return and
        // leave it visible.
        if (url.isNullOrEmpty() || view == null) {
            view?.visibility = View.GONE
            return
        }
        view.genericProperties.setActualImageScaleType(ScaleType.FIT_XY)
        view.setBackgroundResource(0)
        BiliImageLoader.with(view.context).url(url).useRaw().into(view)
    }

    fun dealVideoCoverWithUrl(view: BiliImageView?, url: String?) {
        if (url.isNullOrEmpty() || view == null) return

        view.genericProperties.setActualImageScaleType(ScaleType.FIT_XY)
        view.setBackgroundResource(0)

        BiliImageLoader.with(view.context)
            .url(url)
            .into(view)
    }

    fun dealVideoCover(view: BiliImageView?, card: AutoPlayCard?, p: Int = 0) {
        dealVideoCover(view, card, p, null, null)
    }

    fun dealVideoCover(
        view: BiliImageView?,
        card: AutoPlayCard?,
        p: Int = 0,
        horiCallback: (() -> Unit)? = null,
        verCallback: (() -> Unit)? = null,
    ) {
        if (card == null || view == null) return

        val cidList = card.autoPlay?.cidList
        val (staticCover, fisrtiGau) = run {
            var staticCover: String? = null
            var fisrtiGau: String? = null

            if (!cidList.isNullOrEmpty() && p in cidList.indices) {
                staticCover = cidList[p].firsti
                fisrtiGau = cidList[p].firstiGau
            }
            return@run staticCover to fisrtiGau
        }

        // The static first frame is used only when no firstiGau value is present. It is shown
        // letterboxed on black with cropping disabled; otherwise the horizontal cover fills the
        // view.
        if (!staticCover.isNullOrEmpty() && (fisrtiGau == null || fisrtiGau.isBlank())) {
            horiCallback?.invoke()
            view.genericProperties.setActualImageScaleType(ScaleType.FIT_CENTER)
            view.setBackgroundResource(R.color.black)

            BiliImageLoader.with(view.context)
                .url(staticCover)
                .thumbnailUrlTransformStrategy(
                    ThumbUrlTransformStrategyUtils.defaultStrategy().apply {
                        disableCrop()
                    }
                )
                .into(view)
        } else {
            val url = card.horizontalUrl
            if (!url.isNullOrEmpty()) {
                // horiCallback runs for both horizontal paths before loading. verCallback runs
                // only when neither URL exists, and then nothing is loaded into the view.
                horiCallback?.invoke()
                view.genericProperties.setActualImageScaleType(ScaleType.FIT_XY)
                view.setBackgroundResource(0)

                BiliImageLoader.with(view.context)
                    .url(url)
                    .into(view)
            } else {
                verCallback?.invoke()
            }
        }
    }

    fun isSeeding(type: Int?): Boolean {
        return type == STATIC_TYPE_SEEDING
    }

    fun isRankLevel(type: Int?): Boolean {
        return type == STATIC_TYPE_RANK_LEVEL
    }

    fun isAutoFocus(card: AutoPlayCard?): Boolean {
        return card?.fromPage == 7
    }

    fun isAutoFocusForPremium(card: AutoPlayCard?): Boolean {
        return card?.fromPage == 26
    }

    fun getCover(card: AutoPlayCard?): String? {
        // Falls back to the vertical cover only when the horizontal one is null or empty.
        return if (!TextUtils.isEmpty(card?.horizontalUrl)) {
            card?.horizontalUrl
        } else {
            card?.verticalUrl
        }
    }

    /**
     * Report codes: "1" UGC, "2" OGV, "3" serial, "4" class, "5" live, "0" anything else.
     */
    fun AutoPlayCard.getViderTypeForReport(): String {
        return when {
            isUGC(cardType) -> "1"
            isOGV(cardType) -> "2"
            isSerial(cardType) -> "3"
            isClass(cardType) -> "4"
            isLive(cardType) -> "5"
            else -> "0"
        }
    }

    fun findLabelType3(card: AutoPlayCard?): MutableList<Pair<Boolean, Label>>? {
        // Keeps subtitle labels and type-3 labels. The Boolean is true for a label that is not a
        // subtitle label.
        return card?.labels?.filter { it.isSubTitleType || it.labelType == 3 }
            ?.map { Pair(!it.isSubTitleType, it) }?.toMutableList()
    }

    /**
     * Copies the live keys from newData into oldData, choosing by oldData's type. A missing ext on
     * newData nulls both keys, and a missing ext on oldData changes nothing.
     */
    fun updateLiveHeartParam(oldData: AutoPlayCard, newData: AutoPlayCard) {
        when (oldData.cardType) {
            VIDEO_TYPE_LIVE -> {
                val liveExt = newData.liveExt
                oldData.liveExt?.apply {
                    subSessionKey = liveExt?.subSessionKey
                    liveKey = liveExt?.liveKey
                }
            }

            VIDEO_TYPE_EG_LIVE -> {
                val esportExt = newData.esportExt
                oldData.esportExt?.apply {
                    subSessionKey = esportExt?.subSessionKey
                    liveKey = esportExt?.liveKey
                }
            }

            else -> {}
        }
    }

    fun hasSubscribe(card: AutoPlayCard?): Boolean {
        return card?.ugcExt?.actions?.find { it.type == "follow" } != null
    }

    fun hasLikeAction(data: AutoPlayCard): Boolean {
        return data.ugcExt?.actions?.any { it.type == "like" } ?: false
    }

    fun getJumpAction(data: AutoPlayCard): Interaction? {
        return data.ugcExt?.actions?.firstOrNull { it.type == "jump" }
    }

    fun hasJumpAction(data: AutoPlayCard): Boolean {
        return getJumpAction(data) != null
    }

    fun getPriceFloat(autoPlayCard: AutoPlayCard): Float {
        return autoPlayCard.payment?.payCard?.price?.toFloat() ?: 0f
    }

    fun isLiveDMOn(): Boolean {
        return InteractionDolbyLiveData.getInstance()?.value?.danmukuButton == true
    }

    fun getDialogDesc(autoPlayCard: AutoPlayCard): String {
        return autoPlayCard.payment?.desc ?: ""
    }

    fun hasEpList(card: AutoPlayCard?): Boolean {
        return card?.playList?.any { it.isEpType() } == true
    }

    fun currentEpIsExtraUpdateBonusUnlocked(curEpId: Long?, playCard: AutoPlay?): Boolean {
        val cid = getCurrentEpInfo(curEpId, playCard)
        return cid?.buyButton?.type == 9
    }

    fun isMangaDrama(card: AutoPlayCard?): Boolean {
        // catalogId is compared to the number 8 directly, while the other catalog ids are compared
        // as strings.
        return isOGV(card?.cardType) && card?.catalog?.catalogId == 8
    }

    fun convertBadgeContent(autoPlayCard: AutoPlayCard): BadgeContent {
        return BadgeContent().apply {
            badgeColor = autoPlayCard.cornermark?.bgColor
            cornerText = autoPlayCard.cornermark?.text
            bold = autoPlayCard.cornermark?.bold
            cornerImageFocus = autoPlayCard.cornermark?.cover
        }
    }

    fun getCurrentEpInfo(curEpId: Long?, playCard: AutoPlay?): Cid? {
        return curEpId?.let { epId ->
            runCatching {
                playCard?.cidList?.find { it.videoId == epId }
            }.onFailure {
                BLog.e("getCurrentEpInfo", "getCurrentEpInfo fail: $it")
            }.getOrNull()
        }
    }

    fun isPreviewSeason(autoPlayCard: AutoPlayCard): Boolean {
        return autoPlayCard.pgcExt?.rights?.preview == 1
    }

    fun isPaid(autoPlayCard: AutoPlayCard): Boolean {
        return true
    }

    fun isNeedPay(cid: Cid): Boolean {
        // With no live data, the user counts as unpaid.
        val paid = InteractionDolbyLiveData.getInstance()?.value?.paid ?: false
        return !paid && UniformSeasonHelper.isSupportPayOnTv(cid.watchRight)
    }

    fun isNeedTicket(cid: Cid): Boolean {
        val paid = InteractionDolbyLiveData.getInstance()?.value?.paid ?: false
        return !paid && UniformSeasonHelper.isEpisodeTicketOnTv(cid.guidePage)
    }

    fun isChannel(type: Int?): Boolean {
        return type == 35
    }

    fun isHighFragment(card: AutoPlayCard): Boolean {
        return card.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.playurlType == 5
    }

    fun isShowPay(cardType: Int?): Boolean = isOGV(cardType) || isClass(cardType)

    fun isVideoPreview(playMediaResource: MediaResource?): Boolean {
        return playMediaResource?.preview == 1
    }

    fun isUpValid(upper: Uploader?): Boolean {
        return upper != null && upper.upMid > 0
    }

    fun isHaveBuyClass(autoPlayCard: AutoPlayCard): Boolean {
        return autoPlayCard.cheeseExt?.buyButton?.type == -2
    }

    fun getAidFromCard(card: AutoPlayCard?): String? {
        return card?.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.objectId?.toString()
    }

    fun getCidFromCard(card: AutoPlayCard?): String? {
        return card?.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.cid?.toString()
    }

    // 同一张卡片且有多个 cid 时，只保留选中的 cid 写回主卡片
    fun transPrimaryCard(primaryCard: AutoPlayCard, card: AutoPlayCard?, auto: Pair<Int, Long>?): Triple<Int, Long, Boolean>? {
        val cidList = card?.autoPlay?.cidList
        if (cidList.isNullOrEmpty() || cidList.size <= 1 || auto == null ||
            primaryCard.cardId != card?.cardId || cidList.size <= auto.first
        ) {
            return Triple(auto?.first ?: 0, auto?.second ?: 0L, false)
        }

        var isMemory = true

        // Only the selected cid is kept. For example, auto = (2, 5000) on a three-cid card gives
        // primaryCard exactly cidList[2] and returns (0, 5000, isMemory), because the kept cid now
        // sits at index 0.
        val portCidList = listOf(cidList[auto.first])
        if (portCidList.firstOrNull() == null) {
            isMemory = false
        } else {
            // isMemory is false when the selected cid is the same video already at the head of
            // primaryCard's list.
            if (primaryCard.autoPlay?.cidList?.firstOrNull()?.videoId == portCidList.firstOrNull()?.videoId) {
                isMemory = false
            }
        }
        // This replaces primaryCard's cid list in place, so every holder of primaryCard sees only
        // one cid afterwards.
        primaryCard.autoPlay?.cidList = portCidList
        return Triple(0, auto.second, isMemory)
    }

    fun transferAutoPlay(autoPlayCard: AutoPlayCard): List<com.galrator.tv.yst.api.main.AutoPlay> {
        val autoPlayList = mutableListOf<com.galrator.tv.yst.api.main.AutoPlay>()
        // One entry per cid, and every entry shares the card's id as aid.
        autoPlayCard.autoPlay?.cidList?.forEach { cid ->
            val autoPlay = com.galrator.tv.yst.api.main.AutoPlay()
            autoPlay.aid = (autoPlayCard.cardId)
            autoPlay.cid = (cid.videoId)
            autoPlay.from = cid.from
            autoPlay.isPortrait = cid.isPortrait
            autoPlay.upper_face = autoPlayCard.uploader?.upFace
            autoPlay.upper_id = autoPlayCard.uploader?.upMid
            autoPlay.upper_name = autoPlayCard.uploader?.upName
            autoPlay.title = cid.title
            autoPlay.firsti = cid.firsti
            autoPlayList.add(autoPlay)
        }
        return autoPlayList
    }

    /**
     * Returns null for empty input or a string that is not JSON. A JSON object without the key
     * gives "", since optString falls back to an empty string.
     */
    internal fun getInternalTrackId(trackId: String?): String? {
        if (trackId.isNullOrEmpty()) return null
        return try {
            JSONObject(trackId).optString("internal_track_id")
        } catch (error: Exception) {
            null
        }
    }

    private fun isFromSpecialPage(card: AutoPlayCard): Boolean {
        return card.fromPage == 16
    }

    /**
     * Returns the " P<n>" suffix for a UGC title, or null. A single cid uses its own page number,
     * and only when the card reports more than one page. Several cids use p + 1, so p = 0 gives "
     * P1".
     */
    private fun getPageSuffix(card: AutoPlayCard?, p: Int): String? {
        card ?: return null
        val size = card.autoPlay?.cidList?.size ?: -1
        if (size < 1 || p >= size) return null

        return when (size) {
            1 -> {
                if (card.pageCount > 1) {
                    val page = card.autoPlay?.cidList?.get(0)?.page ?: 0
                    " P$page"
                } else null
            }
            else -> " P${p + 1}"
        }
    }

    /**
     * Removes only the last "P<digits>" run and trims. This also matches inside a word, so "MP4
     * clip P2" becomes "MP4 clip". The caller must have checked that title is not null.
     */
    private fun stripPageNumber(card: AutoPlayCard): String {
        val regex = Regex("P\\d+") // 匹配 P 后面跟着数字的模式
        var newTitle = card.title!!
        val matches = regex.findAll(newTitle) // 查找字符串中所有匹配的部分
        if (matches.any()) {
            val lastMatch = matches.last() // 获取最后一个匹配项
            newTitle = newTitle.replaceRange(lastMatch.range, "").trim()
        }
        return newTitle
    }

    interface OnButtonClick {
        fun onButtonClick(type: Int?, epid: Long?)
    }

    /**
     * Follow and book buttons report their type with the first jump's id. Every other type reports
     * (-1, -1).
     */
    fun AutoPlayCard.buttonJump(click: OnButtonClick?) {
        val buttonType = jumps?.get(0)?.jumpType ?: 0
        val jumpId = jumps?.get(0)?.jumpId ?: 0L

        if (isFollowButton(buttonType)) {
            click?.onButtonClick(buttonType, jumpId)
        } else if (isBookButton(buttonType)) {
            click?.onButtonClick(buttonType, jumpId)
        } else {
            click?.onButtonClick(-1, -1L)
        }
    }

    fun getVideoMainTitleWithoutSplit(card: AutoPlayCard?, p: Int = 0): String? {
        return if (card != null) {
            when {
                isSerial(card.cardType) -> {
                    // Page 16 serial cards use the numbered episode title. Other serial cards use
                    // the index/title flags in serialExt.
                    if (card.fromPage == 16) {
                        getSerialEpTitle(card)
                    } else {
                        getSerialVideoTitle(card)
                    }
                }

                isUGC(card.cardType) -> {
                    if (card.title.isNullOrBlank()) "" else String.format(Locale.US, "%s", card.title)
                }

                isOGV(card.cardType) -> getOgvVideoTitle(card, p)

                else -> card.title
            }
        } else {
            null
        }
    }

    fun getVideoMainTitle(card: AutoPlayCard?, p: Int = 0, projection: Boolean = false): String? {
        return if (card == null) {
            null
        } else {
            when {
                isUGC(card.cardType) -> {
                    if (card.title.isNullOrBlank()) {
                        ""
                    } else {
                        // 分P的主标题要用除去P后的标题字段
                        val title0 = card.title
                        // The existing page marker in the title is swapped for the computed one.
                        // For example, "Foo P2" with p = 2 over three cids becomes "Foo P3".
                        val pageSuffix = getPageSuffix(card, p)
                        val title1 = if (pageSuffix != null) {
                            stripPageNumber(card) + pageSuffix
                        } else {
                            title0
                        }
                        String.format(Locale.US, "%s", title1)
                    }
                }

                isOGV(card.cardType) -> {

                    // Old-style projection shows no OGV title.
                    if (projection && !TvUtils.isProjectionNew()) {
                        ""
                    } else {
                        val triple = getCidTitleTriple(card, p)
                        val seriesTitle = triple?.first
                        val longTitle = triple?.second
                        val numTitle = triple?.third
                        // 纯数字标题拼成“第N话”
                        if (StringUtils.isNumeric(numTitle)) {
                            String.format(
                                Locale.US,
                                "%s-第%s话",
                                seriesTitle ?: "",
                                numTitle
                            )
                        } else if (!longTitle.isNullOrEmpty()) {
                            String.format(
                                Locale.US,
                                "%s-%s",
                                seriesTitle ?: "",
                                longTitle
                            )
                        } else seriesTitle
                    }
                }

                isSerial(card.cardType) -> {
                    if (card.title.isNullOrBlank()) {
                        ""
                    } else {
                        val showTitle = card.serialExt?.showEpTitle ?: false
                        if (showTitle) {
                            card.title
                        } else {
                            // 集数，只在第一个分集列表中查找
                            val playCard = card.playList?.firstOrNull { it.isSerialType }
                            val index = playCard?.listCards?.indexOfFirst {
                                card.autoPlay?.cidList?.get(0)?.playurlArgs?.objectId == it.cardId
                            } ?: -1
                            val idx = if (index >= 0) {
                                "第" + (index + 1) + "集 " + (card.autoPlay?.cidList?.get(0)?.title ?: "")
                            } else {
                                ""
                            }
                            card.title + " " + idx
                        }
                    }
                }

                else -> card.title
            }
        }
    }

    fun dealBlurCover(view: BiliImageView?, url: String?) {
        if (url.isNullOrEmpty() || view == null) return

        view.genericProperties.setActualImageScaleType(ScaleType.FIT_XY)
        val urlStr = ImageUrlHelper.forOriginal(url)
        BLog.i("AutoPlayUtils", "url str is: $urlStr")
        // Loads the original-size image through a blur strategy with cropping disabled.
        BiliImageLoader.with(view.context)
            .url(urlStr)
            .thumbnailUrlTransformStrategy(ThumbUrlTransformStrategyUtils.blurStrategy(BlurParam(49, 49)).apply {
                disableCrop()
            })
            .into(view)
    }

    fun AutoPlayCard.login(act: Activity, spmid: String, from: String, option: String = "") {
        val extraBundle = AccountHelper.buildLoginExtend(spmid, option)
        AccountHelper.login(act, 102, from, "", extraBundle)
    }
}
