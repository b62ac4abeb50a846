/*
 * Decides whether a player error, keyed by a major and minor code, should trigger a log upload,
 * and can upload the ANR trace file later. enableUploadLog checks an A/B switch, then a per-code
 * frequency limiter, then remote JSON targeting conditions, and returns true on the first match.
 * uploadSilent runs the trace upload on a handler thread after 10000 ms.
 */
package com.galrator.tv.yst.util

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import java.io.File
import org.json.JSONArray
import tv.danmaku.android.log.BLog

object PlayerErrorReporter {

    private const val tag = "PlayerErrorReporter"

    /**
     * One limiter per "major_minor" key, created on first use and never removed.
     */
    private val reportRecords = LinkedHashMap<String, FrequencyLimiter>()

    private fun uploadTraces() {
        val logFiles = mutableListOf<File>()
        // add trace file to logFiles, then upload it
        val trace = File("/data/anr/traces.txt")
        if (trace.exists() && trace.canRead()) {
            logFiles.add(trace)
        }
        // Upload is called even when the trace file is missing and the list is empty.
        TVLaserClient.upload(logFiles, null)
    }

    fun enableUploadLog(majorCode: Int, minorCode: Int): Boolean {
        // Only an explicit false stops here; a null value lets checking continue.
        if (ConfigManager.ab().get("upload_error_log") == false) {
            BLog.w(tag, "enableUploadLog(), false: feature is disabled")
            return false
        }

        // For example, codes 3 and 7 give the key "3_7".
        val code = "${majorCode}_$minorCode"
        if (!reportRecords.containsKey(code)) {
            reportRecords[code] = FrequencyLimiter()
        }

        val limiter: FrequencyLimiter? = reportRecords[code]
        // Quota is consumed before the config is read, so calls that later match nothing still
        // count against the limit.
        if (limiter != null && !limiter.tryAcquire()) {
            BLog.w(tag, "enableUploadLog(), false: report too frequently")
            return false
        }

        val json = ConfigManager.config().get("player.upload_error_config_v2")
        if (json.isNullOrEmpty()) {
            BLog.w(tag, "enableUploadLog(), false: not found any config")
            return false
        }

        try {
            val array = JSONArray(json)
            val size = array.length()
            for (i in 0 until size) {
                val targetingCondition = TargetingCondition()
                val data = array.getJSONObject(i)
                targetingCondition.parse(data)
                if (targetingCondition.matchesCondition(majorCode, minorCode)) {
                    BLog.w(tag, "enableUploadLog(), true")
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        BLog.w(tag, "enableUploadLog(), false: not hit the config")
        return false
    }

    fun uploadSilent() {
        HandlerThreads.postDelayed(2, {
            uploadTraces()
        }, 10000)
    }
}
