package com.galrator.tv.yst.report

import app.core.YstStartupState
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.util.SetupTimeManager

/**
 * Reports once per process, when the home page is created, how this start ran: the start-up switch,
 * a failed earlier start, a new version, top speed, cold launch and the application's start time.
 */
object StartupReporter {
    @Volatile
    private var reported = false

    fun report() {
        if (reported) return
        reported = true
        val state = YstStartupState
        val extras = mapOf(
            "startup_status" to if (state.isStartupSwitchOpened()) "1" else "0",
            "startup_failed" to if (state.isMainProcessFailed()) "1" else "0",
            "startup_is_first" to if (state.isVersionChanged) "1" else "0",
            "top_speed" to TopSpeedHelper.getTopSpeedStatus().toString(),
            "cold_launch" to if (SetupTimeManager.isColdLaunch) "1" else "0",
            "startup_app_cost_time" to SetupTimeManager.applicationCostTime.toString()
        )
        Neurons.trackT(false, "ott.startup.values.sys", extras)
    }
}
