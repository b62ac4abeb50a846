/*
 * Counts how long playback stays in the playing state, using a one-second runnable on a handler
 * thread. Once the count passes a configured cap, it pauses playback and shows a full-screen
 * prompt widget. Any key press resets the count. While the prompt is showing, key events dismiss
 * it and resume playback. Player-state callbacks start and stop the ticker, and
 * bindPlayerContainer must run before onStart or any tick because the container is lateinit.
 */
package com.galrator.tv.yst.video.widget.longtimeplay

import android.view.KeyEvent
import android.view.View
import app.core.BlockScreenListenLayer
import app.core.KeyEventService
import app.core.LongTimePlayWidget
import app.core.PrioritizedKeyHandler
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

class LongTimeService : LongTimePlayService, PrioritizedKeyHandler {

    // 全局播放容器
    private lateinit var playerContainer: PlayerContainer
    /**
     * Kept after hiding, so showWidget can show the same widget again unless it was removed.
     */
    private var functionWidgetToken: FunctionWidgetToken? = null

    // 累计播放时常统计
    private var totalPlayedTime = 0L
    /**
     * The config value is in seconds, so the default 43200 gives 43,200,000 ms. A non-numeric
     * value makes toInt throw when the service is constructed.
     */
    private val maxTotalTime = (ConfigManager.config().get("yst.long_play_max_time") ?: "43200").toInt() * 1000L // 12h
    private val checkIntervalMs = 1000L
    /**
     * The count grows by 1000 per tick, so the modulo test below is true every 1800 playing ticks,
     * for example at 1,800,000 and 3,600,000.
     */
    private val reportIntervalMs = 1800000L

    /**
     * Filled in when onStart binds KeyEventService. If its service stays null, no key listener is
     * added.
     */
    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()

    val maxPlayTime: Long get() = maxTotalTime
    private var enabled = true

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * 是否正在展示长时间播放提示
     */
    val isWidgetShowing: Boolean get() = functionWidgetToken?.isShowing ?: false

    /**
     * 累计播放时长触发器逻辑
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            // A disabled run returns without reposting, so setting enabled to false ends the chain
            // at its next tick.
            if (!enabled) {
                return
            }

            // 4: 播放中
            playerContainer.playerCoreService?.let {
                // Only ticks seen in the playing state add time. Ticks in any other state still
                // repost but add nothing.
                if (it.getState() == 4) {
                    totalPlayedTime += checkIntervalMs
                    if (totalPlayedTime > 0 && totalPlayedTime % reportIntervalMs == 0L) {
						// 上报
                        val abReportFlag = ConfigManager.ab().get("ott.player.long.time", false) ?: false
                        Neurons.trackT(false, "ott.player.long.time", mapOf("totalTime" to totalPlayedTime.toString())) { abReportFlag }
                    }
                    // Fires on the first tick past the cap, for example at 43,201,000 ms with the
                    // default. It does not fire again while the prompt is up.
                    if (totalPlayedTime > maxTotalTime && !isWidgetShowing) {
                        // Returning for a small window also skips the repost below, so counting
                        // stops until setEnabled or a playing-state change schedules the runnable
                        // again.
                        if (playerContainer.videoPlayDirectorService?.getCurrentVideo()
                                ?.extra is AutoPlayCard &&
                            playerContainer.videoPlayDirectorService.getCurrentVideo()
                                ?.extra.let { it as AutoPlayCard }.isSmallWindow
                        ) {
                            //小窗不显示
                            return
                        }
                        showWidget()
                        playerContainer.playerCoreService?.pause()
                    }
                }
            }
            // Reschedules itself one interval later on the same handler thread, keeping a single
            // repeating chain.
            HandlerThreads.postDelayed(0, this, checkIntervalMs)
        }
    }

    fun setEnabled(enable: Boolean) {
        enabled = enable
        if (enabled) {
            // Removing first stops re-enabling from starting a second chain that would
            // double-count time.
            HandlerThreads.remove(0, tickRunnable)
            HandlerThreads.postDelayed(0, tickRunnable, checkIntervalMs)
        }
    }

    /**
     * 隐藏提示，按需恢复播放
     */
    fun dismissWidget(needResumePlaying: Boolean) {
        if (!enabled) {
            return
        }
        if (functionWidgetToken != null) {
            // Hides the widget but keeps the token, so a later showWidget can reuse it.
            playerContainer.functionWidgetService?.hideWidget(functionWidgetToken!!)
        }
        if (needResumePlaying) {
            // 5: 已暂停
            playerContainer.playerCoreService?.let {
                // Resumes only from the paused state; any other state is left as it is.
                if (it.getState() == 5) {
                    playerContainer.playerCoreService?.resume()
                }
            }
        }
    }

