/*
 * Runs a watch-time countdown task for the player and keeps its floating window up to date through
 * WatchTaskWindowManager. When playback starts, a self-reposting runnable adds one to
 * watchProgress each second until it reaches watchTask.progress. At that point the progress is
 * submitted to the server and the window is dismissed after a configured delay. watchProgress and
 * startTime are read from the IWatchTaskSupport singleton when the model is built and written back
 * in release, so a replacement model created through create() continues the same count. Activity
 * lifecycle callbacks show a return window over newly created activities while tracking is active.
 */
package com.galrator.tv.yst.ui.individuation.watchtask

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.core.CountdownReporter
import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPage
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.individuation.IWatchTaskSupport
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.tracer.BaseActivityLifecycleCallbacks
import com.galrator.tv.yst.ui.individuation.IndividuationFragment
import com.vallevan.lib.IChannelReturnDialog
import com.vallevan.lib.IMain
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

class WatchTaskModel(
    val context: Context,
    val player: ICompatiblePlayer,
    val watchTask: MainIndividuation.WatchTask,
    paused: Boolean
) {
    private val tracker by lazy {
        CountdownReporter()
    }
    private val progressTimer by lazy {
        WatchProgressTimer()
    }
    private val playerStateObserver by lazy {
        PlaybackStateObserver()
    }
    private val hideWindowRunnable by lazy {
        Runnable {
            WatchTaskWindowManager.dismissWindow(context)
        }
    }
    /**
     * One shared instance is reused, and its context is swapped per activity, so at most one timed
     * close of the return window is pending at a time.
     */
    private val returnWindowTask by lazy {
        WindowHideTask()
    }
    private val lifecycleCallbacks by lazy {
        WatchTaskActivityCallbacks()
    }
    /**
     * Seeded from the shared support so a new model resumes the count saved by a previous model's
     * release; falls back to 0 when there is no instance.
     */
    private var watchProgress: Int = IWatchTaskSupport.getInstance()?.getWatchProgress() ?: 0
    /**
     * Seconds from ServerClock; 0 means not started yet, and the first playing state sets it.
     */
    private var startTime: Int = 0
    var paused = paused
        private set
    private var pageActive: Boolean = false
    private var fullControlVisible = false
    /**
     * Set when a submit succeeds while the full controller is visible, so the timed dismissal
     * waits for the controller to hide.
     */
    private var submitting = false
    /**
     * True from the first time the window is shown on playback until the target is reached; the
     * lifecycle callbacks act only while it is true.
     */
    private var tracking = false
    /**
     * Becomes true only in init for an unfinished task; every public method returns early
     * otherwise, so a finished task registers nothing and release saves nothing.
     */
    private var enabled = false
    private var submitCall: BiliCall<GeneralResponse<String>>? = null

    val returnShowTime: Long
        get() {
            // Seconds; 0 when the task has no ReturnWatchContent.
            return watchTask.ReturnWatchContent?.showTime ?: 0
        }

    init {
        BLog.i("WatchTaskModel", "init watchProgress: $watchProgress")
        // Observers are attached only when work remains, e.g. saved progress 30 against a target
        // of 30 leaves the model inert.
        if (watchProgress < watchTask.progress) {
            startTime = IWatchTaskSupport.getInstance()?.getStartTime() ?: 0
            player.registerPlayerStateObserver(playerStateObserver)
            FoundationAlias.getFapp().registerActivityLifecycleCallbacks(lifecycleCallbacks)

            pageActive = true
            enabled = true
            // The task window is hidden while the full controller is visible; if a successful
            // submit was deferred, hiding the controller schedules the dismissal, e.g.
            // doneShowTime 3 gives 3000 ms.
            player.observeFullControllerVisibleChanged(object : FullControlVisibleObserver {
                override fun onFullControlVisibleChange(visible: Boolean) {
                    fullControlVisible = visible
                    WatchTaskWindowManager.setViewVisible(!visible)
                    if (!visible && submitting) {
                        val doneShowTime = watchTask.listPlayContent?.doneShowTime ?: 0L
                        HandlerThreads.postDelayed(0, hideWindowRunnable, doneShowTime * 1000)
                    }
                }
            })
        }
    }

    /**
     * On creation of an activity, this shows the return window, schedules its close after showTime
     * seconds and reports a countdown stop with that page's spmid; on destruction it closes the
     * window and cancels the pending close.
     */
    private fun onActivityWindowChange(resume: Boolean, activity: Activity) {
        if (!enabled) return
        if (resume) {
            WatchTaskWindowManager.showReturnWindow(activity, true, watchTask)
            val showTime = watchTask.ReturnWatchContent?.showTime ?: 0L
            if (showTime > 0) {
                // The context is stored before posting so the runnable closes the window of this
                // activity.
                returnWindowTask.context = activity
                HandlerThreads.postDelayed(0, returnWindowTask, showTime * 1000)
            }
            val page = activity as? IPage
            tracker.reportCountdownStop(watchTask, watchProgress, page?.pageSpmid)
        } else {
            WatchTaskWindowManager.closeTask(activity, true)
            returnWindowTask.context = null
            HandlerThreads.remove(0, returnWindowTask)
        }
    }

    /**
     * Removing first keeps a single pending tick, so repeated playing states cannot make the count
     * advance faster than once per second.
     */
    private fun restartProgressTimer() {
        HandlerThreads.remove(0, progressTimer)
        HandlerThreads.postDelayed(0, progressTimer, 1000L)
    }

    private fun stopProgressTimer() {
        HandlerThreads.remove(0, progressTimer)
    }

    /**
     * Sends the progress, the start time and the current server time in seconds along with the
     * account access key; submitting is cleared because a fresh submit replaces any deferred hide.
     */
    private fun submitWatchTask3(progress: Int) {
        submitting = false
        val call = ServiceGenerator.createService(YstUIApiServices::class.java)
            .submitWatchTask(
                progress, startTime, (ServerClock.now() / 1000).toInt(),
                BiliAccount.get(FoundationAlias.getFapp()).accessKey
            )
        call.enqueueSafe(object : BiliApiDataCallback<String>() {
            override fun onDataSuccess(data: String?) {
                val isSuccess: Boolean? =
                    runCatching { JSON.parseObject(data).getBoolean("success") }.getOrNull()
                BLog.i("WatchTaskModel", "submitWatchComplete isSuccess: $isSuccess")
                if (isSuccess == true) {
                    WatchTaskWindowManager.resetView()
                    val doneShowTime = watchTask.listPlayContent?.doneShowTime ?: 0L
                    // Zero still counts and hides right away through a zero-millisecond post.
                    if (doneShowTime >= 0) {
                        // With the full controller shown, hiding waits until it disappears
                        if (fullControlVisible) {
                            submitting = true
                        } else {
                            HandlerThreads.postDelayed(0, hideWindowRunnable, doneShowTime * 1000)
                        }
                    }
                    tracker.reportCountdownComplete(
                        watchTask,
                        player.getPlayableParams(),
                        paused
                    )
                } else {
                    WatchTaskWindowManager.dismissWindow(context)

                }
            }

            override fun onError(t: Throwable?) {
                BLog.i("WatchTaskModel", "submitWatchComplete onError t: $t")
                WatchTaskWindowManager.dismissWindow(context)
            }
        })
        // Kept so release can cancel the request.
        submitCall = call
    }

    /**
     * Saves the count for the next model first, then cancels pending work, detaches the observers
     * and hides the window.
     */
    fun release() {
        if (!enabled) return
        IWatchTaskSupport.getInstance()?.saveWatchInfo(watchProgress, startTime)
        submitCall?.cancel()
        HandlerThreads.remove(0, hideWindowRunnable)
        FoundationAlias.getFapp().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        player.unregisterPlayerStateObserver(playerStateObserver)
        WatchTaskWindowManager.hideWatchWindow(context, false)
        stopProgressTimer()
    }

    /**
     * Records page visibility, which gates the lifecycle callbacks; when the page is left with
     * value true, a stop is reported using the spmid of the main activity's current fragment.
     */
    fun onPageChanged(visible: Boolean, value: Boolean?, currentPage: IndividuationFragment) {
        if (!enabled) return
        pageActive = visible
        if (!visible && value == true) {
            val page =
                (currentPage.activity as? IMain)?.getCurrentFragment() as? IPage
            tracker.reportCountdownStop(watchTask, watchProgress, page?.pageSpmid)
        }
    }

    /**
     * Acts only on a real change: it re-shows the window, switches the progress mode, redraws the
     * count and reports with the new value before storing it.
     */
    fun setPaused(value: Boolean) {
        if (!enabled) return
        if (value != paused) {
            WatchTaskWindowManager.setViewVisible(true)
            WatchTaskWindowManager.applyProgressMode(value)
            WatchTaskWindowManager.updateProgress(watchProgress)
            tracker.reportCountdownFeed(watchTask, player.getPlayableParams(), value)
            paused = value
        }
    }

    fun showControl() {
        if (!enabled) return
        WatchTaskWindowManager.setViewVisible(true)
    }

    /**
     * Clears its context after running so the closed activity is no longer held.
     */
    private class WindowHideTask : Runnable {
        var context: Context? = null

        override fun run() {
            WatchTaskWindowManager.closeTask(context, true)
            context = null
        }
    }

    /**
     * For example, with a target of 60, a tick taking 59 to 60 draws 60 and does not repost; it
     * then submits and detaches the player observer so later playing states cannot restart the
     * timer.
     */
    private inner class WatchProgressTimer : Runnable {
        override fun run() {
            watchProgress++
            if (watchProgress <= watchTask.progress) {
                WatchTaskWindowManager.updateProgress(watchProgress)
                if (watchProgress < watchTask.progress) {
                    HandlerThreads.postDelayed(0, this, 1000L)
                } else {
                    submitWatchTask3(watchProgress)
                    player.unregisterPlayerStateObserver(playerStateObserver)
                    tracking = false
                }
            }
        }
    }

    /**
     * Only the first playing state, while the window is not showing, shows it, restores any saved
     * count, fixes startTime once and marks tracking; every playing state restarts the timer, and
     * states 5 and 7 stop it.
     */
    private inner class PlaybackStateObserver : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                // playing
                4 -> {
                    if (!WatchTaskWindowManager.isShowing()) {
                        WatchTaskWindowManager.showTask(context, watchTask, paused)
                        if (watchProgress != 0) {
                            WatchTaskWindowManager.updateProgress(watchProgress)
                        }
                        if (startTime == 0) {
                            startTime = (ServerClock.now() / 1000).toInt()
                        }
                        tracker.reportCountdownFeed(
                            watchTask,
                            player.getPlayableParams(),
                            paused
                        )
                        tracking = true
                    }
                    restartProgressTimer()
                }

                5, 7 -> {
                    stopProgressTimer()
                }
            }
        }
    }

    /**
     * windowShown limits the return window to the first non-dialog activity created after the host
     * activity last resumed.
     */
    private inner class WatchTaskActivityCallbacks : BaseActivityLifecycleCallbacks() {
        private var windowShown = false
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (pageActive && tracking) {
                if (!isChannelReturnDialog(activity) && !windowShown) {
                    onActivityWindowChange(true, activity)
                    windowShown = true
                }
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (pageActive && tracking) {
                if (windowShown) {
                    onActivityWindowChange(false, activity)
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // Coming back to the host activity re-arms the return window for the next activity
            // that is launched.
            if (activity == context) {
                windowShown = false
            }
        }

        private fun isChannelReturnDialog(activity: Activity): Boolean {
            return activity is IChannelReturnDialog
        }
    }

    companion object {
        /**
         * Always releases the previous model first, even when the result is null; it returns null
         * when the config has no watchTask or the context is null.
         */
        fun create(
            previous: WatchTaskModel?,
            config: MainIndividuation.Config?,
            context: Context?,
            paused: Boolean,
            player: ICompatiblePlayer
        ): WatchTaskModel? {
            previous?.release()
            val watchTask = config?.watchTask
            return if (watchTask != null && context != null) {
                WatchTaskModel(context, player, watchTask, paused)
            } else {
                null
            }
        }
    }
}
