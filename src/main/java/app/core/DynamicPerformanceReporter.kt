/*
 * Sends dynamic-view timing and state maps through DynamicViewCoreConfiguration.techReporter, and
 * does nothing when that reporter is null. The cost value is milliseconds since startTime, so
 * startTime must come from SystemClock.elapsedRealtime.
 */
package app.core

import android.os.SystemClock
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration

object DynamicPerformanceReporter {
    fun reportPerformance(type: String, startTime: Long, stateMap: Map<String, String>? = null) {
        val mutableMap = mutableMapOf<String, String>()
        mutableMap["type"] = type
        // For example, a startTime of 1000 with the clock now at 1350 gives cost "350".
        mutableMap["cost"] = (SystemClock.elapsedRealtime() - startTime).toString()
        // These entries go in last, so a "type" or "cost" key in stateMap overrides the computed
        // value.
        stateMap?.let { mutableMap.putAll(it) }
        val reporter = DynamicViewCoreConfiguration.techReporter
        reporter?.invoke(
            false,
            "ogv.pgc-video-detail.dynamic.performance",
            mutableMap
        )
    }

    fun reportPerformanceExtra(stateMap: Map<String, String>) {
        val reporter = DynamicViewCoreConfiguration.techReporter
        reporter?.invoke(
            false,
            "ogv.pgc-video-detail.dynamic.performance2",
            stateMap
        )
    }
}
