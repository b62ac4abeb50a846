package com.galrator.tv.yst.ui.main

import android.view.View
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.util.SetupTimeManager
import tv.danmaku.android.log.BLog

/**
 * The home page's start-up timings: the main page's first draw, and the application's cost up to
 * the soft start of the home page.
 */
object MainActivityTracker {
    private const val TAG = "YstStartup"

    fun recordMainPageCost(contentView: View?) {
        StartupTracker.watchMainPageDraw(contentView)
    }

    /**
     * Reports SetupTimeManager.applicationCostTime, which the caller sets from softStartTime; costs
     * below 0 or of two minutes and more are not reported.
     */
    fun reportStartup(topSpeedReady: Boolean, firstLaunch: Boolean, softStartTime: Long, launchType: Int) {
        val cost = SetupTimeManager.applicationCostTime
        if (cost !in 0..119999) {
            BLog.i(TAG, "yst.app.startup not reported, cost: $cost")
            return
        }
        val ext = mapOf(
            "startup_top_speed" to if (topSpeedReady) "1" else "0",
            "startup_is_first" to if (firstLaunch) "1" else "0",
            "startup_launch_type" to launchType.toString(),
            "startup_soft_start_time" to softStartTime.toString()
        )
        Neurons.trackCustom("yst.app.startup", 0, cost.toInt(), extra = ext) { true }
        BLog.i(TAG, "yst.app.startup: $cost, $ext")
    }
}
