/*
 * Builds a JSON report for each play event and writes it to logcat. logVv wraps the raw vv body,
 * and logVt wraps the vt params with a start or end phase. Both hand the JSON string to
 * logPlayReport. A null vv body is dropped silently, and runCatching discards any exception thrown
 * while the JSON is built or logged.
 */
package com.galrator.tv.yst.player.feature.report

import android.util.Base64
import android.util.Log
import com.alibaba.fastjson.JSONObject
import java.util.UUID

/**
 * 播放上报的 vv/vt 内容以 logcat 输出，tag 固定为 TvAssistantDebug。
 * vv 的 body 字节以 Base64 输出；超长内容分段打印。
 */
internal object PlayReportDebugLog {
    private const val CHUNK = 1000

    private fun logPlayReport(json: String) {
        if (json.length <= CHUNK) {
            Log.d("TvAssistantDebug", "PLAYREPORT $json")
            return
        }
        // The short shared id lets a reader regroup the parts of one report. For example, a
        // 2500-character JSON prints as parts 1/3, 2/3 and 3/3 of 1000, 1000 and 500 characters.
        val id = UUID.randomUUID().toString().take(8)
        val parts = json.chunked(CHUNK)
        parts.forEachIndexed { index, part ->
            Log.d("TvAssistantDebug", "PLAYREPORT_PART $id ${index + 1}/${parts.size} $part")
        }
    }

    @JvmStatic
    fun logVv(body: ByteArray?) {
        if (body == null) return
        runCatching {
            val root = JSONObject()
            root.put("type", "vv")
            root.put("body", Base64.encodeToString(body, Base64.NO_WRAP))
            val json = root.toJSONString()
            logPlayReport(json)
        }
    }

    @JvmStatic
    fun logVt(start: Boolean, params: Map<String, String>) {
        runCatching {
            val root = JSONObject()
            root.put("type", "vt")
            root.put("phase", if (start) "start" else "end")
            root.put("params", JSONObject().apply { putAll(params) })
            val json = root.toJSONString()
            logPlayReport(json)
        }
    }
}
