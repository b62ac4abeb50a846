/*
 * Sends analytics and server reports for the kids-mode guide popup shown during fullscreen
 * playback. reportWindowExposure and reportWindowClick read the player's current content and
 * position on each call and send Neurons events. createSnapshot instead freezes those values into
 * a GuideSnapshot, which reportShow, reportCloseManual and reportSnapshotClick reuse later, so
 * their reports describe the moment the snapshot was taken. Show and manual-close reports go to a
 * server endpoint through sendGuideReport, and its asynchronous result is only logged.
 */
package com.galrator.tv.yst.video.service.kids

import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.interactiondb.InteractionDolbyService
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * Holds no mutable state: each call reads what it needs from the container or from the snapshot
 * passed in.
 */
object KidsModeGuideReporter {

    private const val TAG = "KidsModeGuideReporter"

    private const val EVENT_REPORT_WINDOW_SHOW = "ott-platform.fullscreen-play.kids.guide.show"
    private const val EVENT_REPORT_WINDOW_CLICK = "ott-platform.fullscreen-play.kids.guide.click"

    private const val ACTION_SHOW = "SHOW"
    private const val ACTION_CLOSE_MANUAL = "CLOSE_MANUAL"

    /**
     * Sent both as the Neurons source_type and as the server call's source type argument.
     */
    private const val SOURCE_TYPE_TV = "7"
    /**
     * Always used as the Neurons window_type, and as the server window type when a snapshot's
     * windowType is empty.
     */
    private const val WINDOW_TYPE_KIDS_MODE_GUIDE = "kids_mode_guide"

    /**
     * A null window still reports, with an empty internal_track_id, and pop_up_time is the current
     * playback position in seconds.
     */
    fun reportWindowExposure(container: PlayerContainer, window: GuideData.KidsModeGuideWindow?) {
        val params = buildReportParams(container, window?.internalTrackId)
        params["pop_up_time"] = getPositionSeconds(container)
        // runCatching drops any exception thrown by the Neurons call without logging it.
        runCatching {
            Neurons.reportExposure(true, EVENT_REPORT_WINDOW_SHOW, params)
        }
    }

    /**
     * option is sent as its decimal string, and click_time is the playback position at the moment
     * of this call.
     */
    fun reportWindowClick(container: PlayerContainer, window: GuideData.KidsModeGuideWindow?, option: Int) {
        val params = buildReportParams(container, window?.internalTrackId)
        params["option"] = option.toString()
        params["click_time"] = getPositionSeconds(container)
        runCatching {
            Neurons.reportClick(true, EVENT_REPORT_WINDOW_CLICK, params)
        }
    }

    /**
     * The position is read twice, so clickTime and popupTime hold the same value unless playback
     * crosses a second boundary between the two reads.
     */
    fun createSnapshot(container: PlayerContainer, window: GuideData.KidsModeGuideWindow?): GuideSnapshot {
        val params = getTvPlayableParams(container)
        // Bangumi content maps to "ogv", and every other case maps to "ugc", including missing
        // playable params.
        val contentType = if (params?.isBangumi == true) {
            "ogv"
        } else if (params?.isUgc == true) {
            "ugc"
        } else {
            "ugc"
        }
        return GuideSnapshot(
            avid = params?.avid?.toString().orEmpty(),
            cid = params?.cid?.toString().orEmpty(),
            seasonId = params?.seasonId.orEmpty(),
            epId = params?.epId?.toString().orEmpty(),
            fromSpmid = params?.fromSpmid.orEmpty(),
            clickTime = getPositionSeconds(container),
            popupTime = getPositionSeconds(container),
            contentType = contentType,
            windowType = window?.windowType.orEmpty(),
            internalTrackId = window?.internalTrackId.orEmpty(),
            teenagerMode = getHomeMode()
        )
    }

    /**
     * A null snapshot is a no-op, and the snapshot's popupTime serves as the action time.
     */
    fun reportShow(snapshot: GuideSnapshot?) {
        snapshot ?: return
        sendGuideReport(ACTION_SHOW, snapshot, snapshot.popupTime)
    }

    /**
     * Unlike reportShow, the action time comes from the caller rather than from the snapshot.
     */
    fun reportCloseManual(snapshot: GuideSnapshot?, actionTime: String) {
        snapshot ?: return
        sendGuideReport(ACTION_CLOSE_MANUAL, snapshot, actionTime)
    }

    /**
     * A null snapshot still sends a click, with empty content fields. Source type, window type and
     * option are always filled, and click_time is the stored snapshot value rather than the
     * current position.
     */
    fun reportSnapshotClick(snapshot: GuideSnapshot?, option: Int) {
        val params = mutableMapOf(
            "avid" to (snapshot?.avid ?: ""),
            "seasonid" to (snapshot?.seasonId ?: ""),
            "epid" to (snapshot?.epId ?: ""),
            "from_spmid" to (snapshot?.fromSpmid ?: ""),
            "teenager_mode" to (snapshot?.teenagerMode ?: ""),
            "source_type" to SOURCE_TYPE_TV,
            "window_type" to WINDOW_TYPE_KIDS_MODE_GUIDE,
            "internal_track_id" to (snapshot?.internalTrackId ?: ""),
            "option" to option.toString(),
            "click_time" to (snapshot?.clickTime ?: "")
        )
        runCatching {
            Neurons.reportClick(true, EVENT_REPORT_WINDOW_CLICK, params)
        }
    }

