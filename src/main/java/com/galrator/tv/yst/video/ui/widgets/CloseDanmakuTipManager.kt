/*
 * Decides whether to show a tip offering to turn danmaku off after playback jank, and shows it as
 * a timed player function widget. Its text, duration and both priorities come from remote config,
 * each read once and kept with a built-in default. showCloseDanmakuTip runs a chain of guards and
 * then asks InteractScheduler for a slot before building the widget on the main thread. The token
 * of the shown widget is shared by that path, hideTip and the interact callback, which use it to
 * hide the tip.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.os.Looper
import android.view.ViewGroup
import app.core.DimenRes6
import app.core.PlayerUniteTopWidget
import com.bilibili.base.MainThread
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.tracer.JankTracker
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.DanmakuBtnFlow
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.interact.helper.InteractScheduler
import tv.danmaku.biliplayerv2.service.interact.helper.InteractView
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

object CloseDanmakuTipManager {
    /**
     * A missing or non-integer config value falls back to 100; being lazy, it is read once per
     * process.
     */
    private val functionPriority by lazy {
        ConfigManager.config()["danmaku.close_danmaku_priority_in_function"]?.toIntOrNull() ?: 100
    }

    /**
     * Display time in seconds; showCloseDanmakuTip multiplies it by 1000, so the default 5 becomes
     * 5000 ms.
     */
    private val duration by lazy {
        var duration = 5
        try {
            duration = JankTracker.getCloseDanmakuTipConfig()?.getInteger("duration") ?: duration
        } catch (e: Throwable) {
            BLog.e("CloseDanmakuTip", "parse duration fail, e=$e")
        }
        duration
    }

    /**
     * Each text below uses the same pattern: a null config or key keeps the default, and any
     * exception is logged and also keeps the default.
     */
    val titlePrefix by lazy {
        var titlePrefix = "检测到播放卡顿，按"
        try {
            titlePrefix = JankTracker.getCloseDanmakuTipConfig()?.getString("title_prefix") ?: titlePrefix
        } catch (e: Throwable) {
            BLog.e("CloseDanmakuTip", "parse title_prefix fail, e=$e")
        }
        titlePrefix
    }
    val titleSuffix by lazy {
        var titleSuffix = "键关闭弹幕"
        try {
            titleSuffix = JankTracker.getCloseDanmakuTipConfig()?.getString("title_suffix") ?: titleSuffix
        } catch (e: Throwable) {
            BLog.e("CloseDanmakuTip", "parse title_suffix fail, e=$e")
        }
        titleSuffix
    }

    val subtitlePrefix by lazy {
        var subtitlePrefix = "按"
        try {
            subtitlePrefix = JankTracker.getCloseDanmakuTipConfig()?.getString("subtitle_prefix") ?: subtitlePrefix
        } catch (e: Throwable) {
            BLog.e("CloseDanmakuTip", "parse subtitle_prefix fail, e=$e")
        }
        subtitlePrefix
    }
    val subtitleSuffix by lazy {
        var subtitleSuffix = "键收起"
        try {
            subtitleSuffix = JankTracker.getCloseDanmakuTipConfig()?.getString("subtitle_suffix") ?: subtitleSuffix
        } catch (e: Throwable) {
            BLog.e("CloseDanmakuTip", "parse subtitle_suffix fail, e=$e")
        }
        subtitleSuffix
    }

    val toastText by lazy {
        var toastText = "已为您关闭弹幕功能，重启后可再次打开～"
        try {
            toastText = JankTracker.getCloseDanmakuTipConfig()?.getString("close_toast") ?: toastText
        } catch (e: Throwable) {
            BLog.e("CloseDanmakuTip", "parse close_toast fail, e=$e")
        }
        toastText
    }

    /**
     * Priority handed to InteractScheduler, separate from the widget priority; it defaults to -100
     * when the key is absent or not an integer.
     */
    private val interactPriority by lazy {
        ConfigManager.config()["danmaku.close_danmaku_priority_in_interact"]?.toIntOrNull() ?: -100
    }

    /**
     * Token of the last widget shown; it is set by the show lambda and cleared only by hideTip.
     */
    private var closeTipToken: FunctionWidgetToken? = null

    /**
     * Returns the scheduler's answer, and false if building or scheduling throws, so an error
     * means the tip is skipped.
     */
    private fun tryShowInteractTip(card: AutoPlayCard, playerContainer: PlayerContainer): Boolean {
        return runCatching {
            // The id is per card, for example card 42 gives "42_closeDanmakuTip".
            val interactId = card.cardId.toString() + "_closeDanmakuTip"
            val interactView =
                InteractView(false, interactPriority, {
                    // Callback the scheduler keeps; it hides whatever tip the shared token still
                    // points to and swallows any failure.
                    if (closeTipToken != null) {
                        //隐藏正在展示的提示
                        runCatching { playerContainer.functionWidgetService.hideWidget(closeTipToken!!) }
                    }
                }, interactId, 3, "danmaku_jank_detected_tip")

            InteractScheduler.onNewInteractArriveCanShow(interactView)
        }.getOrElse { false }
    }

    /**
     * Clearing the token keeps a hidden widget from counting as showing in the next duplicate
     * check.
     */
    fun hideTip(playerContainer: PlayerContainer) {
        closeTipToken?.let { playerContainer.functionWidgetService.hideWidget(it, true) }
        closeTipToken = null
    }

    fun showCloseDanmakuTip(playerContainer: PlayerContainer) {
        // Guards run cheapest-first, and each one logs and returns; the scheduler is asked only
        // once every local guard passes.
        if (DanmakuBtnFlow.getDanmakuBtnFlow().value.closed) {
            BLog.i("CloseDanmakuTip", "本视频未启用弹幕")
            return
        }

        if (playerContainer.danmakuProxyService?.isDanmakuVisible() != true) { //弹幕是否打开
            BLog.i("CloseDanmakuTip", "本视频未打开弹幕")
            return
        }

        if (closeTipToken?.isShowing == true) {
            BLog.i("CloseDanmakuTip", "同类型组件正在展示")
            return
        }
        // For example, with a frequency of 3, a fourth attempt on the same day finds showCount 3
        // and returns.
        val showCount = JankTracker.todayShowCount()
        if (showCount >= JankTracker.getFrequency()) { //频率控制
            BLog.i("CloseDanmakuTip", "showCount >= frequency，showCount=$showCount ，frequency=${JankTracker.getFrequency()}")
            return
        }

        // Fetched here but only read by the list-page check below; a non-TvPlayableParams value
        // gives null and lets that check pass.
        val params =
            playerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams
        if (playerContainer.functionWidgetService.isShowing(PlayerUniteTopWidget::class.java)) { //播控展示
            BLog.i("CloseDanmakuTip", "播控正在展示互斥")
            return
        }
        if (playerContainer.controlContainerService.isShowing) {
            BLog.i("CloseDanmakuTip", "播控展示互斥")
            return
        }
        if (params?.extraInfoParam?.isPlayerNotInTop == true) {
            //列表页展开
            BLog.i("CloseDanmakuTip", "列表页展开")
            return
        }
        // Only AutoPlayCard extras carry the card id and the small-window flag used below.
        val card = playerContainer.videoPlayDirectorService.getCurrentVideo()
            ?.extra as? AutoPlayCard
        if (card == null) {
            BLog.i("CloseDanmakuTip", "非AutoPlayCard")
            return
        }
        if (card.isSmallWindow) {
            BLog.i("CloseDanmakuTip", "小窗播放")
            return
        }

        // Asking the scheduler last means no slot is requested for a tip that local guards would
        // block.
        if (!tryShowInteractTip(card = card, playerContainer = playerContainer)) {
            BLog.i("CloseDanmakuTip", "优先级不够,不展示")
            return
        }

        // Deferred so it can run on the main thread; the height comes from the px_400 dimension
        // and the show time is duration times 1000 ms.
        val show = {
            val layoutParams =
                IFunctionContainer.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    TvUtils.getDimensionPixelSize(DimenRes6.px_400))
            layoutParams.layoutType = 8
            layoutParams.exitAnim = -1
            layoutParams.enterAnim = -1
            layoutParams.functionType = 2
            val config =
                FunctionWidgetConfig.Builder()
                    .setShowTimeLength(duration * 1000L)
                    .setPriority(functionPriority)
                    .build()
            closeTipToken =
                playerContainer.functionWidgetService.showWidget(
                    CloseDanmakuTipWidget::class.java,
                    layoutParams,
                    false,
                    config)
        }

        // Off the main thread the widget is posted, so closeTipToken is assigned only after this
        // method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.invoke()
        } else {
            MainThread.runOnMainThread {
                show.invoke()
            }
        }
    }
}
