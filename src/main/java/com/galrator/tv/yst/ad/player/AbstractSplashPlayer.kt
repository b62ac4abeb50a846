/*
 * Tracks one splash ad from start to result, then reports that result. A subclass calls
 * startSplash, which starts a performance trace and posts a TimeoutTask. After that,
 * onPlayStarted, onPlayError or the timeout decides the outcome. Two volatile flags choose what
 * gets reported: polling lets onPlayFinished report success, and timedOut makes later start
 * callbacks do nothing. Every outcome goes both to AdPerformanceMonitor and to SplashAdReporter2,
 * the second as a SplashPlayResult. Listeners live in a copy-on-write list that is created on
 * first registration and dropped after a timeout.
 */
package com.galrator.tv.yst.ad.player

import android.os.SystemClock
import app.core.AdPerformanceMonitor
import app.core.PanelListener
import app.core.SplashAdReporter2
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.ad.AdPlayerHost
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.SplashAdStore
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.android.log.BLog

/**
 * 开屏广告播放器的抽象基类，统一管理监听器注册、兜底超时以及播放结果上报。
 * 子类负责实现具体的播放逻辑。
 */
abstract class AbstractSplashPlayer(
    private val adType: String,
    protected val trackId: String?,
) : AdPlayerHost {

    protected var splashAd: SplashAd? = null

    /**
     * Set only in onPlayStarted, so it stays 0 until the first frame is shown or if the timeout
     * won.
     */
    protected var startTime = 0L
        private set

    /**
     * Returned by the default getAdState; nothing in this class writes it.
     */
    protected var status = 0

    /**
     * Holds whatever endTrace returned; only the success report sends it as the first-frame time,
     * and error and timeout reports send 0.
     */
    private var elapsedSeconds = 0
    /**
     * True only between onPlayStarted and the next finish, error or timeout; isAdPlaying returns
     * it.
     */
    @Volatile
    private var polling = false
    @Volatile
    private var timedOut = false

    protected var listeners: CopyOnWriteArrayList<PanelListener>? = null
        private set
    private var timeoutTask: TimeoutTask? = null

    /** 日志标签，也用作性能埋点的 key */
    abstract val logTag: String

    /** 播放器类型标识，用于播放结果上报 */
    abstract val playerType: String

    /** 兜底超时时间 */
    abstract val timeoutMillis: Long

    /**
     * 子类在真正开始首帧展示前调用：开启埋点 → 保存 splashAd → 启动兜底超时任务。
     */
    protected fun startSplash(splashAd: SplashAd) {
        AdPerformanceMonitor.startTrace(logTag)
        this.splashAd = splashAd
        scheduleTimeout()
    }

    /**
     * 播放失败的统一收尾：上报播放结果并移除兜底超时任务。
     *
     * @param errorType 错误类型，默认为 2。
     */
    protected fun onPlayError(errorType: Int = 2) {
        AdPerformanceMonitor.reportSplashAdPlay(
            errorType, splashAd?.resourceUrl, TvUtils.fileIsExists(splashAd?.videoPath),
            adType, playerType
        )
        polling = false
        SplashAdReporter2.reportPlay(
            SplashPlayResult(
                splashAd, TvUtils.fileIsExists(splashAd?.videoPath), 0,
                errorType, adType, SplashAdStore.shared.getFlagForFile(splashAd?.videoPath), trackId
            )
        )
        cancelTimeout()
    }

    /**
     * 首帧/图片已展示时调用：结束埋点 trace 并记录首帧耗时；
     * 未超时时标记为播放中并记录开始时间；最后移除兜底超时任务。
     */
    protected fun onPlayStarted() {
        elapsedSeconds = AdPerformanceMonitor.endTrace(logTag).toInt()
        // Once the timeout has reported a failure, playback is not marked started, so a later
        // onPlayFinished sends no second report.
        if (!timedOut) {
            polling = true
            startTime = SystemClock.elapsedRealtime()
        }
        cancelTimeout()
    }

    /** 广告播放结束时调用：播放中则上报播放结果，并移除超时兜底任务。 */
    protected fun onPlayFinished() {
        if (polling) {
            AdPerformanceMonitor.reportSplashAdPlay(
                0, splashAd?.resourceUrl, TvUtils.fileIsExists(splashAd?.videoPath),
                adType, playerType, elapsedSeconds
            )
            polling = false
            SplashAdReporter2.reportPlay(
                SplashPlayResult(
                    splashAd, TvUtils.fileIsExists(splashAd?.videoPath), elapsedSeconds,
                    0, adType, SplashAdStore.shared.getFlagForFile(splashAd?.videoPath), trackId
                )
            )
        }
        cancelTimeout()
    }

    private fun reportPlayResult() {
        val resourceUrl = splashAd?.resourceUrl
        AdPerformanceMonitor.reportSplashAdPlay(
            1, resourceUrl, TvUtils.fileIsExists(splashAd?.videoPath), adType, playerType
        )
        polling = false
        // Lets onPlayStarted and subclass callbacks, through isTimedOut, ignore events that arrive
        // after this failure report.
        timedOut = true
        SplashAdReporter2.reportPlay(
            SplashPlayResult(
                splashAd, TvUtils.fileIsExists(splashAd?.videoPath), 0,
                1, adType, SplashAdStore.shared.getFlagForFile(splashAd?.videoPath), trackId
            )
        )
    }

    private fun scheduleTimeout() {
        timeoutTask = TimeoutTask(this)
        // The first argument must match the one in cancelTimeout, or the pending task would not be
        // removed.
        HandlerThreads.postDelayed(0, timeoutTask, timeoutMillis)
    }

    private fun cancelTimeout() {
        HandlerThreads.remove(0, timeoutTask)
        timeoutTask = null
    }

    /** 子类可访问的超时标志（用于在展示回调中判断是否需要终止播放） */
    protected val isTimedOut: Boolean get() = timedOut

    /** 监听API */

    override fun addStateListener(listener: PanelListener) {
        // The list is created lazily, and duplicates are skipped so each listener gets each event
        // once.
        if (listeners == null) {
            listeners = CopyOnWriteArrayList<PanelListener>()
        }
        if (listeners?.contains(listener) == false) {
            listeners?.add(listener)
        }
    }

    override fun removeStateListener(listener: PanelListener) {
        listeners?.remove(listener)
    }

    override fun isAdPlaying(): Boolean = polling
    override fun getAdState(): Int = status

    /**
     * 由超时兜底任务 [TimeoutTask] 调用。
     */
    fun onTimeout() {
        BLog.i(logTag, "handleTimeOut")
        reportPlayResult()
        listeners?.forEach { it.onHide() }
        // After a timeout, onHide and onEvent calls made by subclasses reach no one, unless
        // addStateListener registers listeners again into a new list.
        listeners = null
    }

    /**
     * errorType is 0 for success, 1 for timeout and 2 by default for errors; PictureAdPlayer uses
     * 4 when it has no URL or view.
     */
    data class SplashPlayResult(
        val splashAd: SplashAd?,
        val localPlay: Boolean,
        val firstFrameTime: Int,
        val errorType: Int,
        val adType: String,
        val isPollingAd: Boolean?,
        val trackId: String?
    )

    /** 超时兜底任务 */
    private class TimeoutTask(private val player: AbstractSplashPlayer) : Runnable {
        /**
         * The task keeps a strong reference to the player until it runs or cancelTimeout removes
         * it.
         */
        override fun run() = player.onTimeout()
    }
}
