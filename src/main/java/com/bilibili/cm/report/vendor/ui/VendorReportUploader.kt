/*
 * Turns report records into JSON and posts them to the report URL, either one at a time or as a
 * batch. Each record becomes a flat object of device fields read through the record's provider,
 * plus any extra info. The objects are wrapped in an "uploads" array. buildRequest optionally
 * compresses the body and builds the POST, and the request is then handed to the base reporter's
 * commit. Only a single submission also gives commit a callback that starts the retry task
 * scheduler.
 */
package com.bilibili.cm.report.vendor.ui

import app.core.AppConfig
import app.core.UiSchedulerHolder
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

/**
 * 上报记录的组装与上传（单个与批量）。
 */
class VendorReportUploader(
    client: OkHttpClient,
    config: AppConfig,
    basicInfoProvider: IBCMProvider
) : BaseNetReporter(client, config, basicInfoProvider) {

    private fun buildRequest(jsonString: String): Request? {
        // Type 1 selects Brotli and 2 selects gzip; any other value sends the raw UTF-8 bytes. The
        // first element of the pair is the encoding name later sent as Content-Encoding, and null
        // means no header.
        val (forbidden, compressContent) = when (sdkConfig.httpCompressType) {
            1 -> CompressionHelper.compressWithBr(jsonString)
            2 -> CompressionHelper.compressWithGzip(jsonString)
            /* 默认不压缩 */
            else -> null to jsonString.toByteArray()
        }.let {
            // If the helper gives no pair or no bytes, the code falls back to uncompressed bytes
            // with a null encoding. This keeps the header from naming a compression that was never
            // applied.
            if (it == null || it.second == null) return@let null to jsonString.toByteArray()
            return@let it
        }
        CmLoggerHolder.logger.debug("contentEncoding: $forbidden\n")
        CmLoggerHolder.logger.debug("compressContent: $compressContent\n")
        // Any exception while building the body or request is reported with code -6 for the
        // domain. It then yields null, which makes both submit methods return false.
        return runCatching {
            val body = RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                compressContent!!
            )
            Request.Builder()
                .url(config.reportUrl())
                .post(body)
                .apply {
                    buildHeaders().forEach { (key, value) -> addHeader(key, value) }
                    if (forbidden != null) {
                        addHeader("Content-Encoding", forbidden)
                    }
                }.build()
        }.onFailure {
            reportFailure(config.domain, -6)
        }.getOrNull()
    }

    override fun submitRecord(record: ReportRecord): Boolean {
        val jsonObject = buildJson(record)
        val jsonString = JSONObject().apply {
            putSafely("uploads" to JSONArray().apply { put(jsonObject) })
        }.toString()
        CmLoggerHolder.logger.debug("单个上报,requestBody: \n$jsonString\n")
        val request = buildRequest(jsonString) ?: return false
        return commit(request, { UiSchedulerHolder.taskScheduler.startSchedulingRetryTask() })
    }

    override fun submitRecords(records: List<ReportRecord>): Boolean {
        val jsonArray = JSONArray()
        // Records keep their input order in the array, and an empty list still sends
        // {"uploads":[]}.
        records.map { buildJson(it) }.forEach { jsonArray.put(it) }
        val jsonString = JSONObject().apply {
            putSafely("uploads" to jsonArray)
        }.toString()
        CmLoggerHolder.logger.debug("批量上报,requestBody: \n$jsonString\n")
        val request = buildRequest(jsonString) ?: return false
        return commit(request)
    }

    fun buildJson(record: ReportRecord): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.putSafely("ts" to record.ts)
        // When the provider is null, the string fields get "" and mid and build_id get 0. If a
        // getter throws, the value becomes null and is written as "", so a throwing mid() yields
        // "" rather than 0.
        jsonObject.putCatching("vendor" to { record.provider?.term() ?: "" })
        jsonObject.putCatching("imei" to { record.provider?.imei() ?: "" })
        jsonObject.putCatching("mid" to { record.provider?.mid() ?: 0L })
        jsonObject.putCatching("buvid" to { record.provider?.buvId() ?: "" })
        jsonObject.putCatching("android_id" to { record.provider?.androidId() ?: "" })
        jsonObject.putCatching("model" to { record.provider?.deviceModel() ?: "" })
        jsonObject.putCatching("network" to { record.provider?.network() ?: "" })
        jsonObject.putCatching("operator_type" to { record.provider?.networkOperatorName() ?: "" })
        jsonObject.putCatching("build_id" to { record.provider?.build() ?: 0 })
        jsonObject.putCatching("oaid" to { record.provider?.oaid() ?: "" })
        jsonObject.putCatching("dns_client_ip" to { record.provider?.dnsClientIp() ?: "" })
        // Extra keys are written after the fixed fields, so an extra "ts" or "imei" overwrites the
        // built-in value.
        record.extraInfo?.let { extra ->
            extra.keys().forEach { key -> jsonObject.putSafely(key to extra.get(key)) }
        }
        return jsonObject
    }

    /** 值为空或写入失败时写入空字符串。 */
    private fun JSONObject.putSafely(pair: Pair<String, Any?>) {
        if (pair.second == null) {
            put(pair.first, "")
        } else {
            try {
                // JSONObject.put throws JSONException for NaN or infinite numbers, and such values
                // are stored as "".
                put(pair.first, pair.second)
            } catch (e: JSONException) {
                put(pair.first, "")
            }
        }
    }

    /** 取值时出现异常按空值处理。 */
    private fun JSONObject.putCatching(pair: Pair<String, () -> Any?>) {
        // Catching Throwable means even errors raised inside a getter are turned into an empty
        // value instead of propagating.
        val value = try {
            pair.second.invoke()
        } catch (e: Throwable) {
            null
        }
        putSafely(pair.first to value)
    }
}
