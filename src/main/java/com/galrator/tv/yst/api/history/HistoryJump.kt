/*
 * Sends a play-history entry to the matching player screen. goto picks one branch by entry kind,
 * and each branch builds a router request with string extras: video kinds go to "/videoPlay" and
 * live entries to a live route. The PGC, cheese and UGC branches send a "tv_history_click" report
 * after routing, but the series branch does not. Every video branch adds "internal_track_id" from
 * getInternalTrackId only when it is non-empty, and a scene of "child" sets the children's-content
 * flag.
 */
package com.galrator.tv.yst.api.history

import android.content.Context
import android.content.Intent
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.route.schemeUri
import org.json.JSONObject

/**
 * 历史记录跳转
 */
fun PlayHistory.goto(context: Context, fromSpmid: String, scene: String? = "") {
    // Read once and passed to the PGC, cheese and UGC branches; the series branch reads progress
    // itself.
    val seekPosition = this.seekPosition
    when {
        // The first matching check wins, so an entry that is both bangumi and series goes to
        // jumpPgc.
        isBangumi() -> jumpPgc(seekPosition, context, fromSpmid, scene)
        isCheese() -> jumpCheese(seekPosition, context, fromSpmid, scene)
        isLive() -> {
            // With the live feature on, it jumps without checking onLive. Otherwise it needs a
            // non-null live whose onLive is true, and if not it shows a toast.
            if (TvUtils.getLiveFeatureEnable()) {
                // The entry's aid is used as the live room id.
                jumpLive(aid, context)
            } else {
                val l = live
                if (l != null && l.onLive) {
                    jumpLive(aid, context)
                } else {
                    TvToastHelper.showToastShort(context, "当前房间未开播，看看别的内容吧")
                }
            }
        }
        isSeries() -> jumpToSerial(fromSpmid, scene)
        else -> jumpUgc(seekPosition, context, fromSpmid, scene)
    }
}

private fun PlayHistory.jumpCheese(
    seekProgress: Long, 
    context: Context, 
    fromSpmid: String,
    scene: String?
) {
    BLRouter.routeTo(
        RouteRequest.Builder(schemeUri("/videoPlay"))
            .extras {
                put("bundle_season_id", seasonId.toString())
                // This is an empty string when cheese or its epId is null.
                put("bundle_cid", cheese?.epId?.toString() ?: "")
                put("bundle_progress", seekProgress.toString())
                put("bundle_cover", "true")
                put("bundle_is_class", "true")
                // A null or empty scene gives "false".
                put("bundle_is_children_content", (scene == "child").toString())
                // fromSpmid is added directly after the generated string, with no separator.
                put("from", InfoEyesReportHelper.generateFrom("history", false, seasonId.toString(), null) + fromSpmid)
                val trackId = getInternalTrackId()
                if (!trackId.isNullOrEmpty()) {
                    put("internal_track_id", trackId)
                }
            }
            .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .build(),
        context
    )

    // Keyed by season id through fetchSid, and sent after routeTo returns.
    InfoEyesReportHelper.reportGeneral(
        "tv_history_click",
        "1",
        InfoEyesReportHelper.fetchSid("$seasonId")
    )
}

private fun jumpLive(roomId: Long, context: Context) {
    // Whether and when the trailing lambda runs, which routes to "/live/normal", is up to
    // LiveJumpHelper.
    LiveJumpHelper.jumpLiveSquareCompat(
        context, 
        "$roomId", 
        4,
        null, 
        "ott-platform.ott-me.me-all.all.click",
        null, null, null, null
    ) {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/live/normal"))
                .extras {
                    // The room id travels under the season-id key.
                    put("bundle_season_id", "$roomId")
                    put("from", InfoEyesReportHelper.generateLiveFrom("detail", "$roomId", null, null))
                    put("BUNDLE_LIVE_NEURON_FROM", "in")
                    put("BUNDLE_LIVE_NEURON_RESOURCE", "detail")
                    put("BUNDLE_LIVE_NEURON_SPMID_FROM", "ott-platform.ott-me.me-all.all.click")
                }
                .build(),
            context
        )
    }
}

