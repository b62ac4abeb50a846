/*
 * Schedules and shows a full-screen cross-share widget over live playback, driven by the
 * cross-share list of an AutoPlayCard. startCrossShare first clears earlier state, then starts one
 * IO coroutine whose child tasks each wait their configured delay and call tryShowLive on the main
 * dispatcher. tryShowLive checks a series of gates before showing the widget: the downgrade
 * strategy, live state, other visible UI, a cooldown since the last manual exit, and interaction
 * priority. The singleton keeps the scheduling job and the current widget token, which clear, the
 * priority hide callback and the show path all share. recordManualExit writes the timestamp that
 * the cooldown reads.
 */
package com.galrator.tv.yst.video.ui.widgets.cross_share_live

import android.os.Looper
import androidx.core.content.edit
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.util.CNYDowngradeFlow
import com.galrator.tv.yst.player.service.PlayerMenuService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.interact.helper.InteractScheduler
import tv.danmaku.biliplayerv2.service.interact.helper.InteractView
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

object CrossShareLiveManager {
    private const val TAG = "CrossShareLiveTag"
    /**
     * Token of the widget currently shown. tryShowLive reads it to block duplicates, the priority
     * callback hides through it, and clear resets it.
     */
    var currentWidgetToken: FunctionWidgetToken? = null
    /**
     * Parent of all delayed show tasks, so cancelling it also cancels every pending child.
     */
    private var showJob: Job? = null // 定时任务的Job
    private fun checkPriorityCanShow(
        mPlayerContainer: PlayerContainer,
        config: GuideData.CrossComponentConfig,
    ): Boolean {
        // The lambda passed to the scheduler hides the current widget and swallows hide failures.
        // Any throw, including a null config.id hitting !!, returns false, and then nothing is
        // shown.
        return try {
            InteractScheduler.onNewInteractArriveCanShow(
                InteractView(
                    false,
                    config.priority,
                    {
                        if (currentWidgetToken != null) {
                            kotlin.runCatching {
                                mPlayerContainer.functionWidgetService.hideWidget(currentWidgetToken!!)
                            }
                        }
                    },
                    config.id!!,
                    3,
                    "native_${mPlayerContainer.playerParams.config.isProjection}_${mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2?.isLive}_${config.firstPage?.title}_${config.componentType}",
                ),
            )
        } catch (e: Throwable) {
            BLog.e(TAG, "checkPriorityCanShow msg = $e")
            false
        }
    }

