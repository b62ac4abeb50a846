package com.galrator.tv.yst.video.history

import android.os.Handler
import android.os.Looper
import com.bilibili.api.BiliConfig
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.history.VideoHistoryReporter
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video

/**
 * The play history of the player: on pause, completion, stop, item change and when the page
 * pauses, the progress of the playing item is reported to the cloud history
 * ([VideoHistoryReporter]) and saved locally ([PlayerHistoryStorage], read back to resume). While
 * playing, the report is kept every 30 s as "last_history" in "bili.history", which the home
 * screen reports on the next start when the app ended before the report went out.
 *
 * Values as the earlier player sent them: tp 4 bangumi, 6 live, 2 movie, 3 video; business "pgc",
 * "live" or "archive"; progress in seconds, -1 within 5 s of the end or after completion; a live
 * room is reported with its room id as aid and cid.
 */
class PlayerHistoryService : HistoryPlayerService {

    private lateinit var playerContainer: PlayerContainer
    private var playingSince = 0L
    private var playedMs = 0L
    private var completed = false

    private val params: TvPlayableParams?
        get() = playerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams

    private val handler = Handler(Looper.getMainLooper())

    private val cacheRunnable = object : Runnable {
        override fun run() {
            writeCache()
            handler.postDelayed(this, CACHE_INTERVAL_MS)
        }
    }