private fun PlayHistory.jumpPgc(
    seekProgress: Long, 
    context: Context, 
    fromSpmid: String,
    scene: String?
) {
    BLRouter.routeTo(
        RouteRequest.Builder(schemeUri("/videoPlay"))
            .extras {
                put("bundle_season_id", seasonId.toString())
                // This is an empty string when bangumi or its epId is null.
                put("bundle_cid", bangumi?.epId?.toString() ?: "")
                put("bundle_progress", seekProgress.toString())
                put("bundle_cover", "true")
                put("bundle_is_children_content", (scene == "child").toString())
                put("from", InfoEyesReportHelper.generateFrom("history", false, seasonId.toString(), null) + fromSpmid)
                val trackId = getInternalTrackId()
                if (!trackId.isNullOrEmpty()) {
                    put("internal_track_id", trackId)
                }
            }
            .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .build(),
        context
    )

    InfoEyesReportHelper.reportGeneral(
        "tv_history_click",
        "1",
        InfoEyesReportHelper.fetchSid("$seasonId")
    )
}

/**
 * Picks the id to play from epid or aid, then routes with the series id and the type in the
 * extras.
 */
private fun PlayHistory.jumpToSerial(fromSpmid: String, scene: String?) {
    val epid: Long
    val serialType: Int
    // An episode id means type 2, otherwise fall back to the av id with type 1
    if (this.epid != 0L) {
        epid = this.epid
        serialType = 2
    } else {
        epid = aid
        serialType = 1
    }

    // A type of 1 passes true, the same flag jumpUgc uses for av ids. For example, epid 0 and aid
    // 123 produce id "123" with true.
    val fromHistory = InfoEyesReportHelper.generateFrom("history", serialType == 1, epid.toString(), null) + fromSpmid
    // Type 1 uses the entry's own cid, and type 2 uses epid again. For example, epid 55 sends 55
    // both as the jump id and as the cid.
    val cid = if (serialType == 1) this.cid else this.epid

    BLRouter.routeTo(
        RouteRequest.Builder(schemeUri("/videoPlay"))
            .extras {
                put("bundle_serial_id", serialId.toString())
                put("bundle_jump_video_id", epid.toString())
                put("bundle_cid", cid.toString())
                // This uses the entry's stored progress, not seekPosition.
                put("bundle_progress", progress.toString())
                put("bundle_serial_type", serialType.toString())
                put("bundle_cover", "true")
                put("bundle_is_children_content", (scene == "child").toString())
                put("from", fromHistory)
                put("home", "0")
                val trackId = getInternalTrackId()
                if (!trackId.isNullOrEmpty()) {
                    put("internal_track_id", trackId)
                }
            }
            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
            .build()
    )
}

private fun PlayHistory.jumpUgc(
    seekProgress: Long, 
    context: Context, 
    fromSpmid: String,
    scene: String?
) {
    BLRouter.routeTo(
        RouteRequest.Builder(schemeUri("/videoPlay"))
            .extras {
                put("bundle_avid", aid.toString())
                // This is an empty string when page or its cid is null.
                put("bundle_cid", page?.cid?.toString() ?: "")
                put("bundle_progress", seekProgress.toString())
                put("bundle_cover", "true")
                put("bundle_is_children_content", (scene == "child").toString())
                put("from", InfoEyesReportHelper.generateFrom("history", true, aid.toString(), null) + fromSpmid)
                val trackId = getInternalTrackId()
                if (!trackId.isNullOrEmpty()) {
                    put("internal_track_id", trackId)
                }
            }
            .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .build(),
        context
    )

    // UGC reports are keyed by aid through fetchAid, while PGC and cheese use fetchSid.
    InfoEyesReportHelper.reportGeneral(
        "tv_history_click",
        "1",
        InfoEyesReportHelper.fetchAid("$aid")
    )
}

/**
 * Returns null when regionSceneCard is null, empty or not valid JSON.
 */
private fun PlayHistory.getInternalTrackId(): String? {
    return try {
        val card = this.regionSceneCard
        if (!card.isNullOrEmpty()) {
            // optString gives "" for a missing key, which callers filter with isNullOrEmpty.
            JSONObject(card).optString("internal_track_id")
        } else null
    } catch (e: Exception) {
        null
    }
}