    /**
     * Returns a mutable map so callers can add their own time or option keys. Missing playable
     * params produce empty strings rather than failing.
     */
    private fun buildReportParams(container: PlayerContainer, internalTrackId: String?): MutableMap<String, String> {
        val params = getTvPlayableParams(container)
        return mutableMapOf(
            "avid" to (params?.avid?.toString().orEmpty()),
            "seasonid" to (params?.seasonId.orEmpty()),
            "epid" to (params?.epId?.toString().orEmpty()),
            "from_spmid" to (params?.fromSpmid.orEmpty()),
            "teenager_mode" to getHomeMode(),
            "source_type" to SOURCE_TYPE_TV,
            "window_type" to WINDOW_TYPE_KIDS_MODE_GUIDE,
            "internal_track_id" to (internalTrackId.orEmpty())
        )
    }

    private fun getTvPlayableParams(container: PlayerContainer): TvPlayableParams? {
        // The safe cast yields null for any other params type, which leaves every content field
        // empty downstream.
        return container.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
    }

    /**
     * Converts the player's millisecond position to seconds by dividing by 1000, and returns it as
     * a string.
     */
    private fun getPositionSeconds(container: PlayerContainer): String {
        val positionMs = container.playerCoreService.getCurrentPosition()
        return (positionMs / 1000).toString()
    }

    /**
     * Stringifies the stored home mode, which is reported as teenager_mode.
     */
    private fun getHomeMode(): String {
        return BiliConfig.getHomeModeStorage().toString()
    }

    private fun sendGuideReport(action: String, snapshot: GuideSnapshot, actionTime: String) {
        // Any exception while building the service or request is logged, not thrown. avid and cid
        // that are empty or non-numeric are sent as 0L, and an empty windowType falls back to the
        // kids-mode guide constant.
        try {
            val service = ServiceGenerator.createService(InteractionDolbyService::class.java)
            val mid = BiliAccount.get(FoundationAlias.getFapp()).mid()
            // A null tourist id is sent as an empty string.
            val touristId = BiliConfig.touristId.orEmpty()
            val deviceId = TvUtils.getBuvid()
            val versionName = BiliConfig.getBiliVersionCode().toString()
            val mobiApp = BiliConfig.getMobiApp()
            val channel = BiliConfig.getChannel()

            // arguments: windowType, action, contentType, avid, cid, seasonId, epId, popupTime, actionTime,
            // fromSpmid, sourceType, mid, touristId, buvid, versionCode, mobiApp, channel
            service.reportGuideCooldown(
                snapshot.windowType.ifEmpty { WINDOW_TYPE_KIDS_MODE_GUIDE },
                action,
                snapshot.contentType,
                snapshot.avid.toLongOrNull() ?: 0L,
                snapshot.cid.toLongOrNull() ?: 0L,
                snapshot.seasonId,
                snapshot.epId,
                snapshot.popupTime,
                actionTime,
                snapshot.fromSpmid,
                SOURCE_TYPE_TV,
                mid,
                touristId,
                deviceId,
                versionName,
                mobiApp,
                channel
            ).enqueue(ReportCallback(action))
        } catch (t: Throwable) {
            // Logs the message together with the stack trace.
            BLog.e(TAG, "reportGuideAction action=$action exception: ${t.message}", t)
        }
    }

    /**
     * Only logs the outcome: there is no retry, and failures are never passed back to callers.
     */
    private class ReportCallback(private val action: String) : BiliApiDataCallback<Void?>() {
        override fun onDataSuccess(v: Void?) {
            BLog.d(TAG, "reportGuideAction action=$action success")
        }

        override fun onError(t: Throwable?) {
            BLog.e(TAG, "reportGuideAction action=$action failed, throwable=$t")
        }
    }

    /**
     * Every field is a string, empty when its source was unavailable. avid and cid are parsed back
     * to Long in sendGuideReport.
     */
    data class GuideSnapshot(
        val avid: String,
        val cid: String,
        val seasonId: String,
        val epId: String,
        val fromSpmid: String,
        val clickTime: String,
        val popupTime: String,
        val contentType: String,
        val windowType: String,
        val internalTrackId: String,
        val teenagerMode: String
    ) {
        /**
         * Prints the same fields in order as the generated form, but labelled "Snapshot" instead
         * of the class name.
         */
        override fun toString(): String {
            return "Snapshot(avid=$avid, cid=$cid, seasonId=$seasonId, epId=$epId, fromSpmid=$fromSpmid" +
                ", clickTime=$clickTime, popupTime=$popupTime, contentType=$contentType, windowType=$windowType" +
                ", internalTrackId=$internalTrackId, teenagerMode=$teenagerMode)"
        }
    }
}