    private fun tryShowLive(
        card: AutoPlayCard,
        mPlayerContainer: PlayerContainer,
        extCrossShare: GuideData.CrossComponentConfig,
    ) {
        // A strategy value of 1 blocks the widget. A missing entry becomes -1 and lets the checks
        // continue.
        val mode = CNYDowngradeFlow.currentStrategy["BLOCK_ALL_CNY_LIVE"] ?: -1
        if (mode == 1) {
            BLog.i(TAG, "命中降级策略，不展示")
            return
        }
        // The safe cast turns any params type other than TvPlayableParams into null, which is then
        // treated as not live.
        val playableParams = mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        if (extCrossShare.firstPage == null) {
            BLog.i(TAG, "结构体异常firstPage为null")
            return
        }
        if (playableParams == null || !playableParams.isLive) {
            BLog.i(TAG, "not live")
            return
        }
        if (playableParams.extraInfoParam?.isPlayerNotInTop == true) {
            BLog.i(TAG, "列表页展开")
            return
        }
        // A visible control container blocks only detail cards.
        if (card.isDetail && mPlayerContainer.controlContainerService.isShowing) {
            BLog.i(TAG, "播控展示")
            return
        }
        if (currentWidgetToken?.isShowing == true) {
            BLog.i(TAG, "同类型组件正在展示")
            return
        }
        if (mPlayerContainer.playerServiceManager.getService(PlayerMenuService::class.java)?.isWidgetShowing() == true) {
            BLog.i(TAG, "menu正在展示")
            return
        }
        // Reads the timestamp stored by recordManualExit. A value of 0 means no exit has been
        // recorded, so the cooldown is skipped.
        val sharedPreferences =
            SharedPreferencesHelper(
                FoundationAlias.getFapp(),
                "cny_live",
                true,
            ).sharedPreferences.getLong(
                "KEY_MANUALLY_EXIT_TIMESTAMP",
                0L,
            )
        if (sharedPreferences != 0L) {
            val interval = System.currentTimeMillis() - sharedPreferences
            // A negative interval, from a timestamp later than the current clock, skips the
            // cooldown and allows showing.
            if (interval >= 0) {
                // The value is in milliseconds and defaults to 80 minutes, or 4,800,000. For
                // example, an exit 30 minutes ago gives an interval of 1,800,000, which is below
                // 4,800,000, so the method returns.
                var intervalDuration =
                    ConfigManager.config().get("yst.cny_live_interval")?.toLong()
                if (intervalDuration == null) {
                    intervalDuration = 80 * 60 * 1000L
                }
                if (interval < intervalDuration) {
                    BLog.i(TAG, "间隔不足${intervalDuration}毫秒,不展示")
                    return
                }
            }
        }
        // Runs after all local checks, so the scheduler is consulted only when the widget would
        // otherwise be shown.
        if (!checkPriorityCanShow(mPlayerContainer, extCrossShare)) {
            BLog.i(TAG, "优先级不够")
            return
        }
        // Stored on secondPage for the widget to read. It is -1 when the strategy has no entry.
        val downgrade = CNYDowngradeFlow.currentStrategy["USE_SIMPLE_QR_URL"] ?: -1
        extCrossShare.secondPage.useSimpleQrUrl = downgrade
        BLog.i(TAG, "二维码是否降级：${extCrossShare.secondPage.useSimpleQrUrl}")
        val layoutParams = IFunctionContainer.LayoutParams(-1, -1)
        // Stores the config on the card before showing and sets the widget token. The dismiss
        // listener clears the card field again.
        val show = {
            layoutParams.layoutType = 8
            layoutParams.exitAnim = -1
            layoutParams.enterAnim = -1
            layoutParams.functionType = 2
            val builder = FunctionWidgetConfig.Builder()
            builder.setShowTimeLength(-1L)
            BLog.i(TAG, "CrossShare showed in live play")
            card.currentCrossShareLive = extCrossShare
            currentWidgetToken = mPlayerContainer.functionWidgetService.showWidget(
                CrossShareLiveWidget::class.java,
                layoutParams,
                true,
                builder.build(),
            )
            currentWidgetToken?.widgetChangedListener = object : FunctionWidgetToken.WidgetChangedListener {
                override fun onDismiss() {
                    // Removes the card's reference so that the card no longer holds a cross-share
                    // config once the widget is gone.
                    card.currentCrossShareLive = null
                    super.onDismiss()
                }

                override fun onShow() {
                    super.onShow()
                }
            }
            Unit
        }

        val mHandler = HandlerThreads.getHandler(0)
        // The call from startCrossShare already runs on Dispatchers.Main, so it normally takes the
        // direct branch. Off the main thread, a null handler means nothing is shown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show()
        } else {
            mHandler?.post { show() }
        }
    }

    /**
     * Saves the current time under the same preference file and key that tryShowLive reads.
     * runCatching swallows any failure.
     */
    fun recordManualExit() {
        kotlin.runCatching {
            val prefName = "cny_live"
            val key = "KEY_MANUALLY_EXIT_TIMESTAMP"
            val sp = SharedPreferencesHelper(FoundationAlias.getFapp(), prefName, true).sharedPreferences
            val currentTimestamp = System.currentTimeMillis()
            BLog.i(TAG, "触发退场逻辑，currentTimestamp=$currentTimestamp")
            sp.edit {
                putLong(key, currentTimestamp)
            }
        }
    }

    fun startCrossShare(
        videoExtra: AutoPlayCard,
        mPlayerContainer: PlayerContainer,
    ) {
        clear(mPlayerContainer)
        // Only entries with playType 2 and a componentType other than -1 are scheduled.
        val crossShareList = videoExtra.crossShareList?.filter { it.playType == 2 && it.componentType != -1 }
        BLog.i(TAG, "crossShareList.size = ${crossShareList?.size}")
        if (crossShareList.isNullOrEmpty()) {
            BLog.i(TAG, "no data $crossShareList")
            return
        }
        // 使用协程在IO线程调度
        showJob =
            CoroutineScope(Dispatchers.IO).launch {
                // Each non-null, non-negative delay of each item gets its own task. An item with
                // delays [0, 60] tries to show twice, and the later try is rejected if the first
                // widget is still showing.
                crossShareList.forEach { item ->
                    item.delayTime?.forEach { delaySeconds ->
                        if (delaySeconds != null && delaySeconds >= 0) {
                            async {
                                delay(delaySeconds * 1000L)
                                withContext(Dispatchers.Main) {
                                    tryShowLive(videoExtra, mPlayerContainer, item)
                                }
                            }
                        }
                    }
                }
            }
    }

    fun clear(mPlayerContainer: PlayerContainer) {
        // Cancels pending tasks before hiding the widget, so no scheduled task can show it again
        // after clear.
        showJob?.cancel()
        showJob = null
        currentWidgetToken?.apply {
            mPlayerContainer.functionWidgetService.hideWidget(this, true)
            currentWidgetToken = null
        }
    }
}
