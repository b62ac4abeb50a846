/*
 * Measures cold-start timing and reports it as Neurons custom events, logging each one.
 * recordApplicationEnd stores the application end time once and reports the application cost two
 * seconds later. watchMainPageDraw times the main page up to its first pre-draw, then reports that
 * span and a total that adds the applicationCostTime kept in SetupTimeManager. Policy and splash
 * costs are reported separately, each measured from its own start time.
 */
package com.galrator.tv.yst.ui.main

import android.view.View
import android.view.ViewTreeObserver
import app.core.YstStartupState
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.util.SetupTimeManager
import tv.danmaku.android.log.BLog

/**
 * 冷启动统计
 *
 */

object StartupTracker {
    private const val TAG = "YstStartup"
    private var setupCountEnabled = true
    /**
     * Set on the first pre-draw. Later watchMainPageDraw calls then return without adding a
     * listener.
     */
    private var mainPageDrawn = false

    /**
     * Builds the extras shared by the main-init and total events. The map is mutable so the caller
     * can add the main init cost. startup_status is 1 when the startup switch is open or top-speed
     * mode is local.
     */
    private fun getStartupStatus(): MutableMap<String, String>{
        val instance = YstStartupState
        val startupType = if (instance.isEnabled) "1" else "0"
        val startupStatus = if (instance.isStartupSwitchOpened() || TopSpeedHelper.isTopSpeedLocal()) 1 else 0
        val startupStatusStr = startupStatus.toString()
        val startupFailed = if (instance.isMainProcessFailed()) 1 else 0
        val startupFailedStr = startupFailed.toString()
        val isFirst = if(instance.isVersionChanged) "1" else "0"
        return mutableMapOf(
            "startup_status" to startupStatusStr,
            "startup_failed" to startupFailedStr,
            "startup_type" to startupType,
            "startup_is_plugin_apk" to "1",
            "startup_is_first" to isFirst,
            "startup_app_cost_time" to SetupTimeManager.applicationCostTime.toString()
        )

    }

    /**
     * Sends the application cost, passed in as startTime, as yst.splash.init. Here startup_type
     * reflects hasAd, and status and failed come from the caller's flags rather than
     * YstStartupState.
     */
    private fun reportSplashInit(startTime: Long, hasAd: Boolean, newStartup: Boolean, newStartupFailed: Boolean) {
        val status = if (newStartup) 1 else 0
        val failed = if (newStartupFailed) 1 else 0
        val startup_type = if (hasAd) 1 else 0

        val ext = mutableMapOf<String,String>()
        ext["startup_status"] = status.toString()
        ext["startup_failed"] = failed.toString()
        ext["startup_type"] = startup_type.toString()
        ext["startup_is_plugin_apk"] = "1"
        ext["startup_is_first"] = if(YstStartupState.isVersionChanged) "1" else "0"

        Neurons.trackCustom("yst.splash.init", 0, startTime.toInt(), extra = ext) { true }
        BLog.e(TAG, "yst.splash.init: " + startTime + ", coldLaunch:" + hasAd + ", newStartup=" + newStartup + ", newStartupFailed=" + newStartupFailed)
    }

    fun recordApplicationEnd(
        newStartup: Boolean,
        newStartupFailed: Boolean,
        endTime: Long,
        hasAd: Boolean
    ) {
        // Only the first call records anything; a nonzero end time means it has already run.
        if (SetupTimeManager.applicationEndTime != 0L) {
            return
        }
        SetupTimeManager.applicationEndTime = endTime
        SetupTimeManager.calculateAppCostTime(endTime)
        val time = SetupTimeManager.applicationCostTime

        // Accepts 0 through 119999 ms, so a zero cost is still reported, unlike with the possible
        // helper.
        val possible = time in 0..119999

        if (possible) {
            HandlerThreads.getHandler(1)
                .postDelayed(
                    { reportSplashInit(time, hasAd, newStartup, newStartupFailed) },
                    2000
                )
        }
        // The trace line is written even when the cost is out of range and nothing is reported.
        SetupTimeManager.trace("yst.splash.init:" + time.toInt())
    }

