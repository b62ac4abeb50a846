/*
 * Measures the time between began and end and sends it as ott.page.render.cost, tagged with the
 * page name from the pv extras and the lazy-load flag. began must run first; otherwise startTime
 * is 0 and cost is the whole current epoch time.
 */
package com.galrator.tv.yst.ui.main.content.utils.visible

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.pvtracker.IPvTracker

import kotlin.random.Random

import tv.danmaku.android.log.BLog

class PageVisibleReport(private val pvTracker: IPvTracker) {

    companion object {
        private const val TAG = "PageVisibleReport"
    }

    private var startTime: Long = 0L
    private var enableLazyLoad = false
    private fun getPage(): String {
        val regionName: String = pvTracker.getPvExtra()?.getString("region_name") ?: ""
        val region: String = pvTracker.getPvExtra()?.getString("region") ?: ""
        // region_name wins, and region is the fallback; if both are missing the page is an empty
        // string.
        return if (regionName.isEmpty()) region else regionName
    }

    fun began(enableLazyLoad: Boolean) {
        BLog.i(TAG, "began() called: $enableLazyLoad, eventId=${pvTracker.getPvEventId()}, map:${pvTracker.getPvExtra()}")
        startTime = System.currentTimeMillis()
        this.enableLazyLoad = enableLazyLoad
    }

    fun end() {
        val cost = System.currentTimeMillis() - startTime
        // The sample decision is returned from the trackT lambda; rate is only logged.
        val (sample, rate) = Sample.sample()
        val reportMap = mapOf(
            "page" to getPage(),
            "cost" to cost.toString(),
            "enableLazyLoad" to enableLazyLoad.toString()
        )
        Neurons.trackT(false, "ott.page.render.cost",
                reportMap) {
            sample
        }
        BLog.i(TAG, "end() called:reportMap: ${reportMap}, rate: ${rate}")
    }

    class Sample {
        companion object {
            /**
             * Read once, when the companion is first used. A missing or non-numeric config gives
             * 1.0, so every call is sampled.
             */
            private val rate: Float =
                ConfigManager.config().get("yst.page_cost_report_sample")?.toFloatOrNull() ?: 1.0f

            fun sample(): Pair<Boolean, Float> {
                // nextFloat lies in [0, 1), so a rate of 1.0 always passes and 0 never does; 0.1
                // keeps about one call in ten.
                return (Random.nextFloat() < rate) to rate
            }
        }
    }
}
