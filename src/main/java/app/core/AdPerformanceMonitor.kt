/*
 * Times named stretches of work against the elapsed-realtime clock and reports splash ad playback
 * outcomes as a tracked event. Start times sit in a concurrent map keyed by tag, and a later
 * startTrace for the same tag overwrites the earlier one. startTrace must come before endTrace for
 * a tag. endTrace logs the elapsed milliseconds, returns them and, by default, drops the tag.
 */
package app.core

import android.os.SystemClock
import com.bilibili.lib.neuron.api.Neurons
import java.util.concurrent.ConcurrentHashMap
import tv.danmaku.android.log.BLog

object AdPerformanceMonitor {
    private var startTimes = ConcurrentHashMap<String, Long>()

    fun startTrace(tag: String) {
        try {
            startTimes[tag] = SystemClock.elapsedRealtime()
        } catch (e: Exception) {
            BLog.e("AdPerformanceMonitor", "traceStart e $e")
        }
    }

    fun endTrace(tag: String, removeAfterTrack: Boolean = true): Long {
        // With no recorded start the result is -1. Otherwise a start at 1000 ms ended at 1350 ms
        // gives 350.
        val startTime = startTimes[tag] ?: return -1
        val costTime = SystemClock.elapsedRealtime() - startTime
        BLog.i("AdPerformanceMonitor", "$tag consume: $costTime")
        if (removeAfterTrack) {
            startTimes.remove(tag)
        }
        return costTime
    }

    fun clearTraces() {
        startTimes.clear()
    }

    fun reportSplashAdPlay(
        playResult: Int,
        playUrl: String?,
        isLocalPlay: Boolean,
        adType: String,
        playerType: String,
        duration: Int = 0
    ) {
        val params = mutableMapOf<String, String>()
        params["play_result"] = playResult.toString()
        params["play_url"] = playUrl ?: ""
        params["local_play"] = if (isLocalPlay) "1" else "0"
        params["ad_type"] = adType
        params["player_type"] = playerType
        // A zero or negative duration leaves first_frame_time out, and a null play URL is sent as
        // an empty string.
        if (duration > 0) {
            params["first_frame_time"] = duration.toString()
        }
        Neurons.trackT(true, "ott.splash_ad.play", params)
    }
}
