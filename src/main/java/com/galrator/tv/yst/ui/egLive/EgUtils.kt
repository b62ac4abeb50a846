/*
 * Groups helpers for esports items. Two checks ask the API whether an esports match or a live room
 * is playable and report a boolean through the detail callbacks. A label function picks a state
 * from start and end times given in seconds, measured against the server clock. The EgDetail jump
 * extension follows modConStat's jumpTo when present; otherwise it tries a replay or collection
 * video, then live, then a toast. Both route helpers navigate through BLRouter with extras.
 */
package com.galrator.tv.yst.ui.egLive

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.support.ServerClock
import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import bl.StringRes2
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.dialogfs.QRDialog
import com.vallevan.lib.route.schemeUri

class EgUtils {
    companion object {
        /**
         * 获取电竞正在进行状态,如果回调状态为false，则代表没在直播
         * @param cid: cid
         */
        fun getEgStatus(cid: String, listener: (Boolean) -> Unit) {
            // The request is enqueued asynchronously with the app's access key, so the listener is
            // called later from the callback, not before this method returns.
            ServiceGenerator.createService(BiliApiApiService::class.java).egLiveDetail(
                cid,
                BangumiHelper.getAccessKey(FoundationAlias.getFapp())
            )
                .enqueue(EgDetailCallback(listener))
        }

        /**
         * 获取是否正常直播，如果回调状态为false，则代表没在直播
         * @param roomId: roomId
         */
        fun getLiveStatus(roomId: String, listener: (Boolean) -> Unit) {
            ServiceGenerator.createService(BiliApiApiService::class.java).liveDetail(
                roomId,
                BangumiHelper.getAccessKey(FoundationAlias.getFapp())
            )
                .enqueue(LiveDetailCallback(listener))
        }
        /**
         * 电竞直播状态显示
         * @param startTime: 开始时间
         * @param endTime: 结束
         * @param replay:回放（有就优先）
         * @param highlights:集锦
         * @param status: 状态
         */
        fun getGameStateStr(
            startTime: Long,
            endTime: Long,
            status: Int,
            highlights: Long,
            replay: Long,
        ): String {
            var gameStateStr = "\u656c\u8bf7\u671f\u5f85"
            // A zero start time returns the default label at once, before the clock is read.
            if (startTime == 0L) return gameStateStr
            val curMs = ServerClock.now()
            // Times are scaled from seconds to milliseconds. For example, startTime 100 and
            // endTime 200 at 150000 ms give start 100000, end 200000 and state 1, while 250000 ms
            // gives 2; an end of 0 keeps any time after the start at 1.
            val start = startTime * 1000
            val end = endTime * 1000
            // 0: 未开始, 1: 直播中, 2: 已经结束
            val gameStatus: Int
            gameStatus = if ((start != 0L && curMs >= start)) {
                if (end != 0L) {
                    if (curMs > end) {
                        2
                    } else if (curMs in start..end) {
                        1
                    } else {
                        0
                    }
                } else {
                    1
                }
            } else {
                0
            }

            when (gameStatus) {
                0 -> {
                    //未开始
                    gameStateStr = "\u672a\u5f00\u59cb"
                }
                2 -> {
                    //已经结束
                    if (replay > 0) { //回放大于0的时候就是已回放
                        gameStateStr = "\u56de\u653e"
                    } else {
                        if (highlights > 0) {
                            //有集锦
                            gameStateStr = "\u96c6\u9526"
                        } else {
                            // When status is 0 or below, the label stays at its default both in
                            // the live state and in the ended state without replay or highlights.
                            if (status > 0) {
                                gameStateStr = "\u5df2\u7ed3\u675f"
                            }
                        }
                    }
                }
                1 -> {
                    //直播中
                    if (status > 0) {
                        gameStateStr = "\u76f4\u64ad\u4e2d"
                    }
                }
            }
            return gameStateStr
        }
    }
}

