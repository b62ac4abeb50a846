/*
 * Logs the outcome of a play-position history report. The five constructor values are only echoed
 * in the success log, and the response body is not read.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.history.AddHistoryRsp
import tv.danmaku.android.log.BLog

class ReportPlayPositionCallback(
    private val first: Long,
    private val second: Long,
    private val third: Long,
    private val fourth: Int,
    private val fifth: Long
) : BiliApiCallback<GeneralResponse<AddHistoryRsp>>() {

    public override fun onSuccess(result: GeneralResponse<AddHistoryRsp>?) {
        BLog.dfmt("reportHistoryCache", "asyncReportPlayPosition report play position: %d, %d, %d, %d, %d", first, second, third, fourth, fifth)
    }

    /**
     * Errors are only logged, and nothing is retried.
     */
    public override fun onError(t: Throwable) {
        BLog.i("reportHistoryCache", "asyncReportPlayPosition onError t:$t")
    }
}
