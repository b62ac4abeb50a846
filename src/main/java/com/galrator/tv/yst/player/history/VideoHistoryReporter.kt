/*
 * Sends playback history to the server in the background. Each report checks network state, an id
 * and login state, then builds a call from BiliPlayerHistoryService and enqueues it with its own
 * callback. Nothing blocks, and the results only reach the callbacks. A successful play-position
 * report marks the history list for refresh and passes the response's chidBroadCastList to
 * ChidBroadcastHelper. Skipped or failed reports are only logged.
 */
package com.galrator.tv.yst.player.history

import android.content.Context
import com.bilibili.api.BiliConfig
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.history.AddHistoryRsp
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.ChidBroadcastHelper
import tv.danmaku.android.log.BLog

object VideoHistoryReporter {
    private const val TAG = "VideoHistoryReporter"

    /**
     * Reports how far playback got for one video. Callers may omit duration, isInteracted and
     * historyAb184, which default to 0, false and 0; every other value goes straight into
     * reportProgress.
     */
    fun asyncReportPlayPosition(
        context: Context,
        accessKey: String?,
        cid: Long,
        aid: Long,
        mid: Long,
        seasonId: Long,
        epId: Long,
        type: Int,
        business: String,
        progress: Long,
        realTime: Long,
        scene: String,
        fromScene: String,
        fromSpmid: String,
        resourceFrom: String,
        duration: Long = 0,
        isInteracted: Boolean = false,
        historyAb184: Int = 0
    ) {
        // Without an active network the report is dropped here, not queued for later.
        if (!ConnectivityMonitor.getInstance().isNetworkActive()) {
            BLog.i("asyncReportPlayPosition", "network inactive")
            return
        }
        // Only a negative cid is rejected, so a cid of 0 is still reported.
        if (cid < 0) {
            BLog.i("asyncReportPlayPosition", "cid: $cid")
            return
        }
        // A null or blank access key is accepted only for a tourist account, so tourists still
        // report while a logged-out regular user is skipped.
        if (accessKey.isNullOrBlank() && !BiliConfig.isTouristAccount()) {
            BLog.i("asyncReportPlayPosition", "unLogin")
            return
        }
        // This only builds the call; nothing is sent until enqueue below.
        val call: BiliCall<GeneralResponse<AddHistoryRsp?>> = ServiceGenerator.createService(
            BiliPlayerHistoryService::class.java
        ).reportProgress(accessKey, cid, aid, mid, seasonId, progress, type, business, realTime, cid, epId, scene, fromScene, fromSpmid, resourceFrom, duration,isInteracted,historyAb184)
        BLog.d(TAG,"isInteracted $isInteracted,historyAb184 $historyAb184")
        // The callback keeps the context until the call finishes, so a success can send broadcasts
        // with it.
        call.enqueue(PlayPositionCallback(cid, aid, progress, type, realTime, scene, context))
    }

    /**
     * Reports which uploader's video was played. Unlike the position report, it needs a logged-in
     * account and reads the access key from that account instead of a parameter.
     */
    fun asyncReportPlayUpersRecord(context: Context, mid: Long, aid: Long, cid: Long) {
        if (!ConnectivityMonitor.getInstance().isNetworkActive()) {
            BLog.i("asyncReportPlayUpersRecord", "network inactive")
            return
        }
        // A mid of 0 passes; only negative values are skipped.
        if (mid < 0) {
            BLog.i("asyncReportPlayUpersRecord", "mid: $mid")
            return
        }
        if (!BiliAccount.get(context).isLogin()) {
            BLog.i("asyncReportPlayUpersRecord", "unLogin")
            return
        }
        ServiceGenerator.createService(
            BiliPlayerHistoryService::class.java
        ).reportUpsRecord(BiliAccount.get(context).getAccessKey(), mid, aid, cid).enqueue(
            PlayUpsRecordCallback(
                mid,
                aid
            )
        )
    }

    /**
     * Keeps the request values only for the success log, plus the context for broadcasting.
     */
    class PlayPositionCallback(private val cid: Long, private val aid: Long, private val progress: Long, private val type: Int, private val realTime: Long, private val scene: String, private val context: Context) :
        BiliApiCallback<GeneralResponse<AddHistoryRsp?>>() {
        override fun onSuccess(result: GeneralResponse<AddHistoryRsp?>?) {
            BLog.dfmt(
                TAG,
                "asyncReportPlayPosition report play position:cid=%d, aid=%d, progress=%d, type=%d, realTime=%d,scene = %s",
                cid,
                aid,
                progress,
                type,
                realTime,
                scene
            )
            //记录需要刷新列表
            RefreshHelper.needHistoryRefresh = true
            // The refresh flag is already set above, so a response without data still causes a
            // history refresh; only the broadcast needs data.
            val addHistoryRsp: AddHistoryRsp? = result?.data
            if (addHistoryRsp != null) {
                ChidBroadcastHelper.send(context, addHistoryRsp.chidBroadCastList)
            }
        }

        override fun onError(t: Throwable) {
            // Errors are only logged, and the refresh flag keeps its earlier value.
            BLog.i(TAG, "asyncReportPlayPosition onError t:$t")
        }
    }

    /**
     * Expects no response data; mid and aid are kept only for the success log.
     */
    class PlayUpsRecordCallback(private val mid: Long, private val aid: Long) :
        BiliApiCallback<GeneralResponse<Void>>() {
        override fun onSuccess(result: GeneralResponse<Void>?) {
            BLog.dfmt("PlayerUpsRecordReport", "report play up: %d ,%d", mid, aid)
        }

        override fun onError(t: Throwable) {
            BLog.i("asyncReportPlayPosition", "onError t:$t")
        }
    }
}
