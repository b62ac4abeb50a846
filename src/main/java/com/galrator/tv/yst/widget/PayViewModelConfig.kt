/*
 * Holds the polling state for checking a payment order, plus two timing settings read once from
 * remote config. Both getInterval and needLoop measure whole seconds elapsed since checkStartTime.
 * getInterval picks the polling interval from the configured time brackets, and needLoop reports
 * false once the elapsed seconds reach the configured maximum. Reassigning checkStartTime restarts
 * the clock that both methods use.
 */
package com.galrator.tv.yst.widget

import com.alibaba.fastjson.JSON
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blconfig.get
import com.galrator.tv.yst.activity.pay.SkuOjbect
import com.galrator.tv.yst.support.ServerClock
import tv.danmaku.android.log.BLog

class PayViewModelConfig {
    val CHECK_TIMES = 5
    /**
     * This is parsed on first access only. A missing key, a parse failure or a thrown exception
     * leaves it null, and getInterval treats null as having no brackets.
     */
    private val orderCheckInterval: List<OrderCheckInterval>? by lazy {
        try {
            val config = ConfigManager.config().get<String>("yst.order_check_interval", null)
            JSON.parseArray(config, OrderCheckInterval::class.java)
        } catch (e: Exception) {
            BLog.e("PayViewModelConfig", "orderCheckInterval fail")
            null
        }
    }
    private val intervalMax: Int? by lazy {
        try {
            ConfigManager.config().get<String>("yst.order_check_interval_max", null)?.toIntOrNull()
        } catch (e: Exception) {
            BLog.e("PayViewModelConfig", "intervalMax fail")
            null
        }
    }

    var currentSkuOrder: SkuOjbect? = null
    var currentVipOrder: SkuOjbect? = null
    var checkTime: Int = 0
    var checkErrorTime: Int = 0
    var qrDelayTime: Long = 240000
    var checkStartTime: Long = ServerClock.now()

    fun getInterval(): Long {
        try {
            val diff = getDiff()
            for (orderCheckInterval in orderCheckInterval ?: emptyList()) {
                val start = orderCheckInterval.start
                val end = orderCheckInterval.end
                // A bracket's start is inclusive and its end is exclusive, and the first match in
                // list order wins. For example, with diff 10 and a bracket {start 0, end 30,
                // interval 2}, this returns 2.
                if (diff < end && start <= diff) {
                    BLog.d("PayViewModelConfig", "getInterval interval = " + orderCheckInterval.interval)
                    return orderCheckInterval.interval
                }
            }
            BLog.d("PayViewModelConfig", "getInterval interval = 3")
            // The fallback of 3 is used when no bracket matches or the config list is null.
            return 3
        } catch (e: Exception) {
            BLog.e("PayViewModelConfig", "getInterval " + e.message)
            return 3
        }
    }

    fun needLoop(): Boolean {
        val diff = getDiff()
        // If the maximum is missing or not an integer, time alone never stops the loop.
        val max = intervalMax ?: Int.MAX_VALUE
        BLog.d("PayViewModelConfig", "needLoop: diff = " + diff + ",max = " + max)
        if (diff >= max) {
            BLog.i("PayViewModelConfig", "needLoop return false, max = $max")
            return false
        }
        return true
    }

    private fun getDiff(): Long {
        // The result is in whole seconds because integer division truncates, so 4500 ms elapsed
        // gives 4.
        return (ServerClock.now() - checkStartTime) / 1000
    }
}
