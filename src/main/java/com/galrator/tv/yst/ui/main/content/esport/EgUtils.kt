/*
 * Turns e-sport match timing into status labels and routes a chosen match to its destination.
 * getGameStateStr and the jump helpers convert stime and etime from seconds to milliseconds and
 * compare them with ServerClock.now() to get 0 (not started), 1 (live) or 2 (ended). jump first
 * follows the server-provided modConStat.jumpTo when it is present. Otherwise it picks, in order,
 * a replay or collection video, the live room, or a toast. toEgLive and toVideoDetail build router
 * requests with tracking extras and hand them to BLRouter.
 */
package com.galrator.tv.yst.ui.main.content.esport

import com.galrator.tv.yst.support.ServerClock
import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.core.StringRes
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.route.schemeUri

class EgUtils {
    companion object {

        /**
         * An stime of 0 returns the fallback label at once. An etime of 0 means no known end, so
         * any time after the start counts as live. E.g. stime 100 and etime 200: now 150000 gives
         * 1, and now 200001 gives 2. Live needs liveStatus > 0 to show its label. Ended prefers
         * replay, then highlight, then liveStatus, and the fallback label covers the rest.
         */
        fun getGameStateStr(
            stime: Long,
            etime: Long,
            liveStatus: Int,
            hightlight_time: Long,
            reply_time: Long
        ): String {
            var timeStatus = 0 //0未开始 1 直播中 2 已结束
            if (stime == 0L) {
                return "敬请期待"
            }
            val startTime = stime * 1000
            val endTime = etime * 1000
            val now = ServerClock.now()

            when {
                startTime == 0L || now < startTime -> timeStatus = 0
                endTime != 0L -> when {
                    now > endTime -> timeStatus = 2
                    startTime <= now && now <= endTime -> timeStatus = 1
                }
                else -> timeStatus = 1
            }

            return when (timeStatus) {
                0 -> {
                    //未开始
                    "未开始"
                }
                1 -> {
                    //直播中
                    if (liveStatus > 0) "直播中" else "敬请期待"
                }
                2 -> {
                    if (reply_time > 0) "回放"
                    else if (hightlight_time > 0) "集锦"
                    else if (liveStatus > 0) "已结束"
                    else "敬请期待"
                }
                else -> "敬请期待"
            }
        }
    }
}

/**
 * Returns silently for a null activity. A finished match (contestStatus 3) with neither replay nor
 * collection only shows a toast. Otherwise a present modConStat fully decides the action, and the
 * local time check is skipped.
 */
fun EgDetail.jump(activity: Activity?, from: String, lfrom: String, lresource: String, lresourceId: String, ldrawer_name: String, regionId:Int? = null, suffix: String? = "",trackId: String? = "") {
    if (activity == null) return

    // 没有回放 暂为直播已结束
    if (contestStatus == 3 && replay == 0L && collection == 0L) {
        TvToastHelper.showToastShort(activity, "直播已结束哟~")
        return
    }
    if (modConStat != null) {
        // jumpTo 1 opens the live page. 2 opens the video when ugcId is positive. 3 opens a QR
        // dialog when uri is non-empty and the activity is an AppCompatActivity. Other values show
        // jumpMsg or, if it is empty, a booking toast when bookingExt.booked.
        when (modConStat!!.jumpTo) {
            // cid is passed as toEgLive's seasonId and sent as bundle_season_id.
            1 -> toEgLive(activity, cid, from, lfrom, lresource, lresourceId, ldrawer_name,regionId)
            2 -> {
                if (modConStat!!.ugcId > 0L) {
                    toVideoDetail(activity, modConStat!!.ugcId, "$from$suffix", trackId)
                }
            }
            3 -> {
                if (!TextUtils.isEmpty(modConStat!!.uri)) {
                    val act = activity as? AppCompatActivity ?: return
                    if (modConStat!!.shareMsg == null) {
                        // A missing shareMsg is filled with a default string and stored in
                        // modConStat, so later calls reuse it.
                        modConStat!!.shareMsg = TvUtils.getString(StringRes.scan_qr_code_forecast_live)
                    }
                    QRDialog.show(act, modConStat!!.shareMsg!!, modConStat!!.uri!!)
                }
            }
            else -> {
                if (!TextUtils.isEmpty(modConStat!!.jumpMsg)) {
                    TvToastHelper.showToastShort(activity, modConStat!!.jumpMsg!!)
                } else {
                    if (bookingExt != null && bookingExt.booked) { // 开赛通知预约成功后气泡提示
                        TvToastHelper.showToastLong(FoundationAlias.getFapp(), "预约成功，比赛开始会提醒你")
                    }
                }
            }
        }
    } else {
        // Without modConStat, status is computed as in getGameStateStr. replay wins over
        // collection, and a video is opened even before the start.
        val computedStartMillis = stime * 1000
        val computedEndMillis = etime * 1000
        val now = ServerClock.now()
        val liveStatus = when {
            computedStartMillis == 0L || now < computedStartMillis -> 0
            computedEndMillis != 0L && now > computedEndMillis -> 2
            computedStartMillis <= now && now <= computedEndMillis -> 1
            else -> 1
        }
        //有回放直接跳抢版，没有的话根据直播状态决定跳直播还是提示
        var seasonId = replay
        if (seasonId <= 0) seasonId = collection
        if (seasonId <= 0) seasonId = 0

        if (seasonId > 0) {
            toVideoDetail(activity, seasonId, "$from$suffix", trackId)
        } else if (liveStatus != 0 && liveRoom > 0) {
            toEgLive(activity, cid, from, lfrom, lresource, lresourceId, ldrawer_name,regionId)
        } else {
            val toastMsg = when (liveStatus) {
                0 -> "比赛还未开始"
                1 -> "敬请期待"
                2 -> "比赛已结束"
                else -> "比赛还未开始"
            }
            TvToastHelper.showToastShort(activity, toastMsg)
        }
    }
}

