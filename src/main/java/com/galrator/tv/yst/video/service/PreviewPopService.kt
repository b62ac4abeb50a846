/*
 * Drives a timed bubble on the TV player that lets a viewer try a preview quality (qn), counts the
 * try-out down, then switches back or offers a purchase guide. The current stage is one
 * AuditionIntent kept in the companion object: emitState replaces it under stateLock's write lock,
 * then onServiceIntentChanged starts the matching bubble or countdown, and every observer reads it
 * through getSwitchState. Player observers registered in onStart (progress, player state,
 * lifecycle, render start, widget show and dismiss, control container, item change, sign-in) move
 * the stage on, or hide the bubble and re-show it later through runDelayedTask. Countdowns run on
 * java.util.Timer threads through startHideTimer, startProgressTimer and startGlobalCountdown, and
 * their callbacks run on those threads. The bubble is a single ClarityAuditionWidget held by
 * fourKToken; showBubble creates or refreshes it from auditionConfig on the main thread.
 */
package com.galrator.tv.yst.video.service

import app.core.AuditionAppearanceBean
import app.core.ClickPhase
import app.core.SwitchAuditionState
import com.bilibili.lib.account.subscribe.PassportObserver
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.ExternalTitleStateChangeListener
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReadWriteLock
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.core.CountdownStage
import app.core.MenuSettingWidget
import app.core.PlayerMenuWidget
import app.core.PlayerUniteTopFunctionWidget
import app.core.ClarityServiceType
import app.core.TimeType
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.service.AuditionIntent.HighQualityAuditionIntent
import com.galrator.tv.yst.video.service.AuditionIntent.UnknownIntent
import com.galrator.tv.yst.video.service.AuditionIntent.SwitchAuditionContinueIntent
import com.galrator.tv.yst.video.service.AuditionIntent.SwitchAuditionEndIntent
import com.galrator.tv.yst.video.ui.widgets.ClarityAuditionWidget
import com.galrator.tv.yst.video.ui.widgets.TicketTipWidget
import com.galrator.tv.yst.video.ui.widgets.VipVisionWidget
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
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
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerBufferingWidget
import app.core.SponsorPopTracker
import app.core.VipPromptType
import java.util.TimerTask
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.getTAG
import kotlin.jvm.internal.Ref
import android.view.ViewGroup
import app.core.StringResourceIds
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import java.util.concurrent.TimeUnit
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import app.core.ClarityAvailableBean
import app.core.Vip4kWidget
import app.core.PreviewPopPolicy
import app.core.VideoToastHelper
import java.util.Collections
import kotlin.math.ceil
import com.bilibili.base.MainThread
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import app.core.ShowAuditionWidgetResponse
import android.content.Intent
import com.bilibili.lib.account.subscribe.Topic
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import com.bilibili.lib.account.BiliAccount
/**
 * bindPlayerContainer must run before onStart, because onStart registers its observers only when a
 * container is bound. Many fields live in the companion object, so all instances share their
 * values: the current stage, the global and progress countdown timers, isLayoutChanged,
 * playerReady, guideShown, previewLoaded and the StateCallback list.
 */
class PreviewPopService : IPlayerService, PassportObserver, ExternalTitleStateChangeListener, PlayerEventReceiver {

    /**
     * Listeners are called from notifyListeners with (true, false) on every showBubble attempt,
     * with (false, isRemove) after removeFourKWidget, and with (false, false) from refreshUi; the
     * parameter names are not what the call sites pass.
     */
    interface StateCallback {
        fun onStateChanged(isActive: Boolean, isContinue: Boolean)
    }
    
    private var expanded = false
    /**
     * When true, activateGlobalAudition and activateSwitchEndAudition start the audition at once
     * instead of first showing the bubble that waits for a click.
     */
    private var autoStartVideo = false
    @Volatile
    private var isDestroyed = false
    /**
     * Set on an item change while the guide is shown. The next render start in a continue stage
     * that has a preview stream for its target qn consumes it once and restarts the continue
     * bubble through handleServiceIntent.
     */
    private var completed = false
    private var ended = false
    /**
     * Guarded by monitor. resolveAuditionState sets it after it has routed to the purchase page,
     * and later calls return 2 at once; nothing here clears it, so the route opens at most once
     * per instance.
     */
    private var isSkipEnabled = false
    private var isStarted2 = false
    private var playerContainer: PlayerContainer? = null
    /**
     * The current card's preview pop config. handleState, showPreviewPop, buildTrackParams and the
     * high-quality pop time read it; emitState fills it from sharedPreviewPop for a continue stage
     * when it is null.
     */
    private var previewPop: GuideData.PreviewPop? = null
    /**
     * Sponsor pop config; non-null makes hasSponsorInfo true, which changes the progress path,
     * sign-in handling, activity results and the smooth-switch check. reset() clears it.
     */
    private var previewPopSponsor: GuideData.PreviewPopSponsor? = null
    /**
     * An index into qnExtras (ClarityAvailableBean.previewQnIndex), not a qn; getIndex turns it
     * into a menu position with adjustQualityIndex.
     */
    private var availableQn: Int? = null
    /**
     * Remaining high-quality time in seconds (showHighQualityPrompt formats it with
     * TimeUnit.SECONDS). applyPreview loads it from preferences, saveCanOnlyUseTime writes it
     * back, and lastUpdateTime reads and writes the same value.
     */
    private var remainingTime = 0L
    /**
     * resolveAuditionState sets it when the time is used up and high-quality data exists, and
     * clears it whenever time remains; isPreviewFinished exposes it.
     */
    private var isEnded = false
    /**
     * Chooses the rule of the one-argument findPreviewQn: exact match while true, first preview
     * entry while false. forceStop sets it false.
     */
    private var isPreviewPaused = false
    /**
     * Non-null means the card has a high-quality audition. That switches the lifecycle,
     * player-state, sign-in and showBubble paths to the high-quality rules, and lets
     * saveCanOnlyUseTime write at all.
     */
    private var highQuality: GuideData.HightQuality? = null
    private var previewPopDetail: GuideData.PreviewPopDetail? = null
    private var primaryTimer: Timer? = null
    private var secondaryTimer: Timer? = null
    private var started = false
    private var isLoggedIn = false
    private var isTopSpeedEnabled = false
    /**
     * Last playback position in ms from onProgressChanged; window checks in handleState,
     * handleSwitchEnd and the sponsor checks start from it.
     */
    private var baseTime = 0
    /**
     * Last duration in ms from onProgressChanged; preview windows are clipped so they never run
     * past it.
     */
    private var pendingHeight = 0
    private var availablePreviewMinutes = 0
    /**
     * Quality before an end or high-clarity audition (the core's quality when it started).
     * forceStop(force) switches back only when it is above 0, then sets it to -1.
     */
    private var auditionQn = -1
    /**
     * Used as the expect point of startSwitchEndCountdown's progress timer and as the step passed
     * to startContinueCountdown's global countdown.
     */
    var timeoutSeconds = 60L
    private lateinit var logTag: String
    /**
     * The length handed to scheduleHideTimer for the high-quality prompt. applyPreview parses it
     * from previewEndHideDuration and defaults to 0 with high-quality data and 5 without.
     */
    private var delayMillis = 0L
    /**
     * Added to the preview end and subtracted from the preview length in handleSwitchEnd.
     */
    private var offset = 0
    /**
     * Click phase of the bubble's button: SchemaClick when the current pop has a non-blank button
     * schema, AfterFirstClick otherwise. onStart starts it at AfterFirstClick, and getShowState
     * reads it.
     */
    private lateinit var clickState: ClickPhase
    /**
     * Created in onStart; getSwitchState and every write of the stage use it, so they throw if
     * called before onStart.
     */
    private lateinit var stateLock: ReadWriteLock
    /**
     * Guards isSkipEnabled between the callers of resolveAuditionState, which run on timer, player
     * and main threads.
     */
    private lateinit var monitor: Any
    private lateinit var widgetClasses: ArrayList<Class<out AbsFunctionWidget>>
    private lateinit var lazyPlayerHelper: Lazy<*>
    
    /**
     * Everything here is static: all service instances share the stage, the global and progress
     * countdown timers, the re-layout flags and the listener list.
     */
    companion object {
        // While set, showBubble removes a showing widget and answers with a refusal, and both
        // activate paths wait for a later progress tick. setEndFlag and setEndPipelineFlag both
        // write it.
        private val endPipelineFlag = AtomicBoolean(false)
        // The continue counterpart of endPipelineFlag, with the same effect on showBubble and the
        // activate paths; setAuditionActive and setContinuePipelineFlag both write it.
        private val continuePipelineFlag = AtomicBoolean(false)

        // synchronized(PreviewPopService) locks the companion object, the same monitor that
        // setEndPipelineFlag's synchronized(this) takes.
        fun setEndFlag(value: Boolean) {
            synchronized(PreviewPopService) {
                endPipelineFlag.set(value)
            }
        }

        fun setAuditionActive(value: Boolean) {
            synchronized(PreviewPopService) {
                continuePipelineFlag.set(value)
            }
        }
        
        // True while the continue audition's global countdown runs. Its end,
        // startContinueCountdown's zero-length case, sign changes and forceStop(force) clear it;
        // forceStop first copies it into globalSavedCountdownRunning.
        @Volatile
        @JvmStatic
        private var countdownRunning = false
        // Set when the continue stage enters its showing pipeline (activateGlobalAudition,
        // handleServiceIntent) and cleared when the continue countdown ends or cannot start.
        @Volatile
        @JvmStatic
        private var inSwitchContinueShowingPipeline = false
        // Guard so startContinueCountdown starts its timers only once; forceStop(force) in a
        // continue stage and onChange clear it. handleBubbleState also reads it to choose between
        // the bubble countdown and starting the audition.
        @Volatile
        @JvmStatic
        private var countdownStarted = false
        // Timer of startGlobalCountdown; because it is shared, cancelTimers or cancelGlobalTimer
        // in any instance stops it.
        @JvmStatic
        internal var countdownTimer: Timer? = null
        @JvmStatic
        private var autoHideTimer: Timer? = null
        @Volatile
        @JvmStatic
        private var isAutoPlayEnabled = false
        @JvmStatic
        private var countdownFinished = false
        @JvmStatic
        private var previewPop2: GuideData.PreviewPop? = null
        // The bubble content showBubble renders. applyWidgetConfig and showBubble's bean set it,
        // and forceStop clears it; being shared, the last writer wins for every instance.
        @JvmStatic
        internal var auditionConfig: AuditionAppearanceBean? = null
        // Set when a high-quality stage is dispatched and cleared on sign change. On resume, a
        // non-VIP account with no time left then gets its activity finished.
        @Volatile
        @JvmStatic
        private var highQualityShown = false
        // The continue stage's bubble state saved by handleState's fallback branch; render start
        // re-emits it with ShowingAndCounting.
        @Volatile
        @JvmStatic
        private var activeItem: SwitchAuditionState? = null
        @JvmStatic
        private var bubbleDismissed = false
        // The single current stage. Only emitState writes it, under the calling instance's
        // stateLock; getSwitchState reads it under the read lock.
        @Volatile
        private var auditionState: AuditionIntent = AuditionIntent.UnknownIntent()

        // Quality before a continue audition. The end of the continue countdown switches back to
        // it and then sets -1, and a -1 here makes that switch a no-op because
        // setAvailableQnAndRefreshVideo needs values of 0 or more.
        @JvmStatic
        private var continueQn = -1
        // Shared StateCallback list, guarded by listenersLock in addListener,
        // removeSwitchListener, notifyListeners and forceStop; addListener skips entries already
        // present.
        @JvmStatic
        private val listeners = mutableListOf<StateCallback>()
        @JvmStatic
        private val listenersLock = Object()
        @JvmStatic
        private val cacheLock2 = Object()
        private var cachedPreviewPop: GuideData.PreviewPop? = null
        // Set together with isLayoutChanged by the observers: true while the bubble has to wait,
        // false once it may come back. It is read only when a covering widget closes in the
        // high-quality or end stage, to work out isLayoutChanged.
        @Volatile var playerReady = false
        // Last non-null bubble state handed to runDelayedTask; the end and resume re-show paths
        // pass it in again.
        @Volatile private var lastBubbleState: SwitchAuditionState? = null
        @Volatile private var currentIntent: AuditionIntent = UnknownIntent()
        private val stateListeners: MutableList<OnAuditionStateListener> = ArrayList()
        private val listenerLock = Any()
        private val timerLock = Any()

        private val activityPaused = AtomicBoolean(false)
        // While true, the control-container, resume and page-list paths neither re-show the bubble
        // nor clear isLayoutChanged. The control-container hide path sets it false again at its
        // end.
        private val controlLocked = AtomicBoolean(false)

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
        // Inside the class, the name hideTimer resolves to the instance field of the same name
        // declared further down, which takes precedence over this companion member.
        private var hideTimer: Timer? = null
        // Shared pause flag. While it is true, startHideTimer ticks with TimeTypeVideoProgress and
        // all startProgressTimer ticks return before counting, so those countdowns stand still.
        // Observers write it from several threads, mostly under stateLock's write lock.
        var isLayoutChanged = false


        @Volatile
        private var auditionIntent: AuditionIntent = AuditionIntent.UnknownIntent()


        // Timer of startProgressTimer; cancelTimers and cancelContinueTimer stop it.
        private var autoCloseTimer: Timer? = null
        // Fallback previewPop that emitState uses for continue stages; forceStop(force) and
        // onChange clear it.
        private var sharedPreviewPop: GuideData.PreviewPop? = null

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
        @Volatile
        private var continueSwitching = false

        // Backs previewVisible. It is set while the init bubble or a continue countdown bubble is
        // up; while set, the continue re-show paths skip the qn check and clear the re-layout
        // flags.
        @Volatile
        private var continueBubbleShowing = false


        private val cacheLock = Any()




        @Volatile
        private var globalPendingFlag = false
        // Set when a sign-in or sign-out tore the audition down in onChange.
        internal var globalSignedOut = false

        private var globalSavedCountdownRunning = false

        @Volatile
        private var globalIntent: AuditionIntent = AuditionIntent.UnknownIntent()
        private val globalLock = Any()
        private val syncLock: Any = Any()
        @Volatile private var lastClarityItem: SwitchAuditionState? = null
        private var qualityIndex = -1
        private var previewPopInfo: GuideData.PreviewPop? = null
        // The guide-shown and preview-loaded flags the observers read; the countdown actions
        // clear them through the setters below.
        private var guideShown = false
        private var previewLoaded = false

        fun setGuideShown(value: Boolean) {
            guideShown = value
        }

        fun setPreviewLoaded(value: Boolean) {
            previewLoaded = value
        }

        fun setPreviewPopInfo(pop: GuideData.PreviewPop?) {
            previewPopInfo = pop
        }
        internal var popupDismissed: Boolean = false
        @Volatile private var isPreviewClosed: Boolean = false
        private val continueFlag = AtomicBoolean(false)
        private val endFlag = AtomicBoolean(false)
        // Countdown seconds that handleServiceIntent uses when the bubble state's isAfterEndHidden
        // is set.
        internal var sharedLastSeekTime: Long = 0
        // Read by isPendingFlag and written by setExitPending.
        private var pendingFlag: Boolean = false
        private val stateCallbacks: MutableList<StateCallback> = ArrayList()
        private val listLock = Any()
    }
    
    /**
     * Token of the Vip4kWidget opened by showFourKWidget; kept so later calls show the same widget
     * again.
     */
    private var activeWidgetToken: FunctionWidgetToken? = null
    /**
     * Token of the sponsor quality widget opened in handleSwitchEnd. onPlayCauseChanged hides it
     * and restoreEndWidgets removes it.
     */
    private var auditionToken: FunctionWidgetToken? = null
    /**
     * Whether the bubble may appear for this card: showBubble refuses unless this or guideShown is
     * set. setPreviewEnabled, forceStop and tryShowHighQuality write it.
     */
    private var isStarted = false
    private var expanded1 = false

    /** 清晰度轨道试看 Service */


    interface OnAuditionStateListener {
        fun onStateChanged(showing: Boolean, locked: Boolean)
    }

    /**
     * Tracks whether the control container (or an external title) is visible. showBubble refuses
     * while it is true, and the page-list path waits until it clears.
     */
    private var layoutDone = false
    private var replayed = false
    /**
     * Makes the page-list observer register only once per instance, on the first item change.
     */
    private var inTopObserverAdded = false
    // Class names of the covering widgets now on screen.
    private val showingWidgets = mutableSetOf<String>()
    // Player flags the observers keep: seeking and full screen come from the player state, the
    // other two are also set from outside.
    private var seeking = false
    private var fullScreen = false
    private var showing = false
    /**
     * Set when the end guide should follow the audition; the end-stage re-show paths and render
     * start require it.
     */
    private var recommendShown = false
    // The continue bubble is on screen (set and cleared with the bubble).
    private val previewVisible get() = continueBubbleShowing

    fun setShowing(value: Boolean) {
        showing = value
    }

    fun setRecommendShown(value: Boolean) {
        recommendShown = value
    }

    fun setFullScreen(value: Boolean) {
        fullScreen = value
    }

    /** True while an audition bubble of this service is on screen. */
    fun isShowing(): Boolean = showing

    /** The preview pop of the current card: its texts, durations and high-quality info apply at once. */
    fun setPreviewPop(pop: GuideData.PreviewPop?) {
        previewPop = pop
        // applyPreview reloads the saved time and, with high-quality data, rebuilds the prompt
        // text at once.
        applyPreview(pop)
    }

    fun setPreviewPopSponsor(sponsor: GuideData.PreviewPopSponsor?) {
        previewPopSponsor = sponsor
    }

