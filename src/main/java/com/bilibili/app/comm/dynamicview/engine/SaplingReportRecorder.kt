/*
 * Collects timing data for one template render and reports it only once both halves have arrived.
 * The sapling engine calls onMeasure, which times the forwarded measureCallback, and
 * onReportPerformance with its own figures. The host calls onSaplingResult with expression and
 * binding costs. Each of those two stores its map, raises its flag and calls
 * checkReportPerformance, so they may arrive in either order. Errors skip this and go straight to
 * ErrorReporter.
 */
package com.bilibili.app.comm.dynamicview.engine

import android.os.SystemClock
import androidx.annotation.Keep
import bl.ErrorReporter
import bl.GsonProvider
import bl.PerformanceReporter
import com.bilibili.app.comm.dynamicview.sapling.ISapCallback
import com.bilibili.app.comm.dynamicview.sapling.SapNode
import com.bilibili.app.comm.dynamicview.sapling.SapNodeMeasureMode
import com.bilibili.app.comm.dynamicview.sapling.SapSize
import com.bilibili.app.comm.dynamicview.template.DynamicTemplate
import tv.danmaku.android.log.BLog

@Keep
class SaplingReportRecorder constructor(
    private val template: DynamicTemplate,
    private val moduleId: String,
    private val useNewEngine: Boolean,
    private val measureCallback: MeasureCallback
) : ISapCallback {

    /**
     * Flattened engine figures, filled by onReportPerformance.
     */
    private var saplingPerformanceInfo: MutableMap<String, String>? = null
    /**
     * Host figures from onSaplingResult, read for ExprCalculate and DataBinding.
     */
    private var externalPerformanceInfo: Map<String, String>? = null
    private var isPerformanceResult: Boolean = false
    private var isSaplingResult: Boolean = false

    /**
     * Summed milliseconds across every onMeasure call; never reset here.
     */
    private var measureCost: Long = 0
    private var measureCount: Int = 0

    /**
     * The flags are never cleared, so once both are set any later callback reports again with the
     * latest maps.
     */
    private fun checkReportPerformance() {
        if (!isSaplingResult) return
        if (!isPerformanceResult) return

        val info = mutableMapOf<String, String>()
        val exprInfoCost = externalPerformanceInfo?.get("ExprCalculate")?.toFloatOrNull() ?: 0f
        val bindDataCost = externalPerformanceInfo?.get("DataBinding")?.toFloatOrNull() ?: 0f

        externalPerformanceInfo?.let {
            info.putAll(it)
        }

        // Engine keys overwrite host keys of the same name; Total is skipped because it is
        // recomputed below.
        saplingPerformanceInfo?.forEach {
            if (it.key != "Total") {
                info[it.key] = it.value
            }
        }

        val saplingPerformanceCost = saplingPerformanceInfo?.get("Total")?.toFloatOrNull() ?: 0f
        val createSapNodeCost =
            saplingPerformanceInfo?.get("CreateSapNode")?.toFloatOrNull() ?: 0f

        // Missing or non-numeric values count as 0; e.g. ExprCalculate 1.5, DataBinding 2, Total 3
        // and CreateSapNode 0.5 give 7.0.
        val total = exprInfoCost + bindDataCost + saplingPerformanceCost + createSapNodeCost

        // Milliseconds become seconds, e.g. 250 ms becomes "0.25".
        info["MeasureFunc"] = (measureCost / 1000f).toString()
        info["MeasureFuncCount"] = measureCount.toString()

        info["Total"] = total.toString()
        info["moduleId"] = moduleId
        info["templateName"] = template.style
        info["templateVersion"] = template.version

        PerformanceReporter.reportPerformance(info)
        BLog.d("DynamicView", "SaplingPerformance -> $info")
    }

    override fun onMeasure(
        node: SapNode,
        width: Float,
        widthMeasureMode: SapNodeMeasureMode,
        height: Float,
        heightMeasureMode: SapNodeMeasureMode
    ): SapSize {
        val currentTime = SystemClock.elapsedRealtime()
        val size = measureCallback.onMeasure(node, width, widthMeasureMode, height, heightMeasureMode)
        measureCost += (SystemClock.elapsedRealtime() - currentTime)
        measureCount += 1
        return size
    }

    /**
     * Parses a value as a JSON object of strings and merges its pairs into result, dropping the
     * outer key; a value that fails to parse is kept under its own key.
     */
    private fun jsonToMap(entry: Map.Entry<String, String>, result: MutableMap<String, String>) {
        try {
            val map =
                GsonProvider.getGson().fromJson<HashMap<String, String>>(
                    entry.value,
                    HashMapTypeToken().type
                )
            result.putAll(map)
        } catch (e: Exception) {
            BLog.e(e.toString())
            result[entry.key] = entry.value
        }
    }


    override fun onReportPerformance(info: HashMap<String, String>) {
        val result = mutableMapOf<String, String>()
        info.entries.forEach {
            jsonToMap(it, result)
        }
        saplingPerformanceInfo = result
        isPerformanceResult = true
        checkReportPerformance()
    }

    fun onSaplingResult(info: Map<String, String>) {
        externalPerformanceInfo = info
        isSaplingResult = true
        checkReportPerformance()
    }

    /**
     * Sent at once, whatever the state of the performance flags.
     */
    override fun onReportError(errorDomain: String, errorDescription: String) {
        ErrorReporter.report(mutableMapOf("moduleId" to moduleId,
            "errorDomain" to errorDomain,
            "errorDescription" to errorDescription,
            "templateName" to template.style,
            "templateVersion" to template.version,
            "EngineVersion" to if (useNewEngine) "2" else "1"
        ))
    }
}
