package com.galrator.tv.yst.video.service

import app.core.AuditionAppearanceBean
import app.core.CountdownStage
import app.core.ServiceType2
import app.core.SwitchAuditionState
import app.core.TimeType
import app.core.VipPromptType
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.ExternalTitleStateChangeListener
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.util.getTAG
import java.util.Timer
import kotlin.jvm.internal.Ref
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService

class PreviewPopService : IPlayerService, PassportObserver, ExternalTitleStateChangeListener,
    PlayerEventReceiver {

    interface StateCallback {
        fun onStateChanged(isVipHighAuditionFinish: Boolean, isSwitchQnAuditionFinish: Boolean)
    }

    @Volatile
    private var widgetToken: FunctionWidgetToken? = null

    private var playerContainer: PlayerContainer? = null
    private var previewPop: GuideData.PreviewPop? = null
    private var previewPopSponsor: GuideData.PreviewPopSponsor? = null
    private var highQuality: GuideData.HightQuality? = null
    private var active: Boolean = false
    private var bubbleShown: Boolean = false

    private val logTag: String

    /**
     * Pending event ids; every access goes through lock.
     */
    private val eventIds: MutableSet<String> = HashSet()
    private val lock = Any()

    private fun handleBubbleState(xd: SwitchAuditionState?) {
        val schemaText = xd?.popDetail?.buttonSchema
        val hasSchema = !schemaText.isNullOrBlank()
        if (hasSchema) {
            setClickStateSchema()
        } else {
            notifyStateChanged()
        }
        // Falls back to an empty schema when the bubble's schema is blank, matching the state set
        // just above.
        val buttonSchema = if (hasSchema) xd?.popDetail?.buttonSchema ?: "" else ""
        // countdownStarted is shared state; an already running countdown is continued rather than
        // the clarity switch being started again.
        if (countdownStarted) {
            BLog.i(logTag, "is start switch continue countdown")
            startSwitchCountdown(
                xd?.bubbleHideBeforeEndSec ?: 0L,
                onTick = {
                    showAuditionBubble(
                        startText = xd?.popDetail?.startText ?: "",
                        buttonText = xd?.popDetail?.buttonText ?: "",
                        buttonSchema = buttonSchema,
                        showButton = !(xd?.isAfterEndHidden == true),
                        backgroundUrl = xd?.popDetail?.backgroundUrl
                    )
                    showBubble { response ->
                        BLog.i(logTag, "showBubble response: $response")
                    }
                },
                onElapsed = { delay ->
                    showAuditionBubble(
                        startText = xd?.popDetail?.startText ?: "",
                        countText = "$delay" + resolveTitle(VipPromptType.AfterSomeSecondAutoClose),
                        buttonText = xd?.popDetail?.buttonText ?: "",
                        buttonSchema = buttonSchema,
                        showButton = !(xd?.isAfterEndHidden == true),
                        backgroundUrl = xd?.popDetail?.backgroundUrl
                    )
                },
                onEnd = { finishAudition(true) }
            )
        } else {
            val currentQuality = playerContainer?.getPlayerCoreService()?.getCurrentQuality()
            val clarity = findPreviewQn(xd?.targetQn)
            // With no preview clarity for the target qn, nothing is selected and the state is left
            // unchanged.
            if (clarity == null) {
                BLog.i(logTag, "target qn have not clarity ability...")
                return
            }
            setSelectedIndex(clarity.previewQn)
            handleState(ServiceType2.SwitchContinueClarityService, clarity.previewQn, currentQuality, xd)
            BLog.i(logTag, "try start audition, current intent :${switchState}, autostart")
        }
    }

    private fun handlePreviewPop() {
        // Returns before any selection or countdown when the target qn has no preview clarity.
        if (findPreviewQn(previewPop?.qn) == null) {
            BLog.i(logTag, "target qn have not clarity ability...currentIntent: ${switchState}")
            return
        }
        val qn = previewPop?.qn ?: -1
        setSelectedIndex(qn)
        val currentQuality = playerContainer?.getPlayerCoreService()?.getCurrentQuality()
        val buttonSchema = previewPop?.popDetail?.buttonSchema ?: ""
        if (buttonSchema.isNotBlank()) {
            setClickStateSchema()
        } else {
            setAfterFirstClick()
        }
        canSwitchCurrentQn()
        // A missing or non-numeric hide duration becomes 0, and the bubble button is shown only
        // for a positive duration.
        val delay = previewPop?.previewingHideDuration?.toLongOrNull() ?: 0L
        startSwitchCountdown(
            delay,
            onTick = {
                showAuditionBubble(
                    startText = previewPop?.popDetail?.startText ?: "",
                    buttonText = previewPop?.popDetail?.buttonText ?: "",
                    buttonSchema = buttonSchema,
                    showButton = (previewPop?.previewingHideDuration?.toLongOrNull() ?: 0L) > 0L,
                    backgroundUrl = previewPop?.popDetail?.backgroundUrl
                )
                showBubble { response ->
                    BLog.i(logTag, "showBubble response: $response")
                }
            },
            onElapsed = { d ->
                showAuditionBubble(
                    startText = previewPop?.popDetail?.startText ?: "",
                    countText = "$d" + resolveTitle(VipPromptType.AfterSomeSecondAutoClose),
                    buttonText = previewPop?.popDetail?.buttonText ?: "",
                    buttonSchema = buttonSchema,
                    showButton = (previewPop?.previewingHideDuration?.toLongOrNull() ?: 0L) > 0L,
                    backgroundUrl = previewPop?.popDetail?.backgroundUrl
                )
            },
            onEnd = { finishAudition() }
        )
        // The end-audition state is set after the countdown is scheduled and carries no bubble
        // state.
        handleState(ServiceType2.SwitchEndClarityService, qn, currentQuality, null)
        BLog.i(logTag, "try start audition, current intent :${switchState}, autostart")
    }

    /**
     * Removal runs under the lock, so when two threads race on one event id only one gets true and
     * acts on it.
     */
    private fun removePendingId(eventId: String): Boolean {
        synchronized(lock) {
            return eventIds.remove(eventId)
        }
    }

    /**
     * These fields are shared by every instance, so a countdown or audition state set by one
     * player is seen by the next.
     */
    companion object {
        @Volatile
        private var isAutoPlayEnabled: Boolean = false
        @Volatile
        private var highQualityShown: Boolean = false
        private var bubbleDismissed: Boolean = false
        @Volatile
        private var auditionState: AuditionIntent = AuditionIntent.UnknownIntent()
        @Volatile
        private var countdownStarted: Boolean = false
        private var countdownFinished: Boolean = false
        private var autoHideTimer: Timer? = null
        private var countdownTimer: Timer? = null
        private var auditionConfig: AuditionAppearanceBean? = null

        fun setAuditionActive(active: Boolean) {
            synchronized(this) { continueFlag.set(active) }
        }

        fun setEndFlag(end: Boolean) {
            synchronized(this) { endFlag.set(end) }
        }
    }

    // Restarts the shared countdown timer; a non-positive duration finishes at once.
    private fun startGlobalCountdown(
        timeType: Int,
        duration: Long,
        step: Long,
        onTick: (() -> Unit)?,
        onFinish: (() -> Unit)?
    ) {
        // The previous timer is cancelled first so only one global countdown ticks at a time.
        countdownTimer?.cancel()
        countdownTimer = null
        if (duration <= 0L) {
            onFinish?.invoke()
        } else {
            // The remaining duration sits in a mutable holder that the task counts down between
            // runs.
            val ref = Ref.LongRef()
            ref.element = duration
            countdownFinished = false
            countdownTimer = Timer("global-countdown-timer")
            // The first run is immediate, then every 1000 ms.
            countdownTimer?.schedule(
                ClarityCountdownTask(ref, onFinish, step, onTick, timeType, 1L, this),
                0L,
                1000 * 1L
            )
        }
    }

    /**
     * The button name joins the VIP prompt text with the right-hand text, which only non-VIP,
     * non-guest-VIP users get. For example "A" and "B" give "A,B", "" and "B" give "B", and "A"
     * with no right text gives "A".
     */
    private fun reportAuditionExposure(eventId: String, params: Map<String, String>?) {
        val trackParams = buildTrackParams().toMutableMap()
        val isVip = TvUtils.isTvVip()
        val vipText = highQuality?.vipPrompt?.buttonText ?: ""
        val buttonRightText = if (!isVip && !AccountHelper.isTvGuestVip()) {
            auditionConfig?.buttonRightText ?: ""
        } else null
        val buttonName = when {
            buttonRightText.isNullOrEmpty() -> vipText
            vipText.isNotEmpty() -> "$vipText,$buttonRightText"
            else -> buttonRightText
        }
        trackParams["button_name"] = buttonName
        BLog.i(getTAG(), "eventId:$eventId,qn:${trackParams["qn"]}")
        // Caller params are added last, so they override computed keys such as button_name.
        if (params != null) trackParams.putAll(params)
        NeuronReportHelper.reportExposure(eventId, trackParams)
    }

    private fun onServiceIntentChanged(intent: AuditionIntent) {
        BLog.i(logTag, "service intent change: $intent")
        when (intent) {
            is AuditionIntent.SwitchAuditionContinueIntent -> {
                // A new continue intent makes the bubble eligible to show again.
                bubbleDismissed = false
                when (intent.workState) {
                    CountdownStage.ShowingBeforeCounting -> {
                        showInitBubble(intent.bubbleState)
                    }
                    else -> {}
                }
            }
            is AuditionIntent.SwitchAuditionEndIntent -> {
                when (intent.workState) {
                    CountdownStage.ShowingRemainderCounting -> {
                        bubbleShown = true
                    }
                    CountdownStage.ShowingAndCounting -> {
                        bubbleShown = true
                    }
                    CountdownStage.ShowingBeforeCounting -> {
                        // With sponsor info no bubble is drawn here, but bubbleShown is still set
                        // to true below.
                        if (!hasSponsorInfo()) {
                            if (intent.bubbleState?.isAfterEndHidden == true) {
                                showBubble(true, auditionConfig) { resp ->
                                    BLog.i(logTag, "try show audition widget in function [collectServiceStateChange, ClarityAuditionServiceIntent.SwitchAuditionEndIntent, ClarityAuditionWorkState.ShowingBeforeCounting, serviceIntent.bubbleState?.isShowBubbleAllTheTime() == true], response: $resp")
                                }
                            } else {
                                showSponsorBubble(intent.bubbleState, intent.timeType)
                            }
                        }
                        bubbleShown = true
                    }
                    CountdownStage.ShowingCountingEndBeforeExit -> {
                        bubbleShown = true
                    }
                    CountdownStage.HideExit -> {
                        bubbleShown = false
                    }
                    CountdownStage.HideAfterRemainderCounting -> {
                        bubbleShown = false
                    }
                    else -> {
                        bubbleShown = false
                    }
                }
            }
            is AuditionIntent.HighQualityAuditionIntent -> {
                if (intent.workState == CountdownStage.ShowingHighQuality) {
                    tryShowHighQualityClarity()
                }
                // These flags are set for every high-quality intent, whether or not the
                // high-quality clarity was shown.
                isAutoPlayEnabled = true
                highQualityShown = true
            }
            else -> {}
        }
    }

    private fun createServiceIntent(
        serviceType: ServiceType2,
        workState: CountdownStage,
        qn: Int,
        timeType: TimeType?,
        bubbleState: SwitchAuditionState?
    ): AuditionIntent = when (serviceType) {
        ServiceType2.SwitchEndClarityService -> AuditionIntent.SwitchAuditionEndIntent(workState, qn, timeType, bubbleState)
        ServiceType2.SwitchContinueClarityService -> AuditionIntent.SwitchAuditionContinueIntent(workState, qn, bubbleState)
        ServiceType2.HighClarityService -> {
            // An Unknown stage falls back to the intent's default stage.
            if (workState != CountdownStage.Unknown) AuditionIntent.HighQualityAuditionIntent(workState, qn)
            else AuditionIntent.HighQualityAuditionIntent(qn = qn)
        }
        // An unknown service type keeps the current intent.
        ServiceType2.Unknown -> switchState
    }

    private fun saveCanOnlyUseTime(mills: Long) {
        // Does nothing when there is no high-quality data.
        if (highQuality == null) return
        // Non-VIP users store the time in the "premium" preferences and VIP users in the default
        // ones. commit() writes synchronously.
        if (!TvUtils.isTvVip() && !AccountHelper.isTvGuestVip()) {
            val sp = TVSharedPreferenceHelper.getInstance("premium").edit()
            sp.putLong("canOnlyUseTime", mills)
            sp.commit()
        } else {
            TVSharedPreferenceHelper.getInstance()
                .edit()
                .putLong("canOnlyUseTime", mills)
                .commit()
        }
    }

    private fun setAvailableQnAndRefreshVideo(
        targetQn: Int?,
        previewQn: Int?,
        isHighClarity: Boolean,
        isEkv: Boolean
    ) {
        BLog.i(logTag, "setAvailableQnAndRefreshVideo, switchQn: $targetQn, targetQn: $previewQn, isGlobalPreviewEnd: $isEkv")
        // Both qn values must be non-negative, or no params change and no quality switch happens.
        if (targetQn != null && targetQn >= 0 && previewQn != null && previewQn >= 0) {
            // Switching to a qn other than the preview qn turns preview playback off.
            if (targetQn != previewQn) {
                val params = currentPlayableParams
                if (params != null) {
                    params.previewVideo = false
                    params.globalPreviewEnd = isEkv
                }
            } else {
                val params = currentPlayableParams
                if (params != null) {
                    params.globalPreviewEnd = isEkv
                    val fromPage = params.fromPage
                    // When fromPage is 27, previewVideo is left as it was.
                    if (fromPage == null || fromPage != 27) {
                        params.previewVideo = true
                        // A global preview end overrides the preview flag just set.
                        if (isEkv) {
                            params.previewVideo = false
                        }
                    }
                    params.targetQuality = targetQn
                }
            }
            // High clarity forces preview playback on, overriding both branches above.
            if (isHighClarity) {
                val params = currentPlayableParams
                if (params != null) {
                    params.previewVideo = true
                }
            }
            // Whether the last frame stays on screen during the switch comes from config and
            // defaults to true.
            playerContainer
                ?.getVideoPlayDirectorService()
                ?.switchQuality(
                    targetQn,
                    true,
                    BLConfigManager.getBoolean("audition_keep_last_frame", true)
                )
        }
    }

}
