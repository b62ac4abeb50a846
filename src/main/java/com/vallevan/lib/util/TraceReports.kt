/*
 * Sends a debug message, an optional extra object and a short call-site trace, either as a Neurons
 * event or as a BLog line. Every public function builds its payload through mapData. mapData
 * stringifies ext, passing it through encode2String in the Safely variants, and adds
 * generateTrace's output. JvmName places these functions under the class name TraceReports, and
 * generateTrace filters that class out of the stack so the trace starts at the caller.
 */
@file:JvmName("TraceReports")
@file:Keep

package com.vallevan.lib.util

import androidx.annotation.Keep
import com.bilibili.lib.neuron.api.Neurons
import tv.danmaku.android.log.BLog

/*
 * 追踪报告工具
 * 主要用于调试、定位与异常或行为相关的问题
 */

private const val EVENT_ID: String = "ott.event.trace.report"

/**
 * Reads frames from a new Throwable, drops this file's own frames, and joins up to limitDepth of
 * them as simple-class-name entries. For example, limitDepth 2 gives "A.b(Line:10), C.d(Line:20)".
 */
private fun generateTrace(limitDepth: Int = 1): String {
    val builder = StringBuilder()
    val elements = Throwable().stackTrace
            ?.filter {
                it.className != "com.vallevan.lib.util.TraceReports"
            }
    // 达到深度限制后停止遍历
    run traversal@{
        elements?.forEachIndexed { index, it ->
            it ?: return@forEachIndexed
            val className = try { it.className?.run { substring(lastIndexOf(".") + 1) } } catch (exp: Exception) { "" }
            val method = it.methodName
            val lineNumber = it.lineNumber
            val info = String.format("%s.%s(Line:%d)", className, method, lineNumber)
            builder.append(info)
            // The check runs after appending, so a limitDepth of 0 or less still emits one frame.
            if ((index + 1) >= limitDepth) return@traversal
            builder.append(", ")
        }
    }
    // This strips the trailing separator left when the stack runs out before limitDepth is
    // reached.
    return builder.removeSuffix(", ").toString()
}

private fun mapData(msg: String?, ext: Any? = null, isSafe: Boolean = false, limitDepth: Int = 1): Map<String, String> {
    val data = when {
        !isSafe -> ext?.toString().orEmpty()
        else -> ext?.toString().encode2String()
    }
    return mapOf("msg" to msg.orEmpty(), "ext" to data, "trace" to generateTrace(limitDepth))
}

@JvmOverloads
fun traceReport(msg: String?, ext: Any? = null, eventId: String? = EVENT_ID, sampling: Boolean = false, limitDepth: Int = 1) {
    // A null or empty eventId falls back to the default trace event.
    val event = if (eventId.isNullOrEmpty()) EVENT_ID else eventId
    Neurons.trackT(sampling, event, mapData(msg, ext, false, limitDepth))
}

fun traceReportSafely(msg: String?, ext: Any? = null, eventId: String? = EVENT_ID, sampling: Boolean = false, limitDepth: Int = 1) {
    val event = if (eventId.isNullOrEmpty()) EVENT_ID else eventId
    Neurons.trackT(sampling, event, mapData(msg, ext, true, limitDepth))
}


@JvmOverloads
fun logReport(msg: String?, ext: Any? = null, limitDepth: Int = 1) {
    BLog.i("TraceReports", mapData(msg, ext, false, limitDepth).toString())
}

fun logReportSafely(msg: String?, ext: Any?, limitDepth: Int = 1) {
    BLog.i("TraceReports", mapData(msg, ext, true, limitDepth).toString())
}
