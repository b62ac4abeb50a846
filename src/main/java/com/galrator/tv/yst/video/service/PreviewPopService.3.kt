package com.galrator.tv.yst.video.service

import app.core.CountdownStage
import app.core.ServiceType2
import app.core.SponsorPopReporter
import app.core.SwitchAuditionState
import app.core.TimeType
import app.core.VipPromptType
import com.bilibili.lib.account.subscribe.PassportObserver
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.ExternalTitleStateChangeListener
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.withLock
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService

class PreviewPopService : IPlayerService, PassportObserver,
    ExternalTitleStateChangeListener,
    PlayerEventReceiver {

    private var countdownTimer: Timer? = null
    private var autoCloseTimer: Timer? = null

    @Volatile
    private var functionWidgetToken: FunctionWidgetToken? = null
    private var highQuality: GuideData.HightQuality? = null
    private var previewPopDetail: GuideData.PreviewPopDetail? = null
    private var remainingTime: Long = 0
    private var delayMillis: Long = 0
    private var endBubbleShowing = false
    private val eventIds: MutableSet<String> = HashSet()
    private val lock = Any()

    private fun notifyListeners(visible: Boolean, ended: Boolean) {
        synchronized(listenersLock) {
            // listeners is shared by all instances through the companion object. Null entries are
            // skipped.
            listeners.forEach { it?.onStateChanged(visible, ended) }
        }
    }

    private fun showInitBubble(xd: SwitchAuditionState?) {
        val initButtonSchema = xd?.popDetail?.initButtonSchema
        val hasButtonSchema = xd != null
                && xd.popDetail != null
                && !initButtonSchema.isNullOrBlank()
        val buttonSchema = if (hasButtonSchema) {
            setClickStateSchema()
            xd?.popDetail?.initButtonSchema ?: ""
        } else {
            notifyStateChanged()
            ""
        }

        setSelectedIndex(xd?.targetQn)
        val showSecond = xd?.bubbleHideInitSec ?: 0L
        // The label shows showSecond - 1 because that is the first value onTick will pass. With
        // showSecond 5 the bubble reads 4, then 4, 3, 2, 1, and closes at 5s.
        showBubbleContent(
            xd?.popDetail?.initText ?: "",
            "${showSecond - 1}${buildClarityText(VipPromptType.AfterSomeSecondAutoClose)}",
            xd?.popDetail?.initButtonText ?: "",
            buttonSchema,
            showSecond > 0L,
            backgroundUrl = xd?.popDetail?.backgroundUrl
        )

        startHideTimer(
            showSecond,
            immediate = {
                reportPlayEvent("ott-platform.play-control.try-video.all.show")
                showBubbleContent(
                    xd?.popDetail?.initText ?: "",
                    "${showSecond - 1}${buildClarityText(VipPromptType.AfterSomeSecondAutoClose)}",
                    xd?.popDetail?.initButtonText ?: "",
                    buttonSchema,
                    showSecond > 0L,
                    backgroundUrl = xd?.popDetail?.backgroundUrl
                )
                isAuditionBubbleShowing = true
                continueBubbleShowing = true
                showWithLogger(logger = NotAutoStartTipsLogger(this))
            },
            onTick = { seconds ->
                showBubbleContent(
                    xd?.popDetail?.initText ?: "",
                    "$seconds${buildClarityText(VipPromptType.AfterSomeSecondAutoClose)}",
                    xd?.popDetail?.initButtonText ?: "",
                    buttonSchema,
                    showSecond > 0L,
                    backgroundUrl = xd?.popDetail?.backgroundUrl
                )
            },
            onFinish = {
                resetPreviewState()
                isAuditionBubbleShowing = false
                continueBubbleShowing = false
                applyClarityState(
                    ServiceType2.SwitchContinueClarityService,
                    CountdownStage.HideBeforeCounting,
                    bubbleState = xd
                )
            }
        )
    }

    private fun showSponsorBubble(xd: SwitchAuditionState?, lc: TimeType) {
        val sponsorPop = xd?.sponsorPop
        val prePop = sponsorPop?.prePop
        val hasPrePopButton = prePop != null
        val initButtonSchema = xd?.popDetail?.initButtonSchema
        val hasInitButtonSchema = xd != null
                && xd.popDetail != null
                && !initButtonSchema.isNullOrBlank()
        // The prePop schema is used only when prePop shows a button with a non-blank schema. The
        // init schema is used only when there is no prePop at all. In every other case the schema
        // is empty and the state is notified instead.
        val buttonSchema = when {
            hasPrePopButton && prePop?.showButton == true && !prePop.buttonSchema.isNullOrBlank() -> {
                setClickStateSchema()
                prePop.buttonSchema ?: ""
            }

            !hasPrePopButton && hasInitButtonSchema -> {
                setClickStateSchema()
                xd?.popDetail?.initButtonSchema ?: ""
            }

            else -> {
                notifyStateChanged()
                ""
            }
        }

        setSelectedIndex(xd?.targetQn)
        endBubbleShowing = true
        if (prePop != null) {
            startHideTimer(xd?.bubbleHideInitSec ?: 0L, lc, immediate = {
                playableParams?.let { params ->
                    val position = playerContainer?.playerCoreService?.getCurrentPosition()
                    SponsorPopReporter.report(
                        "ott-platform.play-control.brand-definition-guide.all.show",
                        params,
                        position,
                        getPlayerTitle()
                    )
                    showWithLogger(
                        popInfo = SponsorPopReporter.buildPopInfo(prePop),
                        logger = SponsorResponseLogger(this)
                    )
                }
            }, onTick = null, onFinish = {
                applyClarityState(
                    ServiceType2.SwitchEndClarityService,
                    CountdownStage.HideBeforeCounting,
                    bubbleState = xd
                )
                setStarted(false)
                val reportBack = functionWidgetToken?.isShowing == true
                resetPreviewState()
                endBubbleShowing = false
                if (reportBack) {
                    reportEvent("ott-platform.play-control.brand-definition-guide.all.click", 3)
                }
            })
        } else {
            val hideSecond = xd?.bubbleHideBeforeEndSec ?: 0L
            // The minus one matches the first onTick value, as in showInitBubble.
            showEndBubble(xd?.targetQn, hideSecond - 1, buttonSchema)

            startHideTimer(
                hideSecond,
                immediate = {
                    reportPlayEvent("ott-platform.play-control.try-video.all.show")
                    showWithLogger(logger = SwitchEndTipsLogger(this))
                },
                onTick = { seconds ->
                    showEndBubble(xd?.targetQn, seconds, buttonSchema)
                },
                onFinish = {
                    applyClarityState(
                        ServiceType2.SwitchEndClarityService,
                        CountdownStage.HideBeforeCounting,
                        bubbleState = xd
                    )
                    setStarted(false)
                    resetPreviewState()
                    endBubbleShowing = false
                }
            )
        }
    }

    private fun applyPreview(pop: GuideData.PreviewPop?) {
        this.highQuality = pop?.hightQuality
        this.previewPopDetail = pop?.popDetail
        remainingTime = getCanOnlyUseTime()
        // Without highQuality the hide duration defaults to 5 instead of 0. A missing or
        // non-numeric previewEndHideDuration also falls back to that default.
        if (highQuality != null) {
            delayMillis = pop?.previewEndHideDuration?.toLongOrNull() ?: 0L
            showHighQualityPrompt(getCurrentQn())
        }
        if (highQuality == null) {
            delayMillis = pop?.previewEndHideDuration?.toLongOrNull() ?: 5L
        }
        setSelectedIndex(pop?.qn)
    }

    /**
     * A null or unmatched qn maps to ServiceType2.Unknown.
     */
    private fun toClarityService(qn: Int?): ServiceType2 {
        return when (qn) {
            ServiceType2.SwitchContinueClarityService.type -> ServiceType2.SwitchContinueClarityService
            ServiceType2.HighClarityService.type -> ServiceType2.HighClarityService
            ServiceType2.SwitchEndClarityService.type -> ServiceType2.SwitchEndClarityService
            else -> ServiceType2.Unknown
        }
    }

    /** 启动每秒一次的 timer，第一次立刻执行 immediate；时长为负时只执行 immediate */
    private fun startHideTimer(
        hideDelaySeconds: Long,
        lc: TimeType = TimeType.TimeTypeVideoProgress,
        immediate: (() -> Unit)? = null,
        onTick: ((seconds: Long) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ) {
        // hideTimer lives in the companion object and is shared by every instance, so any running
        // countdown is cancelled before a new one starts, leaving at most one at a time.
        cancelSponsorTimer()
        // A negative duration runs only the immediate callback, with no ticks, no finish and no
        // timer.
        if (hideDelaySeconds < 0) {
            immediate?.invoke()
            return
        }
        var remainSeconds = hideDelaySeconds
        var firstRun = true
        val t = Timer("start-hide-audition-bubble-timer")
        hideTimer = t
        t.schedule(object : TimerTask() {
            override fun run() {
                // While the layout is changed and the countdown follows video progress, the whole
                // tick is skipped without touching firstRun or remainSeconds. The countdown pauses
                // instead of losing seconds.
                layoutLock.readLock().withLock {
                    if (isLayoutChanged && lc == TimeType.TimeTypeVideoProgress) {
                        return
                    }
                }
                // The first run fires at delay 0 and only runs immediate. Ticks follow once a
                // second. With 3 seconds: immediate at 0s, onTick(2) at 1s, onTick(1) at 2s,
                // onFinish at 3s. With 0 seconds, onFinish comes at 1s.
                if (firstRun) {
                    firstRun = false
                    immediate?.invoke()
                } else {
                    val seconds = remainSeconds
                    // The task cancels itself and clears hideTimer before onFinish, so onFinish
                    // can start a new timer without it being cancelled here.
                    if (seconds <= 0) {
                        cancel()
                        hideTimer = null
                        onFinish?.invoke()
                        return
                    }
                    onTick?.invoke(seconds)
                }
                remainSeconds--
            }
        }, 0L, 1000)
    }

    /**
     * Returns true only the first time a key is seen, so callers can act once per event id.
     */
    private fun markEventOnce(key: String): Boolean = synchronized(lock) {
        eventIds.add(key)
    }

    private fun cancelTimers() {
        countdownTimer?.cancel()
        countdownTimer = null
        autoCloseTimer?.cancel()
        autoCloseTimer = null
    }

    interface StateCallback {
        fun onStateChanged(visible: Boolean, ended: Boolean)
    }

    companion object {
        private val listeners = mutableListOf<StateCallback?>()
        private val listenersLock = Any()
        private var hideTimer: Timer? = null
        private var isLayoutChanged = false

        fun setAuditionActive(active: Boolean) {
            synchronized(this) {
                continueFlag.set(active)
            }
        }

        fun setEndFlag(shouldHide: Boolean) {
            synchronized(this) {
                endFlag.set(shouldHide)
            }
        }
    }
}
