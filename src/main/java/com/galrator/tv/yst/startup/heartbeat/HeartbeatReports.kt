/*
 * Sends duration heartbeats after launch, passing each one to Neurons, TrackerRegistry and
 * ReportDispatcher. launchDurationHeartBeat stamps the start time. It then posts two kinds of work
 * to the HandlerThreads.getHandler(1) handler: a repeating chain that first fires after a random 1
 * to 29 seconds, and one-off reports at 3, 10 and 20 seconds. Each report checks the A/B flag when
 * it fires and carries the whole seconds since that start time.
 */
package com.galrator.tv.yst.startup.heartbeat

import app.core.ReportDispatcher
import app.core.TrackerRegistry
import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons
import kotlin.random.Random

object HeartbeatReports {

    private var randomIntK = 0

    private const val REPORT_DURATION_HEARTBEAT = "enable_duration_heartbeat"

    private var reportDurationStartTime = 0L

    /**
     * Re-posts itself after 30 seconds only while the flag is on; once the flag reads false, the
     * chain ends until another launch.
     */
    private fun heartbeatReportDuration() {
        if (enableReportDurationHeart()) {
            // Integer division truncates: a start at 1,000 ms and a report at 33,500 ms give "32".
            reportDurationHeart(
                event = "app.app.new_heartbeat.0.other",
                appRunningStatus =
                if (BiliContext.isVisible()) "foreground" else "background",
                duration =
                ((System.currentTimeMillis() - reportDurationStartTime) / 1000).toString()
            )
            HandlerThreads.getHandler(1).postDelayed({
                heartbeatReportDuration()
            }, 30000)
        }
    }

    private fun reportSolidDuration(time: Long) {
        HandlerThreads.getHandler(1).postDelayed({
            if (enableReportDurationHeart()) {
                reportDurationHeart(
                    event = "app.app.new_heartbeat.1.other",
                    appRunningStatus =
                    if (BiliContext.isVisible()) "foreground" else "background",
                    duration =
                    ((System.currentTimeMillis() - reportDurationStartTime) / 1000).toString()
                )
            }
        }, time)
    }

    /**
     * A second call resets the shared start time and starts another chain beside the first.
     */
    fun launchDurationHeartBeat() {
        randomIntK = Random.nextInt(1, 30)
        // 记录当前时间戳为启动时间戳
        reportDurationStartTime = System.currentTimeMillis()
        // 启动心跳，开始发送数据，每隔30秒发送一次
        HandlerThreads.getHandler(1).postDelayed({
            heartbeatReportDuration()
        }, randomIntK * 1000L)
        // 在启动后三秒，发送一次新心跳数据
        reportSolidDuration(3000)
        // 在启动后 10 秒，发送一次新心跳数据
        reportSolidDuration(10000)
        // 在启动后 20 秒，发送一次新心跳数据
        reportSolidDuration(20000)
    }

    internal fun reportDurationHeart(
        event: String,
        appRunningStatus: String?,
        duration: String
    ) {
        val extras = HashMap<String, String>()
        appRunningStatus?.let { extras["app_running_status"] = it }
        extras["hb_moment"] = duration
        Neurons.report(false, 4, event, extras, "006638")
        TrackerRegistry.getInstance().release(event)
        ReportDispatcher.getInstance().reportWithConfig(event, extras)
    }

    /**
     * A missing or null flag value counts as off, which also ends the repeating chain.
     */
    private fun enableReportDurationHeart(): Boolean {
        return ConfigManager
            .ab()
            .get(REPORT_DURATION_HEARTBEAT, false) ?: false
    }
}
