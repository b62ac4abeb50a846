/*
 * Decides how often and for how long a pay-point order is polled, based on server time elapsed
 * since the helper was created or last reset. Two remote config values are each read at most once,
 * on first use: a maximum polling time in seconds and a JSON list of time windows, each with its
 * own interval. getInterval returns the interval of the window holding the elapsed seconds.
 * needLoop says whether polling may go on. Call reset at the start of each new polling run.
 */
package com.galrator.tv.yst.activity.paypoint

import com.galrator.tv.yst.widget.OrderCheckInterval
import com.alibaba.fastjson.JSON
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.support.ServerClock
import tv.danmaku.android.log.BLog

class PayPointLoopHelper {

    /**
     * Reference point for elapsed time; getDurationSec divides the difference by 1000 to get whole
     * seconds.
     */
    private var startTime = ServerClock.now()

    @get:JvmName("lazyIntervalMax") // getIntervalMax() below takes the plain getter name on the JVM
    private val intervalMax by lazy {
        try {
            // A missing or non-numeric value gives null, and needLoop then treats the limit as
            // Int.MAX_VALUE.
            ConfigManager.config().get("yst.order_check_interval_max_paypoint")
                ?.toIntOrNull()
        } catch (e: Exception) {
            BLog.e("PayPointLoopHelper", "intervalMax fail")
            null
        }
    }

    @get:JvmName("lazyIntervalList") // getIntervalList() below takes the plain getter name on the JVM
    private val intervalList by lazy {
        try {
            JSON.parseArray(
                ConfigManager.config().get("yst.order_check_interval_paypoint"),
                OrderCheckInterval::class.java
            )
        } catch (e: Exception) {
            BLog.e("PayPointLoopHelper", "orderCheckInterval fail")
            null
        }
    }

    fun getInterval(): Long {
        return try {
            val duration = getDurationSec()
            getIntervalList()?.forEach {
                val start = it.start
                val end = it.end
                // Each window is half-open, [start, end): with windows 0–10 and 10–60, an elapsed
                // 10 matches the second. If windows overlap, the first one in the list wins.
                if (duration < end && start <= duration) {
                    BLog.d("PayPointLoopHelper", "getInterval interval = ${it.interval}")
                    return it.interval.toLong()
                }
            }
            BLog.d("PayPointLoopHelper", "getInterval interval = 3")
            // The default of 3 also applies when the list is null or no window matches.
            3
        } catch (e: Exception) {
            BLog.e("PayPointLoopHelper", "getInterval ${e.message}")
            3
        }
    }

    fun reset() {
        startTime = ServerClock.now()
    }

    fun needLoop(): Boolean {
        val diff = getDurationSec()
        val max = getIntervalMax() ?: Int.MAX_VALUE
        BLog.d("PayPointLoopHelper", "needLoop: diff = $diff,max = $max")
        return if (diff < max) {
            true
        } else {
            BLog.i("PayPointLoopHelper", "needLoop return false, max = ${max}")
            false
        }
    }

    private fun getDurationSec() = (ServerClock.now() - startTime) / 1000

    private fun getIntervalMax() = intervalMax

    private fun getIntervalList() = intervalList
}
