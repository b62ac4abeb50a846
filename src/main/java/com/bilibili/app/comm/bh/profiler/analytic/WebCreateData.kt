/*
 * Holds mutable flags and failure reasons for one WebView's bind, warm-up, pre-create and consume
 * steps, plus its preload timing record, which link copies into WebViewTimeData.
 */
package com.bilibili.app.comm.bh.profiler.analytic

import app.core.PreloadRecordInfo

data class WebCreateData(
    var bindSuccess: Boolean = false,
    var warmCoreSuccess: Boolean? = null,
    var preCreateSuccess: Boolean = false,
    var preCreateReferFrom: String = "",
    var preCreateFailedReason: String = "",
    var consumeSuccess: Boolean = false,
    var consumeFailedReason: String = "",
    var recycled: Boolean = false,
    var preloadRecordInfo: PreloadRecordInfo = PreloadRecordInfo(),
)
