/*
 * Builds string maps and keys for reporting popular-list cards and focus events. itemParams and
 * paramsWithFocus both start from buildBaseParams, which sets tab ("week" for WEEKLY, otherwise
 * "hot") and from_spmid, then add their own fields; each call returns a new mutable map.
 */
package app.core

import com.galrator.tv.yst.api.popular.PopularLandingCard
import com.galrator.tv.yst.ui.popular.PopularType

/**
 * 视频上报辅助工具类
 */
object PopularReportHelper {

    /**
     * 卡片上报参数
     */
    fun itemParams(
        type: PopularType,
        weekNum: Long,
        fromSpmid: String,
        position: Int,
        card: PopularLandingCard
    ): MutableMap<String, String> {
        val params = buildBaseParams(type, weekNum, fromSpmid)
        // The position comes in zero-based and is reported one-based, so 0 becomes "1".
        params["position"] = "${position + 1}"
        params["title"] = card.title.orEmpty()
        params["avid"] = "${card.aid}"
        // cid is left out when it is zero or negative.
        if (card.cid > 0) {
            params["cid"] = "${card.cid}"
        }
        return params
    }

    /**
     * 带焦点状态的上报参数
     */
    fun paramsWithFocus(
        type: PopularType,
        weekNum: Long,
        fromSpmid: String,
        isFocus: Boolean? = null
    ): MutableMap<String, String> {
        val params = buildBaseParams(type, weekNum, fromSpmid)
        if (isFocus != null) {
            params["focus"] = if (isFocus) "1" else "0"
        }
        return params
    }

    private fun buildBaseParams(
        type: PopularType,
        weekNum: Long,
        fromSpmid: String
    ): MutableMap<String, String> {
        val params = mutableMapOf<String, String>(
            "tab" to if (type == PopularType.WEEKLY) "week" else "hot",
            "from_spmid" to fromSpmid
        )
        // week_num is added only for weekly lists with a positive week number.
        if (type == PopularType.WEEKLY && weekNum > 0) {
            params["week_num"] = weekNum.toString()
        }
        return params
    }

    fun topSectionKey(type: PopularType): String =
        "top:${if (type == PopularType.WEEKLY) "week" else "hot"}"

    fun cardKey(
        type: PopularType,
        weekNum: Long,
        card: PopularLandingCard?,
        rank: Int,
        indexBase: Int
    ): String {
        val typeStr = if (type == PopularType.WEEKLY) "week" else "hot"
        val displayRank = if (type == PopularType.WEEKLY) weekNum else 0L
        val aid = card?.aid ?: 0L
        // Non-weekly keys always put 0 in the week slot, and a null card gives aid 0; for example,
        // weekly week 3, indexBase 10, aid 42 and rank 1 give card:week:3:10:42:1.
        return "card:$typeStr:$displayRank:$indexBase:$aid:$rank"
    }
}
