/*
 * Builds string maps describing the current playback and passes them to report helpers:
 * InfoEyesReportHelper for play clicks, NeuronReportHelper for menu clicks, menu exposure and
 * general events. Each method tolerates null playable params, mostly turning missing ids into
 * empty strings. reportEvent reads params, report data and the attached card from the player
 * container's director service rather than taking them as arguments. The object holds no state
 * between calls.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.vallevan.lib.report.CheckConfig
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

object PlayerReporter {
    /**
     * 点击埋点上报 (play_click)
     * @param msgType 消息类型
     * @param epIdArray 上报的 mid
     */
    fun reportPlayClick(params: TvPlayableParams?, msgType: String, epIdArray: Long) {
        val map = mutableMapOf<String, String>()
        // Exactly one of competition, live, pgc and ugc carries an id and the other three are
        // empty. A live item with type null or non-zero is a competition keyed by extraEgId, and
        // type 0 is live keyed by cid.
        if (params != null && params.isLive) {
            if (params.type == null || params.type != 0) {
                map["competition"] = params?.extraEgId?.toString() ?: ""
                map["live"] = ""
                map["pgc"] = ""
                map["ugc"] = ""
            } else {
                map["live"] = params.cid.toString()
                map["pgc"] = ""
                map["ugc"] = ""
                map["competition"] = ""
            }
        } else {
            // With null params the item counts as UGC with an empty id.
            val id = (params?.cid ?: "").toString()
            if (params != null && params.isBangumi) {
                // 如果是 PGC
                map["competition"] = ""
                map["live"] = ""
                map["pgc"] = id
                map["ugc"] = ""
            } else {
                // 如果是 UGC
                map["competition"] = ""
                map["live"] = ""
                map["pgc"] = ""
                map["ugc"] = id
            }
        }
        map["mid"] = epIdArray.toString()
        val reporter = InfoEyesReportHelper
        reporter.reportGeneral("tv_play_click", msgType, reporter.handleArgs3(map))
    }

    /**
     * 播放器菜单点击上报
     * @param menu 菜单名称
     * @param title 菜单标题
     * @param data 播放数据
     */
    fun reportMenuClick(params: TvPlayableParams?, menu: String, title: String, data: AutoPlayCard?) {
        val map = mutableMapOf<String, String>()
        map["menu"] = menu
        //hdr的clicked属性为args: 1
        if (title.contains("HDR")) {
            map["args"] = "1"
        }
        map["cid"] = (params?.cid ?: "").toString()
        EffectAdReportHelper.appendEffectAdParams(map, data, true)
        NeuronReportHelper.reportClick("ott-player.ott-play.ott-player.0.click", map)
    }

    /**
     * 事件上报
     * @param eventId 事件 ID
     * @param map 扩展参数
     * @param container 播放器容器 BiliPlayerV2
     * @param configor 检查配置器
     */
    fun reportEvent(eventId: String, map: MutableMap<String, String>, container: PlayerContainer?, configor: ((CheckConfig) -> Unit)? = null) {
        //服务
        val director = container?.getVideoPlayDirectorService()
        // Report data exists only for a CommonPlayerDataSource; otherwise spmid and from_spmid
        // come out empty unless the route helper has a value.
        val reportData = (director?.getPlayerDataSource() as? CommonPlayerDataSource)?.reportData

        val params = if (director != null) {
            // 播放参数类型必须直接继承 Video.PlayableParams
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            director.getCurrentPlayableParamsV2() as? TvPlayableParams
        } else {
            null
        }
        val video = director?.getCurrentVideo()
        val data = video?.getExtra() as? AutoPlayCard

        // Null params give the string "null", so is_main_recommend becomes 2; only fromPage 11
        // gives 1.
        val fromPage = params?.fromPage.toString() == "11"
        val isMainRecommend = if (fromPage) 1 else 2
        val avid = (params?.avid ?: "").toString()
        val cid = (params?.cid ?: "").toString()
        val epId = (params?.epId ?: "").toString()
        // The card's id wins when a card is attached; otherwise the season id is used.
        val cardId = if (data != null) data.cardId else (params?.seasonId ?: "")
        map["spmid"] = reportData?.spmid ?: ""
        // A from spmid stored by the route helper takes precedence over the one in report data.
        map["from_spmid"] = (if (PlayRouteHelper.getReportFromSpmid() != null) PlayRouteHelper.getReportFromSpmid() else null)
            ?: reportData?.fromSpmid ?: ""
        map["enter_type"] = (params?.enterType ?: "").toString()
        map["internal_link_id"] = (params?.internalLinkId ?: "").toString()
        map["internal_link_id2"] = (params?.internalLinkId2 ?: "").toString()
        map["is_main_recommend"] = isMainRecommend.toString()
        map["watch_right"] = data?.watchRight ?: ""
        map["section_type"] = data?.epExt?.sectionType ?: ""

        val newEpInfo = AutoPlayUtils.getCurrentEpInfo(params?.epId, data?.autoPlay)
        // An empty section_type is filled from the current episode info; if that lookup returns
        // null, the stored value is the text "null".
        if (map["section_type"] != null) {
            if (map["section_type"]!!.isEmpty()) {
                map["section_type"] = newEpInfo?.sectionType.toString()
            }
        } else {
            map["section_type"] = newEpInfo?.sectionType.toString()
        }

        if (map["watch_right"] != null) {
            if (map["watch_right"]!!.isEmpty()) {
                map["watch_right"] = newEpInfo?.watchRight.toString()
            }
        } else {
            map["watch_right"] = newEpInfo?.watchRight.toString()
        }
        // user_type uses the TV VIP check when logged in and the guest VIP check otherwise.
        val account= BiliAccount.get(FoundationAlias.getFapp())
        if (account.isLogin) {
            map["login_status"] = "1"
            map["user_type"] = if (AccountHelper.isTvVip()) "1" else "0"
        } else {
            map["login_status"] = "2"
            map["user_type"] = if (AccountHelper.isTvGuestVip()) "1" else "0"
        }

        // UGC source is "7_" + avid + "_" + cid, e.g. avid 100 and cid 200 give "7_100_200"; all
        // other content uses "2_" + cardId + "_" + epId.
        if (params != null && params.isUgc) {
            map["source"] = "7_" + avid + "_" + cid
        } else {
            map["source"] = "2_" + cardId + "_" + epId
        }
        map["is_preview"] = data?.isPreview ?: ""
        // The caller's map is filled in place and sent as a click when eventId ends with "click",
        // otherwise as an exposure.
        if (eventId.endsWith("click")) {
            NeuronReportHelper.reportClick(eventId, map, configor)
        } else {
            NeuronReportHelper.reportExposure(eventId, map, configor)
        }
    }

    /**
     * 菜单曝光上报
     * @param menu 菜单名称
     * @param data 播放数据
     */
    fun reportMenuExposure(params: TvPlayableParams?, menu: String, data: AutoPlayCard?) {
        val map = mutableMapOf<String, String>()
        map["menu"] = menu
        map["cid"] = (params?.cid ?: "").toString()
        // The string template writes "null" for a missing spmid, unlike the keys that fall back to
        // an empty string.
        map["spmid"] = ("${params?.spmid}")
        map["from_spmid"] = ("${params?.fromSpmid}")
        map["avid"] = (params?.avid ?: "").toString()
        map["seasonid"] = params?.seasonId ?: ""
        map["epid"] = (params?.epId ?: "").toString()
        // Home mode 1 reports "default", 5 reports "kid", and any other value reports "family".
        map["mode"] = when (BiliConfig.getHomeModeStorage()) {
            1 -> "default"
            5 -> "kid"
            else -> "family"
        }
        PlayControl186Config.appendTrackParams(map, params?.cardType)
        EffectAdReportHelper.appendEffectAdParams(map, data, true)
        NeuronReportHelper.reportExposure("ott-player.ott-play.ott-player.0.show", map)
    }
}
