/*
 * Serializes one report entry to JSON and rebuilds it from that JSON. toJson reads device fields
 * from provider and ad fields from reportInfo into nested "base_info" and "ad_info" objects, next
 * to top-level "ts", "retry_count" and "extra_info". fromJson reverses this by handing the stored
 * nested objects to JsonBCMProvider and JsonAdInfo. The only shared state is the record's five
 * mutable properties.
 */
package com.bilibili.cm.report.internal.record

import com.bilibili.cm.protocol.IBCMProvider
import com.bilibili.cm.report.IReportInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * Mutable holder created empty and then filled, either by the caller or by fromJson through apply.
 * No property is required before toJson runs, because every read there tolerates null.
 */
class ReportRecord {
    var provider: IBCMProvider? = null
    var reportInfo: IReportInfo? = null
    var extraInfo: JSONObject? = null
    /**
     * Defaults to the creation time in milliseconds as a decimal string. fromJson overwrites it
     * with the stored value, and optString yields an empty string when the key is missing.
     */
    var ts: String = System.currentTimeMillis().toString()//时间戳，用以记录存储时间戳
    /**
     * A new record starts at -1, but fromJson uses optInt, which yields 0 when "retry_count" is
     * absent. A restored record missing that key therefore reads 0, not -1.
     */
    var retryCount: Int = -1

