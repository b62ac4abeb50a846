/*
 * Copies preload, pre-create and consume results from link analytic data onto WebCreateData. Null
 * data leaves the target unchanged.
 */
package app.core

import com.bilibili.app.comm.bh.profiler.analytic.WebCreateData
import tv.danmaku.android.log.BLog

fun WebCreateData.applyLinkData(linkData: AnalyticData?) {
    // Logs before the null check, so a null link value is logged too.
    BLog.d("WebLog", "WebViewTimeData link value:$linkData")
    if (linkData == null) {
        return
    }

    bindSuccess = linkData.isReported
    warmCoreSuccess = linkData.cachedFlag
    preCreateSuccess = linkData.preCreateSuccess
    // The start time goes into the nested preloadRecordInfo, not a top-level field.
    preloadRecordInfo.loadUrlStartTimeStamp = linkData.startTime
    preCreateReferFrom = linkData.referFrom
    preCreateFailedReason = linkData.failReason
    consumeSuccess = linkData.consumeSuccess
    consumeFailedReason = linkData.consumeFailedReason
}
