package com.galrator.tv.yst.video.service

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.core.AuditionBubbleState
import app.core.AuditionEvent
import app.core.ClickPhase
import app.core.CountdownStage
import app.core.MenuSettingWidget
import app.core.PlayerMenuWidget
import app.core.PlayerUniteTopFunctionWidget
import app.core.ServiceType2
import app.core.SponsorTimeHelper
import app.core.TimeType
import com.bilibili.lib.account.subscribe.PassportObserver
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.ExternalTitleStateChangeListener
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.service.AuditionIntent.HighQualityAuditionIntent
import com.galrator.tv.yst.video.service.AuditionIntent.IdleIntent
import com.galrator.tv.yst.video.service.AuditionIntent.SwitchAuditionContinueIntent
import com.galrator.tv.yst.video.service.AuditionIntent.SwitchAuditionEndIntent
import com.galrator.tv.yst.video.ui.widgets.ClarityAuditionWidget
import com.galrator.tv.yst.video.ui.widgets.TicketTipWidget
import com.galrator.tv.yst.video.ui.widgets.VipVisionWidget
import java.util.Timer
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerBufferingWidget

/** 清晰度轨道试看 Service */
class PreviewPopService : IPlayerService, PassportObserver,
    ExternalTitleStateChangeListener, PlayerEventReceiver
{

    // These fields live in the companion object, so every PreviewPopService instance reads and
    // writes the same values. The @Volatile ones are the flags that observers on other threads
    // read without a lock.
    companion object {
        @Volatile private var layoutChanged = false
        private var countdownTimer: Timer? = null
        private var cachedPreviewPop: GuideData.PreviewPop? = null
        private var pendingEvent: AuditionEvent? = null
        @Volatile private var playerReady = false
        @Volatile private var lastBubbleState: AuditionBubbleState? = null
        @Volatile private var currentIntent: AuditionIntent = IdleIntent()
        private val stateListeners: MutableList<OnAuditionStateListener> = ArrayList()
        private val listenerLock = Any()
        private val timerLock = Any()

        /**
         * This locks on the companion object, so it and setControlLocked cannot interleave with
         * each other.
         */
        fun setActivityPaused(paused: Boolean) {
            synchronized(this) {
                activityPaused.set(paused)
            }
        }

        fun setControlLocked(locked: Boolean) {
            synchronized(this) {
                controlLocked.set(locked)
            }
        }
    }

    // onStateChanged reports two flags together: whether the audition UI is showing and whether it
    // is locked.
    interface OnAuditionStateListener {
        fun onStateChanged(showing: Boolean, locked: Boolean)
    }

    private var layoutDone = false
    private var auditionWidgetShown = false
    private var endWidgetShown = false
    @Volatile private var widgetToken: FunctionWidgetToken? = null
    private var previewPop: GuideData.PreviewPop? = null
    private var previewPopSponsor: GuideData.PreviewPopSponsor? = null
    private var previewPopDetail: GuideData.PreviewPopDetail? = null
    private var widgetIndex: Int = -1
    private val tag = "ClarityAuditionService"
    private var currentQn = -1
    // Used as the pause in runDelayedTask.
    private var delayMillis = 5L
    private var offset = 500

    private var clickState: ClickPhase = ClickPhase.BeforeFirstClick
    private var cacheLock: ReadWriteLock = ReentrantReadWriteLock()
    private var stateLock: ReadWriteLock = ReentrantReadWriteLock()
    private var monitor: Any = Any()

    // 出现时会遮挡试看的浮层
    private val widgetClasses = arrayListOf<Class<out AbsFunctionWidget>>(
        TicketTipWidget::class.java, MenuSettingWidget::class.java,
        PlayerMenuWidget::class.java, MenuSettingWidgetForDecoupling::class.java,
        PlayerUniteTopFunctionWidget::class.java
    )

    // Cleared on every item change, so events recorded for one video do not carry over and block
    // the next.
    private val eventIds = mutableSetOf<String>()

    private val eventLock = Any()

    // widget状态变化监听
    private val widgetStateChangeListener = object : OnWidgetStateChangeListener {

        // When a covering widget closes, the audition UI for the current intent is shown again
        // after a delay. The audition widget's own dismissal never triggers this.
        override fun onWidgetDismiss(token: FunctionWidgetToken) {
            if (widgetClasses.contains(token.clazz) && token.clazz != ClarityAuditionWidget::class.java) {
                removeShowingWidget(token.clazz.name)
            }

            when (val state = switchState) {
                is HighQualityAuditionIntent -> {
                    // The buffering widget comes and goes while loading, so its dismissal must not
                    // re-show the high-quality audition.
                    if (token.clazz != ClarityAuditionWidget::class.java &&
                        token.clazz != PlayerBufferingWidget::class.java &&
                        isPlaying && !isLocked && showing
                    ) {
                        // layoutChanged stays true only when both the guide has been shown and the
                        // player was already marked ready.
                        layoutChanged = guideShown && playerReady
                        runDelayedTask { showHighQualityAudition() }
                    }
                }

                is SwitchAuditionEndIntent -> {
                    if (token.clazz != ClarityAuditionWidget::class.java &&
                        token.clazz != VipVisionWidget::class.java
                    ) {
                        removeShowingWidget(token.clazz.name)
                        if (recommendShown && !isLocked) {
                            layoutChanged = guideShown && playerReady
                            runDelayedTask(bubbleState = lastBubbleState) { showEndAudition() }
                        }
                    }
                }

                is SwitchAuditionContinueIntent -> {
                    if (token.clazz != ClarityAuditionWidget::class.java && previewLoaded && !isLocked) {
                        if (!fullScreen && !previewVisible) {
                            // A null result means no quality entry matched targetQn. The bubble is
                            // then not scheduled, and the layout is left marked changed so a later
                            // event can retry.
                            if (
                                createAudition(
                                    targetQn = state.bubbleState?.targetQn,
                                    fromPlaying = false
                                ) == null
                            ) {
                                BLog.d(tag, "widget can not be show, cause cannot find target qn bean.....")
                                if (guideShown) {
                                    playerReady = true
                                    layoutChanged = true
                                }
                            } else {
                                // While seeking, the flags set by the seek state are left alone.
                                if (!seeking) {
                                    playerReady = false
                                    layoutChanged = false
                                }
                                runDelayedTask { showContinueAudition() }
                            }
                        } else {
                            playerReady = false
                            layoutChanged = false
                            runDelayedTask { showContinueAudition() }
                        }
                    }
                }

                else -> {
                }
            }
        }

        // A covering widget appearing marks the layout as changed, so the next dismissal or
        // control hide repositions the audition.
        override fun onWidgetShow(token: FunctionWidgetToken) {
            if (widgetClasses.contains(token.clazz) && token.clazz != ClarityAuditionWidget::class.java) {
                addShowingWidget(token.clazz.name)
            }

            when (switchState) {
                is HighQualityAuditionIntent -> {
                    if (widgetClasses.contains(token.clazz)) {
                        updateWidgetState(isLocked)
                    }
                }

                is SwitchAuditionContinueIntent, is SwitchAuditionEndIntent -> {
                    if (widgetClasses.contains(token.clazz)) {
                        stateLock.writeLock().withLock {
                            layoutChanged = true
                        }

                        updateWidgetState(isLocked)
                    }
                }

                else -> {
                }
            }
        }
    }

    private val controlContainerVisibleObserver = object : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(shown: Boolean) {
            // layoutDone mirrors control visibility. pageListShowingListener checks it so it does
            // not show a bubble while the controls are up.
            layoutDone = shown

            // Controls shown means the audition is only updated. Controls hidden means the bubble
            // for the current intent is re-shown.
            if (shown) {
                updateWidgetState()
            } else {
                when (val state = switchState) {
                    is HighQualityAuditionIntent -> {
                        playerReady = true
                        layoutChanged = true
                        if (isPlaying && !isLocked && showing && !controlLocked.get()) {
                            runDelayedTask(bubbleState = lastBubbleState) { showHighQualityAudition() }
                        }
                    }

                    is SwitchAuditionContinueIntent -> {
                        // The returns in this branch leave before setControlLocked(false) at the
                        // end, so the control lock stays set on those paths.
                        if (!checkWorkState() || !isNotAdFlow) {
                            return
                        }

                        // Only the four Showing* countdown stages re-show the continue bubble. Any
                        // other stage exits.
                        when (switchReason) {
                            CountdownStage.ShowingBeforeCounting,
                            CountdownStage.ShowingAndCounting,
                            CountdownStage.ShowingRemainderCounting,
                            CountdownStage.ShowingCountingEndBeforeExit -> {
                                if (isNotAdFlow && checkWorkState() && !showing) {
                                    previewLoaded = true
                                }

                                if (!controlLocked.get() && !seeking) {
                                    stateLock.writeLock().withLock {
                                        layoutChanged = false
                                    }
                                }

                                if (previewLoaded && !isLocked && !controlLocked.get()) {
                                    // 全屏或预览浮层展示时直接走隐藏流程
                                    if (fullScreen || previewVisible) {
                                        playerReady = false
                                        layoutChanged = false
                                        runDelayedTask(bubbleState = lastBubbleState) { showContinueAudition() }
                                        return
                                    }

                                    if (!guideShown) {
                                        return
                                    }

                                    if (
                                        createAudition(
                                            targetQn = state.bubbleState?.targetQn,
                                            fromPlaying = false
                                        ) == null
                                    ) {
                                        if (guideShown) {
                                            playerReady = true
                                            layoutChanged = true
                                        }
                                    } else {
                                        if (!seeking) {
                                            playerReady = false
                                            layoutChanged = false
                                        }
                                        runDelayedTask(bubbleState = lastBubbleState) { showContinueAudition() }
                                    }
                                }
                            }

                            else -> {
                                return
                            }
                        }
                    }

                    is SwitchAuditionEndIntent -> {
                        if (!controlLocked.get() && !seeking) {
                            stateLock.writeLock().withLock {
                                layoutChanged = false
                            }
                        }

                        if (recommendShown && !isLocked && !controlLocked.get()) {
                            runDelayedTask(bubbleState = lastBubbleState) { showEndAudition() }
                        }
                    }

                    else -> {
                    }
                }

                // Reached on every hide path that did not return early. It releases the lock so
                // later events can show bubbles again.
                setControlLocked(false)
            }
        }
    }

    private val progressObserver = object : IProgressObserver {
        override fun onProgressChanged(position: Int, duration: Int, bufferPercent: Float) {
            // Position and duration are stored before the state check, so they stay current even
            // when no intent matches.
            playPosition = position
            playDuration = duration

            // This locks on the observer object, not the service, so it only serialises progress
            // callbacks.
            synchronized(this) {
                when (val state = switchState) {
                    is SwitchAuditionEndIntent -> {
                        // Before the end bubble is first shown, only video-progress triggers are
                        // checked. After that, progress drives the sponsor pop when the position
                        // falls in its range.
                        if (state.stage == CountdownStage.HideInitBeforeShowing) {
                            if (state.triggerTime >= 0 && state.timeType == TimeType.TimeTypeVideoProgress) {
                                checkEndIntentProgress(position, duration, state.triggerTime, state.timeType, state.bubbleState)
                            }
                        } else if (canShowSponsor()) {
                            val sponsor = state.bubbleState?.sponsor
                            if (sponsor != null && SponsorTimeHelper.isInShowRange(position, duration, sponsor)) {
                                showSponsorPop(state.bubbleState)
                            }
                        }
                    }

                    is HighQualityAuditionIntent -> {
                        // A negative triggerTime means no progress trigger is set for this intent.
                        if (state.triggerTime >= 0) {
                            checkHighQualityProgress(position, state.triggerTime)
                        }
                    }

                    is SwitchAuditionContinueIntent -> {
                        // This return leaves onProgressChanged entirely, not just the when.
                        if (state.triggerTime < 0) {
                            return
                        }
                        checkContinueIntentProgress(position, duration, state.triggerTime, state.bubbleState)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private val videoItemChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(
            oldVideoItem: CurrentVideoPointer?,
            newVideoItem: CurrentVideoPointer,
            video: Video
        ) {
            // Resets everything tied to the outgoing item before the new one starts playing.
            eventIds.clear()

            updateWidgetState(shown = true)
            hideAuditionWidget()

            // Pairs with the addObserver in videoItemStartListener, so the title observer is
            // registered only once per item.
            playableParams?.extraInfoParam?.externalTitleEvent?.removeObserver(this@PreviewPopService)

            if (switchState is SwitchAuditionEndIntent) {
                // 切正片试看复位
                restoreEndWidgets()
                resetAudition()
            } else if (guideShown) {
                // The guide was already shown, so completed is set. renderStartObserver uses it
                // once to resume the continue flow on the new item.
                completed = true
            }

            cachedPreviewPop = null
            sponsorInfo = null

            // inTopObserverAdded keeps pageListShowingListener from being added more than once.
            if (!inTopObserverAdded) {
                inTopObserverAdded = true
                playableParams?.extraInfoParam?.playerInTopListener?.addObserver(pageListShowingListener)
            }

            layoutChanged = false
            previewLoaded = false
            auditionWidgetShown = false
            endWidgetShown = false

            // Without a guide, timers and the quality index are cleared and the end-clarity
            // service is told there is no item.
            if (!guideShown) {
                stopTimers()
                refreshUi()
                qualityIndex = -1
                dispatchServiceEvent(ServiceType2.SwitchEndClarityService, item = null)
            }

            synchronized(eventLock) {
                replayed = false
            }
        }
    }

    private val playerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                // This state clears the seeking and full-screen flags that state 5 sets. For the
                // continue intent, it then rebuilds the audition against targetQn.
                4 -> {
                    seeking = false
                    fullScreen = false

                    when (switchState) {
                        is SwitchAuditionContinueIntent -> {
                            if (checkWorkState() && isNotAdFlow) {
                                if (
                                    createAudition(
                                        targetQn = targetQn,
                                        fromPlaying = false
                                    ) == null
                                ) {
                                    BLog.d(tag, "widget can not be show, [onPlayerStateChanged] targetQn: $targetQn.....")
                                    if (guideShown) {
                                        playerReady = true
                                        stateLock.writeLock().withLock {
                                            layoutChanged = true
                                        }
                                    }
                                } else {
                                    stateLock.writeLock().withLock {
                                        layoutChanged = false
                                    }
                                    playerReady = false
                                }
                            }
                        }

                        is HighQualityAuditionIntent, is SwitchAuditionEndIntent, is IdleIntent -> {
                            stateLock.writeLock().withLock {
                                layoutChanged = false
                            }
                        }

                        else -> {
                        }
                    }
                }

                5 -> {
                    fullScreen = true
                    stateLock.writeLock().withLock {
                        layoutChanged = true
                    }
                    playerReady = true
                    seeking = true
                }

                // Only a session with high-quality info reacts here. Replay reset is skipped when
                // the loop strategy preference equals 2, but progress is recorded either way.
                6 -> {
                    if (highQuality != null) {
                        if (TvPreferenceHelper.getPlayLoopStrategy(playerContainer?.context) != 2) {
                            resetForReplay()
                        }
                        recordAuditionProgress(auditionProgress)
                    }
                }

                7 -> recordAuditionProgress(auditionProgress)
            }
        }
    }

    private val lifecycleObserver = object : LifecycleObserver {

        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                // On resume, a non-VIP whose audition time is used up (auditionProgress <= 0 after
                // the tip was shown) leaves the page. finish() only runs when the context is a
                // FragmentActivity.
                LifecycleState.ACTIVITY_RESUME -> {
                    synchronized(eventLock) {
                        replayed = false
                    }

                    setActivityPaused(false)

                    // 非会员试看时长已用完时直接退出
                    if (tipShown && !AccountHelper.isTvVip() && !AccountHelper.isTvGuestVip() &&
                        auditionProgress <= 0L
                    ) {
                        (playerContainer?.context as? FragmentActivity)?.finish()
                        return
                    }

                    // VIP and guest-VIP accounts skip all audition re-display on resume.
                    if (AccountHelper.isTvVip() || AccountHelper.isTvGuestVip()) {
                        return
                    }

                    // The high-quality audition takes priority over the intent branches below.
                    // Playback is resumed if the core state is not 4, then the bubble is
                    // scheduled.
                    if (hasHighQualityInfo(highQuality)) {
                        showAuditionEntrance(false)

                        val playing = playerContainer?.playerCoreService?.state == 4
                        if (!playing) {
                            playerContainer?.playerCoreService?.resume()
                        }

                        runDelayedTask { showHighQualityAudition() }
                        return
                    }

                    when (switchState) {
                        is SwitchAuditionContinueIntent -> {
                            if (!checkWorkState() || !isNotAdFlow) {
                                return
                            }

                            when (switchReason) {
                                CountdownStage.ShowingBeforeCounting,
                                CountdownStage.ShowingAndCounting,
                                CountdownStage.ShowingRemainderCounting,
                                CountdownStage.ShowingCountingEndBeforeExit -> previewLoaded = true

                                else -> {
                                }
                            }

                            if (previewLoaded && !controlLocked.get() && !isLocked) {
                                // In full screen, the flags are reset but no show is scheduled
                                // here, unlike the other full-screen paths.
                                if (fullScreen) {
                                    playerReady = false
                                    layoutChanged = false
                                    return
                                }

                                if (createAudition(targetQn = targetQn, fromPlaying = false) == null) {
                                    BLog.d(tag, "widget can not be show, [ACTIVITY_RESUME], target: $targetQn.....")
                                    if (guideShown) {
                                        playerReady = true
                                        stateLock.writeLock().withLock {
                                            layoutChanged = true
                                        }
                                    }
                                } else {
                                    if (!seeking) {
                                        playerReady = false
                                        stateLock.writeLock().withLock {
                                            layoutChanged = false
                                        }
                                    }
                                    runDelayedTask { showContinueAudition() }
                                }
                                return
                            }
                        }

                        is SwitchAuditionEndIntent -> {
                            if (recommendShown && !controlLocked.get() && !isLocked) {
                                runDelayedTask(bubbleState = lastBubbleState) { showEndAudition() }
                            }
                        }

                        else -> {
                        }
                    }

                    // Reached only when no branch above returned.
                    stateLock.writeLock().withLock {
                        layoutChanged = false
                    }
                }

                // Pause records high-quality progress so resume can test auditionProgress.
                // Otherwise it marks the layout changed so resume redraws it.
                LifecycleState.ACTIVITY_PAUSE -> {
                    setActivityPaused(true)
                    updateWidgetState(shown = true)

                    if (hasHighQualityInfo(highQuality)) {
                        recordAuditionProgress(auditionProgress)
                    } else {
                        stateLock.writeLock().withLock {
                            layoutChanged = true
                        }
                        playerReady = true
                    }

                    // Cleared so the next resume decides afresh whether the preview is loaded.
                    bubbleShown = false
                    previewLoaded = false
                }

                else -> {
                }
            }
        }

    }

    private val videoItemStartListener = object : IVideoItemStartListener {
        override fun onVideoItemStart(currentVideoItem: CurrentVideoPointer, video: Video) {
            playableParams?.extraInfoParam?.externalTitleEvent?.addObserver(this@PreviewPopService)
        }

    }

    private val renderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart(playCause: PlayCause) {
            // Removes any audition widget left over from the previous render before state is
            // re-evaluated.
            if (widgetToken != null) {
                hideAuditionWidget()
            }

            BLog.i(tag, "-------------- video render start...current audition intent? ${switchState}")

            // A guide that was shown but is not currently showing restarts the continue countdown
            // at ShowingAndCounting. This is skipped when the intent is already continue.
            if (checkWorkState() && isNotAdFlow && guideShown && !showing &&
                switchState !is SwitchAuditionContinueIntent
            ) {
                dispatchServiceEvent(ServiceType2.SwitchContinueClarityService, CountdownStage.ShowingAndCounting, item = activeItem)
            }

            // Cleared after the dispatch, so only the branches below can set it again for this
            // render.
            previewLoaded = false

            when (val next = switchState) {
                is SwitchAuditionEndIntent -> {
                    // The end intent always clears the guest-preview flag on render start. It only
                    // runs the state handler when the recommendation was shown.
                    playableParams?.setPreviewFromGuest(false)
                    if (recommendShown) handleRunState(next, playCause)
                }

                is SwitchAuditionContinueIntent -> {
                    if (checkWorkState() && isNotAdFlow && !showing) {
                        if (
                            createAudition(
                                targetQn = next.bubbleState?.targetQn,
                                fromPlaying = false
                            ) == null
                        ) {
                            if (guideShown) {
                                playerReady = true
                                layoutChanged = true
                            }
                        } else {
                            playerReady = false
                            layoutChanged = false

                            // completed is consumed here, so handleWorkStateChange runs once per
                            // item switch.
                            if (guideShown && completed) {
                                completed = false
                                previewLoaded = true
                                handleWorkStateChange(next)
                            }
                        }
                    }
                }

                is HighQualityAuditionIntent -> {
                    // A high-quality bubble still showing from before the render is reset.
                    if (showing && switchReason == CountdownStage.ShowingHighQuality) {
                        resetState()
                    }
                }

                else -> {
                }
            }
        }

    }

    private val pageListShowingListener = object : PageListShowingListener {
        override fun isInTopChange(isInTop: Boolean) {
            // In-top only updates the widget. Leaving the top re-shows the bubble, but only while
            // the control container is hidden.
            if (isInTop) {
                updateWidgetState()
            } else {
                when (switchState) {
                    is SwitchAuditionContinueIntent -> {
                        when (switchReason) {
                            CountdownStage.ShowingBeforeCounting,
                            CountdownStage.ShowingAndCounting,
                            CountdownStage.ShowingRemainderCounting,
                            CountdownStage.ShowingCountingEndBeforeExit -> {
                                if (isNotAdFlow && checkWorkState() && !showing) {
                                    previewLoaded = true
                                }
                            }

                            else -> {
                            }
                        }

                        if (previewLoaded && !isLocked && !controlLocked.get() && !layoutDone) {
                            if (fullScreen || previewVisible) {
                                playerReady = false
                                layoutChanged = false
                                runDelayedTask { showContinueAudition() }
                                return
                            }

                            if (!guideShown) {
                                return
                            }

                            if (createAudition(targetQn = targetQn, fromPlaying = false) == null) {
                                BLog.d(tag, "widget can not be show, [videoPlaylistInTop] targetQn: $targetQn.....")
                                if (guideShown) {
                                    playerReady = true
                                    layoutChanged = true
                                }
                            } else {
                                if (!seeking) {
                                    playerReady = false
                                    layoutChanged = false
                                }
                                runDelayedTask { showContinueAudition() }
                            }
                        }
                    }

                    is SwitchAuditionEndIntent -> {
                        if (recommendShown && !isLocked && !controlLocked.get() && !layoutDone) {
                            runDelayedTask(bubbleState = lastBubbleState) { showEndAudition() }
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    // The Handler is created on first use and always posts to the main thread, whatever thread
    // touches it.
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

}