    fun watchMainPageDraw(rootView: View?) {
        try {
            // Read again on every call with a default of "1"; any other value turns tracking off.
            setupCountEnabled = "1" == ConfigManager.config().get("yst.enable_setup_count", "1")
            if (!setupCountEnabled) {
                return
            }
            if (mainPageDrawn) {
                return
            }
            if (rootView == null ) {
                return
            }
            // The listener fires just before the next frame draws, which fixes the main page end
            // time.
            rootView.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    mainPageDrawn = true
                    SetupTimeManager.mainPageEndTime = System.currentTimeMillis()
                    var mainCostTime = SetupTimeManager.mainPageEndTime - SetupTimeManager.mainPageStartTime
                    // An unset start time, or a clock that went backwards, gives 0 instead of a
                    // negative cost or one the size of the whole epoch time.
                    if (SetupTimeManager.mainPageStartTime == 0L
                        || mainCostTime < 0
                    ) {
                        mainCostTime = 0
                    }

                    //冷启动拆分为2部分上报：application_cost_time 与主页初始化耗时，2个之和为启动到主页页面可见费时
                    val ext = getStartupStatus()
                    // A 0 cost passes this check, so yst.main.init is still sent when the start
                    // time was never recorded.
                    if (mainCostTime in 0..119999) {
                        ext["startup_main_init_cost_time"] = mainCostTime.toString()

                        Neurons.trackCustom(
                            "yst.main.init", 0, mainCostTime.toInt(),
                            extra = ext
                        ) { true }
                        BLog.e(TAG, "yst.main.init: $mainCostTime")
                    }

                    // Example: an application cost of 800 ms plus a main cost of 1200 ms gives a
                    // 2000 ms total.
                    val totalCostTime = mainCostTime + SetupTimeManager.applicationCostTime
                    // Needs the application cost in 0..119999 and the total in 1..119999. The
                    // version flag is saved only when this event is sent.
                    if(SetupTimeManager.applicationCostTime in 0..119999 && possible(totalCostTime)) {
                        Neurons.trackCustom("yst.total.setup", 0, totalCostTime.toInt(),
                            extra = ext) { true }
                        YstStartupState.saveVersionFlag()
                        BLog.e(
                            TAG,
                            "yst.total.setup: " + totalCostTime + " full duration: " + (SetupTimeManager.mainPageEndTime - SetupTimeManager.applicationStartTime)
                        )
                    }


                    // Removed on the first pre-draw so the timing is taken once; returning true
                    // lets this frame draw.
                    rootView.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The accepted range for a reported duration is 1 ms to just under two minutes; 0 and
     * negatives are rejected.
     */
    private fun possible(time: Long) = time in 1..119999

    /**
     * Measures from policyPopStartTime to now and reports only a positive result, with no upper
     * bound.
     */
    fun reportPolicyCost() {
        val remainLifeCost = System.currentTimeMillis() - SetupTimeManager.policyPopStartTime
        if (remainLifeCost > 0) {
            Neurons.trackCustom("yst.policy.cost", 0, remainLifeCost.toInt()) { true }
            BLog.e(TAG, "yst.policy.cost: $remainLifeCost")
        }
    }

    /**
     * Measures from splashStartTime to now and reports only when possible accepts the result,
     * tagging has_splash_ad from hasAd.
     */
    fun reportSplashCost(hasAd: Boolean) {
        val costTime = System.currentTimeMillis() - SetupTimeManager.splashStartTime
        if (possible(costTime)) {
            val ext = mapOf("has_splash_ad" to if (hasAd) "1" else "0")
            Neurons.trackCustom("yst.splash.cost", 0, costTime.toInt(),
                extra = ext) { true }
            BLog.e(TAG, "yst.splash.cost: $costTime")
        }
    }
}
