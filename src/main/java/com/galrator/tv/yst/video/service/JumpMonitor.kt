/*
 * Tracks whether a detail page opened for a recorded jump target is left soon after opening, and
 * if so sends a reject request once. recordJumpTarget stores the target, and clearIfMatches
 * compares it with the opened page's info. On a match, a 10-second monitoring window starts.
 * Within that window, onUserExit sends the reject, while the timeout runnable or stopIfMonitoring
 * ends the window quietly. parseUrlParam is a standalone query-string helper.
 */
package com.galrator.tv.yst.video.service

import android.os.Handler
import android.os.Looper
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.VideoApiService
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.getTAG
import tv.danmaku.android.log.BLog

object JumpMonitor {
    private val handler = Handler(Looper.getMainLooper())
    private var pendingTarget: JumpTargetInfo? = null
    private var monitoring = false
    private var monitorStartTime: Long = 0
    /**
     * Set by sendUgcJumpReject and never reset here, so it stays true for the life of the process
     * once any reject is sent.
     */
    var rejectSent: Boolean = false
        private set

    /**
     * Equality comes from the data class and compares only seasonId, which is what clearIfMatches
     * relies on.
     */
    data class JumpTargetInfo(val seasonId: String?)

    private val monitorTimeoutRunnable = Runnable {
        BLog.d(JumpMonitor.getTAG(), "monitoring timeout")
        stopMonitoring()
    }

    fun recordJumpTarget(target: JumpTargetInfo) {
        BLog.d(getTAG(), "recordJumpTarget: $target")
        // Recording a new target cancels any window still running for the previous one.
        if (monitoring) {
            stopMonitoring()
        }
        pendingTarget = target
    }

    fun clearIfMatches(detailInfo: JumpTargetInfo?): Boolean {
        val pending = pendingTarget ?: return false
        // The pending target is consumed whether or not it matches, so each recorded target can
        // start monitoring at most once.
        val matched = pending == detailInfo
        if (matched) {
            startMonitoring()
        }
        pendingTarget = null
        return matched
    }

    fun stopIfMonitoring() {
        if (!monitoring) return
        stopMonitoring()
    }

    fun isMonitoring(): Boolean = monitoring

    fun onUserExit() {
        if (!monitoring) return
        val duration = System.currentTimeMillis() - monitorStartTime
        BLog.d(getTAG(), "onUserExit $duration")
        // Exits after the window has elapsed never reach this line, because the timeout runnable
        // has already cleared monitoring.
        if (duration < 10000) {
            sendUgcJumpReject()
        }
        stopMonitoring()
    }

    fun sendUgcJumpReject() {
        rejectSent = true
        ServiceGenerator.createService(VideoApiService::class.java)
            .ugcJumpReject(TvUtils.getBuvid())
            .enqueue()
    }

    fun startMonitoring() {
        BLog.i(getTAG(), "startMonitoring")
        monitoring = true
        monitorStartTime = System.currentTimeMillis()
        handler.postDelayed(monitorTimeoutRunnable, 10000)
    }

    fun stopMonitoring() {
        BLog.i(getTAG(), "stopMonitoring")
        // Passing null removes every callback and message on this handler, including the pending
        // timeout.
        handler.removeCallbacksAndMessages(null)
        monitoring = false
    }

    fun parseUrlParam(url: String?, paramName: String): String {
        return try {
            if (url.isNullOrEmpty()) return ""
            val key = "$paramName="
            var startIndex = url.indexOf(key)
            // Only a match at index 0 or one right after '?' or '&' counts. For example, with
            // "b?ay=3&y=4" and "y", the first hit at 3 follows 'a' and is skipped, and the hit at
            // 7 follows '&' and yields "4".
            while (startIndex > 0 && url[startIndex - 1] != '?' && url[startIndex - 1] != '&') {
                startIndex = url.indexOf(key, startIndex + 1)
            }
            if (startIndex == -1) return ""
            val start = startIndex + key.length
            val endIndex = url.indexOf('&', start)
            if (endIndex != -1) {
                url.substring(start, endIndex)
            } else {
                url.substring(start)
            }
        } catch (e: Exception) {
            BLog.e("RecOgvV2Widget", "parseUrlParam error: ${e.message}")
            ""
        }
    }
}
