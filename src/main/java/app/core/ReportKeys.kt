package app.core

import com.bilibili.cm.report.IReportInfo

/** De-duplication keys of ad reports. */
object ReportKeys {
    /** The ad's identity: "requestId,creativeId,srcId"; null without an ad. */
    fun buildKey(adInfo: IReportInfo?): String? =
        adInfo?.let { "${it.requestId},${it.creativeId},${it.srcId}" }

    /** The parts joined by ',', a null part as empty. */
    fun joinKeys(vararg parts: String?): String = parts.joinToString(",") { it.orEmpty() }
}
