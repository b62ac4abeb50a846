/*
 * Reports app startup time once, at the first frame after the main page's view attaches.
 * trackFirstDraw clears the firstDrawPending flag and registers a pre-draw listener. That listener
 * stamps the end time on SetupTimeManager, adds application time to main-page time, sends the
 * total to Neurons and then unregisters itself. rearm must be called before another trackFirstDraw
 * can register a listener.
 */
package com.galrator.tv.yst.ui.main

import android.view.View
import android.view.ViewTreeObserver
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.startup.StartupHandler
import com.galrator.tv.yst.util.SetupTimeManager
import tv.danmaku.android.log.BLog

object FirstDrawTracker {
    /**
     * 上报 main 页面首绘时的启动耗时
     *
     * 内置一个 boolean 标记位，默认为 true，只上报一次，可通过 rearm 方法重置
     */
    fun trackFirstDraw(firstAttachView: View, scene: String) {
        // The flag is cleared before the listener is added, so repeated calls before the first
        // frame register only one listener.
        if (!firstDrawPending) return
        firstDrawPending = false
        firstAttachView.viewTreeObserver.addOnPreDrawListener(StartupDurationListener(scene, firstAttachView))
    }

    /**
     * 重置标记位，使下一次 trackFirstDraw 重新生效
     */
    fun rearm() {
        firstDrawPending = true
    }

    private class StartupDurationListener(
        val scene: String,
        val view: View,
    ) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            val setupCfg = SetupTimeManager
            setupCfg.mainPageEndTime = System.currentTimeMillis()

            var mainCost = setupCfg.mainPageEndTime - setupCfg.mainPageStartTime
            // An unset start time, or an end time before the start, counts as zero main-page cost
            // rather than a bogus or negative value.
            if (setupCfg.mainPageStartTime == 0L || mainCost < 0) mainCost = 0L
            val totalCost = setupCfg.applicationCostTime + mainCost

            // Only totals from 1 ms to under 120000 ms are sent. For example, 800 application plus
            // 1200 main gives 2000 and is reported, while a total of 0 is only logged.
            if (totalCost in 1L..<2 * 60 * 1000) {
                val tailSection = arrayOf(Pair("startup_scene", scene),
                    Pair("startup_type", StartupHandler.getStartupType().toString()))

                Neurons.trackCustom("yst.app.startup",
                    0, totalCost.toInt(), 0, 0, 0,
                    null, mapOf<String?, String?>(*tailSection), AlwaysTrueSupplier())
            }
            BLog.i("reportStartupDuration mainCost: $mainCost totalCost: $totalCost")

            // Removing the listener here stops later frames from reporting again.
            view.viewTreeObserver.removeOnPreDrawListener(this)
            return false // 返回 false 会取消当前这一帧的绘制
        }

        class AlwaysTrueSupplier : () -> Boolean {
            override fun invoke(): Boolean = true
        }
    }

    private var firstDrawPending = true
}
