package com.galrator.tv.yst.ui.egLive

import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import bl.StringRes2
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.dialogfs.QRDialog
import com.vallevan.lib.route.schemeUri

/**
 * Routes a tap on an EgDetail. A present modConStat decides the target on its own. Otherwise a
 * replay or collection video wins, then the live room once the match has started, and if none
 * applies a toast names the phase.
 */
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
    // An ended match with neither a replay nor a collection has nowhere to go, so it only shows a
    // toast.
    if (contestStatus == 3 && replay == 0L && collection == 0L) {
        TvToastHelper.showToastShort(activity, "直播已结束哟~")
        return
    }
    // Because of the return below, the time window and replay checks never run when modConStat is
    // set.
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
                // A non-positive ugcId does nothing at all, not even a toast.
                if (ugcId > 0) {
                    routeToVideo(activity, ugcId, from + stype, spmid)
                }
            }
            3 -> {// 二维码
                // QRDialog needs an AppCompatActivity. An empty uri or another activity type shows
                // nothing.
                if (!TextUtils.isEmpty(modConStat!!.uri) && activity is AppCompatActivity) {
                    if (modConStat!!.shareMsg == null) {
                        modConStat!!.shareMsg = TvUtils.getString(StringRes2.defaultShareMsg)
                    }
                    QRDialog.show(activity, modConStat!!.shareMsg, modConStat!!.uri)
                }
            }
            else -> { //0或其他 走toast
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
    // stime and etime are in seconds and ServerClock.now() is compared in milliseconds, so stime
    // 1500 becomes 1,500,000.
    val start = stime * 1000
    val end = etime * 1000
    val current = ServerClock.now()
    // 0 means not started, including when stime is 0. 1 means running, and etime 0 means it never
    // ends. 2 means ended.
    val status = if (start == 0L || current < start) 0 else if ((end == 0L).or(
            current in start..end
        )
    ) {
        1
    } else {
        2
    }

    // replay takes precedence over collection. Both are opened as video ids.
    val replayResult = replay.let {
        when {
            it > 0 -> it
            collection > 0 -> collection
            else -> 0L
        }
    }

    when {
        replayResult > 0 -> routeToVideo(activity, replayResult, from + stype, spmid)
        // The live room opens only after the start time, even when the room exists.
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
