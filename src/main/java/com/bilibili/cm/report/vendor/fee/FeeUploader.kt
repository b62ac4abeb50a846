/*
 * Turns fee report records into a JSON body of the form {"uploads":[...]}, optionally compresses
 * it and posts it to the configured report URL through the base reporter's commit. submitRecord
 * and submitRecords both build one object per record with buildRecordJson, wrap them in the
 * uploads array, log the body and pass the string to buildRequest. They return false when no
 * request could be built. buildRequest picks Brotli, gzip or no compression from
 * sdkConfig.httpCompressType and adds the base headers, plus Content-Encoding when the body is
 * compressed.
 */
package com.bilibili.cm.report.vendor.fee

import app.core.AppConfig
import app.core.FeeSchedulerHolder
import com.bilibili.cm.core.net.CompressionHelper
import com.bilibili.cm.core.utils.CmLoggerHolder
import com.bilibili.cm.protocol.IBCMProvider
import com.bilibili.cm.report.internal.net.BaseNetReporter
import com.bilibili.cm.report.internal.record.ReportRecord
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FeeUploader(
    client: OkHttpClient,
    config: AppConfig,
    basicInfoProvider: IBCMProvider,
) : BaseNetReporter(
    client = client,
    config = config,
    basicInfoProvider = basicInfoProvider,
) {
    /**
     * Returns null if building the body or request throws, after reporting failure code -6 for the
     * report URL; both submit methods treat null as a failed submission.
     */
    private fun buildRequest(jsonString: String): Request? {
        // Type 1 selects Brotli and type 2 selects gzip. Any other value skips compression, so
        // compressResult is null and the raw UTF-8 bytes are sent.
        val compressResult = when (sdkConfig.httpCompressType) {
            1 -> {
                CompressionHelper.compressWithBr(jsonString)
            }

            2 -> {
                CompressionHelper.compressWithGzip(jsonString)
            }

            else -> {
                null
            }
        }
        // The pair's first element is the encoding name and its second is the compressed bytes,
        // both as returned by CompressionHelper.
        var contentEncoding = compressResult?.first
        var compressed = compressResult?.second
        // Fall back to the uncompressed body when compression gave no bytes
        if (compressed == null) {
            // The encoding is cleared together with the body, so a Content-Encoding header is
            // never added for uncompressed bytes.
            contentEncoding = null
            compressed = jsonString.toByteArray(Charsets.UTF_8)
        }
        CmLoggerHolder.getLogger().debug(
            "contentEncoding: $contentEncoding\n"
        )
        try {
            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                compressed
            )
            val req = Request.Builder()
                .url(config.reportUrl())
                .post(requestBody)
            // Base-class headers go on first; addHeader appends rather than replaces, so a
            // repeated name ends up as two header lines.
            val headers: Map<String, String> = buildHeaders()
            for ((key, value) in headers) {
                req.addHeader(key, value)
            }
            if (contentEncoding != null) {
                req.addHeader("Content-Encoding", contentEncoding)
            }
            return req.build()
        } catch (t: Throwable) {
            reportFailure(config.reportUrl(), -6)
            return null
        }
    }

    /**
     * Sends a single record wrapped in a one-element uploads array.
     */
    override fun submitRecord(record: ReportRecord): Boolean {
        val recordJsonObj = buildRecordJson(record)
        val requestObj = JSONObject()
        val jsonArray = JSONArray()
        jsonArray.put(recordJsonObj)
        try {
            // If put throws, uploads is sent as an empty string instead of an array.
            requestObj.put("uploads", jsonArray)
        } catch (e: JSONException) {
            requestObj.put("uploads", "")
        }
        val requestBodyStr = requestObj.toString()
        CmLoggerHolder.getLogger().debug(
            "\u5355\u4e2a\u4e0a\u62a5,requestBody: \n$requestBodyStr"
        )
        val request = buildRequest(requestBodyStr) ?: return false
        // Only this single-record path gives commit a success action, which starts retry
        // scheduling on the shared FeeSchedulerHolder scheduler.
        return commit(request, successAction = { FeeSchedulerHolder.taskScheduler.startSchedulingRetryTask() })
    }

    /**
     * Sends all records in one request, in list order; an empty list still posts {"uploads":[]}.
     */
    override fun submitRecords(records: List<ReportRecord>): Boolean {
        val jsonArray = JSONArray()
        records.map { record -> buildRecordJson(record) }
            .forEach { jsonArray.put(it) }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("uploads", jsonArray)
        } catch (e: JSONException) {
            jsonObject.put("uploads", "")
        }
        val requestBodyStr = jsonObject.toString()
        CmLoggerHolder.getLogger().debug(
            "\u6279\u91cf\u4e0a\u62a5,requestBody: \n$requestBodyStr"
        )
        val request = buildRequest(requestBodyStr) ?: return false
        // No success action is passed here, so a successful batch does not start retry scheduling.
        return commit(request)
    }

    /**
     * Flattens provider device data, reportInfo ad fields and extraInfo into one object, filling
     * every fixed key so each record carries the same key set.
     */
    fun buildRecordJson(record: ReportRecord): JSONObject {
        val jsonObject = JSONObject()
        // Null values and values JSONObject rejects are written as empty strings
        fun put(key: String, value: Any?) {
            if (value == null) {
                jsonObject.put(key, "")
            } else {
                try {
                    jsonObject.put(key, value)
                } catch (e: JSONException) {
                    jsonObject.put(key, "")
                }
            }
        }

        // A lookup that throws yields null
        fun <T> safely(block: () -> T): T? {
            return try {
                block()
            } catch (t: Throwable) {
                null
            }
        }

        put("ts", record.ts)
        put("os", 0)
        // A null provider gives the default (an empty string, or 0 for numbers). A provider call
        // that throws makes safely return null, which put writes as an empty string, so a throwing
        // mid() yields "mid":"" rather than 0.
        put("term", safely { record.provider?.term().orEmpty() })
        put("imei", safely { record.provider?.imei().orEmpty() })
        put("mid", safely { record.provider?.mid() ?: 0L })
        put("buvid", safely { record.provider?.buvId().orEmpty() })
        put("androidid", safely { record.provider?.androidId().orEmpty() })
        put("ua", safely { record.provider?.ua().orEmpty() })
        put("ua_sys", safely { record.provider?.ua().orEmpty() })
        put("ua_web", "")
        put("client_version", safely { record.provider?.clientVersion().orEmpty() })
        put("network", safely { record.provider?.network().orEmpty() })
        put("game_id", safely { record.provider?.gameId().orEmpty() })
        put("lng", safely { record.provider?.lng().orEmpty() })
        put("lat", safely { record.provider?.lat().orEmpty() })
        put("lbs_ts", safely { record.provider?.lbsTs().orEmpty() })
        put("operator_type", safely { record.provider?.networkOperatorName().orEmpty() })
        put("ap_name", safely { record.provider?.wifiName().orEmpty() })
        put("ap_mac", safely { record.provider?.wifiMacAddress().orEmpty() })
        put("screen_size", safely { record.provider?.screenSize().orEmpty() })
        put("mobi_app", safely { record.provider?.mobileApp().orEmpty() })
        put("build", safely { record.provider?.build() ?: 0 })
        put("mac", safely { record.provider?.macAddress().orEmpty() })
        put("oaid", safely { record.provider?.oaid().orEmpty() })
        put("dns_client_ip", safely { record.provider?.dnsClientIp().orEmpty() })
        // Encoded as 1 only when isAd is true; a null reportInfo or false gives 0.
        put("is_ad", safely { if (record.reportInfo?.isAd == true) 1 else 0 })
        put("ad_cb", safely { record.reportInfo?.adCb.orEmpty() })
        put("src_id", safely { record.reportInfo?.srcId ?: 0L })
        put("ip", safely { record.reportInfo?.ip.orEmpty() })
        put("server_type", -1)
        put("resource_id", safely { record.reportInfo?.resourceId ?: 0L })
        put("request_id", safely { record.reportInfo?.requestId.orEmpty() })
        put("creative_id", safely { record.reportInfo?.creativeId ?: 0L })
        put("card_index", safely { record.reportInfo?.cardIndex ?: 0L })
        put("idx", safely { record.reportInfo?.adIndex ?: 0L })
        put("id", safely { record.reportInfo?.id ?: 0L })
        put("button_show", safely { record.reportInfo?.isButtonShow ?: false })
        put("av_id", safely { record.reportInfo?.avId ?: 0L })
        put("from_track_id", safely { record.reportInfo?.fromTrackId.orEmpty() })
        put("cm_from_track_id", safely { record.reportInfo?.cmFromTrackId.orEmpty() })
        // Extra entries are written last, so a key that matches a fixed field, say "ts", replaces
        // that field, because JSONObject.put overwrites existing keys.
        val extraInfo = record.extraInfo
        if (extraInfo != null) {
            val iterator = extraInfo.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = extraInfo.get(key)
                put(key, value)
            }
        }
        return jsonObject
    }
}
