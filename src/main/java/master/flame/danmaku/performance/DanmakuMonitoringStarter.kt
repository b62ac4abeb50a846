/*
 * Starts and stops the danmaku frame and drop monitors based on playback state, danmaku visibility
 * and key presses. Scheduling posts a delayed task through HandlerThreads and moves state from
 * INIT to WAIT. When the task fires while playing and shown, it starts every monitor and sets
 * RUNNING. Cancelling or pausing returns the state to INIT. A key press in WAIT or RUNNING
 * restarts the wait with the longer delay.
 */
package master.flame.danmaku.performance

import android.content.Context
import android.view.WindowManager
import bl.DanmakuDrawHook
import bl.DanmakuDropMonitor
import bl.DanmakuFrameMonitor
import bl.PerformanceMonitor
import bl.RefreshRateSampler
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.foundation.FoundationAlias
import master.flame.danmaku.controller.IDanmakuView
import tv.danmaku.android.log.BLog

/**
 * 弹幕帧数监控启动器：
 *
 *   a.播放器播放状态切换到播放中,弹幕开启时，10秒后，开始监控
 *   b.已在等待或监控中时，如果触发按键操作，15秒后，重新开始监控
 *   c.播放器播放状态切换到结束或停止时，停止并重置帧数监控
 *   d.弹幕关闭时，停止并重置帧数监控
 */
class DanmakuMonitoringStarter(eventTrack: IDanmakuEventTrack) {
    companion object {
        private const val MONITOR_INIT: Int = 0
        private const val MONITOR_WAIT: Int = 1
        private const val MONITOR_RUNNING: Int = 2
        private const val SHORT_DELAY = 10 * 1000L
        private const val LONG_DELAY = 15 * 1000L

        /**
         * If either flag turned false before the delay ended, no monitor starts and the state
         * stays WAIT.
         */
        private fun onMonitorTimeout(starter: DanmakuMonitoringStarter) {
            if (starter.isPlaying && starter.isShown) {
                starter.startMonitors()
                starter.monitorState = MONITOR_RUNNING
            }
        }
    }

    private var monitorState: Int = MONITOR_INIT
    private val monitors: MutableList<PerformanceMonitor> = ArrayList()
    private val monitorTask: Runnable = Runnable { onMonitorTimeout(this@DanmakuMonitoringStarter) }
    private var isPlaying: Boolean = false
    private var isShown: Boolean = false

    init {
        val wm = FoundationAlias.getFapp().getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val display = wm?.defaultDisplay
        // A missing window service or display, or a non-positive rate, falls back to 60 Hz for
        // both monitors.
        var refreshRate: Float = display?.refreshRate ?: 0f
        if (refreshRate <= 0) {
            refreshRate = 60f
        }
        BLog.i("refreshRate " + refreshRate)
        monitors.add(DanmakuFrameMonitor(eventTrack, RefreshRateSampler(refreshRate), refreshRate))
        monitors.add(DanmakuDropMonitor(eventTrack, refreshRate))
    }

    private fun cancelCheck() {
        HandlerThreads.remove(0, monitorTask)
        monitorState = MONITOR_INIT
    }

    private fun scheduleCheck(duration: Long) {
        // Removing the task first keeps one pending task, so a reschedule restarts the full delay
        // rather than adding a second firing.
        HandlerThreads.remove(0, monitorTask)
        HandlerThreads.postDelayed(0, monitorTask, duration)
        monitorState = MONITOR_WAIT
    }

    private fun startMonitors() {
        for (m in monitors) {
            m.start()
        }
    }

    /**
     * Returns true only from WAIT or RUNNING, so onKeyTrigger reschedules only in those states.
     * From INIT it does nothing.
     */
    private fun cancelPending(): Boolean {
        if (monitorState == MONITOR_WAIT) {
            cancelCheck()
            return true
        } else if (monitorState == MONITOR_RUNNING) {
            pauseMonitors()
            monitorState = MONITOR_INIT
            return true
        }
        return false
    }

    private fun pauseMonitors() {
        for (m in monitors) {
            m.stop()
        }
    }

    fun onKeyTrigger() {
        if (cancelPending()) {
            scheduleCheck(LONG_DELAY)
        }
    }

    fun onPlayStateChange(state: Int) {
        when (state) {
            // The short wait starts only on the change into isPlaying and only if danmaku is
            // shown. Repeated state 2 events are ignored.
            2 -> {
                if (!isPlaying) {
                    if (isShown) {
                        scheduleShortCheck()
                    }
                    isPlaying = true
                }
            }

            // States 6 and 7 cancel a pending wait or stop running monitors, but only if playback
            // was marked as playing.
            6, 7 -> {
                if (isPlaying) {
                    cancelPending()
                    isPlaying = false
                }
            }
        }
    }

    fun onShowStateChange(isShown: Boolean) {
        if (isShown) {
            // Skipping RUNNING avoids restarting monitors that are already measuring when the view
            // is shown again.
            if (isPlaying && monitorState != MONITOR_RUNNING) {
                scheduleShortCheck()
            }
        } else {
            cancelPending()
        }
        this.isShown = isShown
    }

    fun stopMonitoring() {
        // Cancelling first stops any running monitors before each one is released.
        cancelPending()
        for (m in monitors) {
            m.release()
        }
    }

    private fun scheduleShortCheck() {
        scheduleCheck(SHORT_DELAY)
    }

    fun setDanmakuView(view: IDanmakuView?) {
        // A null view is ignored. The hook receives the same monitor list that this class starts
        // and stops.
        view?.setDrawHook(DanmakuDrawHook(monitors))
    }
}
