/*
 * Adds helpers to WebViewTimeData: link copies pre-create results and, if asked, preload
 * timestamps; asStand overwrites timing fields with placeholders; reportString turns flags into
 * report text. The extensions on WebViewTimeData change the receiver in place.
 */
@file:JvmName("WebViewTimeDataKt")

package com.bilibili.app.comm.bh.profiler.bean

import com.bilibili.app.comm.bh.profiler.analytic.WebCreateData
import tv.danmaku.android.log.BLog

/**
 * With a null value only the log runs and the receiver stays unchanged; otherwise the outcome
 * flags and reasons are copied whatever rewrite says.
 */
fun WebViewTimeData.link(value: WebCreateData?, rewrite: Boolean) {
    BLog.d("WebLog", "WebViewTimeData link value:$value")
    if (value != null) {
        this.bindSuccess = value.bindSuccess
        this.warmCoreSuccess = value.warmCoreSuccess
        this.preCreateSuccess = value.preCreateSuccess
        this.preCreateReferFrom = value.preCreateReferFrom
        this.preCreateFailedReason = value.preCreateFailedReason
        // Counts as pre-rendered only when a load-URL start time was recorded, so a timestamp of 0
        // gives false.
        this.preRenderSuccess = value.preloadRecordInfo.loadUrlStartTimeStamp > 0

        this.consumeSuccess = value.consumeSuccess
        this.consumeFailedReason = value.consumeFailedReason
        // Each timestamp replaces the receiver's value only when positive, so if webViewMakeEnd is
        // 0 the receiver keeps its own make-end time.
        if (rewrite) {
            BLog.i("WebLog", "-----> Rewrite real boot info")
            if (value.preloadRecordInfo.pageCreate > 0) {
                this.webViewOnCreate = value.preloadRecordInfo.pageCreate
            }
            if (value.preloadRecordInfo.webViewMakeStart > 0) {
                this.webViewMakeStart = value.preloadRecordInfo.webViewMakeStart
            }
            if (value.preloadRecordInfo.webViewMakeEnd > 0) {
                this.webViewMakeEnd = value.preloadRecordInfo.webViewMakeEnd
            }

            if (value.preloadRecordInfo.loadUrlStartTimeStamp > 0) {
                this.webViewLoadUrlStart = value.preloadRecordInfo.loadUrlStartTimeStamp
            }

            // The finish time fills both the page-finish and full-progress fields.
            if (value.preloadRecordInfo.loadPageFinishedTimeStamp > 0) {
                this.webViewOnPageFinish = value.preloadRecordInfo.loadPageFinishedTimeStamp
                this.onPageLoadTo100Progress =
                    value.preloadRecordInfo.loadPageFinishedTimeStamp
            }

            if (value.preloadRecordInfo.loadPageErrorTimeStamp > 0) {
                this.onLoadErrorTime =
                    value.preloadRecordInfo.loadPageErrorTimeStamp
            }
        }

    }
}

/**
 * Maps true to "1" and false to "0".
 */
fun Boolean.reportString(): String {
    return if (this) {
        "1"
    } else {
        "0"
    }
}

const val H5_RECORD_VERSION = 10


/**
 * Returns the same receiver so the call can be chained.
 */
fun WebViewTimeData.asStand(): WebViewTimeData {
    this.traceId = "-----stand-trace-id----"
    this.sysMemory = -1f
    this.pidMemory = -1f
    this.webViewOnCreate = -1
    this.webViewIntention = -1
    this.webViewInitStart = -1
    this.webViewInitEnd = -1
    this.webViewMakeStart = -1
    this.webViewMakeEnd = -1
    this.webViewLoadUrlStart = -1
    this.webViewOnPageFinish = -1
    return this
}
