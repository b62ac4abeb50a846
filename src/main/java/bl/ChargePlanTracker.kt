package bl

import android.os.SystemClock

/**
 * 各充电方案的订单：下单时的支付凭证（查单要带），确认支付的时间（轮询只在其后的 [POLL_WINDOW_MS] 内进行）。
 */
object ChargePlanTracker {
    private const val POLL_WINDOW_MS = 5 * 60 * 1000L

    private val payTokens = mutableMapOf<String, String>()
    private val confirmedAt = mutableMapOf<String, Long>()

    @Synchronized
    fun orderCreated(planId: String, payToken: String) {
        payTokens[planId] = payToken
        confirmedAt.remove(planId)
    }

    @Synchronized
    fun payToken(planId: String): String = payTokens[planId].orEmpty()

    @Synchronized
    fun markConfirmed(planId: String) {
        confirmedAt[planId] = SystemClock.elapsedRealtime()
    }

    /** 确认后还在轮询时限内。 */
    @Synchronized
    fun isPolling(planId: String): Boolean {
        val at = confirmedAt[planId] ?: return false
        return SystemClock.elapsedRealtime() - at < POLL_WINDOW_MS
    }
}
