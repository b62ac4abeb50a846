/*
 * Holds adaptive upload settings, namely a send interval and a batch size, both seeded from
 * AnalyticsHost's getConfig4 values. Each onCongestion call that passes its filter widens the
 * interval by timeoutMinimum plus random jitter until it reaches timeoutMaximum. The same call
 * halves the batch size while it exceeds the ceiling, and a congested report first lowers that
 * ceiling to batchSizeUser. batchCount divides timeoutMs by the current interval.
 */
package app.core

import java.util.Random
import tv.danmaku.android.log.BLog

class TrafficPolicy {
    private val timeoutMinimum: Long
    private val timeoutMaximum: Long

    private var timeout: Long
    private val batchSizeDefault: Int

    private var batchSizeCeiling: Int
    private val batchSizeUser: Int
    private var batchSize: Int

    private val congestionThreshold: Int
    private val jitter: Int
    private val realtime: Boolean

    init {
        val config = AnalyticsHost.getInstance().getConfig4()
        timeoutMinimum = config.maxRetries * 1000L
        timeoutMaximum = config.blockSize * 1000L
        timeout = timeoutMinimum
        batchSizeDefault = config.expireSeconds
        batchSizeCeiling = config.maxEntries
        batchSizeUser = config.priority
        batchSize = batchSizeDefault
        congestionThreshold = config.congestionThreshold
        // nextInt(jitter) needs a positive bound, so onCongestion requires maxRetries of at least
        // 1; with a minimum of 5000 ms each step adds 5000 to 7499 ms.
        jitter = (timeoutMinimum / 2).toInt()
        realtime = config.enableCache
        BLog.i("neuron.traffic", "Traffic policy initial interval=$timeout, batchSize=$batchSize")
    }

    /**
     * Example: timeoutMs 10000 with an interval of 3000 gives 3, an interval above 10000 gives 0
     * and so 1, and a zero interval throws and also yields 1.
     */
    val batchCount: Int
        get() = try {
            val d = (timeoutMs / timeout).toInt()
            if (d > 0) {
                d
            } else {
                1
            }
        } catch (e: Exception) {
            BLog.e("neuron.traffic", e.toString())
            1
        }

    fun onCongestion(state: Boolean, totalCount: Int) {
        // A non-congested report changes nothing when totalCount is at or above the threshold;
        // below it, the report still backs off.
        if (!state && totalCount >= congestionThreshold) {
            return
        }

        if (state) {
            batchSizeCeiling = batchSizeUser
        }

        // The limit is checked before adding, so the interval can end up to one step past
        // timeoutMaximum.
        if (timeout < timeoutMaximum) {
            val seed = Random()
            timeout += timeoutMinimum + seed.nextInt(jitter)
        }

        // Only one halving happens per call, so 100 with a ceiling of 30 becomes 50, then 25 on
        // the next report.
        if (batchSize > batchSizeCeiling) {
            batchSize = batchSize / 2
        }
        BLog.w("neuron.traffic", "Traffic policy updated by congestion interval=$timeout, batchSize=$batchSize")
    }

    private val timeoutMs: Long
        get() {
            // getDeviceId is parsed as whole seconds, and a null or non-numeric value falls back
            // to 10 seconds.
            var timeoutSeconds = AnalyticsHost.getInstance().getDeviceId()?.toIntOrNull()
            if (timeoutSeconds == null) {
                timeoutSeconds = 10
            }
            return timeoutSeconds * 1000L
        }
    val interval: Long get() = timeout

    fun getBatchSize() = batchSize
}