fun EgDetail.jump(
    activity: Activity?,
    from: String,
    lfrom: String,
    lresource: String,
    lresourceId: String,
    ldrawer_name: String,
    regionId: Int? = null,
    stype: String? = "",
    spmid: String? = "",
) {
    if (activity == null) return
    // A contestStatus of 3 with neither replay nor collection shows a short toast and does not
    // navigate.
    if (contestStatus == 3 && replay == 0L && collection == 0L) {
        TvToastHelper.showToastShort(activity, "直播已结束哟~")
        return
    }
    // A non-null modConStat decides the target on its own and returns at the end, so the
    // time-based logic below runs only without it.
    if (modConStat != null) {
        when (modConStat!!.jumpTo) {
            1 -> {// 1直播
                routeToLive(
                    activity,
                    cid,
                    from,
                    lfrom,
                    lresource,
                    lresourceId,
                    ldrawer_name,
                    regionId
                )
            }
            2 -> {// 2稿件
                val ugcId = modConStat!!.ugcId
                // A ugcId of 0 or less does nothing, not even a toast.
                if (ugcId > 0) {
                    routeToVideo(activity, ugcId, from + stype, spmid)
                }
            }
            3 -> {// 二维码
                if (!TextUtils.isEmpty(modConStat!!.uri) && activity is AppCompatActivity) {
                    // The QR case needs a non-empty uri and an AppCompatActivity. A missing share
                    // message is filled with the default string and written back into modConStat
                    // before the dialog is shown.
                    if (modConStat!!.shareMsg == null) {
                        modConStat!!.shareMsg = TvUtils.getString(StringRes2.defaultShareMsg)
                    }
                    QRDialog.show(activity, modConStat!!.shareMsg, modConStat!!.uri)
                }
            }
            else -> { //0或其他 走toast
                // A non-empty jumpMsg is shown; otherwise a booking toast appears only when
                // bookingExt reports booked, and in every other case nothing is shown.
                if (!TextUtils.isEmpty(modConStat!!.jumpMsg)) {
                    TvToastHelper.showToastShort(activity, modConStat!!.jumpMsg)
                } else {
                    if (bookingExt?.booked == true) {
                        TvToastHelper.showToastLong(
                            FoundationAlias.getFapp(),
                            "预约成功，比赛开始会提醒你"
                        )
                    }
                }
            }
        }
        return
    }
    val start = stime * 1000
    val end = etime * 1000
    val current = ServerClock.now()
    // Uses the same state rule as getGameStateStr: 0 with no start or before it, 1 with no end or
    // inside the range, and 2 after the end.
    val status = if (start == 0L || current < start) 0 else if ((end == 0L).or(
            current in start..end
        )
    ) {
        1
    } else {
        2
    }

    // A replay takes priority over a collection. For example, replay 0 and collection 42 routes to
    // video 42 whatever the state.
    val replayResult = replay.let {
        when {
            it > 0 -> it
            collection > 0 -> collection
            else -> 0L
        }
    }

    when {
        replayResult > 0 -> routeToVideo(activity, replayResult, from + stype, spmid)
        // Live is chosen only when the state is not 0 and a live room is set; otherwise the toast
        // text follows the state.
        status != 0 && liveRoom > 0 -> {
            routeToLive(
                activity,
                cid,
                from,
                lfrom,
                lresource,
                lresourceId,
                ldrawer_name,
                regionId
            )
        }
        else -> TvToastHelper.showToastShort(
            activity, when (status) {
                1 -> "敬请期待"
                2 -> "比赛已结束"
                else -> "比赛还未开始"
            }
        )
    }
}

private fun routeToLive(
    activity: Activity,
    seasonId: Long,
    from: String,
    lfrom: String,
    lresource: String,
    lresourceId: String,
    ldrawer_name: String,
    regionId: Int?
) {
    // The cid passed in is sent as bundle_season_id, and the spmid uses region 0 when regionId is
    // null.
    val request = RouteRequest.Builder(schemeUri("/eg/live"))
        .extras {
            put("bundle_season_id", seasonId.toString())
            put("from", from)
            put("BUNDLE_LIVE_NEURON_FROM", lfrom)
            put("BUNDLE_LIVE_NEURON_RESOURCE", lresource)
            put("BUNDLE_LIVE_NEURON_RESOURCE_ID", lresourceId)
            put("BUNDLE_LIVE_NEURON_DRAWER_NAME", ldrawer_name)
            put("BUNDLE_LIVE_NEURON_DRAWER_NAME", ldrawer_name)
            put(
                "BUNDLE_LIVE_NEURON_SPMID_FROM",
                "ott-platform.ott-region.${regionId ?: 0}.edition.all.click"
            )
        }
        .build()

    BLRouter.routeTo(request, activity)
}

private fun routeToVideo(activity: Activity, ugcId: Long, from: String, trackId: String?,) {
    val request = RouteRequest.Builder(schemeUri("/videoPlay"))
        .extras {
            put("bundle_avid", ugcId.toString())
            put("from", from)
            // A null trackId is sent as an empty string.
            put("internal_track_id", trackId ?: "")
        }.build()

    BLRouter.routeTo(request, activity)
}
