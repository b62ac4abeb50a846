/*
 * Builds sponsor pop-up beans for the pre, in and post playback phases from one config, and sends
 * click and exposure reports. Both report methods fill the same base parameters from the playable
 * params, VIP status and account. They differ only in the event-specific fields, then pass the map
 * to NeuronReportHelper.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper

/**
 * 赞助弹窗埋点上报工具类
 */
object SponsorPopTracker {

    // ============ 弹窗创建 ============

    /**
     * 从 SponsorPopConfig 创建 IN 阶段的 AuditionAppearanceBean
     */
    fun createSponsorPop(config: GuideData.SponsorPopConfig?): AuditionAppearanceBean {
        // The in-playback pop never gets buttons or a divider, and a null config leaves every text
        // and URL null.
        return AuditionAppearanceBean(
            mainText = config?.text,
            isShowDivider = false,
            backgroundUrl = config?.background,
            iconUrl = config?.icon,
            popType = PopTiming.IN_POP
        )
    }

    /**
     * 从 SponsorPopConfig 创建 POST 阶段的 AuditionAppearanceBean
     */
    fun createPostPop(config: GuideData.SponsorPopConfig?): AuditionAppearanceBean {
        // Buttons appear only when showButton is true, and the divider follows showCountdown, so a
        // null config gives no buttons and no divider.
        val auditionBean = AuditionAppearanceBean(
            mainText = config?.text,
            buttonRightText = if (config?.showButton == true) config.buttonText else null,
            buttonRightSchema = if (config?.showButton == true) config.buttonSchema else null,
            isShowDivider = config?.showCountdown == true,
            backgroundUrl = config?.background,
            iconUrl = config?.icon,
            popType = PopTiming.POST_POP
        )
        return auditionBean
    }

    /**
     * 从 SponsorPopConfig 创建 PRE 阶段的 AuditionAppearanceBean
     */
    fun createPrePop(config: GuideData.SponsorPopConfig?): AuditionAppearanceBean {
        // Uses the same button rule as the post pop, but the divider is always off.
        return AuditionAppearanceBean(
            mainText = config?.text,
            buttonRightText = if (config?.showButton == true) config.buttonText else null,
            buttonRightSchema = if (config?.showButton == true) config.buttonSchema else null,
            isShowDivider = false,
            backgroundUrl = config?.background,
            iconUrl = config?.icon,
            popType = PopTiming.PRE_POP
        )
    }

    // ============ 公共参数 ============

    /**
     * 上报点击事件的公共参数
     */
    fun reportClick(eventId: String, playableParams: TvPlayableParams, clickType: Int, duration: Long, definitionName: String?) {
        // A fresh map is built on each call, so nothing carries over between reports.
        val params = mutableMapOf<String, String>()
        // UGC sources are 7 followed by avid and cid, other sources are 2 followed by season and
        // episode ids. For example, avid 100 and cid 200 give 7_100_200.
        if (playableParams.isUgc) {
            params["source"] = "7_${playableParams.avid}_${playableParams.cid}"
        } else {
            params["source"] = "2_${playableParams.seasonId}_${playableParams.epId}"
        }
        params["click_type"] = clickType.toString()
        // VIP on either check counts as user type 1.
        params["user_type"] = if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1" else "0"
        params["duration"] = duration.toString()
        // Null strings are sent as empty values, so the key is still present.
        params["definition_name"] = definitionName ?: ""
        params["from_spmid"] = playableParams.fromSpmid ?: ""
        params["spmid"] = playableParams.spmid ?: ""
        // The flag is 1 only when fromPage equals 11.
        params["is_main_recommend"] = if (playableParams.fromPage == 11) "1" else "0"
        val acc = BiliAccount.get(FoundationAlias.getFapp())
        // Logged-in users send mid. Guests send guest_id only when a tourist id exists, so a
        // report may carry neither.
        if (acc.isLogin) {
            params["mid"] = acc.mid().toString()
        } else {
            BiliConfig.touristId?.let { params["guest_id"] = it }
        }
        NeuronReportHelper.reportClick(eventId, params)
    }

    /**
     * 上报曝光事件的公共参数
     */
    fun reportExposure(eventId: String, playableParams: TvPlayableParams, exposureTime: Int?, definitionName: String?) {
        val params = mutableMapOf<String, String>()
        if (playableParams.isUgc) {
            params["source"] = "7_${playableParams.avid}_${playableParams.cid}"
        } else {
            params["source"] = "2_${playableParams.seasonId}_${playableParams.epId}"
        }
        // A null exposure time is sent as an empty string.
        params["exposure_time"] = exposureTime?.toString() ?: ""
        params["user_type"] = if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1" else "0"
        params["definition_name"] = definitionName ?: ""
        params["from_spmid"] = playableParams.fromSpmid ?: ""
        params["spmid"] = playableParams.spmid ?: ""
        params["is_main_recommend"] = if (playableParams.fromPage == 11) "1" else "0"

        // The identity rules match reportClick.
        val acc = BiliAccount.get(FoundationAlias.getFapp())
        if (acc.isLogin) {
            params["mid"] = acc.mid().toString()
        } else {
            BiliConfig.touristId?.let { params["guest_id"] = it }
        }

        NeuronReportHelper.reportExposure(eventId, params)
    }
}