    private val stateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, cause: PlayCause) {
            when (state) {
                STATE_PLAYING -> {
                    completed = false
                    if (playingSince == 0L) playingSince = System.currentTimeMillis()
                    handler.removeCallbacks(cacheRunnable)
                    handler.postDelayed(cacheRunnable, CACHE_INTERVAL_MS)
                }
                STATE_PAUSED, STATE_STOPPED -> report()
                STATE_COMPLETED -> {
                    completed = true
                    report()
                }
            }
        }
    }

    private val itemChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(oldItem: CurrentVideoPointer?, newItem: CurrentVideoPointer, video: Video) {
            // The report of the item that ends goes out before the new one starts.
            report()
            completed = false
            playedMs = 0L
        }
    }

    private val lifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            if (state == LifecycleState.ACTIVITY_PAUSE) report()
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer.playerCoreService.registerState(stateObserver, STATE_PLAYING, STATE_PAUSED, STATE_COMPLETED, STATE_STOPPED)
        playerContainer.videoPlayDirectorService.getVideoPlayEventCenter().addVideoItemChangeListener(itemChangeListener)
        playerContainer.activityStateService.registerLifecycle(lifecycleObserver, LifecycleState.ACTIVITY_PAUSE)
    }

    override fun onStop() {
        report()
        handler.removeCallbacks(cacheRunnable)
        playerContainer.playerCoreService.unregisterState(stateObserver)
        playerContainer.videoPlayDirectorService.getVideoPlayEventCenter().removeVideoItemChangeListener(itemChangeListener)
        playerContainer.activityStateService.unregisterLifecycle(lifecycleObserver)
    }

    /** The values of one report, or null when there is nothing to report. */
    private class Record(
        val accessKey: String?, val cid: Long, val aid: Long, val sid: Long, val epId: Long,
        val progress: Long, val type: Int, val business: String, val spmid: String, val fromSpmid: String,
        val resourceFrom: String, val playDuration: Long, val durationMs: Int
    )

    private fun takeRecord(): Record? {
        val p = params ?: return null
        if (p.isAd() || p.isPreviewVideo) return null
        val live = p.isLive()
        val durationMs = playerContainer.playerCoreService.getDuration()
        if (!live && durationMs <= 0) return null
        val positionMs = playerContainer.playerCoreService.getCurrentPosition()
        val progress = if (durationMs - positionMs > 5000 && !completed) positionMs / 1000L else -1L
        val type = when {
            p.isBangumi() -> 4
            live -> 6
            "movie".equals(p.from, ignoreCase = true) -> 2
            else -> 3
        }
        val business = when (type) {
            3 -> "archive"
            6 -> "live"
            else -> "pgc"
        }
        val aid = if (live) p.roomId else p.avid
        val cid = if (live) p.roomId else p.cid
        if (aid == 0L && cid == 0L) return null
        val sid = if (type == 4) p.seasonId?.toLongOrNull() ?: 0L else 0L
        val epId = if (type == 4) p.epId else 0L
        val now = System.currentTimeMillis()
        val played = playedMs + if (playingSince > 0) now - playingSince else 0L
        return Record(
            BiliConfig.getAccessKey(), cid, aid, sid, epId, progress, type, business,
            p.spmid ?: "", p.fromSpmid ?: "", p.resourceFrom ?: "", played / 1000L, durationMs
        )
    }

    private fun report() {
        handler.removeCallbacks(cacheRunnable)
        val record = takeRecord()
        if (playingSince > 0) {
            playedMs += System.currentTimeMillis() - playingSince
            playingSince = 0L
        }
        record ?: return
        BLog.i(TAG, "report aid=${record.aid} cid=${record.cid} progress=${record.progress} type=${record.type}")
        VideoHistoryReporter.asyncReportPlayPosition(
            context = FoundationAlias.getFapp(),
            accessKey = record.accessKey,
            cid = record.cid,
            aid = record.aid,
            mid = 0L,
            seasonId = record.sid,
            epId = record.epId,
            type = record.type,
            business = record.business,
            progress = record.progress,
            realTime = REAL_TIME,
            scene = record.spmid,
            fromScene = "",
            fromSpmid = record.fromSpmid,
            resourceFrom = record.resourceFrom,
            duration = record.playDuration
        )
        saveLocal(record)
        clearCache()
    }

    /** Local history for the resume position; live rooms are not kept. */
    private fun saveLocal(record: Record) {
        if (record.type == 6) return
        val p = params ?: return
        val history = PlayHistory()
        history.page = PlayHistory.Page().apply {
            cid = record.cid
            page = p.page + 1
            part = p.pageTitle
        }
        if (record.type == 4) {
            history.bangumi = PlayHistory.Bangumi().apply {
                epId = record.epId
                title = p.epIndex
                cover = p.cover
            }
            history.seasonId = record.sid
        }
        history.aid = record.aid
        history.title = p.title
        history.cover = p.cover
        history.timestamp = System.currentTimeMillis()
        history.duration = record.durationMs / 1000L
        history.progress = record.progress
        history.type = record.type
        history.device = DEVICE_TV
        val storage = PlayerHistoryStorage(FoundationAlias.getFapp())
        storage.saveAsync(history)
        storage.saveCache(record.cid, if (record.progress < 0) record.durationMs.toLong() else record.progress * 1000L)
        RefreshHelper.needHistoryRefresh = true
    }

    private fun prefs() =
        SharedPreferencesHelper(FoundationAlias.getFapp(), "bili.history", true).getSharedPreferences()

    /** The report as the home screen reads it back (MainActivity.reportHistoryCache2). */
    private fun writeCache() {
        val record = takeRecord() ?: return
        val json = JSONObject()
            .put("accessKey", record.accessKey ?: "")
            .put("cid", record.cid)
            .put("aid", record.aid)
            .put("sid", record.sid)
            .put("epId", record.epId)
            .put("progress", record.progress)
            .put("type", record.type)
            .put("business", record.business)
            .put("realTime", REAL_TIME)
            .put("serialId", 0L)
            .put("spmid", record.spmid)
            .put("fromScene", "")
            .put("fromSpmid", record.fromSpmid)
            .put("resourceFrom", record.resourceFrom)
            .put("playDuration", record.playDuration)
            .put("isInteracted", false)
            .put("historyAb184", 0)
        prefs().edit().putString("last_history", json.toString()).apply()
    }

    private fun clearCache() {
        prefs().edit().remove("last_history").apply()
    }

    companion object {
        private const val TAG = "PlayerHistoryService"
        private const val STATE_PLAYING = 4
        private const val STATE_PAUSED = 5
        private const val STATE_COMPLETED = 6
        private const val STATE_STOPPED = 7
        private const val CACHE_INTERVAL_MS = 30_000L
        /** rtime as the earlier player reported it. */
        private const val REAL_TIME = 1L
        /** dt of a history written on this device, as the earlier player saved it. */
        private const val DEVICE_TV = 33
    }
}