    /**
     * Builds a fresh JSONObject on every call and never mutates the record. Each key gets its own
     * try/catch, so one failing put does not stop the later keys from being written.
     */
    fun toJson(): JSONObject {
        val result = JSONObject()
        try {
            result.put("ts", ts)
        } catch (e: JSONException) {
            result.put("ts", "")
        }
        try {
            result.put("retry_count", retryCount)
        } catch (e: JSONException) {
            result.put("retry_count", "")
        }
        val jsonBaseInfo = JSONObject()
        try {
            // The os value is a fixed 0 and does not come from provider.
            jsonBaseInfo.put("os", 0)
        } catch (e: JSONException) {
            jsonBaseInfo.put("os", "")
        }
        try {
            // Pattern for every provider field: a null provider falls to the inner "" default. A
            // getter that throws makes runCatching yield null, which the outer elvis also turns
            // into "". A null return from a getter likewise becomes "".
            jsonBaseInfo.put("term", runCatching { provider?.term() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("term", "")
        }
        try {
            jsonBaseInfo.put("imei", runCatching { provider?.imei() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("imei", "")
        }
        try {
            jsonBaseInfo.put("mid", runCatching { provider?.mid() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("mid", "")
        }
        try {
            jsonBaseInfo.put("buvid", runCatching { provider?.buvId() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("buvid", "")
        }
        try {
            jsonBaseInfo.put("androidid", runCatching { provider?.androidId() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("androidid", "")
        }
        try {
            jsonBaseInfo.put("ua", runCatching { provider?.ua() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("ua", "")
        }
        try {
            jsonBaseInfo.put("client_version", runCatching { provider?.clientVersion() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("client_version", "")
        }
        try {
            jsonBaseInfo.put("network", runCatching { provider?.network() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("network", "")
        }
        try {
            jsonBaseInfo.put("game_id", runCatching { provider?.gameId() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("game_id", "")
        }
        try {
            jsonBaseInfo.put("lng", runCatching { provider?.lng() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("lng", "")
        }
        try {
            jsonBaseInfo.put("lat", runCatching { provider?.lat() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("lat", "")
        }
        try {
            jsonBaseInfo.put("lbs_ts", runCatching { provider?.lbsTs() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("lbs_ts", "")
        }
        try {
            jsonBaseInfo.put("operator_type", runCatching { provider?.networkOperatorName() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("operator_type", "")
        }
        try {
            jsonBaseInfo.put("ap_name", runCatching { provider?.wifiName() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("ap_name", "")
        }
        try {
            jsonBaseInfo.put("ap_mac", runCatching { provider?.wifiMacAddress() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("ap_mac", "")
        }
        try {
            jsonBaseInfo.put("screen_size", runCatching { provider?.screenSize() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("screen_size", "")
        }
        try {
            jsonBaseInfo.put("mobi_app", runCatching { provider?.mobileApp() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("mobi_app", "")
        }
        try {
            // Unlike the string fields, the null-provider default here is the Int 0. A throwing
            // build() still stores "", so "build" can hold either a number or an empty string.
            jsonBaseInfo.put("build", runCatching { provider?.build() ?: 0 }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("build", "")
        }
        try {
            jsonBaseInfo.put("mac", runCatching { provider?.macAddress() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("mac", "")
        }
        try {
            jsonBaseInfo.put("oaid", runCatching { provider?.oaid() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("oaid", "")
        }
        try {
            jsonBaseInfo.put("model", runCatching { provider?.deviceModel() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("model", "")
        }
        try {
            jsonBaseInfo.put("dns_client_ip", runCatching { provider?.dnsClientIp() ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonBaseInfo.put("dns_client_ip", "")
        }
        try {
            // Nests the collected device fields under "base_info". fromJson reads this object back
            // by the same key.
            result.put("base_info", jsonBaseInfo)
        } catch (e: JSONException) {
            result.put("base_info", "")
        }

        val jsonAdInfo = JSONObject()
        try {
            // Maps the Boolean to 1 or 0. If reportInfo or isAd is null, the stored value is 0. If
            // the getter throws, the stored value is "".
            jsonAdInfo.put("is_ad", runCatching { reportInfo?.isAd?.let { if (it) 1 else 0 } ?: 0 }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("is_ad", "")
        }
        try {
            jsonAdInfo.put("ad_cb", runCatching { reportInfo?.adCb ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("ad_cb", "")
        }
        try {
            // Long fields default to 0L when reportInfo is null. For example, a null reportInfo
            // gives "src_id": 0, while a throwing srcId getter gives "src_id": "".
            jsonAdInfo.put("src_id", runCatching { reportInfo?.srcId ?: 0L }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("src_id", "")
        }
        try {
            jsonAdInfo.put("ip", runCatching { reportInfo?.ip ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("ip", "")
        }
        try {
            jsonAdInfo.put("server_type", runCatching { reportInfo?.serverType ?: 0L }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("server_type", "")
        }
        try {
            jsonAdInfo.put("resource_id", runCatching { reportInfo?.resourceId ?: 0L }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("resource_id", "")
        }
        try {
            jsonAdInfo.put("request_id", runCatching { reportInfo?.requestId ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("request_id", "")
        }
        try {
            jsonAdInfo.put("creative_id", runCatching { reportInfo?.creativeId ?: 0L }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("creative_id", "")
        }
        try {
            jsonAdInfo.put("track_id", runCatching { reportInfo?.trackId ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("track_id", "")
        }
        try {
            jsonAdInfo.put("shop_id", runCatching { reportInfo?.shopId ?: 0L }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("shop_id", "")
        }
        try {
            jsonAdInfo.put("up_mid", runCatching { reportInfo?.upMid ?: 0L }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("up_mid", "")
        }
        try {
            jsonAdInfo.put("card_index", runCatching { reportInfo?.cardIndex ?: 0L }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("card_index", "")
        }
        try {
            jsonAdInfo.put("idx", runCatching { reportInfo?.adIndex ?: 0L }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("idx", "")
        }
        try {
            jsonAdInfo.put("id", runCatching { reportInfo?.id ?: 0L }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("id", "")
        }
        try {
            // This field has no default inside runCatching. A null reportInfo or a null
            // isButtonShow therefore falls through to "". Any other value is stored exactly as the
            // getter returns it.
            jsonAdInfo.put("button_show", runCatching { reportInfo?.isButtonShow }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("button_show", "")
        }
        try {
            jsonAdInfo.put("av_id", runCatching { reportInfo?.avId ?: 0L }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("av_id", "")
        }
        try {
            jsonAdInfo.put("from_track_id", runCatching { reportInfo?.fromTrackId ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("from_track_id", "")
        }
        try {
            jsonAdInfo.put("cm_from_track_id", runCatching { reportInfo?.cmFromTrackId ?: "" }.getOrNull() ?: "")
        } catch (e: JSONException) {
            jsonAdInfo.put("cm_from_track_id", "")
        }
        try {
            // Nests the ad fields under "ad_info" for fromJson to pick up by the same key.
            result.put("ad_info", jsonAdInfo)
        } catch (e: JSONException) {
            result.put("ad_info", "")
        }
        try {
            // A null extraInfo is written as an empty string. On the way back, optJSONObject
            // returns null for a non-object value, so a null extraInfo stays null across a save
            // and restore.
            result.put("extra_info", extraInfo ?: "")
        } catch (e: JSONException) {
            result.put("extra_info", "")
        }
        return result
    }

    companion object {
        /**
         * Inverse of toJson: it reads only the five top-level keys. Missing keys fall back to
         * optString's empty string, optInt's 0, or null for the nested objects.
         */
        fun fromJson(jsonObject: JSONObject): ReportRecord {
            return ReportRecord().apply {
                ts = jsonObject.optString("ts")
                retryCount = jsonObject.optInt("retry_count")
                // The provider becomes a JsonBCMProvider built on the stored "base_info" object.
                // It is built even when that object is absent and optJSONObject passes null.
                provider = JsonBCMProvider(jsonObject.optJSONObject("base_info"))
                // Likewise, reportInfo is wrapped around the stored "ad_info" object, which may be
                // null when the key is missing or is not an object.
                reportInfo = JsonAdInfo(jsonObject.optJSONObject("ad_info"))
                extraInfo = jsonObject.optJSONObject("extra_info")
            }
        }
    }
}
