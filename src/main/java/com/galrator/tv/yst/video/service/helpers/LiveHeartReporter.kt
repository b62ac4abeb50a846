/*
 * Sends live-room heartbeat reports driven by player state codes: a start report when playback
 * begins, a tick report each time playback resumes, and one exit report when playback ends or
 * fails. ReportSession holds what every report reads: the session id, the start server time, and
 * the play and pause counters in whole seconds. ReportTimer decides whether a tick report runs at
 * once or is posted 2500 ms later, based on the last activity lifecycle state passed in through
 * onLifecycleChanged. State 3 has to arrive before the others, or the session id and counters will
 * not belong to the current playback.
 */
package com.galrator.tv.yst.video.service.helpers

import android.os.SystemClock
import android.text.TextUtils
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.media.util.DigestUtils
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.LifecycleState

class LiveHeartReporter {
    companion object {
        private const val TAG = "LiveHeartReporter"
    }

    private val session = ReportSession()
    private val reportTimer = ReportTimer()
    /**
     * Blocks a second exit report and is cleared only by state 3, so states 6, 7 and 8 arriving in
     * a row send one exit report.
     */
    private var hasReported = false
    /**
     * True when the last accepted state was 4 or 204; reportExit then folds the last stretch into
     * playTime before sending.
     */
    private var paused = false

    // stateCode is the player state; session "1" is sent on start, "2" on each tick, "3" on exit
    fun onStateChanged(stateCode: Int, param: ReportParams, fromError: Boolean) {
        // A null or empty room id drops the whole call, including the paused-flag update at the
        // end.
        if (param.roomId.isNullOrEmpty()) return
        when (stateCode) {
            3 -> {
                hasReported = false
                if (!fromError) {
                    session.start()
                    // The start report passes the current server time as start_wtime and 0 as end
                    // time, so its map has no end_wtime key.
                    sendHeartReport(param, "1", session.sessionId, session.serverTime, 0, 0)
                }
            }
            4 -> {
                session.recordPause()
            }
            5 -> {
                session.recordPlay()
                // The lambda ignores the server time the timer hands it and sends startedAt, so
                // every tick report of a session carries the same start_wtime.
                reportTimer.schedule(session) {
                    sendHeartReport(param, "2", session.sessionId, session.startedAt, 0, 0)
                }
            }
            6 -> reportExit(param)
            // States 7 and 8 end the session only when they come from an error; otherwise they
            // change nothing but the paused flag.
            7, 8 -> if (fromError) {
                reportExit(param)
            }
        }
        paused = stateCode == 4 || stateCode == 204
    }

    fun onStart() {
    }

    fun onStop() {
    }

    @Suppress("UNUSED_PARAMETER")
    fun onLifecycleChanged(state: LifecycleState, param: ReportParams) {
        reportTimer.onLifecycleChanged(state)
    }

    private fun reportExit(param: ReportParams) {
        if (hasReported) return
        if (!param.roomId.isNullOrEmpty()) {
            if (paused) {
                session.recordPlay()
            }
            sendHeartReport(
                param,
                "3",
                session.sessionId,
                session.startedAt,
                session.serverTime,
                session.playTime
            )
        }
        // Set even when nothing was sent, so the session stays closed until the next state 3.
        hasReported = true
    }

    private fun sendHeartReport(
        param: ReportParams,
        session: String,
        guid: String,
        startWTime: Long,
        endWTime: Long,
        playTime: Long,
    ) {
        val params = mutableMapOf(
            "session" to session,
            "room_id" to (param.roomId ?: ""),
            "card_from" to (param.cardFrom ?: "")
        )
        if (!param.spmidFrom.isNullOrEmpty()) {
            params["spmid_from"] = param.spmidFrom ?: ""
        }
        // play_time appears only in exit reports and counts whole seconds taken from
        // ReportSession.
        if (session == "3") {
            params["play_time"] = playTime.toString()
        }
        params["guid"] = guid
        if (!param.liveKey.isNullOrEmpty()) {
            params["live_key"] = param.liveKey ?: ""
        }
        if (!param.subSessionKey.isNullOrEmpty()) {
            params["sub_session_key"] = param.subSessionKey ?: ""
        }
        if (!param.pageType.isNullOrEmpty()) {
            params["page_type"] = param.pageType ?: ""
        }
        params["start_wtime"] = startWTime.toString()
        // A zero end time leaves end_wtime out, and only the exit report passes a non-zero value.
        if (endWTime > 0) {
            params["end_wtime"] = endWTime.toString()
        }
        BLog.e(TAG, "reportLiveHeart: $params")
        NeuronReportHelper.reportPlayer("ott-player.ott-play.ott-player.live.player", params)
    }