    /** Whether the bubble may be shown for the current card; showBubble checks it. */
    fun setPreviewEnabled(enabled: Boolean) {
        isStarted = enabled
    }

    /** Hides the bubble at once, e.g. for cards that get no preview. */
    fun hidePreview() {
        // hideFourKWidget also clears the token, so the next showBubble builds a new widget.
        setShowing(false)
        hideFourKWidget()
    }
    private var auditionWidgetShown = false
    private var endWidgetShown = false
    private var widgetIndex: Int = -1
    /**
     * Becomes logTag in onStart, so the same text tags every log line.
     */
    val tag = "ClarityAuditionService"


    /**
     * Guards replayed between the lifecycle and item-change callbacks.
     */
    private val eventLock = Any()

    // widget状态变化监听
    private val widgetStateChangeListener = object : OnWidgetStateChangeListener {

        // A closing covering widget leaves showingWidgets; then, depending on the stage, the
        // bubble is queued to show again after the delay if nothing else still blocks it.
        override fun onWidgetDismiss(token: FunctionWidgetToken) {
            // The audition widget itself never counts as covering, so opening or closing it never
            // blocks or unblocks the bubble.
            if (widgetClasses.contains(token.clazz) && token.clazz != ClarityAuditionWidget::class.java) {
                showingWidgets.remove(token.clazz.name)
            }

            when (val state = getSwitchState()) {
                is HighQualityAuditionIntent -> {
                    // Closing the audition widget or the buffering widget does not re-show the
                    // high-quality bubble; isPlaying compares the core's state with 4.
                    if (token.clazz != ClarityAuditionWidget::class.java &&
                        token.clazz != PlayerBufferingWidget::class.java &&
                        isPlaying && !isLocked && showing
                    ) {
                        // isLayoutChanged stays true only when both the guide has been shown and the
                        // player was already marked ready.
                        isLayoutChanged = guideShown && playerReady
                        runDelayedTask { showHighQualityAudition() }
                    }
                }

                is SwitchAuditionEndIntent -> {
                    // In the end stage, closing VipVisionWidget does not re-show the guide even
                    // though it is one of the covering widgets.
                    if (token.clazz != ClarityAuditionWidget::class.java &&
                        token.clazz != VipVisionWidget::class.java
                    ) {
                        showingWidgets.remove(token.clazz.name)
                        if (recommendShown && !isLocked) {
                            isLayoutChanged = guideShown && playerReady
                            runDelayedTask(bubbleState = lastBubbleState) { showEndAudition() }
                        }
                    }
                }

                is SwitchAuditionContinueIntent -> {
                    // The continue stage needs previewLoaded, which the resume, control-container,
                    // page-list and render paths set when they see a showing work state.
                    if (token.clazz != ClarityAuditionWidget::class.java && previewLoaded && !isLocked) {
                        // Normal case: a target qn without a preview stream keeps the bubble
                        // waiting (re-layout flags set if the guide was shown); with one, the
                        // flags clear unless seeking and the bubble returns after the delay.
                        if (!fullScreen && !previewVisible) {
                            if (
                                findPreviewQn(state.bubbleState?.targetQn, false) == null
                            ) {
                                BLog.d(tag, "widget can not be show, cause cannot find target qn bean.....")
                                if (guideShown) {
                                    playerReady = true
                                    isLayoutChanged = true
                                }
                            } else {
                                if (!seeking) {
                                    playerReady = false
                                    isLayoutChanged = false
                                }
                                runDelayedTask { showContinueAudition() }
                            }
                        } else {
                            // Full screen or a visible continue bubble: both flags clear and the
                            // bubble re-shows without the qn check.
                            playerReady = false
                            isLayoutChanged = false
                            runDelayedTask { showContinueAudition() }
                        }
                    }
                }

                else -> {
                }
            }
        }

        // The mirror of onWidgetDismiss: a covering widget opening hides the bubble, and for the
        // continue and end stages isLayoutChanged is set so their countdowns pause.
        override fun onWidgetShow(token: FunctionWidgetToken) {
            if (widgetClasses.contains(token.clazz) && token.clazz != ClarityAuditionWidget::class.java) {
                showingWidgets.add(token.clazz.name)
            }

            when (getSwitchState()) {
                is HighQualityAuditionIntent -> {
                    if (widgetClasses.contains(token.clazz)) {
                        // updateWidgetState(isLocked) hides the bubble, and also drops its token
                        // when the service is locked.
                        updateWidgetState(isLocked)
                    }
                }

                is SwitchAuditionContinueIntent, is SwitchAuditionEndIntent -> {
                    if (widgetClasses.contains(token.clazz)) {
                        stateLock.writeLock().withLock {
                            isLayoutChanged = true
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
        // A visible control container makes the bubble step aside: it is hidden with its token
        // kept, and showBubble refuses while layoutDone is true. When the container goes away, the
        // stage decides whether the bubble comes back.
        override fun onControlContainerVisibleChanged(shown: Boolean) {
            layoutDone = shown

            if (shown) {
                updateWidgetState()
            } else {
                when (val state = getSwitchState()) {
                    is HighQualityAuditionIntent -> {
                        // High-quality stage: the flags are set before the delayed re-show, and
                        // the re-show itself is skipped while paused, locked, not showing or
                        // control-locked.
                        playerReady = true
                        isLayoutChanged = true
                        if (isPlaying && !isLocked && showing && !controlLocked.get()) {
                            runDelayedTask(bubbleState = lastBubbleState) { showHighQualityAudition() }
                        }
                    }

                    is SwitchAuditionContinueIntent -> {
                        // Special source pages and ads never get the continue bubble back; this
                        // return also skips the setControlLocked(false) at the end.
                        if (!isNotSpecialPage() || !isNotAd()) {
                            return
                        }

                        // Only the four showing work states go on; any other work state returns
                        // here, again without clearing controlLocked.
                        when (getSwitchReason()) {
                            CountdownStage.ShowingBeforeCounting,
                            CountdownStage.ShowingAndCounting,
                            CountdownStage.ShowingRemainderCounting,
                            CountdownStage.ShowingCountingEndBeforeExit -> {
                                if (isNotAd() && isNotSpecialPage() && !showing) {
                                    previewLoaded = true
                                }

                                // Unless the control lock or seeking holds them, the
                                // progress-based countdowns resume.
                                if (!controlLocked.get() && !seeking) {
                                    stateLock.writeLock().withLock {
                                        isLayoutChanged = false
                                    }
                                }

                                if (previewLoaded && !isLocked && !controlLocked.get()) {
                                    // 全屏或预览浮层展示时直接走隐藏流程
                                    if (fullScreen || previewVisible) {
                                        playerReady = false
                                        isLayoutChanged = false
                                        runDelayedTask(bubbleState = lastBubbleState) { showContinueAudition() }
                                        return
                                    }

                                    // Without the guide, nothing beyond the flag updates happens.
                                    if (!guideShown) {
                                        return
                                    }

                                    if (
                                        findPreviewQn(state.bubbleState?.targetQn, false) == null
                                    ) {
                                        if (guideShown) {
                                            playerReady = true
                                            isLayoutChanged = true
                                        }
                                    } else {
                                        if (!seeking) {
                                            playerReady = false
                                            isLayoutChanged = false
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
                        // End stage: countdowns resume as above, and the guide re-shows only when
                        // it was meant to follow the audition.
                        if (!controlLocked.get() && !seeking) {
                            stateLock.writeLock().withLock {
                                isLayoutChanged = false
                            }
                        }

                        if (recommendShown && !isLocked && !controlLocked.get()) {
                            runDelayedTask(bubbleState = lastBubbleState) { showEndAudition() }
                        }
                    }

                    else -> {
                    }
                }

                // Reached by the high-quality, end and other stages and by continue paths that did
                // not return early.
                setControlLocked(false)
            }
        }
    }

    private val progressObserver = object : IProgressObserver {
        // Stores position and duration for the later window math, then lets the stage react: a
        // waiting end stage activates once its pop time is reached, or shows the sponsor bubble
        // inside the sponsor window; a high-quality stage may pop; a continue stage may activate.
        override fun onProgressChanged(position: Int, duration: Int, bufferPercent: Float) {
            // baseTime gets the position in ms and pendingHeight the duration;
            // canStartSponsorPreview, isSponsorPreviewRunning, handleState and handleSwitchEnd
            // read them.
            baseTime = position
            pendingHeight = duration

            // Locks the observer object, so two progress callbacks never run their stage handling
            // at the same time.
            synchronized(this) {
                when (val state = getSwitchState()) {
                    is SwitchAuditionEndIntent -> {
                        // HideInitBeforeShowing is the end stage before its bubble appears; only a
                        // progress-based pop time of 0 or more can activate it.
                        if (state.workState == CountdownStage.HideInitBeforeShowing) {
                            if (state.popupTimeOfProgress >= 0 && state.timeType == TimeType.TimeTypeVideoProgress) {
                                activateSwitchEndAudition(position, duration, state.popupTimeOfProgress, state.timeType, state.bubbleState)
                            }
                        } else if (hasSponsorInfo()) {
                            val sponsor = state.bubbleState?.sponsorPop
                            if (sponsor != null && PreviewPopPolicy.isInPreviewWindow(position, duration, sponsor)) {
                                showSponsorBubble(state.bubbleState, state.timeType)
                            }
                        }
                    }

                    is HighQualityAuditionIntent -> {
                        // A negative pop time means this high-quality pop is not armed.
                        if (state.popupTimeOfProgress >= 0) {
                            tryShowHighQuality(position, state.popupTimeOfProgress)
                        }
                    }

                    is SwitchAuditionContinueIntent -> {
                        // activateGlobalAudition checks the pop window itself; only a negative pop
                        // time stops here.
                        if (state.popupTimeOfProgress < 0) {
                            return
                        }
                        activateGlobalAudition(position, duration, state.popupTimeOfProgress, state.bubbleState)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private val videoItemChangeListener = object : IVideoItemChangeListener {
        // Everything tied to the old item is torn down before the new one plays: pending event
        // ids, the bubble, the title observer and, for an end stage, the whole audition.
        override fun onVideoItemWillChange(
            oldVideoItem: CurrentVideoPointer?,
            newVideoItem: CurrentVideoPointer,
            video: Video
        ) {
            // Event ids belong to the old item.
            eventIds.clear()

            // updateWidgetState(shown = true) removes the bubble on the main thread, and
            // hideFourKWidget clears the token at once, so the new item starts without a widget.
            updateWidgetState(shown = true)
            hideFourKWidget()

            // The old item's title observer goes; onVideoItemStart adds the new item's.
            getCurrentPlayableParams()?.extraInfoParam?.externalTitleEvent?.removeObserver(this@PreviewPopService)

            // An end audition ends with its item: its widgets go and forceStop resets timers and
            // the stage. Otherwise, with the guide shown, completed marks a continue restart for
            // the next render start.
            if (getSwitchState() is SwitchAuditionEndIntent) {
                // 切正片试看复位
                restoreEndWidgets()
                resetAudition()
            } else if (guideShown) {
                completed = true
            }

            cachedPreviewPop = null
            previewPopSponsor = null

            // The page-list observer is added on the first item change only, because the params
            // that hold it exist once an item is set.
            if (!inTopObserverAdded) {
                inTopObserverAdded = true
                getCurrentPlayableParams()?.extraInfoParam?.playerInTopListener?.addObserver(pageListShowingListener)
            }

            // Re-layout and preview flags start fresh for the new item.
            isLayoutChanged = false
            previewLoaded = false
            auditionWidgetShown = false
            endWidgetShown = false

            // Without the guide, the shared countdowns stop, listeners redraw as inactive, the
            // quality index resets and the stage becomes an end stage with the Unknown work state.
            if (!guideShown) {
                cancelTimers()
                refreshUi()
                qualityIndex = -1
                emitState(ClarityServiceType.SwitchEndClarityService, data = null)
            }

            synchronized(eventLock) {
                replayed = false
            }
        }
    }

    private val playerStateObserver = object : PlayerStateObserver {
        // Only states 4, 5, 6 and 7 arrive, as registered in onStart.
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                // State 4 clears seeking and fullScreen. In a continue stage outside special pages
                // and ads, the re-layout flags follow whether selectedQn has a preview stream:
                // none sets them (when the guide was shown), one clears them.
                4 -> {
                    seeking = false
                    fullScreen = false

                    when (getSwitchState()) {
                        is SwitchAuditionContinueIntent -> {
                            if (isNotSpecialPage() && isNotAd()) {
                                if (
                                    findPreviewQn(selectedQn, false) == null
                                ) {
                                    BLog.d(tag, "widget can not be show, [onPlayerStateChanged] targetQn: $selectedQn.....")
                                    if (guideShown) {
                                        playerReady = true
                                        stateLock.writeLock().withLock {
                                            isLayoutChanged = true
                                        }
                                    }
                                } else {
                                    stateLock.writeLock().withLock {
                                        isLayoutChanged = false
                                    }
                                    playerReady = false
                                }
                            }
                        }

                        is HighQualityAuditionIntent, is SwitchAuditionEndIntent, is UnknownIntent -> {
                            stateLock.writeLock().withLock {
                                isLayoutChanged = false
                            }
                        }

                        else -> {
                        }
                    }
                }

                // State 5 sets all four flags, pausing every progress-based countdown until state
                // 4 clears isLayoutChanged again.
                5 -> {
                    fullScreen = true
                    stateLock.writeLock().withLock {
                        isLayoutChanged = true
                    }
                    playerReady = true
                    seeking = true
                }

                // State 6 with high-quality data: unless the loop strategy preference is 2, the
                // high-quality pop is re-armed at startPopTime; the remaining time is saved either
                // way.
                6 -> {
                    if (highQuality != null) {
                        if (TvPreferenceHelper.getPlayLoopStrategy(playerContainer?.context) != 2) {
                            resetForReplay()
                        }
                        saveCanOnlyUseTime(remainingTime)
                    }
                }

                // State 7 only saves the remaining time, which does nothing without high-quality
                // data.
                7 -> saveCanOnlyUseTime(remainingTime)
            }
        }
    }

    private val lifecycleObserver = object : LifecycleObserver {

        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                // On resume, a non-VIP account whose high-quality time is used up leaves the page;
                // VIP accounts keep everything as it is; high-quality data restores its bubble;
                // otherwise the stage decides.
                LifecycleState.ACTIVITY_RESUME -> {
                    synchronized(eventLock) {
                        replayed = false
                    }

                    setActivityPaused(false)

                    // 非会员试看时长已用完时直接退出
                    if (highQualityShown && !AccountHelper.isTvVip() && !AccountHelper.isTvGuestVip() &&
                        remainingTime <= 0L
                    ) {
                        (playerContainer?.context as? FragmentActivity)?.finish()
                        return
                    }

                    // VIP or guest VIP: nothing is re-shown, and isLayoutChanged keeps whatever
                    // value it had.
                    if (AccountHelper.isTvVip() || AccountHelper.isTvGuestVip()) {
                        return
                    }

                    // With high-quality data: the stale bubble is hidden, the player resumes if
                    // its state is not 4, and the bubble returns after the delay.
                    if (hasHighQuality(highQuality)) {
                        showAuditionEntrance(false)

                        val playing = playerContainer?.playerCoreService?.getState() == 4
                        if (!playing) {
                            playerContainer?.playerCoreService?.resume()
                        }

                        runDelayedTask { showHighQualityAudition() }
                        return
                    }

                    when (getSwitchState()) {
                        is SwitchAuditionContinueIntent -> {
                            if (!isNotSpecialPage() || !isNotAd()) {
                                return
                            }

                            when (getSwitchReason()) {
                                // A showing work state marks the preview as loaded, so the checks
                                // below may bring it back.
                                CountdownStage.ShowingBeforeCounting,
                                CountdownStage.ShowingAndCounting,
                                CountdownStage.ShowingRemainderCounting,
                                CountdownStage.ShowingCountingEndBeforeExit -> previewLoaded = true

                                else -> {
                                }
                            }

                            if (previewLoaded && !controlLocked.get() && !isLocked) {
                                // Full screen stops the re-show after clearing both flags.
                                if (fullScreen) {
                                    playerReady = false
                                    isLayoutChanged = false
                                    return
                                }

                                if (findPreviewQn(selectedQn, false) == null) {
                                    BLog.d(tag, "widget can not be show, [ACTIVITY_RESUME], target: $selectedQn.....")
                                    if (guideShown) {
                                        playerReady = true
                                        stateLock.writeLock().withLock {
                                            isLayoutChanged = true
                                        }
                                    }
                                } else {
                                    if (!seeking) {
                                        playerReady = false
                                        stateLock.writeLock().withLock {
                                            isLayoutChanged = false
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

                    // Reached by the end and other stages and by a continue stage that did not
                    // re-show: progress-based countdowns resume.
                    stateLock.writeLock().withLock {
                        isLayoutChanged = false
                    }
                }

                LifecycleState.ACTIVITY_PAUSE -> {
                    // On pause the bubble is removed. With high-quality data the remaining time is
                    // saved; otherwise countdowns pause until resume clears the flags.
                    setActivityPaused(true)
                    updateWidgetState(shown = true)

                    if (hasHighQuality(highQuality)) {
                        saveCanOnlyUseTime(remainingTime)
                    } else {
                        stateLock.writeLock().withLock {
                            isLayoutChanged = true
                        }
                        playerReady = true
                    }

                    bubbleShown = false
                    previewLoaded = false
                }

                else -> {
                }
            }
        }

    }

    private val videoItemStartListener = object : IVideoItemStartListener {
        // Pairs with the removal in onVideoItemWillChange and onStop, so only the playing item's
        // title state reaches onTitleStateChange.
        override fun onVideoItemStart(currentVideoItem: CurrentVideoPointer, video: Video) {
            getCurrentPlayableParams()?.extraInfoParam?.externalTitleEvent?.addObserver(this@PreviewPopService)
        }

    }

    private val renderStartObserver = object : IRenderStartObserver {
        // A new render removes any left-over widget, may turn the stage into a continue stage, and
        // then lets the stage restart its bubble.
        override fun onVideoRenderStart(playCause: PlayCause) {
            if (fourKToken != null) {
                hideFourKWidget()
            }

            BLog.i(tag, "-------------- video render start...current audition intent? ${getSwitchState()}")

            // Outside special pages and ads, with the guide shown and no bubble up, a non-continue
            // stage is replaced by a continue stage in ShowingAndCounting that carries activeItem.
            if (isNotSpecialPage() && isNotAd() && guideShown && !showing &&
                getSwitchState() !is SwitchAuditionContinueIntent
            ) {
                emitState(ClarityServiceType.SwitchContinueClarityService, CountdownStage.ShowingAndCounting, data = activeItem)
            }

            // Cleared before the branch, so only the continue branch below can set it again.
            previewLoaded = false

            when (val next = getSwitchState()) {
                is SwitchAuditionEndIntent -> {
                    // End stage: playback is no longer marked as a guest preview, and when the
                    // guide should follow, the play cause may start the sponsor in-pop.
                    getCurrentPlayableParams()?.isPreviewFromGuest = false
                    if (recommendShown) onPlayCauseChanged(next, playCause)
                }

                is SwitchAuditionContinueIntent -> {
                    if (isNotSpecialPage() && isNotAd() && !showing) {
                        if (
                            findPreviewQn(next.bubbleState?.targetQn, false) == null
                        ) {
                            if (guideShown) {
                                playerReady = true
                                isLayoutChanged = true
                            }
                        } else {
                            playerReady = false
                            isLayoutChanged = false

                            // completed was set on the item change; it is used once here to
                            // restart the continue bubble through handleServiceIntent.
                            if (guideShown && completed) {
                                completed = false
                                previewLoaded = true
                                handleServiceIntent(next)
                            }
                        }
                    }
                }

                is HighQualityAuditionIntent -> {
                    // A high-quality pop still showing after a render only clears the re-layout
                    // flags.
                    if (showing && getSwitchReason() == CountdownStage.ShowingHighQuality) {
                        resetState()
                    }
                }

                else -> {
                }
            }
        }

    }

    private val pageListShowingListener = object : PageListShowingListener {
        // isInTop true hides the bubble with its token kept; false lets the stage bring it back,
        // but only while the control container is hidden (layoutDone false).
        override fun isInTopChange(isInTop: Boolean) {
            if (isInTop) {
                updateWidgetState()
            } else {
                when (getSwitchState()) {
                    is SwitchAuditionContinueIntent -> {
                        when (getSwitchReason()) {
                            CountdownStage.ShowingBeforeCounting,
                            CountdownStage.ShowingAndCounting,
                            CountdownStage.ShowingRemainderCounting,
                            CountdownStage.ShowingCountingEndBeforeExit -> {
                                if (isNotAd() && isNotSpecialPage() && !showing) {
                                    previewLoaded = true
                                }
                            }

                            else -> {
                            }
                        }

                        // Besides the lock checks, a visible control container keeps the continue
                        // bubble away here.
                        if (previewLoaded && !isLocked && !controlLocked.get() && !layoutDone) {
                            if (fullScreen || previewVisible) {
                                playerReady = false
                                isLayoutChanged = false
                                runDelayedTask { showContinueAudition() }
                                return
                            }

                            if (!guideShown) {
                                return
                            }

                            if (findPreviewQn(selectedQn, false) == null) {
                                BLog.d(tag, "widget can not be show, [videoPlaylistInTop] targetQn: $selectedQn.....")
                                if (guideShown) {
                                    playerReady = true
                                    isLayoutChanged = true
                                }
                            } else {
                                if (!seeking) {
                                    playerReady = false
                                    isLayoutChanged = false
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

    /**
     * Created on first use; runDelayedTask posts to it and onStop clears its whole queue.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }


    /**
     * True while an end or sponsor bubble from showSponsorBubble is up.
     */
    private var endBubbleShowing = false
    /**
     * Event ids guarded by lock: markEventOnce adds, removePendingId removes, hasPendingRequests
     * checks, and each item change clears them.
     */
    private val eventIds: MutableSet<String> = HashSet()
    private val lock = Any()

    /**
     * Callbacks run on the caller's thread while listenersLock is held, in list order.
     */
    private fun notifyListeners(visible: Boolean, ended: Boolean) {
        synchronized(listenersLock) {
            listeners.forEach { it?.onStateChanged(visible, ended) }
        }
    }

    /**
     * The continue stage's first bubble: init texts with a countdown of bubbleHideInitSec seconds.
     * When it runs out the bubble hides and the stage moves to HideBeforeCounting.
     */
    private fun showInitBubble(xd: SwitchAuditionState?) {
        val initButtonSchema = xd?.getPopDetail()?.initButtonSchema
        // The button gets the init schema only when the pop detail has a non-blank one; otherwise
        // the click phase drops to first-click and the schema is empty.
        val hasButtonSchema = xd != null
                && xd.getPopDetail() != null
                && !initButtonSchema.isNullOrBlank()
        val buttonSchema = if (hasButtonSchema) {
            setClickStateSchema()
            xd?.getPopDetail()?.initButtonSchema ?: ""
        } else {
            notifyStateChanged()
            ""
        }

        setSelectedQn(xd?.targetQn)
        // The first text shows showSecond - 1 because startHideTimer's first onTick passes that
        // same value: with showSecond 5 the ticks show 4, 3, 2, 1 and onFinish runs about 5 s
        // after the start.
        val showSecond = xd?.bubbleHideInitSec ?: 0L
        showAuditionBubble(
            xd?.getPopDetail()?.initText ?: "",
            "${showSecond - 1}${buildClarityText(VipPromptType.AfterSomeSecondAutoClose)}",
            xd?.getPopDetail()?.initButtonText ?: "",
            buttonSchema,
            showSecond > 0L,
            backgroundUrl = xd?.getPopDetail()?.backgroundUrl
        )

        // immediate runs on the timer's first tick: it reports the exposure, applies the init text
        // again, marks the continue bubble as showing and asks showBubble to display it.
        startHideTimer(
            showSecond,
            immediate = {
                reportAuditionExposure("ott-platform.play-control.try-video.all.show", null)
                showAuditionBubble(
                    xd?.getPopDetail()?.initText ?: "",
                    "${showSecond - 1}${buildClarityText(VipPromptType.AfterSomeSecondAutoClose)}",
                    xd?.getPopDetail()?.initButtonText ?: "",
                    buttonSchema,
                    showSecond > 0L,
                    backgroundUrl = xd?.getPopDetail()?.backgroundUrl
                )
                continueBubbleShowing = true
                showBubble(showResponse = NotAutoStartTipsLogger(this))
            },
            onTick = { seconds ->
                showAuditionBubble(
                    xd?.getPopDetail()?.initText ?: "",
                    "$seconds${buildClarityText(VipPromptType.AfterSomeSecondAutoClose)}",
                    xd?.getPopDetail()?.initButtonText ?: "",
                    buttonSchema,
                    showSecond > 0L,
                    backgroundUrl = xd?.getPopDetail()?.backgroundUrl
                )
            },
            onFinish = {
                setShowing(false)
                continueBubbleShowing = false
                emitState(
                    ClarityServiceType.SwitchContinueClarityService,
                    CountdownStage.HideBeforeCounting,
                    data = xd
                )
            }
        )
    }

    /**
     * Shows the end stage's sponsor pre-pop or, without one, the preview pop's countdown text.
     * Either way the bubble hides when its timer ends, started is cleared and the stage moves to
     * HideBeforeCounting.
     */
    private fun showSponsorBubble(xd: SwitchAuditionState?, lc: TimeType) {
        val sponsorPop = xd?.sponsorPop
        val prePop = sponsorPop?.prePop
        val hasPrePopButton = prePop != null
        val initButtonSchema = xd?.getPopDetail()?.initButtonSchema
        val hasInitButtonSchema = xd != null
                && xd.getPopDetail() != null
                && !initButtonSchema.isNullOrBlank()
        // Button schema order: a pre-pop that shows its button with a non-blank schema; otherwise,
        // only when there is no pre-pop, the pop detail's init schema; otherwise none and the
        // first-click phase.
        val buttonSchema = when {
            hasPrePopButton && prePop?.showButton == true && !prePop.buttonSchema.isNullOrBlank() -> {
                setClickStateSchema()
                prePop.buttonSchema ?: ""
            }

            !hasPrePopButton && hasInitButtonSchema -> {
                setClickStateSchema()
                xd?.getPopDetail()?.initButtonSchema ?: ""
            }

            else -> {
                notifyStateChanged()
                ""
            }
        }

        setSelectedQn(xd?.targetQn)
        endBubbleShowing = true
        if (prePop != null) {
            // The pre-pop counts bubbleHideInitSec with the caller's time type, so
            // TimeTypeRealTime keeps counting while isLayoutChanged is set. There is no onTick, so
            // the pre-pop's text does not count down.
            startHideTimer(xd?.bubbleHideInitSec ?: 0L, lc, immediate = {
                getCurrentPlayableParams()?.let { params ->
                    val position = playerContainer?.playerCoreService?.getCurrentPosition()
                    SponsorPopTracker.reportExposure(
                        "ott-platform.play-control.brand-definition-guide.all.show",
                        params,
                        position,
                        currentQualityName
                    )
                    showBubble(
                        bean = SponsorPopTracker.createPrePop(prePop),
                        showResponse = SponsorResponseLogger(this)
                    )
                }
            }, onTick = null, onFinish = {
                emitState(
                    ClarityServiceType.SwitchEndClarityService,
                    CountdownStage.HideBeforeCounting,
                    data = xd
                )
                setStarted(false)
                val reportBack = fourKToken?.isShowing == true
                setShowing(false)
                endBubbleShowing = false
                if (reportBack) {
                    reportEvent("ott-platform.play-control.brand-definition-guide.all.click", 3)
                }
            })
        } else {
            // Without a pre-pop the countdown is bubbleHideBeforeEndSec; the first text shows one
            // second less, matching the first onTick value.
            val hideSecond = xd?.bubbleHideBeforeEndSec ?: 0L
            showPreviewPop(xd?.targetQn, hideSecond - 1, buttonSchema)

            startHideTimer(
                hideSecond,
                immediate = {
                    reportAuditionExposure("ott-platform.play-control.try-video.all.show", null)
                    showBubble(showResponse = SwitchEndTipsLogger(this))
                },
                onTick = { seconds ->
                    showPreviewPop(xd?.targetQn, seconds, buttonSchema)
                },
                onFinish = {
                    emitState(
                        ClarityServiceType.SwitchEndClarityService,
                        CountdownStage.HideBeforeCounting,
                        data = xd
                    )
                    setStarted(false)
                    setShowing(false)
                    endBubbleShowing = false
                }
            )
        }
    }

    /**
     * Takes over the card's high-quality and pop-detail config, reloads the saved remaining time
     * and selects the pop's qn.
     */
    private fun applyPreview(pop: GuideData.PreviewPop?) {
        this.highQuality = pop?.hightQuality
        this.previewPopDetail = pop?.popDetail
        // Read from the VIP or non-VIP store, whichever the account is now (see
        // getCanOnlyUseTime).
        remainingTime = getCanOnlyUseTime()
        if (highQuality != null) {
            // A missing or non-numeric duration gives 0 here, and 5 in the branch below when there
            // is no high-quality data.
            delayMillis = pop?.previewEndHideDuration?.toLongOrNull() ?: 0L
            // The prompt text is built now so the first showBubble already has it.
            showHighQualityPrompt(getCurrentQn())
        }
        if (highQuality == null) {
            delayMillis = pop?.previewEndHideDuration?.toLongOrNull() ?: 5L
        }
        // selectedQn becomes the pop's qn, or -1 when the pop or its qn is null.
        setSelectedQn(pop?.qn)
    }

    /**
     * A null or unmatched qn maps to ClarityServiceType.Unknown.
     */
    private fun toClarityService(qn: Int?): ClarityServiceType {
        return when (qn) {
            ClarityServiceType.SwitchContinueClarityService.type -> ClarityServiceType.SwitchContinueClarityService
            ClarityServiceType.HighClarityService.type -> ClarityServiceType.HighClarityService
            ClarityServiceType.SwitchEndClarityService.type -> ClarityServiceType.SwitchEndClarityService
            else -> ClarityServiceType.Unknown
        }
    }

    /** 启动每秒一次的 timer，第一次立刻执行 immediate；时长为负时只执行 immediate */
    internal fun startHideTimer(
        hideDelaySeconds: Long,
        lc: TimeType = TimeType.TimeTypeVideoProgress,
        immediate: (() -> Unit)? = null,
        onTick: ((seconds: Long) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ) {
        // This instance's hideTimer is cancelled before a new countdown starts, leaving at most
        // one at a time.
        cancelPopupTimer()
        if (hideDelaySeconds < 0) {
            immediate?.invoke()
            return
        }
        // Example, hideDelaySeconds 3: tick 0 runs immediate and leaves 2; ticks 1 and 2 call
        // onTick(2) and onTick(1); tick 3 sees 0, cancels and calls onFinish about 3 s after the
        // start. With 0, onFinish runs on the second tick, about 1 s in.
        var remainSeconds = hideDelaySeconds
        var firstRun = true
        // Each call makes a new Timer thread; immediate, onTick and onFinish all run on it, not on
        // the main thread.
        val t = Timer("start-hide-audition-bubble-timer")
        hideTimer = t
        t.schedule(object : TimerTask() {
            override fun run() {
                // While isLayoutChanged holds, a video-progress countdown is frozen: the tick
                // returns before anything runs or is counted, so the bubble's seconds continue
                // where they stopped. Real-time countdowns ignore the flag.
                stateLock.readLock().withLock {
                    if (isLayoutChanged && lc == TimeType.TimeTypeVideoProgress) {
                        return
                    }
                }
                if (firstRun) {
                    firstRun = false
                    immediate?.invoke()
                } else {
                    val seconds = remainSeconds
                    if (seconds <= 0) {
                        // The task cancels itself and hideTimer is cleared before onFinish runs,
                        // so onFinish may start the next countdown.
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
     * true only the first time a key is added; a repeated key gives false until it is removed or
     * the item changes.
     */
    private fun markEventOnce(key: String): Boolean = synchronized(lock) {
        eventIds.add(key)
    }

    /**
     * Stops both shared countdowns, the global one and the progress timer, for every instance; the
     * bubble's hideTimer keeps running.
     */
    private fun cancelTimers() {
        countdownTimer?.cancel()
        countdownTimer = null
        autoCloseTimer?.cancel()
        autoCloseTimer = null
    }




    /**
     * Auto-start path of the continue stage. Once countdownStarted is set it runs a bubble
     * countdown that ends in finishAudition(true); before that it starts the audition on the
     * target's preview quality through handleState.
     */
    private fun handleBubbleState(xd: SwitchAuditionState?) {
        val schemaText = xd?.getPopDetail()?.buttonSchema
        val hasSchema = !schemaText.isNullOrBlank()
        if (hasSchema) {
            setClickStateSchema()
        } else {
            notifyStateChanged()
        }
        val buttonSchema = if (hasSchema) xd?.getPopDetail()?.buttonSchema ?: "" else ""
        // The bubble counts bubbleHideBeforeEndSec seconds; its button hides when isAfterEndHidden
        // is set.
        if (countdownStarted) {
            BLog.i(logTag, "is start switch continue countdown")
            startHideTimer(
                xd?.bubbleHideBeforeEndSec ?: 0L,
                immediate = {
                    showAuditionBubble(
                        startText = xd?.getPopDetail()?.startText ?: "",
                        buttonText = xd?.getPopDetail()?.buttonText ?: "",
                        buttonSchema = buttonSchema,
                        showButton = !(xd?.isAfterEndHidden == true),
                        backgroundUrl = xd?.getPopDetail()?.backgroundUrl
                    )
                    showBubble { response ->
                        BLog.i(logTag, "showBubble response: $response")
                    }
                },
                onTick = { delay ->
                    showAuditionBubble(
                        startText = xd?.getPopDetail()?.startText ?: "",
                        countText = "$delay" + buildClarityText(VipPromptType.AfterSomeSecondAutoClose),
                        buttonText = xd?.getPopDetail()?.buttonText ?: "",
                        buttonSchema = buttonSchema,
                        showButton = !(xd?.isAfterEndHidden == true),
                        backgroundUrl = xd?.getPopDetail()?.backgroundUrl
                    )
                },
                onFinish = { finishAudition(true) }
            )
        } else {
            // A target qn with no preview stream stops here with no state change.
            val currentQuality = playerContainer?.getPlayerCoreService()?.getCurrentQuality()
            val clarity = findPreviewQn(xd?.targetQn)
            if (clarity == null) {
                BLog.i(logTag, "target qn have not clarity ability...")
                return
            }
            setSelectedQn(clarity.previewQn)
            // handleState's continue branch then emits ShowingAndCounting and calls
            // startContinueCountdown.
            handleState(ClarityServiceType.SwitchContinueClarityService, clarity.previewQn, currentQuality, xd)
            BLog.i(logTag, "try start audition, current intent :${getSwitchState()}, autostart")
        }
    }

    /**
     * Auto-start path of the end stage: needs a preview stream for previewPop's qn, shows a
     * countdown bubble that ends in finishAudition(), then hands the qn to handleState's end
     * branch.
     */
    private fun handlePreviewPop() {
        if (findPreviewQn(previewPop?.qn) == null) {
            BLog.i(logTag, "target qn have not clarity ability...currentIntent: ${getSwitchState()}")
            return
        }
        val qn = previewPop?.qn ?: -1
        setSelectedQn(qn)
        val currentQuality = playerContainer?.getPlayerCoreService()?.getCurrentQuality()
        val buttonSchema = previewPop?.popDetail?.buttonSchema ?: ""
        if (buttonSchema.isNotBlank()) {
            setClickStateSchema()
        } else {
            setAfterFirstClick()
        }
        // May show Vip4kWidget when the switch cannot be smooth; the result is not used here.
        canSwitchCurrentQn()
        // A missing duration gives 0: the bubble shows with its button hidden and hides about one
        // second later.
        val delay = previewPop?.previewingHideDuration?.toLongOrNull() ?: 0L
        startHideTimer(
            delay,
            immediate = {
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
            onTick = { d ->
                showAuditionBubble(
                    startText = previewPop?.popDetail?.startText ?: "",
                    countText = "$d" + buildClarityText(VipPromptType.AfterSomeSecondAutoClose),
                    buttonText = previewPop?.popDetail?.buttonText ?: "",
                    buttonSchema = buttonSchema,
                    showButton = (previewPop?.previewingHideDuration?.toLongOrNull() ?: 0L) > 0L,
                    backgroundUrl = previewPop?.popDetail?.backgroundUrl
                )
            },
            onFinish = { finishAudition() }
        )
        // handleState's end branch calls startHideTimer again through startSwitchEndCountdown,
        // which cancels the countdown started above and runs its own.
        handleState(ClarityServiceType.SwitchEndClarityService, qn, currentQuality, null)
        BLog.i(logTag, "try start audition, current intent :${getSwitchState()}, autostart")
    }

    private fun removePendingId(eventId: String): Boolean {
        synchronized(lock) {
            return eventIds.remove(eventId)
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
        // The previous global countdown is always cancelled first, even when the new duration
        // finishes at once.
        countdownTimer?.cancel()
        countdownTimer = null
        if (duration <= 0L) {
            onFinish?.invoke()
        } else {
            // The remaining duration goes to ClarityCountdownTask in a LongRef, one mutable value
            // shared with the task across ticks; countdownFinished is cleared for the new run.
            val ref = Ref.LongRef()
            ref.element = duration
            countdownFinished = false
            countdownTimer = Timer("global-countdown-timer")
            // Ticks every 1000 ms from now; step and timeType go to the task as given
            // (startContinueCountdown passes timeoutSeconds and the target qn).
            countdownTimer?.schedule(
                ClarityCountdownTask(ref, onFinish, step, onTick, timeType, 1L, this),
                0L,
                1000 * 1L
            )
        }
    }

    /**
     * Reports an exposure with buildTrackParams plus a button name built from the VIP prompt text
     * and, for non-VIP accounts, the config's right button text.
     */
    private fun reportAuditionExposure(eventId: String, params: Map<String, String>?) {
        val trackParams = buildTrackParams().toMutableMap()
        val isVip = TvUtils.isTvVip()
        val vipText = highQuality?.vipPrompt?.buttonText ?: ""
        val buttonRightText = if (!isVip && !AccountHelper.isTvGuestVip()) {
            auditionConfig?.buttonRightText ?: ""
        } else null
        // Both present give "a,b"; with only one, that one; with neither, an empty string.
        val buttonName = when {
            buttonRightText.isNullOrEmpty() -> vipText
            vipText.isNotEmpty() -> "$vipText,$buttonRightText"
            else -> buttonRightText
        }
        trackParams["button_name"] = buttonName
        BLog.i(getTAG(), "eventId:$eventId,qn:${trackParams["qn"]}")
        // Caller params are added last, so they replace built values on equal keys.
        if (params != null) trackParams.putAll(params)
        NeuronReportHelper.reportExposure(eventId, trackParams)
    }

    private fun onServiceIntentChanged(intent: AuditionIntent) {
        // Runs after every emitState on the emitting thread. Continue stages open the init bubble
        // only in ShowingBeforeCounting; end stages set bubbleShown by work state; high-quality
        // stages pop in ShowingHighQuality and mark high quality as shown.
        BLog.i(logTag, "service intent change: $intent")
        when (intent) {
            is AuditionIntent.SwitchAuditionContinueIntent -> {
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
                        // With sponsor data, the end bubble comes from the progress path instead;
                        // without it, an always-shown bubble is forced up, otherwise the sponsor
                        // bubble runs its countdown.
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
                isAutoPlayEnabled = true
                highQualityShown = true
            }
            else -> {}
        }
    }

    /**
     * The popupProgress value from emitState arrives in the parameter named qn.
     * ClarityServiceType.Unknown returns the current stage, so emitState with Unknown runs
     * onServiceIntentChanged again for the same intent.
     */
    private fun createServiceIntent(
        serviceType: ClarityServiceType,
        workState: CountdownStage,
        qn: Int,
        timeType: TimeType?,
        bubbleState: SwitchAuditionState?
    ): AuditionIntent = when (serviceType) {
        ClarityServiceType.SwitchEndClarityService -> AuditionIntent.SwitchAuditionEndIntent(workState, qn, timeType ?: TimeType.TimeTypeVideoProgress, bubbleState)
        ClarityServiceType.SwitchContinueClarityService -> AuditionIntent.SwitchAuditionContinueIntent(workState, qn, bubbleState)
        ClarityServiceType.HighClarityService -> {
            // An Unknown work state keeps the intent's default work state and sets only the pop
            // progress.
            if (workState != CountdownStage.Unknown) AuditionIntent.HighQualityAuditionIntent(workState, qn)
            else AuditionIntent.HighQualityAuditionIntent(popupTimeOfProgress = qn)
        }
        ClarityServiceType.Unknown -> getSwitchState()
    }

    /**
     * Nothing is saved without high-quality data. Non-VIP time goes to the "premium" store and VIP
     * time to the default store, under the same key, matching what getCanOnlyUseTime reads.
     */
    private fun saveCanOnlyUseTime(mills: Long) {
        if (highQuality == null) return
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

    /**
     * Switches playback to targetQn and marks the playable params. Both qns must be 0 or more,
     * otherwise nothing happens, so a -1 left in continueQn or auditionQn turns the call into a
     * no-op.
     */
    private fun setAvailableQnAndRefreshVideo(
        targetQn: Int?,
        previewQn: Int?,
        isHighClarity: Boolean = false,
        isEkv: Boolean = false
    ) {
        BLog.i(logTag, "setAvailableQnAndRefreshVideo, switchQn: $targetQn, targetQn: $previewQn, isGlobalPreviewEnd: $isEkv")
        if (targetQn != null && targetQn >= 0 && previewQn != null && previewQn >= 0) {
            // targetQn different from previewQn plays as a normal stream. Equal qns play as the
            // preview, except for fromPage 27, which keeps its flag, and except when isEkv ends
            // the global preview. Example: target 80 with preview 120 clears isPreviewVideo and
            // switches to 80.
            if (targetQn != previewQn) {
                val params = getCurrentPlayableParams()
                if (params != null) {
                    params.isPreviewVideo = false
                    params.isGlobalPreviewEnd = isEkv
                }
            } else {
                val params = getCurrentPlayableParams()
                if (params != null) {
                    params.isGlobalPreviewEnd = isEkv
                    val fromPage = params.fromPage
                    if (fromPage == null || fromPage != 27) {
                        params.isPreviewVideo = true
                        if (isEkv) {
                            params.isPreviewVideo = false
                        }
                    }
                    params.targetQuality = targetQn
                }
            }
            // A high-clarity audition always plays as preview, whatever the branch above set.
            if (isHighClarity) {
                val params = getCurrentPlayableParams()
                if (params != null) {
                    params.isPreviewVideo = true
                }
            }
            // The last frame stays on screen during the switch unless the audition_keep_last_frame
            // config is false.
            playerContainer
                ?.getVideoPlayDirectorService()
                ?.switchQuality(
                    targetQn,
                    true,
                    BLConfigManager.getBoolean("audition_keep_last_frame", true)
                )
        }
    }


    /**
     * Display name of the selected quality menu entry; null without a container, core service or
     * menu data, or when the index is out of range.
     */
    private val currentQualityName: String?
        get() {
            val currentPlayerContainer = playerContainer ?: return null
            val playerService = currentPlayerContainer.playerCoreService ?: return null
            val qualityList =
                QualityMenuData.buildQualityData(playerService, currentPlayerContainer)
                    ?: return null
            val size = qualityList.qualityList.size
            val qIndex = qualityList.currentQuality
            var currentQualityName: String? = null
            if (qIndex >= 0 && qIndex < size) {
                currentQualityName = qualityList.qualityList.get(qualityList.currentQuality)
            }
            return currentQualityName
        }


    /**
     * Turns a quality list index into a menu position. With auto quality enabled, index 2 becomes
     * 3 and null becomes 1; otherwise the index stays and null becomes 0.
     */
    private fun adjustQualityIndex(index: Int?): Int {
        val qualityValue = when {
            // 开启自动清晰度时下标加一
            playerContainer?.playerCoreService?.mediaResource?.isEnableAutoQn() == true -> {
                if(index != null) index + 1 else 1
            }
            else -> index ?: 0
        }
        return qualityValue
    }

    fun showPreviewPop(qn: Int?, autoCloseSeconds: Long, extraText: String) {
        // For qn 120 and 112, a blank init text or button text falls back to a built prompt; any
        // other qn uses the pop's texts as they are, empty when missing.
        val (description, actionText) = when (qn) {
            120 -> Pair(
                if (previewPop?.popDetail?.initText.isNullOrBlank()) {
                    buildClarityText(VipPromptType.Support4k)
                } else {
                    previewPop?.popDetail?.initText ?: ""
                },
                if (previewPop?.popDetail?.initButtonText.isNullOrBlank()) {
                    buildClarityText(VipPromptType.TryLookImmediately)
                } else {
                    previewPop?.popDetail?.initButtonText ?: ""
                }
            )
            112 -> Pair(
                if (previewPop?.popDetail?.initText.isNullOrBlank()) {
                    buildClarityText(VipPromptType.SupportFull1080p)
                } else {
                    previewPop?.popDetail?.initText ?: ""
                },
                if (previewPop?.popDetail?.initButtonText.isNullOrBlank()) {
                    buildClarityText(VipPromptType.TryLookImmediately)
                } else {
                    previewPop?.popDetail?.initButtonText ?: ""
                }
            )
            else -> Pair(
                previewPop?.popDetail?.initText ?: "",
                previewPop?.popDetail?.initButtonText ?: ""
            )
        }
        // autoCloseSeconds is the number shown before the auto-close text; callers pass the
        // seconds left.
        val closeText = autoCloseSeconds.toString() + buildClarityText(VipPromptType.AfterSomeSecondAutoClose)

        // applyWidgetConfigFields passes its arguments by position to AuditionAppearanceBean, so
        // this order is the bean's field order rather than what the parameter names say.
        applyWidgetConfigFields(
            description,
            closeText,
            actionText,
            extraText,
            true,
            highQuality?.vipPrompt?.buttonText,
            highQuality?.vipPrompt?.buttonSchema,
            previewPop?.popDetail?.backgroundUrl
        )
    }

    private fun createLayoutParams(): IFunctionContainer.LayoutParams {
        // The bubble spans the width, wraps its height, has no enter or exit animation and takes
        // no touch; layoutType 8 and functionType 0 go to the function container as given.
        val layoutParams = IFunctionContainer.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.exitAnim = -1
        layoutParams.enterAnim = -1
        layoutParams.layoutType = 8
        layoutParams.functionType = 0
        layoutParams.touchEnable(false)
        return layoutParams
    }

    private fun getCanOnlyUseTime(): Long {
        // Negative or missing saved values read as 0. The store depends on the account at call
        // time, so an account that becomes VIP reads the default store from then on.
        return if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) {
            TVSharedPreferenceHelper.getInstance().optLong("canOnlyUseTime", 0)
                .let {
                    if (it > 0) {
                        it
                    } else {
                        0
                    }
                }
        } else {
            TVSharedPreferenceHelper.getInstance("premium").optLong("canOnlyUseTime", 0)
                .let {
                    if (it > 0) {
                        it
                    } else {
                        0
                    }
                }
        }
    }

    internal fun showHighQualityPrompt(qn: Int?) {
        // Builds the high-quality bubble's texts from highQuality and pushes them to the widget
        // config; nothing happens without high-quality data.
        highQuality?.let { quality ->
            val qualityName = when (qn) {
                // qn 120 and 127 use fixed string resources, 128 uses lazyText (the quality name
                // read at first use), any other qn an empty name.
                120 -> playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_4k)
                127 -> playerContainer?.context?.getText(StringResourceIds.video_clarity_look_text_8k)
                128 -> getLazyText()
                else -> ""
            }

            // Title order: svipDetail's left text with {{qn}} replaced by the name; else a
            // non-empty interveneTitle; else a built default whose ending depends on VIP status.
            val description = previewPopDetail?.svipDetail?.let {
                it.leftText.replace("{{qn}}", qualityName.toString())
            } ?: quality.interveneTitle.takeUnless { it.isNullOrEmpty() }?.toString()
            ?: "会员专享" + qualityName + "清晰度" + if (!TvUtils.isTvVip() && !AccountHelper.isTvGuestVip()) "试看中" else "观看中"

            // remainingTime is in seconds; from 3600 up it is shown as HH:MM:SS after the right
            // text, below that as MM:SS. Example: 3725 gives 01:02:05 and 125 gives 02:05.
            val remainingText = previewPopDetail?.svipDetail?.let {
                if (remainingTime / 60 / 60 >= 1) {
                    String.format(
                        it.rightText + "%02d:%02d:%02d",
                        TimeUnit.SECONDS.toHours(remainingTime),
                        TimeUnit.SECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.SECONDS.toHours(
                                remainingTime
                            )
                        ),
                        TimeUnit.SECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.SECONDS.toMinutes(remainingTime)
                        )
                    )
                } else {
                    String.format(
                        it.rightText + "%02d:%02d",
                        TimeUnit.SECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.SECONDS.toHours(
                                remainingTime
                            )
                        ),
                        TimeUnit.SECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.SECONDS.toMinutes(remainingTime)
                        )
                    )
                }
            } ?: run {
                // Without svipDetail: a non-empty interveneDesc is used as it is; otherwise the
                // same clock follows a fixed prefix.
                if (highQuality?.interveneDesc.isNullOrEmpty()) {
                    if (remainingTime / 60 / 60 >= 1) {
                        String.format(
                            "剩余时间%02d:%02d:%02d",
                            TimeUnit.SECONDS.toHours(remainingTime),
                            TimeUnit.SECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.SECONDS.toHours(
                                    remainingTime
                                )
                            ),
                            TimeUnit.SECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.SECONDS.toMinutes(remainingTime)
                            )
                        )
                    } else {
                        String.format(
                            "剩余时间%02d:%02d",
                            TimeUnit.SECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.SECONDS.toHours(
                                    remainingTime
                                )
                            ),
                            TimeUnit.SECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.SECONDS.toMinutes(remainingTime)
                            )
                        )
                    }
                } else {
                    highQuality?.interveneDesc
                }
            }

            val actionText = previewPopDetail?.svipDetail?.buttonText ?: "开通会员"

            // The count divider shows unless hideCount is 1; the action text defaults to a fixed
            // label when svipDetail has none.
            applyWidgetConfigFields(
                description,
                remainingText ?: "",
                actionText,
                "",
                (highQuality?.hideCount ?: 0) != 1,
                highQuality?.vipPrompt?.buttonText,
                highQuality?.vipPrompt?.buttonSchema,
                highQuality?.backgroundUrl
            )
        }
    }

    private fun getCurrentPlayableParams(): TvPlayableParams? {
        // null without a container or director service, or when the current params are not
        // TvPlayableParams. The superclass check throws IllegalArgumentException whenever
        // TvPlayableParams does not directly extend Video.PlayableParams, whatever the current
        // video is.
        val localPlayerContainer = playerContainer
        if (localPlayerContainer == null) {
            return null
        }
        val videoPlayDirectorService = localPlayerContainer.videoPlayDirectorService
        if (videoPlayDirectorService == null) {
            return null
        }
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playerParams = videoPlayDirectorService.getCurrentPlayableParamsV2()
        return playerParams as? TvPlayableParams
    }

    /**
     * The same lookup as currentQualityName but reads qnList; null when anything is missing or the
     * index is out of range.
     */
    private fun getCurrentQn(): Int? {
        val currentPlayerContainer = playerContainer ?: return null
        val playerService = currentPlayerContainer.playerCoreService ?: return null
        val qualityList =
            QualityMenuData.buildQualityData(playerService, currentPlayerContainer) ?: return null
        val size = qualityList.qualityList.size
        val qIndex = qualityList.currentQuality
        var currentQn: Int? = null
        if (qIndex >= 0 && qIndex < size) {
            currentQn = qualityList.qnList?.get(qualityList.currentQuality)
        }
        return currentQn
    }

    /**
     * Timer of startHideTimer and scheduleHideTimer; each start cancels the previous one through
     * cancelPopupTimer, so one bubble countdown runs per instance.
     */
    private var hideTimer: Timer? = null


    private fun showFourKWidget() {
        // Opens Vip4kWidget once and shows the same token again later; the re-check under the
        // instance lock lets two racing first calls create only one widget.
        BLog.i(logTag, "show four k widget, $activeWidgetToken")
        val widget = activeWidgetToken
        if (widget == null) {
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

    private fun createWidgetLayoutParams(): IFunctionContainer.LayoutParams {
        // Full-size params (-1 is the MATCH_PARENT value); building them also turns off the core's
        // buffering view.
        val layoutParams = IFunctionContainer.LayoutParams(-1, -1)
        playerContainer?.playerCoreService?.disableBufferingView(true)
        layoutParams.functionType = 2
        return layoutParams
    }

    private fun tryShowHighQualityClarity() {
        // Pops the high-quality prompt when the current qn is 120 or more (null counts as 120) and
        // the audition state is 0, or 3 with time left; states 1 and 2, state 3 without time, or a
        // lower qn only hide the bubble.
        val stage = resolveAuditionState()
        val curQn: Int = getCurrentQn() ?: 120
        if (curQn >= 120 && stage != 1 && stage != 2) {
            if (stage == 3 && remainingTime <= 0L) {
                updatePlayState(true)
            } else {
                showHighQualityPrompt(getCurrentQn())
                setAfterFirstClick()
                // scheduleHideTimer runs CountdownTimerTask every second with delayMillis and the
                // current qn, and gives it showBubble with the stored config as its task.
                scheduleHideTimer(delayMillis, getCurrentQn()) {
                    showBubble(
                        bean = getStateCallback(),
                        showResponse = PreviewPopLogger(this@PreviewPopService)
                    )
                }
            }
        } else {
            updatePlayState(true)
        }
    }

    private fun createAuditionState(
        sponsor: GuideData.PreviewPopSponsor?,
    ): SwitchAuditionState? {
        // Maps the sponsor's pre, in and post pop durations to the init, before-end and after-end
        // hide seconds and keeps the sponsor as sponsorPop; a missing pop gives 0, a null sponsor
        // gives null.
        if (sponsor == null) return null
        return SwitchAuditionState(
            sponsor.prePop?.duration?.toLong() ?: 0L,
            sponsor.inPop?.duration?.toLong() ?: 0L,
            sponsor.postPop?.duration?.toLong() ?: 0L,
            sponsor.previewTotalDuration.toLong(),
            sponsor.qn,
            null,
            sponsorPop = sponsor
        )
    }

    private fun scheduleHideTimer(delayMs: Long, qn: Int?, task: () -> Unit) {
        // Replaces any running bubble countdown; this one becomes the instance's hideTimer.
        cancelPopupTimer()
        // Mutable state shared with the timer task across ticks
        val remainingMs = Ref.LongRef()
        remainingMs.element = delayMs
        val tickCount = Ref.IntRef()
        val newTimerTask = CountdownTimerTask(task, this, tickCount, qn, remainingMs)
        val timer = Timer("high-quality-clarity-out-hide-timer")
        hideTimer = timer
        timer.schedule(newTimerTask, 0L, 1_000L)
    }

    // While paused only the preview entry matching curClarity counts, otherwise the first preview entry.
    private fun findPreviewQn(curClarity: Int?): ClarityAvailableBean? {
        val mediaResource = playerContainer?.playerCoreService?.mediaResource
        // A missing media resource or qnExtras list gives null.
        val qnExtras = mediaResource?.qnExtras ?: return null
        qnExtras.forEachIndexed { index, qnExtra ->
            val curQnExtra = qnExtra?.takeIf { it.isPreviewVideo }
            if (isPreviewPaused) {
                if (curQnExtra != null && curQnExtra.qn == curClarity) {
                    return ClarityAvailableBean(curQnExtra.previewTime.toLong(), curQnExtra.qn, index)
                }
            } else {
                if (curQnExtra != null) {
                    return ClarityAvailableBean(curQnExtra.previewTime.toLong(), curQnExtra.qn, index)
                }
            }
        }
        return null
    }

    private fun handleAuditionState(popInfo: SwitchAuditionState?) {
        // Starts the sponsor in-pop for bubbleHideBeforeEndSec: immediate moves the end stage to
        // ShowingRemainderCounting, unlocks and shows the in-pop; onFinish locks, hides the bubble
        // and moves to HideAndCounting.
        val btnText = popInfo?.sponsorPop?.prePop?.buttonSchema
        when {
            !btnText.isNullOrBlank() -> setClickStateSchema()
            else -> setAfterFirstClick()
        }
        // This local auditionState hides the companion's stage of the same name. Without popInfo,
        // the sponsor config is turned into a state; without an in-pop nothing starts.
        val auditionState = popInfo ?: createAuditionState(previewPopSponsor)
        val afterState = auditionState?.sponsorPop?.inPop ?: return
        startHideTimer(
            hideDelaySeconds = auditionState.bubbleHideBeforeEndSec,
            immediate = {
                emitState(
                    ClarityServiceType.SwitchEndClarityService,
                    CountdownStage.ShowingRemainderCounting,
                    data = auditionState
                )
                setLocked(false)
                getCurrentPlayableParams()?.let {
                    // The in pop config is only shown when there are playable params.
                    showBubble(
                        bean = SponsorPopTracker.createSponsorPop(afterState),
                        showResponse = SwitchEndCountdownLogger(this@PreviewPopService)
                    )
                }
            },
            onTick = null,
            onFinish = {
                setRecommendShown(false)
                setLocked(true)
                updatePlayState()
                emitState(
                    ClarityServiceType.SwitchEndClarityService,
                    CountdownStage.HideAndCounting,
                    data = auditionState
                )
            }
        )
    }
    fun buildClarityText(clarityLook: VipPromptType): String {
        // Joins string resources for the prompt type; types not listed give an empty string.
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

    /**
     * Set while an end bubble is in a showing work state; pause, forceStop, sign changes and the
     * non-showing end states clear it.
     */
    @Volatile


    private var bubbleShown = false




    private fun startContinueCountdown(auditionState: SwitchAuditionState?) {
        // Runs the continue audition: switches to the target qn, shows the purchase bubble on its
        // own countdown, and runs the global countdown over countDownSec. Its end switches back to
        // continueQn and starts the end-of-probation bubble.
        val countdownSec = auditionState?.countDownSec ?: -1L
        // No positive countdown: the continue flags clear and emitState(Unknown) runs the current
        // stage's handler again.
        if (countdownSec <= 0) {
            inSwitchContinueShowingPipeline = false
            countdownRunning = false
            BLog.e(logTag, "countdown sec == 0")
            emitState(ClarityServiceType.Unknown, CountdownStage.Unknown, data = null)
            return
        }
        // Only one run at a time; forceStop(force) and onChange clear the guard.
        if (countdownStarted) return

        countdownStarted = true
        val hasButtonSchema = auditionState?.getPopDetail()?.buttonSchema ?: ""
        if (hasButtonSchema.isNotBlank()) {
            setClickStateSchema()
        } else {
            setAfterFirstClick()
        }

        setAvailableQnAndRefreshVideo(auditionState?.targetQn, auditionState?.targetQn)
        // With isAfterEndHidden the bubble stays for the whole countdown, otherwise for
        // bubbleHideBeforeEndSec seconds.
        val timeoutSec = if (auditionState != null && auditionState.isAfterEndHidden) {
            auditionState.countDownSec
        } else {
            auditionState?.bubbleHideBeforeEndSec ?: 0L
        }
        startHideTimer(hideDelaySeconds = timeoutSec,
                immediate = {
                    reportExposure("ott-platform.play-control.probation-pruchase-guide.all.show",
                            "1",
                            auditionState)
                    val titleText = if (auditionState != null && auditionState.shouldUseDefaultText) {
                        // shouldUseDefaultText is set when the target qn differs from the pop's qn
                        // (see handleState), and then a built prompt replaces startText.
                        buildPopupText(auditionState.targetQn, 1)
                    } else {
                        auditionState?.getPopDetail()?.startText ?: ""
                    }
                    val buttonText = auditionState?.getPopDetail()?.buttonText ?: ""
                    val bubbleExpanded = auditionState?.isAfterEndHidden != true

                    val bgUrl = auditionState?.getPopDetail()?.backgroundUrl

                    showPurchaseBubble(
                        text = titleText,
                        buttonText = buttonText,
                        buttonSchema = hasButtonSchema,
                        expanded = bubbleExpanded,
                        backgroundUrl = bgUrl
                    )
                    showBubble(showResponse = SwitchContinueCountdownLogger(this))
                },
                onTick = { remain ->
                    val text = auditionState?.getPopDetail()?.startText ?: ""
                    val delaySeconds = remain.toString() + buildClarityText(VipPromptType.AfterSomeSecondAutoClose)
                    val buttonText = auditionState?.getPopDetail()?.buttonText ?: ""
                    val bgUrl = auditionState?.getPopDetail()?.backgroundUrl
                    showPurchaseBubble(
                        text = text,
                        delaySeconds = delaySeconds,
                        buttonText = buttonText,
                        buttonSchema = hasButtonSchema,
                        expanded = timeoutSec > 0,
                        backgroundUrl = bgUrl
                    )

                },
                onFinish = {
                    setShowing(false)
                    emitState(ClarityServiceType.SwitchContinueClarityService, CountdownStage.HideAndCounting,
                            data = auditionState)
                })
        BLog.i(
            logTag,
            "start switch continue countdown timer, countdownSec: ${auditionState?.countDownSec}" +
                    ", remainderTimeSec: $timeoutSeconds, targetQn: ${auditionState?.targetQn}"
        )
        // timeType receives the target qn and step receives timeoutSeconds;
        // RemainderCountdownAction gets the state and schema for the per-tick callback.
        startGlobalCountdown(auditionState?.targetQn ?: -1, auditionState?.countDownSec ?: -1L, timeoutSeconds,
                RemainderCountdownAction(auditionState, this, hasButtonSchema),
                onFinish = {
                    BLog.d(logTag, "-------startSwitchContinueCountdown afterCountdownEndAction-------")

                    fullScreen = true
                    countdownRunning = false
                    inSwitchContinueShowingPipeline = false
                    cancelTimers()
                    setAvailableQnAndRefreshVideo(continueQn, continueQn, isEkv = true)
                    val disableToastQn = continueQn.toString()
                    continueQn = -1

                    startHideTimer(
                        hideDelaySeconds = auditionState?.bubbleHideInitSec ?: 0L,
                        immediate = EndProbationShowAction(auditionState, disableToastQn, this, hasButtonSchema),
                        onTick = CountdownEndUpdater(this, auditionState, hasButtonSchema),
                        onFinish = SwitchTimerEndAction(this, auditionState)
                    )
                    BLog.i(logTag, ">>>>>>>>>> switch continue timer end <<<<<<<<<<<")
                })
    }


    // 处理品牌定义付费弹窗
    private fun showBrandPurchaseGuide(auditionState: SwitchAuditionState?) {
        // Needs a state with a sponsor post-pop. Playback switches to auditionQn (a normal stream
        // when it differs from the target), the stage moves to ShowingCountingEndBeforeExit, and
        // the post-pop shows for bubbleHideAfterEndSec seconds.
        if (auditionState == null) return
        val postPop = auditionState.sponsorPop?.postPop ?: return

        setAvailableQnAndRefreshVideo(auditionQn, auditionState.targetQn)
        continueQn = -1
        bubbleShown = true


        startHideTimer(
            hideDelaySeconds = auditionState.bubbleHideAfterEndSec,
            lc = TimeType.TimeTypeRealTime,
            immediate = {
                emitState(ClarityServiceType.SwitchEndClarityService, CountdownStage.ShowingCountingEndBeforeExit,
                        data = auditionState)
                if (!PreviewPopPolicy.shouldShowPostPop(previewPop, auditionState.sponsorPop)) return@startHideTimer
                setLocked(false)

                getCurrentPlayableParams()?.let { params ->
                    val data = postPop
                    val page = "ott-platform.play-control.brand-definition-purchase-guide.0.show"
                    SponsorPopTracker.reportExposure(page, params, playerContainer?.playerCoreService?.getCurrentPosition(), currentQualityName)

                    showBubble(
                        bean = SponsorPopTracker.createPostPop(data),
                        showResponse = LogStartSwitchEndResponse(this, params)
                    )
                }
            },
            onTick = null,
            onFinish = {
                setRecommendShown(false)
                setLocked(true)
                val showing = fourKToken?.isShowing ?: false
                setShowing(false)
                emitState(ClarityServiceType.SwitchEndClarityService, CountdownStage.HideExit,
                        data = auditionState)
                if (showing) {
                    reportEvent("ott-platform.play-control.brand-definition-purchase-guide.0.click", 3)
                }
            },
        )

        // The shared countdowns stop once the guide is scheduled; the guide's own hideTimer is
        // left alone.
        cancelTimers()
    }

    // 每秒递减一次：剩余秒数等于 expect 时回调 onExpect，小于 0 时回调 onFinish
    private fun startProgressTimer(timeoutSeconds: Long, expect: Long, onExpect: (() -> Unit)?, onFinish: (() -> Unit)?) {
        cancelTimers()
        // Example: timeoutSeconds 5, expect 2: ticks see 5, 4, 3, 2 (onExpect), 1, 0, -1 (cancel
        // and onFinish), so onFinish runs about 6 s after the start. An expect outside 0 to
        // timeoutSeconds never fires.
        var remaining = timeoutSeconds

        // Runs on its own timer thread, once right away and then every 1000 ms. A suppressed tick
        // returns before the decrement, so suppressed seconds are not counted. Once remaining
        // drops below zero the task cancels itself, so onFinish runs only once.
        Timer("audition-service-progress-timer").also { autoCloseTimer = it }.schedule(
            object : TimerTask() {
                override fun run() {
                    if (isLayoutChanged) return
                    if (remaining == expect) {
                        onExpect?.invoke()
                    }
                    if (remaining < 0) {
                        cancel()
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
        // Works out how many minutes of preview are left, switches to the target qn and starts
        // either the end countdown or, for sponsor data, the sponsor quality widget.
        val availableBean = findPreviewQn(auditionState?.targetQn)
        availableQn = availableBean?.previewQnIndex
        // 计算可试看的分钟数：超过视频结束时间时，只算到结束时间
        val diffTime = (baseTime + (availableBean?.previewSec ?: 0L) * 1000 + offset)
        // Example: baseTime 100000, previewSec 180, pendingHeight 200000: the end 280000 passes
        // the duration, so 100000 ms remain and ceil(100000 / 60000) gives 2 minutes.
        val showAvailablePreviewTime =
            if (diffTime >= pendingHeight) {
                pendingHeight.toLong() - baseTime
            } else {
                (availableBean?.previewSec ?: 0L) * 1000 - offset
            }
        availablePreviewMinutes = ceil(showAvailablePreviewTime / 60000.0).toInt()
        BLog.d(logTag, "switchEnd bean: $availableBean, showAvailablePreviewTime: $availablePreviewMinutes")

        bubbleShown = true

        // Sponsor previews mark the params and show the sponsor quality widget instead of a
        // countdown; the bubble is hidden and the service locked so showBubble refuses.
        val isSponsorPreview = auditionState?.sponsorPop != null
        if (isSponsorPreview) {
            getCurrentPlayableParams()?.isFromSponsorPreview = true
            getCurrentPlayableParams()?.sponsorQn = auditionState?.targetQn ?: -1
        }
        setAvailableQnAndRefreshVideo(auditionState?.targetQn, auditionState?.targetQn)
        if (!isSponsorPreview) {
            startSwitchEndCountdown(auditionState)
        } else {
            setShowing(false)
            hideFourKWidget()
            setLocked(true)
            val model = SponsorPopTracker.createSponsorPop(auditionState?.sponsorPop?.inPop)
            applyWidgetConfig(model)

            // The sponsor widget needs both the media's sponsor qn data and a target qn.
            val src = playerContainer?.playerCoreService?.mediaResource?.sponsorQn
            val current = auditionState?.targetQn
            if (src != null && current != null) {
                auditionToken = VideoToastHelper.showSponsorQnWidget(
                    sponsorQnData = src,
                    itemPageQn = current,
                    functionWidgetService = playerContainer?.functionWidgetService,
                )
            }
        }
    }

    private fun hasPendingRequests(): Boolean = synchronized(lock) { eventIds.isNotEmpty() }

    private fun startSwitchEndCountdown(auditionState: SwitchAuditionState?) {
        // Two countdowns: the progress timer counts the whole countDownSec, then switches away
        // from the audition and starts the end guide; the hide timer shows the purchase bubble and
        // counts it down.
        val schema = auditionState?.getPopDetail()?.buttonSchema ?: ""
        if (schema.isNotBlank()) {
            setClickStateSchema()
        } else {
            setAfterFirstClick()
        }

        // With expect set to timeoutSeconds, SwitchEndCountdownAction runs when that many seconds
        // remain.
        startProgressTimer(timeoutSeconds = auditionState?.countDownSec ?: 0L,
            expect = timeoutSeconds,
            onExpect = SwitchEndCountdownAction(auditionState, this, schema),
            onFinish = {
                setAvailableQnAndRefreshVideo(availableQn, auditionState?.targetQn)
                continueQn = -1
                setRecommendShown(true)
                startHideTimer(hideDelaySeconds = auditionState?.bubbleHideInitSec ?: 0L,
                        immediate = ShowEndProbationGuide(this, auditionState, schema),
                        onTick = ShowAfterCloseCountdown(this, auditionState, schema),
                        onFinish = HideExitAuditionAction(this, auditionState))
                resumeWidgets()
            }
        )

        // With isAfterEndHidden the bubble stays for the whole countdown, otherwise for
        // bubbleHideBeforeEndSec seconds.
        val showTime = if (auditionState != null && auditionState.isAfterEndHidden) {
            auditionState.countDownSec
        } else {
            auditionState?.bubbleHideBeforeEndSec ?: 0L
        }
        startHideTimer(hideDelaySeconds = showTime,
                immediate = {
                    reportExposure("ott-platform.play-control.probation-pruchase-guide.all.show",
                            "1",
                            auditionState)
                    showBubble(showResponse = LogDoInFirstTimeResponse(this))
                },
                onTick = {
                val text = if (auditionState != null && auditionState.shouldUseDefaultText) {
                    buildPopupText(auditionState.targetQn, 1)
                } else {
                    auditionState?.getPopDetail()?.startText ?: ""
                }

                val delayValue = "$it${buildClarityText(VipPromptType.AfterSomeSecondAutoClose)}"
                val buttonText = auditionState?.getPopDetail()?.buttonText ?: ""
                val bgUrl = auditionState?.getPopDetail()?.backgroundUrl
                showPurchaseBubble(
                    text = text,
                    delaySeconds = delayValue,
                    buttonText = buttonText,
                    buttonSchema = schema,
                    expanded = showTime > 0,
                    backgroundUrl = bgUrl
                )
            },
                onFinish = {
                setRecommendShown(false)
                setShowing(false)
                emitState(ClarityServiceType.SwitchEndClarityService, CountdownStage.HideAndCounting,
                        data = auditionState)
            })
    }


    private var active = false


    interface StateChangeListener {
        fun onStateChanged(first: Boolean, second: Boolean)
    }

    private fun cancelContinueTimer() {
        if (autoCloseTimer == null) return
        autoCloseTimer!!.cancel()
        autoCloseTimer = null
    }

    /**
     * Shared timer: stops the global countdown for every instance.
     */
    private fun cancelGlobalTimer() {
        if (countdownTimer == null) return
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun cancelSponsorTimer() {
        if (autoHideTimer == null) return
        autoHideTimer!!.cancel()
        autoHideTimer = null
    }

    /**
     * Stops this instance's bubble countdown; startHideTimer and scheduleHideTimer call it before
     * starting their own.
     */
    internal fun cancelPopupTimer() {
        if (hideTimer == null) return
        hideTimer!!.cancel()
        hideTimer = null
    }

    private fun tryShowHighQuality(position: Int, showPosition: Int) {
        // Called on each progress tick of a high-quality stage. State 0, or 3 with time left, pops
        // the bubble once the position reaches showPosition and hides it before that; states 1 and
        // 2, or 3 without time, turn the card off and move to ShowingHighQuality without a bubble.
        if (!hasHighQuality(highQuality)) {
            return
        }
        val token = resolveAuditionState()
        // token !in 1 until 3 leaves out only 1 and 2.
        if (token !in 1 until 3 && (token != 3 || remainingTime > 0)) {
            if (position >= showPosition) {
                // On success the stage becomes ShowingHighQuality with pop progress -1 and the
                // re-layout flags clear.
                showBubble { response ->
                    if (response.showSuccess) {
                        setShowing(true)
                        emitState(
                            ClarityServiceType.HighClarityService,
                            CountdownStage.ShowingHighQuality,
                            -1,
                            TimeType.TimeTypeVideoProgress,
                            null,
                        )
                        resetState()
                    }
                }
                return
            }
            updateWidgetState()
        } else {
            isStarted = false
            emitState(
                ClarityServiceType.HighClarityService,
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
        // Locks the service instance. Outside the pop window nothing happens; auto-start begins
        // the countdown at once; a logged-in flag, a page list on top or either pipeline flag
        // waits for a later tick; otherwise the stage becomes ShowingBeforeCounting, which opens
        // the init bubble.
        synchronized(this) {
            if (!isInPopWindow(position, duration, popupTime)) return
            if (autoStartVideo) {
                countdownRunning = true
                handleBubbleState(bubbleState)
                BLog.i(logTag, ">>>>>>> activate global audition widget.... auto start video <<<<<<<<")
                return
            }
            if (isLoggedIn || isPlayerNotInTop() || continuePipelineFlag.get() || endPipelineFlag.get()) {
                BLog.i(logTag, ">>>>>>> global audition waiting for next pop :$popupTime <<<<<<<<")
                return
            }
            inSwitchContinueShowingPipeline = true
            emitState(
                ClarityServiceType.SwitchContinueClarityService,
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
    internal fun activateSwitchEndAudition(
        position: Int, duration: Int, popupTime: Int,
        ts: TimeType, bubbleState: SwitchAuditionState?
    ) {
        // With sponsor data the window is the sponsor pre-pop window, accepted only while the
        // current qn is below 120 (qn 0 reads the auto-selected qn); outside it the sponsor data
        // is dropped and the audition stopped. Without sponsor data the plain pop window applies.
        val isInPop = previewPopSponsor?.let {
            var highQn = getCurrentQn() ?: -1
            // qn 为 0 时取自动清晰度
            if (highQn == 0) {
                highQn = playerContainer?.playerCoreService?.getSelectedAutoQn() ?: 0
            }
            if (highQn < 120 && PreviewPopPolicy.isInPrePopWindow(position, duration, it, true)) {
                true
            } else {
                val reason = "sponsor pre_pop expired, position=$position"
                reset()
                BLog.i(logTag, reason)
                false
            }
        } ?: isInPopWindow(position, duration, popupTime)
        if (!isInPop)  return

        // Auto-start: the stage becomes ShowingAndCounting and handlePreviewPop starts the
        // audition.
        if (autoStartVideo) {
            emitState(
                ClarityServiceType.SwitchEndClarityService,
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
        // An always-shown bubble is forced past the visibility checks; otherwise the sponsor
        // bubble runs its own countdown.
        if (bubbleState != null && bubbleState.isAfterEndHidden) {
            reportAuditionExposure("ott-platform.play-control.try-video.all.show", null)
            showBubble(true) { response ->
                BLog.i(logTag, "try show audition widget in function [switchEndAuditionActivateByProgress], response: $response")
            }
        }else {
            showSponsorBubble(bubbleState,ts)
        }
        // 更新状态
        emitState(ClarityServiceType.SwitchEndClarityService, CountdownStage.ShowingBeforeCounting, -1,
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
        // Waits position / 1000 seconds on the bubble timer (15000 gives about 15 s), then posts
        // UpdateBubbleProgressAction to the main thread; ts decides whether isLayoutChanged pauses
        // the wait.
        if (data == null) return
        val core = (playerContainer ?: return).playerCoreService ?: return
        startHideTimer(position.toLong() / 1000, ts, onFinish = {
            MainThread.runOnMainThread(
                UpdateBubbleProgressAction(this, core, position, ts, data)
            )
        })
    }

    /**
     * 构建弹窗文本
     */
    fun buildPopupText(code: Int?, curTaskId: Int): String {
        // Only codes 120 and 112 with task ids 1 to 3 give text; any other code or task id gives
        // an empty string.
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
    internal fun resolveAuditionState(): Int {
        val remainTime = getCanOnlyUseTime()
        val playParams = getCurrentPlayableParams()
        // Projection params never count as VIP here: with time left they give 0, without time 1.
        val allowPreview = (playParams == null) || !playParams.isProjection
        if (allowPreview && (TvUtils.isTvVip() || AccountHelper.isTvGuestVip())) {
            return 3
        }
        if (remainTime <= 0) {
            if (!allowPreview || TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) {
                return 1
            }
            // Not VIP and no time left: the first call opens the half-screen purchase route with
            // request code 1004 and the current quality's menu position; later calls return 2 at
            // once. Without a FragmentActivity context it returns 2 with no route, so callers such
            // as showBubble can open the purchase page just by checking the state.
            val context = playerContainer?.context
            if (context is FragmentActivity) {
                synchronized(monitor) {
                    if(isSkipEnabled) return 2
                }
                if (hasHighQuality(highQuality)) {
                    isEnded = true
                }
                val areaId = LogParamsViewModel.get(context).getRegionId().value ?: ""
                val trackId = LogParamsViewModel.get(context).launchTrackId.value ?: ""
                getCurrentPlayableParams()?.fromPage
                val routeParams = getCurrentPlayableParams()
                val request = PlayRouteHelper.buildHalfScreenRequest(
                    playerContainer, areaId, trackId,
                    sectionId = routeParams?.sectionId,
                    situation = "6", ottTrackIdCard = trackId, ottTrackIdCashier = null
                ).extras {
                    put("requestCode", "1004")
                    put("selected_index", computeIndex(getCurrentQn()).toString())
                    put("spmid_from", "ott-platform.play-control.definition.0.click")
                    put("from_page", routeParams?.fromPage?.toString() ?: "")
                    put("audition_end_toast", previewPopDetail?.svipDetail?.toastText ?: "")
                }.requestCode(1004)
                    .build()
                BLRouter.routeTo(request)
                synchronized(monitor) {
                    isSkipEnabled = true
                }
            }
            return 2
        }
        isEnded = false
        return 0
    }


    /**
     * 是否不在特殊来源页面
     */
    private fun isNotSpecialPage(): Boolean {
        // fromPage 27 and 26 count as special; null params count as not special.
        val isDynamicPlay = getCurrentPlayableParams()?.fromPage == 27
        val isHistoryPlay = getCurrentPlayableParams()?.fromPage == 26
        return !isDynamicPlay && !isHistoryPlay
    }

    private fun handleServiceIntent(target: AuditionIntent.SwitchAuditionContinueIntent) {
        // Restarts the continue bubble after a new render: switches to the target qn, removes the
        // old widget and counts down; the last callback sets the pipeline flag and moves to
        // ShowingCountingEndBeforeExit.
        val qn = target.bubbleState?.targetQn ?: -1
        setAvailableQnAndRefreshVideo(qn, target.bubbleState?.targetQn)
        val buttonSchema = target.bubbleState?.getPopDetail()?.buttonSchema.takeIf {
            !it.isNullOrBlank()
        }?.also { setClickStateSchema() } ?: notifyStateChanged().let { "" }
        removeFourKWidget(true)
        val progress = if (target.bubbleState?.isAfterEndHidden ?: false) {
            sharedLastSeekTime
        } else {
            target.bubbleState?.bubbleHideBeforeEndSec ?: 0L
        }
        // The trailing lambda is onFinish.
        startHideTimer(
            progress,
            immediate = ShowPreviewPopTask(
                target, progress, this, buttonSchema
           ),
            onTick = AutoCloseCountdownUpdater(
                target, this, progress, buttonSchema)
        ) {
            inSwitchContinueShowingPipeline = true
            emitState(
                ClarityServiceType.SwitchContinueClarityService,
                CountdownStage.ShowingCountingEndBeforeExit, -1, TimeType.TimeTypeVideoProgress,
                target.bubbleState)
        }
    }

    private fun onPlayCauseChanged(it: AuditionIntent.SwitchAuditionEndIntent, playCause: PlayCause) {
        // Only a quality switch onto the sponsor qn, with sponsor data, starts the sponsor in-pop;
        // the sponsor quality widget is hidden first and started is set.
        if (playCause != PlayCause.NORMAL && playCause != PlayCause.SWITCH_QUALITY) return
        if (playCause != PlayCause.SWITCH_QUALITY || !hasSponsorInfo() || getCurrentQn() == null) return
        if (getCurrentQn() != previewPopSponsor?.qn) return
        auditionToken?.takeIf { it.isShowing }?.also {
            playerContainer?.functionWidgetService?.hideWidget(it, false)
        }
        setStarted(true)
        handleAuditionState(it.bubbleState)
    }

    fun emitState(
        newState: ClarityServiceType,
        workState: CountdownStage = CountdownStage.Unknown,
        popupProgress: Int = -1,
        ts: TimeType = TimeType.TimeTypeVideoProgress,
        data: SwitchAuditionState?,
    ) {
        BLog.d(logTag, ">>>>>> emit service, newState: $newState, workState: $workState, popupProgress: $popupProgress")
        // A continue stage without previewPop borrows sharedPreviewPop first.
        if (newState == ClarityServiceType.SwitchContinueClarityService && previewPop == null) {
            previewPop = sharedPreviewPop
        }
        // The stage is swapped under the write lock and onServiceIntentChanged runs after the
        // unlock, so the handlers it starts can read the stage or emit again.
        stateLock.writeLock()?.run{
            lock()
            try {
                auditionState = createServiceIntent( newState, workState, popupProgress, ts, data)
            } finally { unlock() }
        }
        onServiceIntentChanged(auditionState)
    }

    /**
     * 查找可试看的清晰度
     */
    internal fun findPreviewQn(
        qn: Int?,
        loadCache: Boolean
    ): ClarityAvailableBean? {
        // Example: preview entries with qn 80 and 116 and a request for 112: with loadCache the
        // lowest, 80 with its index, comes back; without it, null. An exact match returns at once,
        // and a null or non-positive qn always gives null.
        val deque = playerContainer?.playerCoreService?.mediaResource?.qnExtras
        var range: ClarityAvailableBean? = null
        if (qn == null || qn <= 0) return null
        for (i in 0 until (deque?.size ?: 0)) {
            val candidate = deque?.get(i) ?: continue
            if (!candidate.isPreviewVideo) continue
            // 命中目标清晰度直接返回, 否则记录最低的可试看清晰度
            if (candidate.qn == qn) {
                return ClarityAvailableBean(candidate.previewTime.toLong(), candidate.qn, i)
            } else if(loadCache) {
                if (null == range || range.previewQn > candidate.qn) {
                    range = ClarityAvailableBean(candidate.previewTime.toLong(), candidate.qn, i)
                }
            }
        }
        return if(loadCache) range else  null
    }


    /**
     * Stores the config for the next showBubble and pushes it to the audition widget if one
     * exists; the result is null when there is no token.
     */
    private fun applyWidgetConfig(config: AuditionAppearanceBean): Unit? = synchronized(listenersLock) {
        auditionConfig = config
        fourKToken?.let { token ->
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
        extra: String? = null,
    ): Unit? = synchronized(listenersLock) {
        // applyWidgetConfig takes listenersLock again, which the same thread may do because Java
        // monitors are reentrant.
        applyWidgetConfig(
            AuditionAppearanceBean(title, subtitle, buttonText, imageUrl, highlight, tag, toastText, schema, extra)
        )
    }


    /**
     * While true, showBubble refuses with a cancel response and onWidgetShow drops the token
     * instead of only hiding it.
     */
    private var isLocked: Boolean = false

    fun setLocked(value: Boolean) {
        isLocked = value
    }

    /**
     * Token of the single ClarityAuditionWidget; null makes showBubble create a new one.
     * hideFourKWidget clears it at once, removeFourKWidget(true) on the main thread.
     */
    @Volatile
    private var fourKToken: FunctionWidgetToken? = null
    // The member's remaining high-quality time in seconds: the same value as remainingTime.
    var lastUpdateTime: Long
        get() = remainingTime
        set(value) { remainingTime = value }
    /**
     * Fallback target for handleState when its qn is negative; onEvent also compares it with the
     * sponsor qn.
     */
    private var currentQn: Int = 0
    private var currentStartOffset = 0

    /**
     * Starts the audition for a service type. End: the switch-end countdown over the time left in
     * the preview window. Continue: records continueQn, emits ShowingAndCounting and runs the
     * continue countdown. High clarity: switches to the target as preview and arms the pop at
     * startPopTime. Unknown: picks the type from sponsor data, else previewPop, and calls itself
     * once.
     */
    fun handleState(newState: ClarityServiceType, qn: Int, clarityQn: Int?, bubbleState: SwitchAuditionState?) {
        // 校验 Qn
        var actualTargetQn = qn
        if (actualTargetQn < 0) actualTargetQn = currentQn

        // 修改 ClickSchema
        val pop = previewPop
        val buttonSchema = pop?.popDetail?.buttonSchema
        if (!buttonSchema.isNullOrBlank()) setClickStateSchema()

        val defaultQn = -1
        var totalDurationSec = 0L
        when (newState) {
            ClarityServiceType.SwitchEndClarityService -> {
                // 切换结束后续试看
                auditionQn = clarityQn ?: defaultQn
                // The one-argument lookup: when not paused it returns the first preview entry
                // whatever currentQn is.
                val availableBean: ClarityAvailableBean? = findPreviewQn(currentQn)
                availableQn = availableBean?.previewQnIndex

                // 确定最终的目标 Qn
                if (actualTargetQn < 0) actualTargetQn = availableBean?.previewQn ?: defaultQn

                // 计算可用时间
                val availableTime = baseTime.toLong() + (availableBean?.previewSec ?: 0L) * 1000 + currentStartOffset
                // Example: baseTime 10000, previewSec 30, currentStartOffset 5000 give 45000. If
                // pendingHeight is 40000, the real window is clipped to 40000 - 10000 = 30000;
                // otherwise it is 30000 - 5000 = 25000.
                val availableTimeReal: Long = if (availableTime >= pendingHeight) {
                    pendingHeight.toLong() - baseTime
                } else {
                    ((availableBean?.previewSec ?: 0L) * 1000) - currentStartOffset
                }

                // 获取配置时间
                val initHide = bubbleState?.bubbleHideInitSec ?: previewPop?.previewInitHideDuration?.toLongOrNull() ?: 0L
                val switchHide = bubbleState?.bubbleHideBeforeEndSec ?: previewPop?.previewingHideDuration?.toLongOrNull() ?: 0L
                val afterEnd = bubbleState?.bubbleHideAfterEndSec ?: previewPop?.previewEndHideDuration?.toLongOrNull() ?: 0L
                // Integer division drops the part below one second: 25500 ms gives 25 s.
                val actualSec = availableTimeReal / 1000

                val currentPop = previewPop
                // A target other than previewPop's qn, or no previewPop, makes the bubble use the
                // built default text.
                val isEnd = if (actualTargetQn == currentPop?.qn) false else true

                startSwitchEndCountdown(
                    SwitchAuditionState(
                        bubbleHideInitSec = initHide,
                        bubbleHideBeforeEndSec = switchHide,
                        bubbleHideAfterEndSec = afterEnd,
                        countDownSec = actualSec,
                        targetQn = actualTargetQn,
                        saveWidgetInfo = currentPop,
                        shouldUseDefaultText = isEnd,
                        sponsorPop = bubbleState?.sponsorPop ?: previewPopSponsor
                    )
                )
                BLog.i(logTag, "--------> start switch end countdown, availableBean: $availableBean, actualTargetQn: $actualTargetQn, availableTime: $availableTimeReal")
            }
            ClarityServiceType.SwitchContinueClarityService -> {
                // 切换续试看
                continueQn = clarityQn ?: defaultQn
                continueSwitching = true
                val initHide = bubbleState?.bubbleHideInitSec ?: previewPop?.previewInitHideDuration?.toLongOrNull() ?: 0L
                val switchHide = bubbleState?.bubbleHideBeforeEndSec ?: previewPop?.previewingHideDuration?.toLongOrNull() ?: 0L
                val afterEnd = bubbleState?.bubbleHideAfterEndSec ?: previewPop?.previewEndHideDuration?.toLongOrNull() ?: 0L
                // Without a bubble state the total comes from previewPop, else stays 0, and
                // startContinueCountdown then stops at once.
                totalDurationSec = bubbleState?.countDownSec ?: previewPop?.previewTotalDurationSec?.toLong() ?: totalDurationSec

                val currentPop = previewPop
                val isEnd = if (actualTargetQn == currentPop?.qn) false else true
                val continueState = SwitchAuditionState(initHide, switchHide, afterEnd, totalDurationSec, actualTargetQn, currentPop, isEnd)
                continueBubbleShowing = true
                emitState(newState, CountdownStage.ShowingAndCounting, data = continueState)
                startContinueCountdown(continueState)
                BLog.i(logTag, "--------> start switch continue countdown, makeNewBubbleState: $continueState")
            }
            ClarityServiceType.HighClarityService -> {
                // 切换试看
                auditionQn = clarityQn ?: defaultQn

                setAvailableQnAndRefreshVideo(actualTargetQn, actualTargetQn, isHighClarity = true)

                val currentPop = previewPop
                // startPopTime is in seconds; 12 arms the pop at 12000 ms of progress.
                emitState(newState, CountdownStage.HideInitBeforeShowing, (currentPop?.startPopTime ?: 0) * 1000, data = null)
            }
            else -> {
                BLog.e(logTag, "is your state is correct???? tryStartAuditionAndRefreshVideo, actualState:$newState")
                // 这里兼容处理。按照两个接口的数据去找。
                // 先处理接口给到的高画质提醒数据
                val sponsor = previewPopSponsor
                // Sponsor data wins over previewPop. An unknown previewType only logs; a known one
                // recurses once with a concrete type, which never comes back to this branch.
                if (sponsor != null) {
                    val sponsorService = toClarityService(sponsor.previewType)
                    if (sponsorService == ClarityServiceType.Unknown) {
                        BLog.i(logTag, "check your sponsor widgetInfo... previewType: ${sponsorService}")
                    } else {
                        // A negative qn takes the sponsor's qn.
                        val sponsorQn = if (qn < 0) sponsor.qn else qn
                        val prePop = sponsor.prePop
                        val preDuration = prePop?.duration?.toLong() ?: 0L
                        val inPop = sponsor.inPop
                        val inDuration = inPop?.duration?.toLong() ?: 0L
                        val postPop = sponsor.postPop
                        // A post-pop without a duration falls back to totalDurationSec, still 0
                        // here.
                        val postDuration = postPop?.duration?.toLong() ?: totalDurationSec
                        val totalDuration = sponsor.previewTotalDuration.toLong()
                        val sponsorPopQn = sponsor.qn
                        handleState(
                            sponsorService,
                            sponsorQn,
                            clarityQn,
                            SwitchAuditionState(preDuration, inDuration, postDuration, totalDuration, sponsorPopQn, null, sponsorPop = sponsor)
                        )
                    }
                } else {
                    // 次选处理高画质提醒数据
                    val currentPop = previewPop
                    val popService = toClarityService(currentPop?.previewType)
                    if (popService == ClarityServiceType.Unknown) {
                        BLog.i(logTag, "check your widgetInfo... previewType: ${previewPop?.previewType}")
                    } else {
                        val switchState = getSwitchState()
                        if (switchState is AuditionIntent.SwitchAuditionContinueIntent) {
                            activeItem = switchState.bubbleState
                        }
                        val previewInitHideDuration = previewPop?.previewInitHideDuration?.toLongOrNull() ?: 0L
                        val previewingHideDuration = previewPop?.previewingHideDuration?.toLongOrNull() ?: 0L
                        val previewEndHideDuration = previewPop?.previewEndHideDuration?.toLongOrNull() ?: 0L
                        val totalDuration = previewPop?.previewTotalDurationSec?.toLong() ?: totalDurationSec
                        val popQn = previewPop?.qn
                        val latestPop = previewPop
                        handleState(
                            popService,
                            qn,
                            clarityQn,
                            SwitchAuditionState(previewInitHideDuration, previewingHideDuration, previewEndHideDuration, totalDuration, popQn, latestPop)
                        )
                    }
                }
            }
        }
    }

    /**
     * Posts to the main thread and decides there, under cacheLock, whether the audition widget may
     * show; every outcome answers through showResponse. Order: blocking source or mode, lock or
     * not started, then (unless forced) page list on top, already showing, control container, end
     * flag, continue flag, covering widgets, then the high-quality rules.
     */
    fun showBubble(forceShowBubble: Boolean = false, bean: AuditionAppearanceBean? = null, showResponse: ((ShowAuditionWidgetResponse) -> Unit)? = null) {
        // The bean is stored before the post, so it becomes the config even if the show is
        // refused.
        if (bean != null) auditionConfig = bean
        MainThread.runOnMainThread {
            synchronized(cacheLock) {
                // Listeners hear (true, false) on every attempt, whether the widget shows or not.
                notifyListeners(true, false)
                if (!shouldBlockSwitch()) {
                    if (isLocked || (!isStarted && !guideShown)) {
                        // 被Cancal了，直接返回
                        showResponse?.invoke(
                            ShowAuditionWidgetResponse(
                                false,
                                Throwable("widget cancel or widget can not show, isCancel: $isLocked, isWidgetNeedShow: $isStarted")
                            )
                        )
                        return@runOnMainThread
                    }
                    if (!forceShowBubble) {
                        if (isPlayerNotInTop()) {
                            removeFourKWidget(false) // 隐藏四k气泡
                            showResponse?.invoke(
                                ShowAuditionWidgetResponse(
                                    false,
                                    Throwable("play list is showing in top")
                                )
                            )
                            return@runOnMainThread
                        }

                        // A widget already up only gets the new config, and the response reports
                        // success.
                        if (fourKToken?.isShowing == true) {
                            auditionConfig?.let { applyWidgetConfig(it) }
                            showResponse?.invoke(
                                ShowAuditionWidgetResponse(
                                    true,
                                    Throwable("current widget is showing....")
                                )
                            )
                            return@runOnMainThread
                        }

                        if (layoutDone) {
                            showResponse?.invoke(
                                ShowAuditionWidgetResponse(
                                    false,
                                    Throwable("control container is visible...can not show")
                                )
                            )
                            return@runOnMainThread
                        }

                        if (endPipelineFlag.get()) {
                            if (fourKToken?.isShowing == true) removeFourKWidget(true)
                            showResponse?.invoke(
                                ShowAuditionWidgetResponse(
                                    false,
                                    Throwable("share button click.... can not show....force hide widget....")
                                )
                            )
                            return@runOnMainThread
                        }

                        if (continuePipelineFlag.get()) {
                            if (fourKToken?.isShowing == true) removeFourKWidget(true)
                            showResponse?.invoke(
                                ShowAuditionWidgetResponse(
                                    false,
                                    Throwable("other fragment show....force hide widget....")
                                )
                            )
                            return@runOnMainThread
                        }

                        if (showingWidgets.isNotEmpty()) {
                            showResponse?.invoke(
                                ShowAuditionWidgetResponse(
                                    false,
                                    Throwable("other widget is visible....")
                                )
                            )
                            return@runOnMainThread
                        }
                    }
                    if (hasHighQuality(highQuality)) {
                        // resolveAuditionState may itself open the purchase page when the time is
                        // used up.
                        val qc = resolveAuditionState()
                        if (qc in 1..2 || (qc == 3 && lastUpdateTime <= 0)) {
                            showResponse?.invoke(ShowAuditionWidgetResponse(false)) // 明确不需要展示4kTooltip
                            return@runOnMainThread
                        }
                        // A null current qn counts as 120.
                        val pageId = getCurrentQn() ?: 120
                        if (pageId < 120 || (qc in 1..2) || (qc == 3 && lastUpdateTime <= 0)) {
                            removeFourKWidget(true)
                            showResponse?.invoke(ShowAuditionWidgetResponse(false))
                            return@runOnMainThread
                        }
                        reportAuditionExposure("ott-platform.play-control.probation-pruchase-guide.all.show", null)
                    }

                    // The widget is created once; after that the same token is re-configured and
                    // shown again.
                    if (fourKToken == null) {
                        fourKToken = playerContainer?.functionWidgetService?.showWidget(
                            ClarityAuditionWidget::class.java,
                            createLayoutParams(),
                            ClarityAuditionWidget.ClarityConfiguration(auditionConfig),
                            true
                        )
                    } else {
                        fourKToken?.let {
                            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(
                                it,
                                ClarityAuditionWidget.ClarityConfiguration(auditionConfig)
                            )
                            playerContainer?.functionWidgetService?.showWidget(it)
                        }
                    }
                    showResponse?.invoke(ShowAuditionWidgetResponse(true))
                } else {
                    removeFourKWidget(false) // 隐藏四k气泡
                    showResponse?.invoke(ShowAuditionWidgetResponse(false, Throwable("widget can not show")))
                }
            }
        }
    }

    /**
     * 构建上报参数
     */
    fun buildTrackParams(): Map<String, String> {
        // copywriting joins the main text, the count text when the divider shows, the left button
        // and, for non-VIP accounts, the right button text; missing values become empty strings.
        val params = getCurrentPlayableParams()
        val ttStringBuilder = StringBuilder()
        ttStringBuilder.append(auditionConfig?.mainText ?: "")
        ttStringBuilder.append(if (auditionConfig?.isShowDivider == true) (auditionConfig?.countText ?: "") else "")
        ttStringBuilder.append(auditionConfig?.buttonLeft ?: "")
        if (!TvUtils.isTvVip() && !AccountHelper.isTvGuestVip()) {
            ttStringBuilder.append(auditionConfig?.buttonRightText ?: "")
        }
        val currentQn = getCurrentQn()
        return mapOf<String, String>(
            "avid" to (params?.avid?.toString() ?: ""),
            "cid" to (params?.cid?.toString() ?: ""),
            "season_id" to (params?.seasonId ?: ""),
            "epid" to (params?.epId?.toString() ?: ""),
            "internal_link_id" to (getInternalLinkId() ?: ""),
            "copywriting" to ttStringBuilder.toString(),
            "spmid" to (params?.spmid ?: ""),
            "from_spmid" to (params?.fromSpmid ?: ""),
            "qn" to (currentQn?.toString() ?: ""),
            "toast_type" to if (AccountHelper.isTvGuestVip() || AccountHelper.isTvVip()) "vip" else "try"
        )
    }

    fun addListener(widget: StateCallback) {
        synchronized(listenersLock) { if (!listeners.contains(widget)) listeners.add(widget) }
    }






    private val eventKeys: MutableSet<String> = mutableSetOf()

    fun forceStop(force: Boolean = false, qn: Int = 0) {
        // Stops an audition and resets the shared flags. Without force only the local state and
        // the stage change; with force the player also switches to qn as the global preview end.
        // Early returns (auditionQn or continueQn at 0 or below) skip notifyStateChanged.
        cancelTimers()
        started = false
        isPreviewPaused = false
        // The shared listener list is emptied.
        synchronized(listenersLock) { listeners.clear() }
        isStarted = false
        bubbleShown = false
        expanded = false
        auditionConfig = null
        eventKeys.clear()
        setLocked(false)

        val state = getSwitchState()
        when (state) {
            is AuditionIntent.HighQualityAuditionIntent, is AuditionIntent.SwitchAuditionEndIntent -> {
                // High-quality and end stages become an end stage with the Unknown work state,
                // which clears bubbleShown.
                emitState(ClarityServiceType.SwitchEndClarityService, CountdownStage.Unknown, data = null)

                if (force) {
                    if (auditionQn <= 0) return
                    auditionQn = -1
                    setAvailableQnAndRefreshVideo(qn, qn, isEkv = true)
                    BLog.i(logTag, "forceStop $state...")
                }
            }

            is AuditionIntent.SwitchAuditionContinueIntent -> {
                if (force) {
                    // The running flag is copied before the countdown state is cleared.
                    globalSavedCountdownRunning = countdownRunning
                    cancelSponsorTimer()
                    cancelGlobalTimer()

                    active = false
                    countdownRunning = false
                    countdownStarted = false
                    countdownFinished = false
                    sharedPreviewPop = null

                    BLog.i(logTag, "forceStop $state... switchContinueLastQn: $continueQn")
                    if (continueQn <= 0) return
                    setAvailableQnAndRefreshVideo(qn, qn, isEkv = true)
                    continueQn = -1
                    emitState(ClarityServiceType.SwitchEndClarityService, CountdownStage.Unknown, data = null)
                }
            }

            else -> Unit
        }

        notifyStateChanged()
    }

    fun tryStartAuditionForSponsorQn(qn: Int?) {
        if (qn == null) return
        setSelectedQn(qn)
        // With ClarityServiceType.Unknown, handleState picks the service from sponsor data or
        // previewPop.
        handleState(ClarityServiceType.Unknown, qn, playerContainer?.playerCoreService?.getCurrentQuality() ?: 0, null)
        BLog.i(logTag, "tryStartAuditionForSponsorQn, qn:$qn")
    }

    fun canSwitchCurrentQn(): Boolean {
        // Compares the current stage's pre-audition quality with currentQn; see
        // canSwitchQualitySmoothly.
        val last = when (getSwitchState()) {
            is AuditionIntent.SwitchAuditionContinueIntent -> continueQn
            is AuditionIntent.HighQualityAuditionIntent,
            is AuditionIntent.SwitchAuditionEndIntent,
            is AuditionIntent.UnknownIntent,
                -> auditionQn
        }
        return canSwitchQualitySmoothly(last, currentQn)
    }

    /**
     * The listener list is shared by all instances and guarded by listenersLock here.
     */
    fun removeSwitchListener(widget: StateCallback): Boolean {
        synchronized(listenersLock) {
            return listeners.remove(widget)
        }
    }

    fun canSwitchQualitySmoothly(qnValue: Int?, targetQn: Int?): Boolean {
        // Sponsor data never shows the widget. Example: target 120, last 80 and no smooth switch
        // show Vip4kWidget and return true; any other target returns false.
        if (hasSponsorInfo()) return false
        val supportSwitchQualitySmoothly =
            playerContainer?.videoPlayDirectorService?.supportSwitchQualitySmoothly(targetQn ?: 0) == true
        val needShowToast = targetQn == 120 && qnValue != 120 && !supportSwitchQualitySmoothly

        if (needShowToast) {
            showFourKWidget()
            return true
        }
        return false
    }

    fun reportExposure(eventId: String, showType: String, xd: SwitchAuditionState?) {
        // qn prefers the state's target qn and falls back to the current qn ("0" when unknown).
        BLog.i(getTAG(this), "eventId:$eventId,qn:${getPageIdString()},qn2:${xd?.targetQn}")
        NeuronReportHelper.reportExposure(
            eventId,
            mutableMapOf(
                "button_name" to (xd?.getPopDetail()?.buttonText ?: ""),
                "qn" to (xd?.targetQn?.toString() ?: getPageIdString()),
                "show_type" to showType,
            ),
            ExposureParamsConfigurer,
        )
    }

    fun reportEvent(eventId: String, type: Int) {
        // duration is whole seconds since auditionConfig's showTime (0 when there is no config);
        // without playable params nothing is reported.
        val params = getCurrentPlayableParams() ?: return
        val duration = (System.currentTimeMillis() - (auditionConfig?.showTime ?: 0L)) / 1000
        SponsorPopTracker.reportClick(eventId, params, type, duration, currentQualityName)
    }

    fun getSwitchState(): AuditionIntent {
        // Reads the companion's stage under this instance's read lock; stateLock is lateinit, so
        // onStart must have run.
        var state: AuditionIntent = AuditionIntent.UnknownIntent()
        stateLock.readLock()?.withLock {
            state = auditionState
        }
        return state
    }

    fun onHighClarityStartPop() {
        // Arms the high-quality pop at startPopTime seconds of progress (0 when absent), given in
        // milliseconds.
        emitState(
            ClarityServiceType.HighClarityService,
            CountdownStage.HideInitBeforeShowing,
            (previewPop?.startPopTime ?: 0) * 1000,
            data = null,
        )
    }

    fun getSwitchReason(): CountdownStage {
        // Every stage type carries a work state, UnknownIntent included; the lock is the service
        // instance.
        synchronized(this) {
            return when (val state = getSwitchState()) {
                is AuditionIntent.SwitchAuditionEndIntent -> state.workState
                is AuditionIntent.SwitchAuditionContinueIntent -> state.workState
                is AuditionIntent.HighQualityAuditionIntent -> state.workState
                is AuditionIntent.UnknownIntent -> state.workState
            }
        }
    }

    fun canStartSponsorPreview(): Boolean {
        // True only when the current qn is below the sponsor qn, the media offers the sponsor qn
        // as a preview stream, and the last progress lies in the pre-pop window.
        val qn = getCurrentQn() ?: return false
        val sponsorInfo = previewPopSponsor ?: return false
        if (qn >= sponsorInfo.qn) return false

        // the sponsor quality must be offered as a preview stream
        playerContainer?.playerCoreService?.mediaResource?.qnExtras
            ?.firstOrNull { it.qn == sponsorInfo.qn && it.isPreviewVideo }
            ?: return false

        return PreviewPopPolicy.isInPrePopWindow(baseTime, pendingHeight, sponsorInfo, false)
    }

    fun isSponsorPreviewRunning(): Boolean {
        // previewTotalDuration is in seconds and baseTime in ms: with 30, it counts as running
        // while the position is below 30000 and the stage is counting.
        val qn = getCurrentQn() ?: return false
        val sponsorInfo = previewPopSponsor ?: return false
        return qn == sponsorInfo.qn && isInCountingStage() &&
            baseTime < (sponsorInfo.previewTotalDuration * 1000)
    }

    fun hideFourKWidget() {
        // Runs at once on the caller's thread, unlike removeFourKWidget; the token is cleared so
        // the next showBubble creates a new widget.
        BLog.i(logTag, "hide four k widget, $fourKToken")
        fourKToken?.let {
            playerContainer?.functionWidgetService?.hideWidget(it)
            playerContainer?.functionWidgetService?.removeWidget(it)
            fourKToken = null
        }
    }

    fun removeFourKWidget(isRemove: Boolean, resetState: Boolean = false) {
        // Hides (and with isRemove also drops) the widget on the main thread; the resetState part
        // runs at once on the caller's thread, so the lock is set before the post runs.
        MainThread.runOnMainThread {
            synchronized(globalLock) {
                fourKToken?.let { token ->
                    playerContainer?.functionWidgetService?.hideWidget(token)
                    if (isRemove) {
                        playerContainer?.functionWidgetService?.removeWidget(token)
                        fourKToken = null
                    }
                }
                notifyListeners(false, isRemove)
            }
        }

        if (resetState) {
            cancelSponsorTimer()
            setLocked(true)
        }
    }

    fun shouldBlockSwitch(): Boolean {
        // fromPage 27 is never blocked; otherwise top-speed mode, projection, a data source that
        // forbids the play tip, or isTopSpeedEnabled block the bubble.
        val params = getCurrentPlayableParams()
        val autoPlayDataSource = playerContainer?.playerParams?.playerDataSource as? AutoPlayDataSource

        val isFromGuest = params?.fromPage == 27
        val isProjection = params?.isProjection == true
        val forbidHighClarityGuide = autoPlayDataSource?.isForbiddenPlayTip() == true

        return when {
            isFromGuest -> false
            TopSpeedHelper.isTopSpeed() -> true
            isProjection -> true
            forbidHighClarityGuide -> true
            isTopSpeedEnabled -> true
            else -> false
        }
    }

    override fun onChange(topic: Topic?) {
        // With high-quality or sponsor data a sign-in keeps the audition; any other sign-in and
        // every sign-out tear it down.
        if (hasHighQuality(highQuality) && topic == Topic.SIGN_IN) return
        if (hasSponsorInfo() && topic == Topic.SIGN_IN) return

        if (topic == Topic.SIGN_IN || topic == Topic.SIGN_OUT) {
            setLocked(true)
            removeFourKWidget(true)

            cancelTimers()
            removeFourKWidget(true)

            cancelContinueTimer()
            cancelPopupTimer()
            cancelGlobalTimer()
            cancelSponsorTimer()

            countdownRunning = false
            countdownStarted = false
            bubbleShown = false
            globalSignedOut = true
            countdownFinished = false
            highQualityShown = false
            sharedPreviewPop = null
            // forceStop without force keeps the player's quality; the stage then becomes an end
            // stage with no work state.
            forceStop()
            emitState(ClarityServiceType.SwitchEndClarityService, data = null)
        }
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }

    override fun onEvent(code: Int, vararg data: Any) {
        // Handles the activity result; data must hold the old quality, the new quality and an
        // optional Intent, in that order.
        when (code) {
            BaseV2ExtraEvent.PLAYER_SERVICE_ACTIVITY_RESULT -> {
                if (data[0] is Int && data[1] is Int && (data[2] == null || data[2] is Intent?)) {
                    val oldQuality = data[0] as Int
                    val newQuality = data[1] as Int
                    val bundle = data[2] as? Intent

                    // Old 101 with new -1, sponsor data present and currentQn equal to the sponsor
                    // qn: the sponsor audition restarts on the main thread from the sponsor
                    // config.
                    if (oldQuality == 101 && hasSponsorInfo() && newQuality == -1) {
                        val sponsorInfo = previewPopSponsor ?: return
                        if (currentQn != sponsorInfo.qn) return

                        MainThread.runOnMainThread {
                            getCurrentPlayableParams()?.isPreviewFromGuest = true
                            val mc = toClarityService(sponsorInfo.previewType)
                            val currentPos = playerContainer?.playerCoreService?.getCurrentQuality()

                            handleState(
                                mc,
                                sponsorInfo.qn,
                                currentPos,
                                SwitchAuditionState(
                                    sponsorInfo.prePop?.duration?.toLong() ?: 0L,
                                    sponsorInfo.inPop?.duration?.toLong() ?: 0L,
                                    sponsorInfo.postPop?.duration?.toLong() ?: 0L,
                                    sponsorInfo.previewTotalDuration.toLong(),
                                    sponsorInfo.qn,
                                    null,
                                    sponsorPop = sponsorInfo,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }



    private var showEndWidget = false
    private var failTimes = 0
    @Volatile private var pendingState = false
    /**
     * -1 when set from null; the re-show paths look up a preview stream for it.
     */
    private var selectedQn = 0
    /**
     * The quality name read once, on first use, after onStart has created it.
     */
    private lateinit var lazyText: Lazy<String>


    private fun getInternalLinkId(): String? = previewPop?.internal_link_id

    private fun getLazyText(): String = lazyText.value

    private fun hasHighQuality(quality: GuideData.HightQuality?): Boolean = quality != null

    private fun isNotAd(): Boolean {
        // Null params count as not an ad.
        val params = getCurrentPlayableParams()
        return !(params != null && params.isAd)
    }

    private fun isPlayerNotInTop(): Boolean {
        // Null params count as in top.
        val params = getCurrentPlayableParams() ?: return false
        return params.extraInfoParam?.isPlayerNotInTop == true
    }

    /**
     * clickState is lateinit, so reading this before onStart throws.
     */
    fun getShowState(): ClickPhase = clickState

    fun getPageIdString(): String = getCurrentQn()?.toString() ?: "0"

    fun isCountingOrShowing(): Boolean = when (getSwitchReason()) {
        CountdownStage.ShowingCountingEndBeforeExit,
        CountdownStage.ShowingHighQuality,
        CountdownStage.ShowingBeforeCounting,
        CountdownStage.ShowingAndCounting,
        CountdownStage.ShowingRemainderCounting -> true
        else -> false
    }

    fun getStateCallback(): AuditionAppearanceBean? = auditionConfig

    fun getIndex(): Int = adjustQualityIndex(availableQn)

    fun setActive(value: Boolean) {
        active = value
    }

    fun setBubbleShown(value: Boolean) {
        bubbleShown = value
    }

    fun setSelectedQn(qn: Int?) {
        selectedQn = qn ?: -1
    }

    fun setStarted(value: Boolean) {
        started = value
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        // The lateinit fields are set before the container check, so the getters work even without
        // a container; the registrations below need bindPlayerContainer to have run.
        logTag = tag
        clickState = ClickPhase.AfterFirstClick
        stateLock = ReentrantReadWriteLock()
        monitor = Any()
        lazyText = lazy { currentQualityName ?: "" }
        // The widgets that cover the audition bubble while they are up.
        widgetClasses = arrayListOf(MenuSettingWidget::class.java, PlayerMenuWidget::class.java, PlayerUniteTopFunctionWidget::class.java,
            MenuSettingWidgetForDecoupling::class.java, TicketTipWidget::class.java, VipVisionWidget::class.java)
        val container = playerContainer ?: return
        container.functionWidgetService?.addOnWidgetStateChangeListener(widgetStateChangeListener)
        container.controlContainerService?.registerControlContainerVisible(controlContainerVisibleObserver)
        container.playerCoreService?.addProgressListener(progressObserver)
        // The observer receives only states 4, 5, 6 and 7.
        container.playerCoreService?.registerState(playerStateObserver, 4, 5, 6, 7)
        container.playerCoreService?.addRenderStartObserver(renderStartObserver)
        container.activityStateService?.registerLifecycle(lifecycleObserver, LifecycleState.ACTIVITY_RESUME, LifecycleState.ACTIVITY_PAUSE)
        container.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemChangeListener(videoItemChangeListener)
        container.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemStartListener(videoItemStartListener)
        container.videoPlayDirectorService?.playerEventBus?.register(this, BaseV2ExtraEvent.PLAYER_SERVICE_ACTIVITY_RESULT)
        BiliAccount.get(container.context).subscribe(this, Topic.SIGN_IN, Topic.SIGN_OUT)
    }

    override fun onStop() {
        // Undoes every registration of onStart, drops queued re-shows, stops the shared countdowns
        // and this instance's bubble timer, and removes the widget.
        isDestroyed = true
        val container = playerContainer ?: return
        container.functionWidgetService?.removeOnWidgetStateChangeListener(widgetStateChangeListener)
        container.controlContainerService?.unregisterControlContainerVisible(controlContainerVisibleObserver)
        container.playerCoreService?.removeProgressListener(progressObserver)
        container.playerCoreService?.unregisterState(playerStateObserver)
        container.playerCoreService?.removeRenderStartObserver(renderStartObserver)
        container.activityStateService?.unregisterLifecycle(lifecycleObserver)
        container.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemChangeListener(videoItemChangeListener)
        container.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemStartListener(videoItemStartListener)
        container.videoPlayDirectorService?.playerEventBus?.unregister(this)
        getCurrentPlayableParams()?.extraInfoParam?.externalTitleEvent?.removeObserver(this)
        BiliAccount.get(container.context).unsubscribe(this, Topic.SIGN_IN, Topic.SIGN_OUT)
        mainHandler.removeCallbacksAndMessages(null)
        cancelTimers()
        cancelPopupTimer()
        hideFourKWidget()
    }

    // An external title covers the bubble like the control container does.
    override fun onTitleStateChange(show: Boolean) {
        controlContainerVisibleObserver.onControlContainerVisibleChanged(show)
    }

    // The pop window opens once playback reaches popupTime (ms) and stays open until the end.
    private fun isInPopWindow(position: Int, duration: Int, popupTime: Int): Boolean =
        popupTime >= 0 && position >= popupTime && position < duration

    // The purchase guide's bubble: the same content, in the guide's own words.
    private fun showPurchaseBubble(text: String?, delaySeconds: String? = null, buttonText: String?, buttonSchema: String?,
                                   expanded: Boolean, backgroundUrl: String? = null) =
        showAuditionBubble(text, delaySeconds, buttonText, buttonSchema, expanded, backgroundUrl)

    // The re-show paths all show the audition widget again with the stored config.
    private fun showContinueAudition() = showBubble()
    private fun showEndAudition() = showBubble()
    private fun showHighQualityAudition() = showBubble()
    // Something covers the bubble: hide it, and drop it as well when asked.
    private fun updateWidgetState(shown: Boolean = false) = removeFourKWidget(shown)
    private fun updatePlayState(remove: Boolean = false) = removeFourKWidget(remove)
    // Without a button schema the click state goes back to the first-click phase.
    private fun notifyStateChanged() = setAfterFirstClick()
    private val isPlaying get() = playerContainer?.playerCoreService?.getState() == 4

    // The re-show paths post to the main thread; a newer request replaces one still waiting.
    private fun runDelayedTask(bubbleState: SwitchAuditionState? = null, task: () -> Unit) {
        if (bubbleState != null) lastBubbleState = bubbleState
        // removeCallbacksAndMessages(null) clears everything queued on this handler, so only the
        // latest request runs, 500 ms later, whatever stage queued the earlier one.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed(task, 500L)
    }

    /**
     * Only stores the config and refreshes a widget already up; showBubble has to run to make it
     * visible.
     */
    fun showAuditionBubble(startText: String?, countText: String? = null, buttonText: String?, buttonSchema: String?,
                           showButton: Boolean, backgroundUrl: String? = null) =
        applyWidgetConfig(AuditionAppearanceBean(startText, countText, buttonText, buttonSchema, showButton, backgroundUrl = backgroundUrl))

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    fun setAfterFirstClick() {
        clickState = ClickPhase.AfterFirstClick
    }

    fun setClickStateSchema() {
        clickState = ClickPhase.SchemaClick
    }

    fun isPendingFlag(): Boolean = pendingFlag

    // QualityMenuData's flags: the audition time is used up, and a pending timeout or exit.
    fun isPreviewFinished(): Boolean = isEnded

    fun setTimeoutPending(value: Boolean) {
        pendingState = value
    }

    fun setExitPending(value: Boolean) {
        pendingFlag = value
    }

    /**
     * Includes the hidden counting states, so a hidden bubble still counts while its countdown
     * runs.
     */
    fun isInCountingStage(): Boolean = when (getSwitchReason()) {
        CountdownStage.ShowingRemainderCounting,
        CountdownStage.HideBeforeCounting,
        CountdownStage.HideAndCounting,
        CountdownStage.ShowingAndCounting,
        CountdownStage.ShowingHighQuality -> true
        else -> false
    }

    fun hasSponsorInfo(): Boolean = previewPopSponsor != null

    fun matchesSponsorQn(qn: Int): Boolean = previewPopSponsor?.qn == qn


    // An auto-started bubble's timer ran out: the bubble hides while the preview goes on counting,
    // under the continue service (isContinue) or the end service.
    private fun finishAudition(isContinue: Boolean = false) {
        setShowing(false)
        val state = getSwitchState()
        // The bubble state comes from the current stage if it is a continue or end stage, else
        // null.
        val bubbleState = (state as? SwitchAuditionContinueIntent)?.bubbleState ?: (state as? SwitchAuditionEndIntent)?.bubbleState
        emitState(
            if (isContinue) ClarityServiceType.SwitchContinueClarityService else ClarityServiceType.SwitchEndClarityService,
            CountdownStage.HideAndCounting,
            data = bubbleState
        )
    }

    // The end audition's bubble and sponsor quality widget go away with the old item.
    private fun restoreEndWidgets() {
        setRecommendShown(false)
        endBubbleShowing = false
        auditionToken?.let { playerContainer?.functionWidgetService?.removeWidget(it) }
        auditionToken = null
    }

    // The audition of the old item stops: timers, flags and the stage are reset.
    private fun resetAudition() = forceStop()

    // The listening widgets redraw with no audition active.
    private fun refreshUi() = notifyListeners(false, false)

    // Playing from the start again re-arms the high-quality pop at its start time, as handleState does.
    private fun resetForReplay() {
        setShowing(false)
        emitState(ClarityServiceType.HighClarityService, CountdownStage.HideInitBeforeShowing, (previewPop?.startPopTime ?: 0) * 1000, data = null)
    }

    // Shows the audition bubble again; false takes the stale one down (kept for a re-show).
    private fun showAuditionEntrance(show: Boolean) {
        if (show) showBubble() else updateWidgetState()
    }

    // The re-layout flags go back to their start: nothing waits for a re-show.
    private fun resetState() {
        stateLock.writeLock().withLock {
            isLayoutChanged = false
        }
        playerReady = false
    }

    // The sponsor preview can no longer run for this item: its data is dropped and the audition stops.
    fun reset() {
        previewPopSponsor = null
        forceStop()
    }

    // The end guide may show now: the lock set while counting is lifted.
    private fun resumeWidgets() = setLocked(false)

    // The quality menu position of qn, as the purchase page expects it (the auto item counts first).
    private fun computeIndex(qn: Int?): Int {
        // A qn missing from the list maps like null: position 1 with auto quality, else 0.
        val container = playerContainer ?: return adjustQualityIndex(null)
        val core = container.playerCoreService ?: return adjustQualityIndex(null)
        val index = QualityMenuData.buildQualityData(core, container)?.qnList?.indexOf(qn)?.takeIf { it >= 0 }
        return adjustQualityIndex(index)
    }
    /**
     * The remainder countdown of the bubble: onFinished runs at once (it shows the bubble), onTick
     * gets the seconds left each second, and onAbort runs when totalSeconds have passed (it hides
     * the bubble).
     */
    internal fun scheduleCountdown(totalSeconds: Long, onFinished: () -> Unit, onTick: (Long) -> Unit, onAbort: () -> Unit) =
        startHideTimer(totalSeconds, immediate = onFinished, onTick = onTick, onFinish = onAbort)

    // Names the high-quality hide timer (CountdownTimerTask) uses: the remaining time is saved,
    // the stage is emitted and the widget is hidden.
    internal fun applyPosition(seconds: Long) = saveCanOnlyUseTime(seconds)
    internal fun showWidget(type: ClarityServiceType, stage: CountdownStage, auditionState: SwitchAuditionState?) = emitState(type, stage, data = auditionState)
    internal fun dismissWidget() = hideFourKWidget()

    // The name the end-guide actions use: autoHide is the bubble's countdown divider.
    fun updateAuditionBubble(title: String?, countText: String? = null, buttonText: String?, buttonSchema: String?,
                             autoHide: Boolean, backgroundUrl: String? = null) =
        showAuditionBubble(title, countText, buttonText, buttonSchema, autoHide, backgroundUrl)
}
