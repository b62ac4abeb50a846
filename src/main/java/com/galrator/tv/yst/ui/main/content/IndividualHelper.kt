/*
 * Holds channel constants and checks, plus a builder for the tracking map of chase and booking
 * cards.
 */
package com.galrator.tv.yst.ui.main.content

import android.text.TextUtils
import com.galrator.tv.yst.api.AutoPlayCard

object IndividualHelper {
    /**
     * 主要频道
     */
    const val PRIMARY_REGION = "1"

    const val REFRESH_UP_DELAY = 200L

    const val LOGIN_REQUEST_CODE = 200

    /**
     * 是否是主要频道
     */
    fun isPrimary(channel: String?) = PRIMARY_REGION == channel


    /**
     * Example results: "1" and "12" pass, while "0", "", "  " and "1a" fail; the isNullOrBlank
     * check lets channel be used as non-null afterwards.
     */
    fun isCompatibleChannel(channel: String?): Boolean = !channel.isNullOrBlank() &&
            TextUtils.isDigitsOnly(channel) &&
            channel.toInt() != 0


    /**
     * 构建追剧/预约卡片的埋点参数
     */
    fun getChaseBookingTrack(
        data: AutoPlayCard, pageName: String, scenePage: String, position: Int,
        extraParams: Map<String, String> = emptyMap(),
    ): Map<String, String> {
        val seasonId = data.cardId.toString()
        var epid = ""
        var id = ""
        // runCatching swallows any failure here, so epid and id stay empty strings when the first
        // cid cannot be read.
        runCatching {
            if (!data.autoPlay?.cidList.isNullOrEmpty()) {
                // Only the first entry of cidList is used, and only when the list is non-empty.
                val cid = data.autoPlay!!.cidList!![0]
                id = cid.aid.toString()
                epid = cid.videoId.toString()
            }
        }
        val result = mutableMapOf<String, String>()
        result["type"] = data.cardType.toString()
        result["epid"] = epid
        result["seasonid"] = seasonId
        result["card_from"] = data.cardFrom.toString()
        result["id"] = id
        result["position"] = position.toString()
        result["pagename"] = pageName
        // Null scene card and scmid become empty strings, so every key in the map has a value.
        result["recommend_scene_card"] = data.recommendSceneCard ?: ""
        result["recommend_scene_page"] = scenePage
        result["scmid"] = data.scmid ?: ""
        // extraParams are put in last, so any of their keys replace the same keys set above.
        result.putAll(extraParams)
        return result
    }
}
