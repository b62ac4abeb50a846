/*
 * Provides the dynamic-view reporting helpers, sending error and so-update events. The
 * domain/description overloads build an ordered map and pass it to the map overloads. Those add
 * any exception's stack trace, send the event in real time through DynamicConfig.reporter and
 * write a debug log.
 */
package com.galrator.tv.ystdynamicview.report

import com.galrator.tv.ystdynamicview.pm.DynamicConfig
import tv.danmaku.android.log.BLog

/**
 * 动态化上报字符串定义
 */
const val EVENT_ID_ERROR = "ott.dynamic.error"
const val EVENT_ID_UPDATE_SO = "ott.dynamic.update-so"

const val EXT_KEY_ERR_DOMAIN = "errorDomain"
const val EXT_KEY_ERR_DESC = "errorDescription"
const val EXT_KEY_MODULE_ID = "moduleId"

const val EXT_KEY_ERR_ENGINE_VERSION = "EngineVersion"

const val EXT_TEMPLATE_NAME = "templateName"
const val EXT_TEMPLATE_VERSION = "templateVersion"

const val EXT_PERFORMANCE_TYPE = "type"
const val EXT_PERFORMANCE_COST = "cost"

fun Boolean.toIntString(): String = if (this) "1" else "0"

fun errorReport(extra: Map<String, String> = emptyMap(), exception: Throwable? = null) {
    var extraValue = extra
    if (exception != null) {
        // Copies the map so the caller's map is never modified; a caller-supplied "stackTrace"
        // entry is overwritten.
        extraValue = extra.toMutableMap()
        extraValue["stackTrace"] = exception.stackTraceToString()
    }

    val realtime = true
    // When reporter is null nothing is sent, but the debug log below still runs.
    DynamicConfig.reporter?.invoke(realtime, EVENT_ID_ERROR, extraValue)

    BLog.d("DynamicView", "error: $extraValue")
}

fun updateSoReport(extra: Map<String, String> = emptyMap(), exception: Throwable? = null) {
    var extraValue = extra
    if (exception != null) {
        extraValue = extra.toMutableMap()
        extraValue["stackTrace"] = exception.stackTraceToString()
    }

    val realtime = true
    DynamicConfig.reporter?.invoke(realtime, EVENT_ID_UPDATE_SO, extraValue)

    BLog.d("DynamicView", "error: $extraValue")
}

/**
 * 错误上报的 API
 * @param domain 错误类型
 * @param desc 具体错误描述，可空
 * @param exception 相关异常，可空
 */
@Deprecated("", level = DeprecationLevel.HIDDEN)
fun errorReport(domain: String, desc: String? = null, exception: Exception? = null) {
    // The cast makes the call resolve to the Throwable overload instead of this method calling
    // itself.
    errorReport(domain, desc, exception as Throwable?)
}

/**
 * 更新 so 报错
 */
fun updateSoReport(domain: String, desc: String? = null, exception: Throwable? = null) {
    val map = LinkedHashMap<String, String>()
    map[EXT_KEY_ERR_DOMAIN] = domain
    // A null or empty description is left out, so the map may hold only the domain.
    if (!desc.isNullOrEmpty()) {
        map[EXT_KEY_ERR_DESC] = desc
    }
    updateSoReport(map, exception)
}

/**
 * 其他动态布局相关的 error 上报
 */
fun errorReport(domain: String, desc: String? = null, exception: Throwable? = null) {
    val map = LinkedHashMap<String, String>()
    map[EXT_KEY_ERR_DOMAIN] = domain
    if (!desc.isNullOrEmpty()) {
        map[EXT_KEY_ERR_DESC] = desc
    }
    errorReport(map, exception)
}
