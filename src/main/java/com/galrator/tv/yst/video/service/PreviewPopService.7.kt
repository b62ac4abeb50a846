package com.galrator.tv.yst.video.service

import app.core.ClickPhase
import app.core.CountdownStage
import app.core.PreviewPopPolicy
import app.core.PreviewPopReporter
import app.core.ServiceType2
import app.core.SwitchAuditionState
import app.core.TimeType
import app.core.VideoToastHelper
import app.core.VipPromptType
import com.bilibili.lib.account.subscribe.PassportObserver
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.ExternalTitleStateChangeListener
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService

class PreviewPopService :
    IPlayerService,
    PassportObserver,
    ExternalTitleStateChangeListener,
    PlayerEventReceiver {
    @Volatile
    private var widgetToken: FunctionWidgetToken? = null

    private val logTag = javaClass.name
    private var playerContainer: PlayerContainer? = null
    private var expanded = false

    private var previewPop: GuideData.PreviewPop? = null
    private var previewPopSponsor: GuideData.PreviewPopSponsor? = null
    private var previewPopDetail: GuideData.PreviewPopDetail? = null
    private var availableQn: Int? = null
    private var bubbleShown = false
    private var baseTime = 0
    private var pendingHeight = 0
    private var autoCloseTimer: Timer? = null
    private var clickState: ClickPhase = ClickPhase.BeforeFirstClick
    /**
     * A synchronized LinkedHashSet keeps ids unique and in insertion order.
     */
    private val eventIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    private var availablePreviewMinutes = 0

    private var auditionToken: FunctionWidgetToken? = null
    private var timeoutSeconds: Long = 60L
    private var auditionQn: Int = -1
    private var offset: Int = 0

    // 使用 Any 对象作为锁
    private val lock = Any()

    private var active: Boolean = false

    /**
     * These fields sit in the companion object, so they are shared by all instances of the
     * service. The setters lock on the companion object.
     */
    companion object {
        // 定义 状态 标志位
        private val endPipelineFlag = AtomicBoolean(false)
        private val continuePipelineFlag = AtomicBoolean(false)

        @Volatile
        private var auditionIntent: AuditionIntent = AuditionIntent.UnknownIntent()

        // 同步方法 保证原子性
        fun setEndFlag(value: Boolean) {
            synchronized(this) {
                endPipelineFlag.set(value)
            }
        }

        fun setAuditionActive(value: Boolean) {
            synchronized(this) {
                continuePipelineFlag.set(value)
            }
        }

        @Volatile
        private var inSwitchContinueShowingPipeline = false

        @Volatile
        private var countdownStarted = false

        @Volatile
        private var countdownRunning = false

        @Volatile
        private var isAutoPlayEnabled = false

        /**
         * A value of -1 means no continue qn is pending. It is reset after each use.
         */
        private var continueQn = -1
    }

    // 定义状态接口
    interface StateCallback {
        fun onStateChanged(countdownRunning: Boolean, inSwitchContinueShowingPipeline: Boolean)
    }

    private fun startContinueCountdown(auditionState: SwitchAuditionState?) {
        val countdownSec = auditionState?.countDownSec ?: -1L
        // A null state or a non-positive countDownSec clears both pipeline flags and returns
        // before countdownStarted is set, so a later valid state can still start the countdown.
        if (countdownSec <= 0) {
            inSwitchContinueShowingPipeline = false
            countdownRunning = false
            BLog.e(logTag, "countdown sec == 0")
            reportState(ServiceType2.Unknown, CountdownStage.Unknown, auditionState = null)
            return
        }
        // countdownStarted is a companion field, so this guard applies across every instance of
        // the service.
        if (countdownStarted) return

        countdownStarted = true
        // This holds the schema string itself, empty when there is none. A non-blank schema
        // selects the schema click state.
        val hasButtonSchema = auditionState?.popDetail?.buttonSchema ?: ""
        if (hasButtonSchema.isNotBlank()) {
            setClickStateSchema()
        } else {
            setAfterFirstClick()
        }

        updateQualityState(entrance = auditionState?.targetQn, available = auditionState?.targetQn)
        // When the bubble hides after the end, it stays for the whole countdown. Otherwise it uses
        // bubbleHideBeforeEndSec, or 0 when that is absent.
        val timeoutSec = if (auditionState != null && auditionState.isAfterEndHidden) {
            auditionState.countDownSec
        } else {
            auditionState?.bubbleHideBeforeEndSec ?: 0L
        }
        startHideTimer(delaySec = timeoutSec,
                getRetryCount = {
                    reportAuditionShow("ott-platform.play-control.probation-pruchase-guide.all.show",
                            "1",
                            auditionState)
                    val titleText = if (auditionState != null && auditionState.shouldUseDefaultText()) {
                        formatPage(auditionState.targetQn, 1)
                    } else {
                        auditionState?.popDetail?.startText ?: ""
                    }
                    val buttonText = auditionState?.popDetail?.buttonText ?: ""
                    val bubbleExpanded = auditionState?.isAfterEndHidden != true

                    val bgUrl = auditionState?.popDetail?.backgroundUrl

                    showPurchaseBubble(
                        text = titleText,
                        buttonText = buttonText,
                        buttonSchema = hasButtonSchema,
                        expanded = bubbleExpanded,
                        tipText = "",
                        tipIconUrl = null,
                        backgroundUrl = bgUrl
                    )
                    showWidgetSheet(onShow = ContinueGuideSheetAction(this))
                },
                getCurrentPage = { remain ->
                    val text = auditionState?.popDetail?.startText ?: ""
                    val delaySeconds = remain.toString() + resolveTitle(VipPromptType.AfterSomeSecondAutoClose)
                    val buttonText = auditionState?.popDetail?.buttonText ?: ""
                    val bgUrl = auditionState?.popDetail?.backgroundUrl
                    showPurchaseBubble(
                        text = text,
                        delaySeconds = delaySeconds,
                        buttonText = buttonText,
                        buttonSchema = hasButtonSchema,
                        expanded = timeoutSec > 0,
                        tipText = "",
                        tipIconUrl = null,
                        backgroundUrl = bgUrl
                    )

                },
                retry = {
                    setPopupState()
                    reportState(ServiceType2.SwitchContinueClarityService, CountdownStage.HideAndCounting,
                            auditionState = auditionState)
                })
        BLog.i(
            logTag,
            "start switch continue countdown timer, countdownSec: ${auditionState?.countDownSec}" +
                    ", remainderTimeSec: $timeoutSeconds, targetQn: ${auditionState?.targetQn}"
        )
        // Passes -1 for the qn and the countdown when the state is null.
        startGlobalCountdown(auditionState?.targetQn ?: -1, auditionState?.countDownSec ?: -1L, timeoutSeconds,
                RemainderCountdownAction(auditionState, this, hasButtonSchema),
                afterCountdownEndAction = {
                    BLog.d(logTag, "-------startSwitchContinueCountdown afterCountdownEndAction-------")

                    setFullScreen(true)
                    countdownRunning = false
                    inSwitchContinueShowingPipeline = false
                    stopTimers()
                    updateQualityState(entrance = continueQn, available = continueQn, forceUpdate = true)
                    val disableToastQn = continueQn.toString()
                    continueQn = -1

                    startHideTimer(
                        delaySec = auditionState?.bubbleHideInitSec ?: 0L,
                        getRetryCount = EndProbationShowAction(auditionState, disableToastQn, this, hasButtonSchema),
                        getCurrentPage = CountdownEndUpdater(this, auditionState, hasButtonSchema),
                        retry = SwitchTimerEndAction(this, auditionState)
                    )
                    BLog.i(logTag, ">>>>>>>>>> switch continue timer end <<<<<<<<<<<")
                })
    }


    // 处理品牌定义付费弹窗
    private fun showBrandPurchaseGuide(auditionState: SwitchAuditionState?) {
        if (auditionState == null) return
        // No brand guide is shown unless the sponsor pop has a postPop.
        val postPop = auditionState.sponsorPop?.postPop ?: return

        updateQualityState(
            entrance = auditionQn,
            available = auditionState.targetQn
        )
        continueQn = -1
        bubbleShown = true


        startHideTimer(
            delaySec = auditionState.bubbleHideAfterEndSec,
            beforeEndHideTime = TimeType.TimeTypeRealTime,
            getRetryCount = {
                reportState(ServiceType2.SwitchEndClarityService, CountdownStage.ShowingCountingEndBeforeExit,
                        auditionState = auditionState)
                if (!PreviewPopPolicy.shouldShowPostPop(previewPop, auditionState.sponsorPop)) return@startHideTimer
                setLocked(false)

                currentParams?.let { params ->
                    val data = postPop
                    val page = "ott-platform.play-control.brand-definition-purchase-guide.0.show"
                    PreviewPopReporter.reportShow(page, params, playerContainer?.playerCoreService?.getCurrentPosition(), getPlayerTitle())

                    showWidgetSheet(
                        bindingModel = PreviewPopReporter.createPostPopModel(data),
                        onShow = BrandGuideSheetAction(this, params)
                    )
                }
            },
            getCurrentPage = null,
            retry = {
                setRecommendShown(false)
                setLocked(true)
                val showing = fourKToken?.isShowing ?: false
                setPopupState(hidden = true)
                reportState(ServiceType2.SwitchEndClarityService, CountdownStage.HideExit,
                        auditionState = auditionState)
                if (showing) {
                    reportEvent(
                        page = "ott-platform.play-control.brand-definition-purchase-guide.0.click",
                        event = 3
                    )
                }
            },
        )

        stopTimers()
    }

    // 每秒递减一次：剩余秒数等于 expect 时回调 onExpect，小于 0 时回调 onFinish
    private fun startProgressTimer(timeoutSeconds: Long, expect: Long, onExpect: (() -> Unit)?, onFinish: (() -> Unit)?) {
        // Cancels the previous timer first, so only one autoCloseTimer ticks at a time.
        stopTimers()
        var remaining = timeoutSeconds

        // Runs on its own timer thread, once right away and then every 1000 ms. A suppressed tick
        // returns before the decrement, so suppressed seconds are not counted. Once remaining
        // drops below zero it is never decremented again, so onFinish runs on every later tick
        // until this timer is cancelled.
        Timer("audition-service-progress-timer").also { autoCloseTimer = it }.schedule(
            object : TimerTask() {
                override fun run() {
                    if (isSuppressed()) return
                    // Checked before the decrement. With timeoutSeconds 90 and expect 60, onExpect
                    // fires on the 31st tick, 30 s after the start. If expect is larger than the
                    // starting value, it never fires.
                    if (remaining == expect) {
                        onExpect?.invoke()
                    }
                    // With timeoutSeconds 5, ticks see 5, 4, 3, 2, 1, 0 and then -1, so onFinish
                    // first runs on the 7th tick, about 6 s after the start.
                    if (remaining < 0) {
                        onFinish?.invoke()
                    } else {
                        remaining--
                    }
                }
            },
            0, 1000,
        )
    }

    private fun handleSwitchEnd(auditionState: SwitchAuditionState?) {
        val availableBean = findPreviewQn(auditionState?.targetQn)
        availableQn = availableBean?.previewQnIndex
        // 计算可试看的分钟数：超过视频结束时间时，只算到结束时间
        val diffTime = (baseTime + (availableBean?.previewSec ?: 0L) * 1000 + offset)
        val showAvailablePreviewTime =
            if (diffTime >= pendingHeight) {
                pendingHeight.toLong() - baseTime
            } else {
                (availableBean?.previewSec ?: 0L) * 1000 - offset
            }
        // Any part of a minute rounds up, so 1 ms of preview still shows 1 minute.
        availablePreviewMinutes = ceil(showAvailablePreviewTime / 60000.0).toInt()
        BLog.d(logTag, "switchEnd bean: $availableBean, showAvailablePreviewTime: $availablePreviewMinutes")

        bubbleShown = true

        // Only the sponsor path marks the playable params. It shows the in-pop widget and locks
        // instead of running the switch-end countdown.
        val isSponsorPreview = auditionState?.sponsorPop != null
        if (isSponsorPreview) {
            getCurrentPlayableParams()?.isFromSponsorPreview = true
            getCurrentPlayableParams()?.sponsorQn = auditionState?.targetQn ?: -1
        }
        updateQualityState(entrance = auditionState?.targetQn, available = auditionState?.targetQn)
        if (!isSponsorPreview) {
            startSwitchEndCountdown(auditionState)
        } else {
            setPopupState()
            hideFourKWidget()
            setLocked(true)
            val model = PreviewPopReporter.createInPopModel(auditionState?.sponsorPop?.inPop)
            applyWidgetConfig(model)

            val src = playerContainer?.playerCoreService?.mediaResource?.sponsorQn
            val current = auditionState?.targetQn
            // The sponsor quality widget is shown only when both the media resource's sponsorQn
            // and the target qn are known.
            if (src != null && current != null) {
                auditionToken = VideoToastHelper.showSponsorQnWidget(
                    source = src,
                    current = current,
                    widgetService = playerContainer?.functionWidgetService,
                )
            }
        }
    }

    private fun hasPendingRequests(): Boolean = synchronized(lock) { eventIds.isNotEmpty() }

    private fun startSwitchEndCountdown(auditionState: SwitchAuditionState?) {
        val schema = auditionState?.popDetail?.buttonSchema ?: ""
        if (schema.isNotBlank()) {
            setClickStateSchema()
        } else {
            setAfterFirstClick()
        }

        // A missing countDownSec gives 0. Then onFinish first runs about 1 s later, and onExpect,
        // whose expect defaults to 60, never fires.
        startProgressTimer(timeoutSeconds = auditionState?.countDownSec ?: 0L,
            expect = timeoutSeconds,
            onExpect = ShowPreviewPopTask(auditionState, this, schema),
            onFinish = {
                updateQualityState(entrance = availableQn, available = auditionState?.targetQn)
                continueQn = -1
                setRecommendShown(true)
                startHideTimer(delaySec = auditionState?.bubbleHideInitSec ?: 0L,
                        getRetryCount = SwitchEndGuideShowAction(this, auditionState, schema),
                        getCurrentPage = SwitchEndGuideTickAction(this, auditionState, schema),
                        retry = HideExitAuditionAction(this, auditionState))
                resumeWidgets()
            }
        )

        // Uses the same rule as the continue countdown: the full countdown when hidden after the
        // end, otherwise bubbleHideBeforeEndSec.
        val showTime = if (auditionState != null && auditionState.isAfterEndHidden) {
            auditionState.countDownSec
        } else {
            auditionState?.bubbleHideBeforeEndSec ?: 0L
        }
        startHideTimer(delaySec = showTime,
                getRetryCount = {
                    reportAuditionShow("ott-platform.play-control.probation-pruchase-guide.all.show",
                            "1",
                            auditionState)
                    showWidgetSheet(onShow = LogDoInFirstTimeResponse(this))
                },
                getCurrentPage = {
                val text = if (auditionState != null && auditionState.shouldUseDefaultText()) {
                    formatPage(auditionState.targetQn, 1)
                } else {
                    auditionState?.popDetail?.startText ?: ""
                }

                val delayValue = "$it${resolveTitle(VipPromptType.AfterSomeSecondAutoClose)}"
                val buttonText = auditionState?.popDetail?.buttonText ?: ""
                val bgUrl = auditionState?.popDetail?.backgroundUrl
                showPurchaseBubble(
                    text = text,
                    delaySeconds = delayValue,
                    buttonText = buttonText,
                    buttonSchema = schema,
                    expanded = showTime > 0,
                    backgroundUrl = bgUrl
                )
            },
                retry = {
                setRecommendShown(false)
                setPopupState()
                reportState(ServiceType2.SwitchEndClarityService, CountdownStage.HideAndCounting,
                        auditionState = auditionState)
            })
    }

}