/**
 * The same fallback as jump without modConStat, applied to a Suggestions entry, without the early
 * toast for a finished match with no replay.
 */
private fun EgDetail.Suggestions.jumpSuggestions(suffix :String?,trackId:String?, regionId: Int?, activity: Activity?, from: String, lfrom: String, lresource: String, lresourceId: String, ldrawerName: String) {
    if (activity == null) return
    val computedStartMillis = stime * 1000
    val computedEndMillis = etime * 1000
    val now = ServerClock.now()
    val liveStatus = when {
        computedStartMillis == 0L || now < computedStartMillis -> 0
        computedEndMillis != 0L && now > computedEndMillis -> 2
        computedStartMillis <= now && now <= computedEndMillis -> 1
        else -> 1
    }
    var seasonId:Long = replay
    if (seasonId <= 0) seasonId = collection
    if (seasonId <= 0) seasonId = 0

    if (seasonId > 0) {
        toVideoDetail(activity, seasonId, "$from$suffix", trackId)
    } else if (liveStatus != 0 && liveRoom > 0) {
        toEgLive(activity, cid, from, lfrom, lresource, lresourceId, ldrawerName, regionId)
    } else {
        val toastMsg = when (liveStatus) {
            0 -> "比赛还未开始"
            1 -> "敬请期待"
            2 -> "比赛已结束"
            else -> "比赛还未开始"
        }
        TvToastHelper.showToastShort(activity, toastMsg)
    }
}

/**
 * Opens /eg/live with the id, source and live tracking extras. The spmid embeds regionId, or 0
 * when it is null, e.g. region 5 gives ott-platform.ott-region.5.edition.all.click.
 */
private fun toEgLive(activity: Activity, seasonId: Long, from: String, lfrom: String, lresource: String, lresourceId: String, ldrawerName: String, regionId:Int? = null) {
    val req = RouteRequest.Builder(schemeUri("/eg/live")).extras {
        put("bundle_season_id", seasonId.toString())
        put("from", from)
        put("BUNDLE_LIVE_NEURON_FROM",lfrom)
        put("BUNDLE_LIVE_NEURON_RESOURCE",lresource)
        put("BUNDLE_LIVE_NEURON_RESOURCE_ID",lresourceId)
        put("BUNDLE_LIVE_NEURON_DRAWER_NAME",ldrawerName)
        put("BUNDLE_LIVE_NEURON_DRAWER_NAME",ldrawerName)
        put("BUNDLE_LIVE_NEURON_SPMID_FROM", "ott-platform.ott-region.${regionId ?: 0}.edition.all.click")
    }.build()
    BLRouter.routeTo(req, activity)
}
/**
 * Opens /videoPlay with the id as bundle_avid; a null trackId is sent as an empty string.
 */
private fun toVideoDetail(activity: Activity, ugcId: Long, from: String, trackId:String? = "") {
    val req = RouteRequest.Builder(schemeUri("/videoPlay")).extras {
        put("bundle_avid", ugcId.toString())
        put("from", from)
        put("internal_track_id", trackId ?: "")
    }.build()
    BLRouter.routeTo(req, activity)
}
