package com.vallevan.lib.tracer

import android.view.Choreographer
import app.core.CloseDanmakuTipFrequency
import com.alibaba.fastjson.JSON
import com.bilibili.base.MainThread
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.google.gson.Gson
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.DanmakuBtnFlow
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * 卡顿追踪器。
 * - 使用 Choreographer 在帧间隔超过阈值时判定为卡顿，并在配置的 duration 内保持激活态。
 * - 通过 listener 将检测事件上抛，由业务层展示弹幕设置提示。
 * - 阈值、回调间隔、开关与提示配置均从远程配置读取，由 start/stop 控制追踪。
 */
object JankTracker: Choreographer.FrameCallback {
    const val TAG = "JankTracker"
    // 画面渲染的时间差超过此阈值（毫秒）视为一次卡顿
    const val DEFAULT_THRESHOLD_MS = 300L
    /**
     * The preference under this key holds a JSON CloseDanmakuTipFrequency with a date string and a
     * count; todayShowCount reads it and addTodayShowCount rewrites it.
     */
    const val SP_KEY_JANK_SHOW_FREQUENCY = "SP_KEY_JANK_SHOW_FREQUENCY"

    /**
     * Zero means no baseline frame yet, so the first doFrame after start only records a timestamp
     * and cannot report a jank.
     */
    private var lastFrameTimeNanos = 0L
    @Volatile private var tracking = false
    /**
     * stop increments this counter, letting a start whose main-thread block has not yet run see
     * that stop came after it and give up.
     */
    @Volatile private var startGeneration = 0
    /**
     * Wall-clock time of the last jank that passed the interval check; zero after start, so the
     * first jank always passes.
     */
    private var lastJankTimeMillis = 0L
    /**
     * Stays true from a reported jank until its duration delay finishes, or until start or stop
     * clears it; while true, further janks are only logged.
     */
    @Volatile var jankActive: Boolean = false
    var jankActiveJob:Job? = null

    /**
     * Each lazy value is read from remote config once per process, so later config changes are not
     * picked up; a missing or non-numeric value falls back to 2000 ms here.
     */
    private val invokeIntervalLazy = lazy {
        ConfigManager.config().get("danmaku.jank_detected_invoke_interval")?.toLongOrNull() ?: 2000L
    }

    private val thresholdLazy = lazy {
        ConfigManager.config().get("danmaku.jank_detected_threshold_ms")?.toLongOrNull() ?: DEFAULT_THRESHOLD_MS
    }

    /**
     * Detection is on unless the experiment key gives a value.
     */
    private val detectEnabledLazy = lazy {
        ConfigManager.ab().get("danmaku_jank_detect_enable") ?: true
    }

    /**
     * Duration in seconds, taken from the parsed dm_lag_pop object; it is 5 when the object is
     * null, the field is absent, or reading it throws.
     */
    private val durationLazy = lazy {
        runCatching {
            getCloseDanmakuTipConfig()?.getInteger("duration") ?: 5
        }.onFailure {
            BLog.e(TAG, "parse duration fail, e=$it")
        }.getOrDefault(5)
    }

    private val frequencyLazy = lazy {
        runCatching {
            getCloseDanmakuTipConfig()?.getInteger("frequency") ?: 5
        }.onFailure {
            BLog.e(TAG, "parse frequency fail, e=$it")
        }.getOrDefault(5)
    }

    /**
     * Yields null when parsing throws, and isInAb then reports false.
     */
    private val closeDanmakuTipConfigLazy = lazy {
        runCatching {
            JSON.parseObject(BLConfigManager.getStringLatency("dm_lag_pop"))
        }.onFailure {
            BLog.e(TAG, "parse config fail, e=$it")
        }.getOrNull()
    }

    private val inAbLazy = lazy {
        getCloseDanmakuTipConfig() != null
    }

