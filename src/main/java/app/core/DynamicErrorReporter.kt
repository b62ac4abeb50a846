package app.core

import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.ystdynamicview.soprepare.DynamicSoPreparer
import tv.danmaku.android.log.BLog

// error上报工具，使用Neuron上报统计数据用于分析

object DynamicErrorReporter {

/**
 * 上报错误，携带自定义key-value对作为额外信息 / 参数：
 * @param domain 错误域名
 * @param description 错误描述，详细错误信息，可选
 * @param throwable 异常对象，可选，会自动提取堆栈信息
 * @param extra 额外的键值对信息，可选
 */
fun reportErrorWithExtra(
    domain: String,
    description: String? = null,
    throwable: Throwable? = null,
    extra: Map<String, String>? = emptyMap()
) {
    // Entries from extra are added last, so they replace errorDomain or errorDescription if they
    // use the same keys.
    val extraMap =
        mutableMapOf<String, String>().apply {
            put("errorDomain", domain)
            if (!description.isNullOrEmpty()) {
                put("errorDescription", description)
            }
            if (!extra.isNullOrEmpty()) {
                putAll(extra)
            }
        }
    reportWithStackTrace(extraMap, throwable)
}

/**
 * 错误上报，支持堆栈跟踪 参数：
 * @param extra 额外的键值对信息
 * @param throwable 异常对象，可选，会自动提取堆栈信息
 */
fun reportWithStackTrace(extra: Map<String, String> = emptyMap(), throwable: Throwable? = null) {
    // The caller's map is copied, so stackTrace and the context keys added in sendReport are
    // written to the copy only.
    val extraMap = extra.toMutableMap()
    if (throwable != null) {
        // Replaces any stackTrace value the caller supplied.
        extraMap["stackTrace"] = throwable.stackTraceToString()
    }
    sendReport("ott.dynamic.error", extraMap)
}

/**
 * 资源错误上报，便捷方法 参数：
 * @param domain 错误域名
 * @param description 错误描述
 * @param resourceName 资源名，可选
 * @param throwable 异常对象，可选
 */
fun reportResourceError(
    domain: String,
    description: String? = null,
    resourceName: String? = null,
    throwable: Throwable? = null
) {
    val extra =
        mutableMapOf<String, String>().apply {
            put("errorDomain", domain)
            if (!description.isNullOrEmpty()) {
                put("errorDescription", description)
            }
            if (!resourceName.isNullOrEmpty()) {
                put("resourceName", resourceName)
            }
        }
    // Sent through reportSuccess, so this goes out under ott.dynamic.success.ratio.
    reportSuccess(extra, throwable)
}

/**
 *  上报成功率，支持堆栈跟踪
 * 参数：
 * @param extra 额外的键值对信息
 * @param throwable 异常对象，可选，会自动提取堆栈信息
 */
fun reportSuccess(extra: Map<String, String>, throwable: Throwable? = null) {
    val extraMap = extra.toMutableMap()
    if (throwable != null) {
        extraMap["stackTrace"] = throwable.stackTraceToString()
    }
    sendReport("ott.dynamic.success.ratio", extraMap)
}

// 内部上报实现
private fun sendReport(eventName: String, map: Map<String, String>) {
    // This is the same map the reporting functions above built.
    val finalMap = if (map is MutableMap<String, String>) map else map.toMutableMap()

    // 添加通用上下文信息
    val soPreparer = DynamicSoPreparer
    // Context flags are written last, so they overwrite caller keys with the same names. Each flag
    // is encoded as "1" or "0".
    finalMap["localSoDeleted"] = if (soPreparer.isUpgradeNeeded) "1" else "0"
    finalMap["topSpeed"] = if (TopSpeedHelper.isTopSpeed()) "1" else "0"
    finalMap["hasDownLoadSo"] = if (soPreparer.checkIfNeedUpgrade()) "1" else "0"
    finalMap["dynamicLoaded"] = if (soPreparer.isSoLoaded) "1" else "0"
    Neurons.trackT(true, eventName, finalMap)
    // The logged map includes the full stack trace when one was given.
    BLog.d("DynamicView", "report: $finalMap")
}
}
