package com.galrator.tv.yst.video.service

import androidx.fragment.app.FragmentActivity
import app.core.AuditionAppearanceBean
import app.core.ClarityAvailableBean
import app.core.CountdownStage
import app.core.PreviewPopPolicy
import app.core.ServiceType2
import app.core.SwitchAuditionState
import app.core.TimeType
import app.core.VipPromptType
import com.bilibili.base.MainThread
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.ExternalTitleStateChangeListener
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.ui.widgets.ClarityAuditionWidget
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReadWriteLock
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayCause

class PreviewPopService : IPlayerService, PassportObserver, ExternalTitleStateChangeListener,
    PlayerEventReceiver {
    private val logTag: String
    private var monitor: Any
    private var stateLock: ReadWriteLock

    @Volatile private var widgetToken: FunctionWidgetToken? = null
    private var active = false
    private var autoStartVideo = false

    /**
     * 是否已打开购买页
     */
    private var isSkipEnabled = false

    private var isLoggedIn = false

    /**
     * 弹窗状态
     */
    private var isStarted = false
    private var auditionToken: FunctionWidgetToken? = null
    private var hideTimer: Timer? = null
    private var countdownTimer: Timer? = null
    private var previewPop: GuideData.PreviewPop? = null
    private var previewPopSponsor: GuideData.PreviewPopSponsor? = null
    private var auditionQn = -1
    private var highQuality: GuideData.HightQuality? = null
    private var remainingTime = 0L
    private var playerContainer: PlayerContainer? = null
    private var isEnded = false

    companion object {
        @Volatile private var countdownRunning = false
        @Volatile private var switchContinueShowing = false
        private var autoHideTimer: Timer? = null
        private var autoCloseTimer: Timer? = null
        private var sharedPreviewPop: GuideData.PreviewPop? = null
        private var auditionConfig: AuditionAppearanceBean? = null
        private var lastCountdownTime = 0L
        private val endPipelineFlag = AtomicBoolean(false)
        private val continuePipelineFlag = AtomicBoolean(false)
        @Volatile private var auditionState: AuditionIntent = AuditionIntent.IdleIntent()
        private val listenersLock = Any()

        fun setEndPipelineFlag(value: Boolean) {
            synchronized(this) {
                endPipelineFlag.set(value)
            }
        }

        fun setContinuePipelineFlag(value: Boolean) {
            synchronized(this) {
                continuePipelineFlag.set(value)
            }
        }
    }

    interface StateChangeListener {
        fun onStateChanged(first: Boolean, second: Boolean)
    }

    private fun cancelContinueTimer() {
        // autoCloseTimer is shared by all instances, so this cancels it whichever instance started
        // it.
        if (autoCloseTimer == null) return
        autoCloseTimer!!.cancel()
        autoCloseTimer = null
    }

    private fun cancelGlobalTimer() {
        if (countdownTimer == null) return
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun cancelSponsorTimer() {
        // autoHideTimer is also companion-level and shared.
        if (autoHideTimer == null) return
        autoHideTimer!!.cancel()
        autoHideTimer = null
    }

    private fun cancelPopupTimer() {
        if (hideTimer == null) return
        hideTimer!!.cancel()
        hideTimer = null
    }

    private fun tryShowHighQuality(position: Int, showPosition: Int) {
        if (!hasHighQuality(highQuality)) {
            return
        }
        val token = resolveAuditionState()
        // Proceeds when the state is 0, or 3 (member) with remainingTime still above zero. States
        // 1 and 2, or 3 with no time left, take the else branch.
        if (token !in 1 until 3 && (token != 3 || remainingTime > 0)) {
            if (position >= showPosition) {
                showAuditionWidget { response ->
                    if (response.isShowSuccess) {
                        setShowing(true)
                        emitState(
                            ServiceType2.HighClarityService,
                            CountdownStage.ShowingHighQuality,
                            -1,
                            TimeType.TimeTypeVideoProgress,
                            null,
                        )
                        // State is reset only after a successful show, so a failed show leaves it
                        // untouched for the next progress tick.
                        resetState()
                    }
                }
                return
            }
            // Before the show position is reached, the widget state is only refreshed and nothing
            // is shown.
            updateWidgetState()
        } else {
            // In the else branch the popup is marked not started but the high-quality stage is
            // still emitted, without showing the widget.
            isStarted = false
            emitState(
                ServiceType2.HighClarityService,
                CountdownStage.ShowingHighQuality,
                -1,
                TimeType.TimeTypeVideoProgress,
                null,
            )
        }
    }

    /**
     * 全局试看
     */
    private fun activateGlobalAudition(position: Int, duration: Int, popupTime: Int, bubbleState: SwitchAuditionState?) {
        synchronized(this) {
            if (!isInPopWindow(position, duration, popupTime)) return
            // Auto-start only marks the countdown as running and hands off to the bubble state. No
            // state is emitted here.
            if (autoStartVideo) {
                countdownRunning = true
                handleBubbleState(bubbleState)
                BLog.i(logTag, ">>>>>>> activate global audition widget.... auto start video <<<<<<<<")
                return
            }
            // Logged-in users, a player that is not on top, and either pipeline flag all defer the
            // popup to the next popup time without changing state.
            if (isLoggedIn || isPlayerNotInTop() || continuePipelineFlag.get() || endPipelineFlag.get()) {
                BLog.i(logTag, ">>>>>>> global audition waiting for next pop :$popupTime <<<<<<<<")
                return
            }
            switchContinueShowing = true
            emitState(
                ServiceType2.SwitchContinueClarityService,
                CountdownStage.ShowingBeforeCounting,
                -1,
                TimeType.TimeTypeVideoProgress,
                bubbleState
            )
            BLog.i(logTag, ">>>>>>> activate global audition widget.... start pop: $popupTime <<<<<<<<")
        }
    }

    /**
     * 激活 结束后试看
     * 1. 监听视频播放进度
     * 2. 判断结束前试看是否允许激活, 是否显示, 并修改对应的状态
     */
    private fun activateSwitchEndAudition(
        position: Int, duration: Int, popupTime: Int,
        ts: TimeType, bubbleState: SwitchAuditionState?
    ) {
        val isInPop = previewPopSponsor?.let {
            var highQn = getCurrentQn() ?: -1
            // qn 为 0 时取自动清晰度
            if (highQn == 0) {
                highQn = playerContainer?.playerCoreService?.selectedAutoQn ?: 0
            }
            // 120 is the qn that buildPopupText pairs with the 4k prompts, so the sponsor popup
            // only applies while the current quality is below it and inside the sponsor window.
            if (highQn < 120 && PreviewPopPolicy.isInSponsorPopWindow(position, duration, it, true)) {
                true
            } else {
                val reason = "sponsor pre_pop expired, position=$position"
                // Once the window is missed or the quality is already 120 or above, the service
                // resets and this tick does nothing more.
                reset()
                BLog.i(logTag, reason)
                false
            }
        } ?: isInPopWindow(position, duration, popupTime)
        if (!isInPop)  return

        if (autoStartVideo) {
            emitState(
                ServiceType2.SwitchEndClarityService,
                CountdownStage.ShowingAndCounting,
                -1,
                TimeType.TimeTypeVideoProgress,
                bubbleState
            )
            handlePreviewPop()
            BLog.i(logTag, "------- activate switch end audition, auto start")
            return
        }
        if (isLoggedIn || isPlayerNotInTop() || continuePipelineFlag.get() || endPipelineFlag.get()) {
            BLog.i(logTag, "------- not show switch end audition, waiting next time to popup: $popupTime")
            return
        }
        // If the bubble is hidden after the end, the audition widget is shown directly and the
        // show event is reported. Otherwise the sponsor bubble is used. The same stage is emitted
        // in both cases.
        if (bubbleState != null && bubbleState.isAfterEndHidden) {
            reportEvent("ott-platform.play-control.try-video.all.show")
            showAuditionWidget(true) { response ->
                BLog.i(logTag, "try show audition widget in function [switchEndAuditionActivateByProgress], response: $response")
            }
        }else {
            showSponsorBubble(bubbleState,ts)
        }
        // 更新状态
        emitState(ServiceType2.SwitchEndClarityService, CountdownStage.ShowingBeforeCounting, -1,
                TimeType.TimeTypeVideoProgress, bubbleState)
        BLog.i(logTag, "------- activate switch end audition, not auto start, start popup: $popupTime")
    }

    /**
     * 按弹出进度定时, 到点后在主线程更新气泡
     */
    private fun scheduleAuditionPop(
        position: Int,
        ts: TimeType,
        data: SwitchAuditionState?
    ) {
        if (data == null) return
        val core = (playerContainer ?: return).playerCoreService ?: return
        // Position is in milliseconds and is scheduled in whole seconds, so 95500 becomes 95.
        scheduleAuditionAction(position.toLong() / 1000, ts) {
            MainThread.runOnMainThread(
                UpdateBubbleProgressAction(this, core, position, ts, data)
            )
        }
    }

    /**
     * 构建弹窗文本
     */
    private fun buildPopupText(code: Int?, curTaskId: Int): String {
        // Any qn or task id not listed yields an empty string.
        return when (code) {
            120 -> when (curTaskId) {
                1 -> buildClarityText(VipPromptType.TryLook4k)
                3 -> buildClarityText(VipPromptType.NearEnd4k)
                2 -> buildClarityText(VipPromptType.Support4k)
                else -> ""
            }

            112 -> when (curTaskId) {
                1 -> buildClarityText(VipPromptType.TryLookFull1080p)
                3 -> buildClarityText(VipPromptType.NearEndFull1080p)
                2 -> buildClarityText(VipPromptType.TryLookFull1080p)
                else -> ""
            }

            else -> {
                ""
            }
        }
    }

    /**
     * 试看状态: 0 还有试看时间, 1 试看时间已用完, 2 已打开购买页, 3 会员
     */
    private fun resolveAuditionState(): Int {
        val remainTime = getCanOnlyUseTime()
        val playParams = getCurrentPlayableParams()
        val allowPreview = (playParams == null) || !playParams.isProjection
        // The VIP check only counts when the play is not a projection. A projected play falls
        // through to the remaining-time check even for VIPs.
        if (allowPreview && (TvUtils.isTvVip() || AccountHelper.isTvGuestVip())) {
            return 3
        }
        if (remainTime <= 0) {
            // With no time left, a projection or a VIP gives state 1, and no purchase page is
            // opened.
            if (!allowPreview || TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) {
                return 1
            }
            val context = playerContainer?.context
            if (context is FragmentActivity) {
                // If the purchase page was already opened, 2 is returned without routing again.
                synchronized(monitor) {
                    if(isSkipEnabled) return 2
                }
                // isEnded is only set when high-quality data exists, and it is cleared whenever
                // time remains.
                if (hasHighQuality(highQuality)) {
                    isEnded = true
                }
                val areaId = LogParamsViewModel.get(context).regionId.value ?: ""
                val trackId = LogParamsViewModel.get(context).launchTrackId.value ?: ""
                getCurrentPlayableParams()?.fromPage
                val routeParams = getCurrentPlayableParams()
                val request = PlayRouteHelper.buildHalfScreenRequest(
                    playerContainer, areaId, trackId,
                    sectionId = routeParams?.sectionId,
                    preSpm = "6", reportAreaId = trackId, cloudExt = null
                ).extras {
                    put("requestCode", "1004")
                    put("selected_index", computeIndex(getCurrentQn()).toString())
                    put("spmid_from", "ott-platform.play-control.definition.0.click")
                    put("from_page", routeParams?.fromPage?.toString() ?: "")
                    put("audition_end_toast", mPlayPopDetail?.svipDetail?.toastText ?: "")
                }.requestCode(1004)
                    .build()
                // The flag is set only after routing. Later calls see it and return 2 without
                // opening the page again.
                BLRouter.routeTo(request)
                synchronized(monitor) {
                    isSkipEnabled = true
                }
            }
            // State 2 is returned even when the context is not a FragmentActivity and no page was
            // opened.
            return 2
        }
        isEnded = false
        return 0
    }


    /**
     * 是否不在特殊来源页面
     */
    private fun isNotSpecialPage(): Boolean {
        val isDynamicPlay = getCurrentPlayableParams()?.fromPage == 27
        val isHistoryPlay = getCurrentPlayableParams()?.fromPage == 26
        return !isDynamicPlay && !isHistoryPlay
    }

    private fun handleServiceIntent(target: AuditionIntent.SwitchAuditionContinueIntent) {
        val qn = target.bubbleState?.targetQn ?: -1
        updateSponsorQn(qn, target.bubbleState?.targetQn)
        // A non-blank button schema marks the click state and is passed on. A null or blank one
        // notifies listeners instead and passes "".
        val buttonSchema = target.bubbleState?.popDetail?.buttonSchema.takeIf {
            !it.isNullOrBlank()
        }?.also { setClickStateSchema() } ?: notifyStateChanged().let { "" }
        updateWidgetState(willShow = true)
        // After-end bubbles count down from the last countdown time. Others use the
        // hide-before-end seconds, or 0 when absent.
        val progress = if (target.bubbleState?.isAfterEndHidden ?: false) {
            lastCountdownTime
        } else {
            target.bubbleState?.bubbleHideBeforeEndSec ?: 0L
        }
        scheduleAuditionAction(
            progress,
            action = ShowPreviewPopTask(
                target, progress, this, buttonSchema
           ),
            updateProgress = AutoCloseCountdownUpdater(
                target, this, progress, buttonSchema)
        ) {
            switchContinueShowing = true
            emitState(
                ServiceType2.SwitchContinueClarityService,
                CountdownStage.ShowingCountingEndBeforeExit, -1, TimeType.TimeTypeVideoProgress,
                target.bubbleState)
        }
    }

    private fun onPlayCauseChanged(it: AuditionIntent.SwitchAuditionEndIntent, playCause: PlayCause) {
        // Together with the next check, only SWITCH_QUALITY gets through. The sponsor data and a
        // known current qn are also required.
        if (playCause != PlayCause.NORMAL && playCause != PlayCause.SWITCH_QUALITY) return
        if (playCause != PlayCause.SWITCH_QUALITY || !hasSponsorInfo() || getCurrentQn() == null) return
        // The switch must have landed on the sponsor's qn, or the popup is left alone.
        if (getCurrentQn() != previewPopSponsor?.qn) return
        // Any audition widget still showing is hidden before the state restarts, so two are never
        // on screen together.
        auditionToken?.takeIf { it.isShowing }?.also {
            playerContainer?.functionWidgetService?.hideWidget(it, false)
        }
        setStarted(true)
        handleAuditionState(it.bubbleState)
    }

    fun emitState(
        newState: ServiceType2,
        workState: CountdownStage = CountdownStage.Unknown,
        popupProgress: Int = -1,
        ts: TimeType = TimeType.TimeTypeVideoProgress,
        data: SwitchAuditionState?,
    ) {
        BLog.d(logTag, ">>>>>> emit service, newState: $newState, workState: $workState, popupProgress: $popupProgress")
        // The continue service borrows the companion-level popup when this instance has none of
        // its own.
        if (newState == ServiceType2.SwitchContinueClarityService && previewPop == null) {
            previewPop = sharedPreviewPop
        }
        // auditionState lives in the companion, so all instances write it under this lock.
        stateLock.writeLock()?.run{
            lock()
            try {
                auditionState = createServiceIntent( newState, workState, popupProgress, ts, data)
            } finally { unlock() }
        }
        // It is read again after unlock, so it dispatches whatever value is current at that
        // moment, which may come from another writer.
        onServiceIntentChanged(auditionState)
    }

    /**
     * 查找可试看的清晰度
     */
    private fun findPreviewQn(
        qn: Int?,
        loadCache: Boolean
    ): ClarityAvailableBean? {
        val deque = playerContainer?.playerCoreService?.mediaResource?.qnExtras
        var range: ClarityAvailableBean? = null
        // A null, zero or negative qn never matches.
        if (qn == null || qn <= 0) return null
        for (i in 0 until (deque?.size ?: 0)) {
            val candidate = deque?.get(i) ?: continue
            if (!candidate.isPreviewVideo) continue
            // 命中目标清晰度直接返回, 否则记录最低的可试看清晰度
            if (candidate.qn == qn) {
                return ClarityAvailableBean(candidate.previewTime, candidate.qn, i)
            } else if(loadCache) {
                if (null == range || range.previewQn > candidate.qn) {
                    range = ClarityAvailableBean(candidate.previewTime, candidate.qn, i)
                }
            }
        }
        return if(loadCache) range else  null
    }


    /**
     * listenersLock is companion-wide, so config updates from every instance are serialized. The
     * config is stored even when no widget token exists, and then null is returned.
     */
    private fun applyWidgetConfig(config: AuditionAppearanceBean): Unit? = synchronized(listenersLock) {
        auditionConfig = config
        widgetToken?.let { token ->
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(
                token, ClarityAuditionWidget.ClarityConfiguration(config)
            )
        }
    }

    fun applyWidgetConfigFields(
        title: String?,
        subtitle: String?,
        buttonText: String?,
        imageUrl: String?,
        highlight: Boolean,
        tag: String?,
        toastText: String?,
        schema: String?,
        extra: String?,
    ): Unit? = synchronized(listenersLock) {
        // This re-enters listenersLock on the same thread, which the JVM monitor allows.
        applyWidgetConfig(
            AuditionAppearanceBean(title, subtitle, buttonText, imageUrl, highlight, tag, toastText, schema, extra)
        )
    }

}
