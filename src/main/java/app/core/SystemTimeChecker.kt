/*
 * Decides whether the device clock falls outside a validity window. The window comes from stored
 * SSL certificate start and end times, or from fixed fallback values when a stored time is not
 * positive. An abnormal result schedules a tracking event, only in the main process. Every check
 * is logged with all the values used.
 */
package app.core

import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.neuron.api.NeuronManager
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.preference.TvPreferenceHelper

import tv.danmaku.android.log.BLog

object SystemTimeChecker {

    /**
     * Dropped silently when NeuronManager is not initialized. The server fields carry the raw
     * stored values in seconds, which may be zero or negative when the fallback was used.
     */
    private fun trackTimeError(
        currentTimeMillis: Long,
        startTime: Long,
        endTime: Long,
        sslSTime: Long,
        sslETime: Long,
    ) {
        if (NeuronManager.isInitialized()) {
            Neurons.trackT(
                false,
                "ott.systemtime.error",
                mapOf(
                    "current_time" to currentTimeMillis.toString(), // 设备当前的系统时间
                    "start_time" to startTime.toString(), // 兜底的开始时间
                    "end_time" to endTime.toString(), // 兜底的失效时间
                    "server_start_time" to sslSTime.toString(), // 服务端返回的开始时间
                    "server_end_time" to sslETime.toString() // 服务端返回的失效时间
                )
            )
        }
    }

    /**
     * 检查设备时间是否异常
     */
    @JvmStatic
    fun isSystemTimeAbnormal(): Boolean {

        val sslCertificateStime = TvPreferenceHelper.getSSLCertificateStime()
        val sslCertificateEtime = TvPreferenceHelper.getSSLCertificateEtime()
        val currentTimeMillis = System.currentTimeMillis()

        // Stored times are in seconds and are converted to milliseconds, so a stored 1,000 becomes
        // 1,000,000. Zero or below falls back to the fixed start.
        val startTimeForMiss = if (sslCertificateStime > 0) {
            sslCertificateStime * 1000
        }else{
            1638175912000 // 兜底的开始时间
        }
        // Same rule as the start: a positive stored end is multiplied by 1000, otherwise the fixed
        // end is used.
        val endTimeForMiss = if (sslCertificateEtime > 0) {
            sslCertificateEtime * 1000
        } else {
            1923994812000 // 兜底的失效时间
        }

        // 当前时间早于开始时间或者晚于结束时间，视为异常
        val abnormal = currentTimeMillis < startTimeForMiss || currentTimeMillis > endTimeForMiss

        if (abnormal) {
            // 异常上报，并且只在主进程那上报
            if(BiliContext.isMainProcess()){
                // Posted to run after 5,000 ms, so the check returns its result without waiting
                // for the report.
                HandlerThreads.postDelayed(0, {
                    trackTimeError(currentTimeMillis,startTimeForMiss,endTimeForMiss,sslCertificateStime,sslCertificateEtime)
                }, (5 * 1000).toLong())

            }
        }

        // Logged on every call, whether or not the clock is abnormal.
        BLog.i("CheckSystemTimeHelper", "check result=$abnormal, " +
                "currentTimeMillis =$currentTimeMillis, startTime=$startTimeForMiss, endTime=$endTimeForMiss," +
                " sslSTime=$sslCertificateStime, sslETime=$sslCertificateEtime, result=$abnormal," +
                " isMainProcess=${BiliContext.isMainProcess()}"
        )

        return abnormal
    }
}
