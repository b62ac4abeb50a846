package com.galrator.tv.yst.video.service

import app.core.ClarityAvailableBean
import app.core.CountdownStage
import app.core.ServiceType2
import app.core.SponsorPopConfigMapper
import app.core.StringResourceIds
import app.core.SwitchAuditionState
import app.core.Vip4kWidget
import app.core.VipPromptType
import com.bilibili.lib.account.subscribe.PassportObserver
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.ExternalTitleStateChangeListener
import java.util.Timer
import kotlin.jvm.internal.Ref
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * Player service that shows the clarity preview prompts, the 4K widget and the audition
 * countdowns, and keeps the timer and pause state for them.
 */
class PreviewPopService : IPlayerService, PassportObserver, ExternalTitleStateChangeListener,
    PlayerEventReceiver {
    private val logTag: String
    private var playerContainer: PlayerContainer? = null
    private var activeWidgetToken: FunctionWidgetToken? = null
    private var hideTimer: Timer? = null
    private var delayMillis: Long = 0
    private var previewPopDetail: GuideData.PreviewPopDetail? = null
    private var isPreviewPaused: Boolean = false
    private var remainingTime: Long = 0
    private var previewPopSponsor: GuideData.PreviewPopSponsor? = null

    /**
     * Both setters lock the companion object, so flag updates from different threads never
     * interleave.
     */
    companion object FlagSetter {
        fun setAuditionActive(active: Boolean) {
            synchronized(this) {
                getContinueFlag().set(active)
            }
        }

        fun setEndFlag(ended: Boolean) {
            synchronized(this) {
                getEndFlag().set(ended)
            }
        }
    }

    /**
     * Reuses the stored widget token when there is one, so repeated calls show the same widget
     * instead of adding another.
     */
    private fun showFourKWidget() {
        BLog.i(logTag, "show four k widget, $activeWidgetToken")
        val widget = activeWidgetToken
        if (widget == null) {
            // Checks again under the lock, so two racing callers cannot both create a widget and
            // overwrite each other's token.
            synchronized(this) {
                val curWidget = activeWidgetToken
                if (curWidget == null) {
                    activeWidgetToken = playerContainer?.functionWidgetService?.showWidget(
                        Vip4kWidget::class.java, createWidgetLayoutParams()
                    )
                } else {
                    playerContainer?.functionWidgetService?.showWidget(curWidget)
                }
            }
        } else {
            playerContainer?.functionWidgetService?.showWidget(widget)
        }
    }

    /**
     * Besides building the params, this turns off the player's buffering view, so it runs every
     * time a new widget is created.
     */
    private fun createWidgetLayoutParams(): IFunctionContainer.LayoutParams {
        // -1 is Android's MATCH_PARENT, so the widget fills the container in both directions.
        val layoutParams = IFunctionContainer.LayoutParams(-1, -1)
        playerContainer?.playerCoreService?.disableBufferingView(true)
        layoutParams.functionType = 2
        return layoutParams
    }

    private fun tryShowHighQualityClarity() {
        val stage = resolveAuditionState()
        // An unknown current qn counts as 120, so it passes the threshold below.
        val curQn: Int = getCurrentQn() ?: 120
        // Stages 1 and 2 skip the prompt and only update the play state.
        if (curQn >= 120 && stage != 1 && stage != 2) {
            // In stage 3, when no preview time is left, the prompt and timer are skipped.
            if (stage == 3 && remainingTime <= 0L) {
                updatePlayState(true)
            } else {
                showHighQualityPrompt(getCurrentQn())
                setAfterFirstClick()
                scheduleHideTimer(delayMillis, getCurrentQn()) {
                    updateStateCallback(
                        popConfig = getStateCallback(),
                        onResult = PreviewPopLogger(this@PreviewPopService)
                    )
                }
            }
        } else {
            updatePlayState(true)
        }
    }

    /**
     * A null sponsor gives no state, and a missing pre, in or post pop gives a duration of 0.
     */
    private fun createAuditionState(
        sponsor: GuideData.PreviewPopSponsor?,
    ): SwitchAuditionState? {
        if (sponsor == null) return null
        return SwitchAuditionState(
            bubbleHideBeforeEndSec = sponsor.prePop?.duration ?: 0L,
            totalCountdownSec = sponsor.inPop?.duration ?: 0L,
            inPopDurationSec = sponsor.postPop?.duration ?: 0L,
            postPopDurationSec = sponsor.previewTotalDuration,
            targetQn = sponsor.qn,
            null,
            sponsorPop = sponsor
        )
    }

    /**
     * Runs task on a countdown timer that starts from delayMs.
     */
    private fun scheduleHideTimer(delayMs: Long, qn: Int?, task: () -> Unit) {
        // Cancels any earlier countdown first, so only one hide timer runs at a time.
        cancelPopupTimer()
        // Mutable state shared with the timer task across ticks
        val remainingMs = Ref.LongRef()
        remainingMs.element = delayMs
        val tickCount = Ref.IntRef()
        val newTimerTask = CountdownTimerTask(task, this, tickCount, qn, remainingMs)
        val timer = Timer("high-quality-clarity-out-hide-timer")
        hideTimer = timer
        // The first tick runs at once and then every 1000 ms on the Timer's own thread, not the
        // main thread.
        timer.schedule(newTimerTask, 0L, 1_000L)
    }

    // While paused only the preview entry matching curClarity counts, otherwise the first preview entry.
    private fun findPreviewQn(curClarity: Int?): ClarityAvailableBean? {
        val mediaResource = playerContainer?.playerCoreService?.mediaResource
        val qnExtras = mediaResource?.qnExtras ?: return null
        // Null or non-preview entries are skipped. The returned index is the position in qnExtras,
        // skipped entries included.
        qnExtras.forEachIndexed { index, qnExtra ->
            val curQnExtra = qnExtra?.takeIf { it.isPreviewVideo }
            if (isPreviewPaused) {
                if (curQnExtra != null && curQnExtra.qn == curClarity) {
                    return ClarityAvailableBean(curQnExtra.previewTime, curQnExtra.qn, index)
                }
            } else {
                if (curQnExtra != null) {
                    return ClarityAvailableBean(curQnExtra.previewTime, curQnExtra.qn, index)
                }
            }
        }
        return null
    }

    /**
     * A non-blank button schema on the pre pop selects the click-state schema. Otherwise the
     * after-first-click state is set.
     */
    private fun handleAuditionState(popInfo: SwitchAuditionState?) {
        val btnText = popInfo?.sponsorPop?.prePop?.buttonSchema
        when {
            !btnText.isNullOrBlank() -> setClickStateSchema()
            else -> setAfterFirstClick()
        }
        // An explicit popInfo wins, and the stored sponsor is only a fallback.
        val auditionState = popInfo ?: createAuditionState(previewPopSponsor)
        // Without an in pop nothing is scheduled, although the click state above has already been
        // set.
        val afterState = auditionState?.sponsorPop?.inPop ?: return
        scheduleAuditionSwitch(
            delaySeconds = auditionState.bubbleHideBeforeEndSec,
            onComplete = {
                applyAuditionSwitch(
                    switchEnd = ServiceType2.SwitchEndClarityService,
                    stage = CountdownStage.ShowingRemainderCounting,
                    state = auditionState
                )
                setLocked(false)
                getParams()?.let {
                    // The in pop config is only reported when getParams() returns non-null.
                    updateStateCallback(
                        popConfig = SponsorPopConfigMapper.map(afterState),
                        onResult = SwitchEndCountdownLogger(this@PreviewPopService)
                    )
                }
            },
            onTick = null,
            onStart = {
                setRecommendShown(false)
                setLocked(true)
                updatePlayState()
                applyAuditionSwitch(
                    switchEnd = ServiceType2.SwitchEndClarityService,
                    stage = CountdownStage.HideAndCounting,
                    state = auditionState
                )
            }
        )
    }
    /**
     * Joins localized text fragments in a fixed order for each prompt type. Types with no branch
     * give an empty string.
     */
    private fun buildClarityText(clarityLook: VipPromptType): String {
        val stringBuilder = StringBuilder()
        when (clarityLook) {
            VipPromptType.Support4k -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_current_video_support))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_4k))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_clarity))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_try_and_if_open))
            }

            VipPromptType.SupportFull1080p -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_current_video_support))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_full_1080p))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_try_and_if_open))
            }

            VipPromptType.TryLook4k -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_vip))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_4k))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_clarity))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_try_looking))
            }

            VipPromptType.TryLookFull1080p -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_vip))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_full_1080p))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_try_looking))
            }

            VipPromptType.NearEndFull1080p -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_until))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_full_1080p))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_only_one_minute))
            }

            VipPromptType.NearEnd4k -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_until))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_4k))
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_only_one_minute))
            }

            VipPromptType.TryLookEnd -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_try_end_get_vip))
            }

            VipPromptType.CountTime -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_time_remaining))
            }

            VipPromptType.TryLookImmediately -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_button_text_open_immediately))
            }

            VipPromptType.OpenVipImmediately -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_button_text_get_vip))
            }

            VipPromptType.AfterSomeSecondAutoClose -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_five_second_auto_close))
            }

            VipPromptType.InsufficientTimeRemaining -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_insufficient_time_remaining))
            }

            VipPromptType.Minute -> {
                stringBuilder.append(playerContainer?.context?.getText(StringResourceIds.minute))
            }

            else -> {}
        }

        return stringBuilder.toString()
    }
}