    /**
     * stop sets this to null and start replaces it with its listen argument, so doFrame invokes it
     * with a null-safe call.
     */
    var listener: (() -> Unit)? = {}

    /** 满足条件时开始卡顿检测，卡顿时通过 listen 触发弹幕设置提示 */
    fun start(isProjection: Boolean, playerContainer: PlayerContainer, listen: (() -> Unit) = {}) {
        // Any earlier active window is cancelled and the flag cleared first, so every call begins
        // inactive even when one of the checks below returns early without tracking.
        jankActiveJob?.cancel()
        jankActive = false
        if (isProjection) {
            BLog.i(TAG, "is projection")
            return
        }
        if (DanmakuBtnFlow.disableDanmakuByJank) {
            BLog.i(TAG, "user has confirmed to close danmaku")
            return
        }
        if (!isInAb()) {
            BLog.i(TAG, "jank tip not in ab")
            return
        }
        val showCount = todayShowCount()
        // With frequency 5 and a stored count of 5 for today, start returns and no tracking
        // begins.
        if (showCount >= getFrequency()) {
            BLog.i(TAG, "showCount >= frequency，showCount=$showCount " + "，frequency=${getFrequency()}")
            return
        }
        if (!isDetectEnabled()) {
            BLog.i(TAG, "技术侧不启用")
            return
        }
        // 区域化场景（spmid 含 ott-platform.ott-region）与小窗播放时不监控
        val video = playerContainer.videoPlayDirectorService.currentVideo
        (video?.extra as? AutoPlayCard)?.let { card ->
            (playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams)?.spmid?.let {
                // The region and small-window checks apply only when the current video's extra is
                // an AutoPlayCard.
                if (it.contains("ott-platform.ott-region")) {
                    BLog.i(TAG, "region场景")
                    return
                }
            }
            if (card.isSmallWindow) {
                BLog.i(TAG, "isSmallWindow")
                return
            }
        }

        // The generation is captured before the post, because stop may run before the main-thread
        // block does.
        val generation = startGeneration
        MainThread.runOnMainThread {
            if (generation != startGeneration) {
                // 在注册前已调用 stop，不再启动
                return@runOnMainThread
            }
            if (tracking) {
                // 已经处于追踪状态，无需重复启动
                return@runOnMainThread
            }
            tracking = true
            // The baseline and the interval clock are reset so that gaps from an earlier session
            // do not count.
            lastFrameTimeNanos = 0L
            lastJankTimeMillis = 0L
            listener = listen
            // 在主线程注册帧回调
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    fun stop() {
        // The increment happens even when not tracking, which cancels a start that is still
        // waiting for the main thread.
        startGeneration++
        listener = null
        jankActive = false
        if (!tracking) return
        tracking = false
        // Removal is posted to the main thread; a callback that is already queued still exits at
        // once, because tracking is already false.
        MainThread.runOnMainThread {
            Choreographer.getInstance().removeFrameCallback(this)
        }
        jankActiveJob?.cancel()
        jankActiveJob = null
    }

    // 今日提示展示次数加一，并返回加后的次数
    fun addTodayShowCount():Int {
        // A value of 1 is returned for the first show, for a record from another day, and when
        // reading or writing fails.
        var frequency = 1
        runCatching {
            var json = TVSharedPreferenceHelper.getInstance().optString(SP_KEY_JANK_SHOW_FREQUENCY, "") ?: ""
            if (json.isEmpty()) {
                //没有记录说明是第一次展示
                TVSharedPreferenceHelper.getInstance().edit().putString(SP_KEY_JANK_SHOW_FREQUENCY, Gson().toJson(CloseDanmakuTipFrequency(todayStr(), 1))).commit()
            } else {
                val bean = Gson().fromJson(json, CloseDanmakuTipFrequency::class.java)
                // A stored record of today with count 2 becomes 3 and 3 is returned; a record
                // dated yesterday is overwritten with today and count 1.
                if (bean.date == todayStr() && bean.count != null) {
                    //判断是否是当天,不是当天的话需要重置
                    bean.count = bean.count!! + 1
                    TVSharedPreferenceHelper.getInstance().edit().putString(SP_KEY_JANK_SHOW_FREQUENCY, Gson().toJson(bean)).commit()
                    frequency = bean.count ?: 1
                } else {
                    TVSharedPreferenceHelper.getInstance().edit().putString(SP_KEY_JANK_SHOW_FREQUENCY, Gson().toJson(CloseDanmakuTipFrequency(todayStr(), 1))).commit()
                }
            }
        }.onFailure {
            BLog.e(TAG, "addTodayFrequency fail, e=$it")
        }
        return frequency
    }

    /**
     * Runs on the main thread, where start posted it, and reposts itself each frame, so it keeps
     * running until tracking turns false.
     */
    override fun doFrame(frameTimeNanos: Long) {
        if (!tracking) {
            // 被取消追踪则尽早退出
            return
        }
        val last = lastFrameTimeNanos
        if (last > 0L) {
            // Frames at 1,000,000,000 and 1,350,000,000 ns give 350 ms, which reaches the default
            // 300 ms threshold.
            val deltaMs = (frameTimeNanos - last) / 1_000_000L
            if (deltaMs >= getThresholdMs()) {
                val now = System.currentTimeMillis()
                // With the default 2000 ms interval, a second jank 1500 ms after the first is
                // ignored entirely, not even logged.
                if (now - lastJankTimeMillis >= getInvokeIntervalMs()) {
                    lastJankTimeMillis = now
                    // 距上次回调超过配置的间隔才回调
                    if (jankActive) {
                        BLog.i(TAG, "上一次卡顿仍在激活态")
                    } else {
                        BLog.i(TAG, "检测到卡顿，并在配置的duration内激活")
                        jankActive = true
                        // With the default duration of 5 the flag clears after 5000 ms; the delay
                        // runs on the IO dispatcher.
                        jankActiveJob = CoroutineScope(Dispatchers.IO).launch {
                            delay(getDurationSeconds() * 1000L)
                            jankActive = false
                        }
                        listener?.invoke()  // 弹幕设置提示
                    }
                }
            }
        }
        // The baseline advances on every frame, jank or not, so each delta measures only one frame
        // gap.
        lastFrameTimeNanos = frameTimeNanos
        // 继续监听下一帧
        Choreographer.getInstance().postFrameCallback(this)
    }

    /**
     * Returns 0 when there is no record, when the record is from another day, or when parsing
     * fails.
     */
    fun todayShowCount(): Int {
        var count = 0
        runCatching {
            val json = TVSharedPreferenceHelper.getInstance().optString(SP_KEY_JANK_SHOW_FREQUENCY, "") ?: ""
            if (json.isNotEmpty()) {
                val bean = Gson().fromJson(json, CloseDanmakuTipFrequency::class.java)
                // 非当天的记录不计入今日次数
                if (bean.date == todayStr()) {
                    count = bean.count ?: 0
                }
            }
            BLog.i(TAG, "todayShowCount = $count")
        }.onFailure {
            BLog.e(TAG, "todayShowCount get fail, e=$it")
        }
        return count
    }

    fun todayStr(): String {
        // The date follows the device's default time zone, so the daily count resets at local
        // midnight.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }

    /**
     * The first call to any of these getters triggers its config read.
     */
    private fun getInvokeIntervalMs() = invokeIntervalLazy.value
    private fun getThresholdMs() = thresholdLazy.value
    private fun isDetectEnabled () = detectEnabledLazy.value
    private fun getDurationSeconds () = durationLazy.value
    fun getCloseDanmakuTipConfig () = closeDanmakuTipConfigLazy.value
    fun getFrequency () = frequencyLazy.value
    fun isInAb() = inAbLazy.value
}
