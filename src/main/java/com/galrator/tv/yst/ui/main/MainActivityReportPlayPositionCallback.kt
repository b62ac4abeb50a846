/*
 * A callback for a play-position history report that only logs. On success it logs the avid, cid,
 * epId, type and progress it was created with. On error it logs the throwable.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.history.AddHistoryRsp

import tv.danmaku.android.log.BLog

class MainActivityReportPlayPositionCallback internal constructor(
    private val avid: Long,
    private val cid: Long,
    private val epId: Long,
    private val type: Int,
    private val progress: Long
) : BiliApiCallback<GeneralResponse<AddHistoryRsp>>() {

    /**
     * The result body is never read, so the logged values come from the constructor and not from
     * the server.
     */
    override fun onSuccess(result: GeneralResponse<AddHistoryRsp>?) {
        BLog.dfmt(
            "reportHistoryCache",
            "asyncReportPlayPosition report play position: %d, %d, %d, %d, %d",
            avid, cid, epId, type, progress
        )
    }

    override fun onError(t: Throwable) {
        BLog.i("reportHistoryCache", "asyncReportPlayPosition onError t:$t")
    }
}
