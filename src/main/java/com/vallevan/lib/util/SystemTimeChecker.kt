/*
 * Decides whether the device clock lies outside a time window and, when it does in the main
 * process, reports the readings as a tracking event 5000 ms later. The bounds come from stored
 * preference values in seconds, scaled to milliseconds, with fixed millisecond fallbacks. Every
 * call logs its inputs and result.
 */
package com.vallevan.lib.util

import com.bilibili.lib.neuron.api.NeuronManager
import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.preference.TvPreferenceHelper
import tv.danmaku.android.log.BLog

object SystemTimeChecker {

    /** Returns true when the current time lies outside the certificate validity window. */
    @JvmStatic
    fun isSystemTimeAbnormal(): Boolean {
        // Stored values are seconds; zero or below counts as absent, and each bound falls back on
        // its own.
        val sslSTime = TvPreferenceHelper.getSSLCertificateStime()
        val sslETime = TvPreferenceHelper.getSSLCertificateEtime()
        val currentTimeMillis = System.currentTimeMillis()
        // Built-in bounds are used when no server times are stored
        val startTime = if (sslSTime > 0) sslSTime * 1000 else 1638175912000L
        val endTime = if (sslETime > 0) sslETime * 1000 else 1923994812000L
        // Both bounds are inclusive, so a clock exactly at startTime or endTime is normal.
        val result = !(currentTimeMillis >= startTime && currentTimeMillis <= endTime)
        if (result && BiliContext.isMainProcess()) {
            // The time captured before the delay is sent, not the time at sending.
            HandlerThreads.postDelayed(
                0,
                { trackSystemTimeError(currentTimeMillis, startTime, endTime, sslSTime, sslETime) },
                5000
            )
        }
        BLog.i(
            "CheckSystemTimeHelper",
            "check result=$result, currentTimeMillis =$currentTimeMillis, startTime=$startTime, endTime=$endTime, sslSTime=$sslSTime, sslETime=$sslETime, result=$result, isMainProcess=${BiliContext.isMainProcess()}"
        )
        return result
    }

    private fun trackSystemTimeError(
        currentTime: Long,
        startTime: Long,
        endTime: Long,
        serverStartTime: Long,
        serverEndTime: Long
    ) {
        // If tracking isn't initialized when the delayed task runs, the event is dropped.
        if (NeuronManager.isInitialized()) {
            Neurons.trackT(
                false,
                "ott.systemtime.error",
                mapOf(
                    "current_time" to "$currentTime",
                    "start_time" to "$startTime",
                    "end_time" to "$endTime",
                    "server_start_time" to "$serverStartTime",
                    "server_end_time" to "$serverEndTime"
                )
            ) { true }
        }
    }
}