    class ReportParams {
        var roomId: String? = null
        var spmidFrom: String? = null
        var liveKey: String? = null
        var subSessionKey: String? = null
        var cardFrom: String? = null
        var pageType: String? = null
    }

    class ReportTimer {
        private var destroyed = false
        private var activityPaused = false
        private var pendingReport: Runnable? = null

        fun schedule(reportContext: ReportSession, reportRunnable: (serverTime: Long) -> Unit) {
            pendingReport = null
            if (destroyed) {
                return
            }
            // Example: after ACTIVITY_PAUSE, a state-5 call posts its report to run 2500 ms later
            // on handler 0; in any other state that is not destroyed, it is sent at once.
            if (activityPaused) {
                // while the activity is paused the report is delayed
                pendingReport = Runnable { runReport(reportRunnable, reportContext) }
                HandlerThreads.getHandler(0).postDelayed(pendingReport!!, 2500)
            } else {
                reportRunnable(reportContext.serverTime)
            }
        }

        fun onLifecycleChanged(state: LifecycleState) {
            // Each lifecycle event overwrites both flags, so any state other than ACTIVITY_PAUSE
            // brings back immediate reports, and a later non-destroy state enables scheduling
            // again.
            activityPaused = state == LifecycleState.ACTIVITY_PAUSE
            destroyed = state == LifecycleState.ACTIVITY_DESTROY
            if (destroyed && pendingReport != null) {
                HandlerThreads.getHandler(0).removeCallbacks(pendingReport!!)
            }
        }

        private fun runReport(reportRunnable: (serverTime: Long) -> Unit, reportContext: ReportSession) {
            reportRunnable(reportContext.serverTime)
        }
    }

    class ReportSession {
        private var startTime: Long = 0
        private var tickStart: Long = 0
        var startedAt: Long = 0
            private set
        var sessionId = ""
            private set
        var playTime: Long = 0
            private set
        private var pausedTime: Long = 0

        val serverTime: Long
            get() {
                val serverClock = ServerClock.now()
                // A server clock reading of zero or less falls back to device wall time.
                return if (serverClock <= 0) System.currentTimeMillis() else serverClock
            }

        fun start() {
            markStart(elapsedSeconds())
            pausedTime = 0
            playTime = 0
            sessionId = generateSessionId()
            startedAt = serverTime
        }

        fun recordPause() {
            // Both counters grow by the whole seconds since tickStart, then tickStart moves to
            // now, so each interval is counted once; for example, tickStart 100 and now 130 add
            // 30.
            pausedTime += elapsedSeconds() - tickStart
            tickStart = elapsedSeconds()
        }

        fun recordPlay() {
            playTime += elapsedSeconds() - tickStart
            tickStart = elapsedSeconds()
        }

        fun markStart(time: Long) {
            startTime = time
            tickStart = time
        }

        private fun elapsedSeconds(): Long {
            // Integer division truncates, so 12999 ms reads as 12 seconds.
            return SystemClock.elapsedRealtime() / 1000
        }

        private fun generateSessionId(): String {
            // Buvid joined with the current millisecond time; its SHA-1 digest becomes the id
            // unless the digest comes back null or empty, in which case the raw string is used.
            var raw = "${TvUtils.getBuvid()}${System.currentTimeMillis()}"
            val signed = DigestUtils.signSHA1(raw)
            if (!TextUtils.isEmpty(signed)) {
                raw = signed!!
            }
            return raw
        }
    }
}
