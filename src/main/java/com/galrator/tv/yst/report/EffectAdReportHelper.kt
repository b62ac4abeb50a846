/*
 * Adds performance-ad report parameters to a caller-owned mutable map. It returns without changes
 * unless AutoPlayUtils classifies the card as such an ad. The play control key is written for
 * every qualifying card, and creative_id and back_avid are written only when their flags are set.
 */
package com.galrator.tv.yst.report

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils

/**
 * 效果广告 (performance ads) 共用的 OTT 上报公参。
 */
object EffectAdReportHelper {

    /**
     * 通用入口：给 [params] 追加效果广告的 OTT 公参（playcontrol 必带；creative_id / back_avid 视入口而定）。
     *
     * - playcontrol：任何效果广告上报都带。
     * - creative_id：[isCreativeId]=true 时追加。
     * - back_avid：[isBackAvid]=true 时追加。
     *
     * [card] 不是效果广告时直接 return。
     */
    fun appendEffectAdParams(
        params: MutableMap<String, String>,
        card: AutoPlayCard?,
        isCreativeId: Boolean = false,
        isBackAvid: Boolean = false,
    ) {
        if (!AutoPlayUtils.isSyxgEffectAd(card)) return
        // The value is "1" or "0" from the TvUtils flag, so the key is present whenever the early
        // return is not taken.
        params[PLAYCONTROL_PARAM] = if (TvUtils.effectAdPlaycontrol188) "1" else "0"
        if (isCreativeId) {
            // A null adExt or creative id still writes the key, with an empty string as its value.
            params[CREATIVE_ID_PARAM] = card?.adExt?.mCreativeId?.toString() ?: ""
        }
        if (isBackAvid) {
            // The same fallback applies here: a null video or avid writes "" for back_avid.
            params[BACK_AVID_PARAM] = card?.adExt?.video?.avid?.toString() ?: ""
        }
    }

    private const val PLAYCONTROL_PARAM = "performance_ads_play_control_version"
    private const val CREATIVE_ID_PARAM = "creative_id"
    private const val BACK_AVID_PARAM = "back_avid"
}