    /**
     * Every key, volume keys included, restarts the count before any other check. While the prompt
     * shows, the down event is swallowed and the matching up event dismisses it and resumes
     * playback. Otherwise the key is passed on.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (!enabled) {
            return false
        }
        // 重置强制暂停的累积时间
        resetTotalTime()
        // 音量键支持
        if (TvUtils.isPowerVolumnKey(event)) {
            return false
        }
        if (event.action == KeyEvent.ACTION_DOWN && isWidgetShowing) {
            return true
        }
        if (isWidgetShowing) {
            dismissWidget(true)
            return true
        }
        return false
    }

    override fun onStart(params: PlayerSharingBundle?) {
        BLog.e("hecp", "LongTimeService onStart totalTime=${maxTotalTime}")
        resetTotalTime()
        // This service registers itself as a key listener only after binding. If binding leaves
        // the client empty, keys never reach onKey.
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient
        )
        serviceClient.service?.addKeyListener(this)
    }


    override fun onStop() {
        // Hides the prompt without resuming, then stops the ticker before dropping the key
        // binding.
        dismissWidget(false)
        HandlerThreads.remove(0, tickRunnable)
        playerContainer.playerServiceManager.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient
        )
        serviceClient.service?.removeKeyListener(this)
    }

    /**
     * 播放状态变更
     */
    fun onPlayStateChanged(state: Int, playCause: PlayCause) {
        when (state) {
            // Entering playback clears any prompt and restarts the ticker after a fresh one-second
            // delay. The accumulated count is kept.
            4 -> {
                dismissWidget(false)
                HandlerThreads.remove(0, tickRunnable)
                HandlerThreads.postDelayed(0, tickRunnable, checkIntervalMs)
            }

            5,
            6,
            7,
            10 -> {
                // These states only stop the ticker. The count survives until a key press, onStart
                // or showWidget resets it.
                HandlerThreads.remove(0, tickRunnable)
            }
        }
    }

    /**
     * 重置累计播放时长
     */
    fun resetTotalTime() {
        BLog.d("hecp", "LongTimeService resetTotalTime")
        totalPlayedTime = 0
    }

    /**
     * 展示操作行为
     */
    fun showWidget() {
        if (!enabled) {
            return
        }
        // Resetting here means the next prompt needs another full cap of playing time.
        resetTotalTime()

        // 显示LongTimePlay layer层
        val layoutParams =
            IFunctionContainer.LayoutParams(
                -1,
                -1
            )
        // Uses functionType 110 only in child mode while BlockScreenListenLayer is showing, and 1
        // otherwise.
        layoutParams.functionType =
            if (BiliConfig.isChildMode() && playerContainer.functionWidgetService?.isShowing(
                    BlockScreenListenLayer::class.java
                ) == true
            ) 110 else 1

        // A new widget is created only when no token exists or the old one was removed. Otherwise
        // the existing widget is shown again.
        if (functionWidgetToken == null || functionWidgetToken?.isRemoved == true) {
            functionWidgetToken = playerContainer.functionWidgetService.showWidget(
                LongTimePlayWidget::class.java,
                layoutParams
            )
        } else {
            playerContainer.functionWidgetService.showWidget(functionWidgetToken!!)
        }
    }
}
