/*
 * Each getter reads one fixed key from the wrapped object on every call, with nothing cached, so
 * later changes to that object show up.
 */
package com.bilibili.cm.report.internal.record

import app.core.AdReportInfo2
import org.json.JSONObject

/**
 * Ad report info backed by a JSON object; missing object yields zero, false or empty values.
 */
internal class JsonAdInfo(private val json: JSONObject?) : AdReportInfo2() {
    /**
     * A missing or non-numeric key yields 0 from optLong, and a null object yields 0 through the
     * elvis, so an absent field looks the same as a real zero.
     */
    override fun getAdIndex(): Long = json?.optLong("idx") ?: 0L

    override fun getAvId(): Long = json?.optLong("av_id") ?: 0L

    override fun getCardIndex(): Long = json?.optLong("card_index") ?: 0L

    override fun getCreativeId(): Long = json?.optLong("creative_id") ?: 0L

    override fun getId(): Long = json?.optLong("id") ?: 0L

    /**
     * Only the integer 1 counts as true, so 0, 2 or a missing key all give false.
     */
    override fun getIsAd(): Boolean = (json?.optInt("is_ad") ?: 0) == 1

    override fun getResourceId(): Long = json?.optLong("resource_id") ?: 0L

    override fun getServerType(): Long = json?.optLong("server_type") ?: 0L

    override fun getShopId(): Long = json?.optLong("shop_id") ?: 0L

    override fun getSrcId(): Long = json?.optLong("src_id") ?: 0L

    override fun getUpMid(): Long = json?.optLong("up_mid") ?: 0L

    /**
     * optString returns an empty string for a missing key, the same result as a null object.
     */
    override fun getAdCb(): String = json?.optString("ad_cb") ?: ""

    override fun getCmFromTrackId(): String = json?.optString("cm_from_track_id") ?: ""

    override fun getFromTrackId(): String = json?.optString("from_track_id") ?: ""

    override fun getIp(): String = json?.optString("ip") ?: ""

    override fun getIsButtonShow(): Boolean = json?.optBoolean("button_show", false) ?: false

    override fun getRequestId(): String = json?.optString("request_id") ?: ""

    override fun getTrackId(): String = json?.optString("track_id") ?: ""
}
