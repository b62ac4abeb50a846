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

class PreviewPopService : IPlayerService, PassportObserver, ExternalTitleStateChangeListener, PlayerEventReceiver {

    interface StateCallback {
        fun onStateChanged(isActive: Boolean, isContinue: Boolean)
    }
    
    private var expanded = false
    private var autoStartVideo = false
    /**
     * Volatile, so a write on one thread is seen by other threads without taking a lock.
     */
    @Volatile
    private var isDestroyed = false
    private var completed = false
    private var ended = false
    private var isSkipEnabled = false
    private var isStarted2 = false
    @Volatile
    private var widgetToken: FunctionWidgetToken? = null
    private var playerContainer: PlayerContainer? = null
    private var previewPop: GuideData.PreviewPop? = null
    private var previewPopSponsor: GuideData.PreviewPopSponsor? = null
    private var availableQn: Int? = null
    private var remainingTime = 0L
    private var isEnded = false
    private var isPreviewPaused = false
    private var highQuality: GuideData.HightQuality? = null
    private var previewPopDetail: GuideData.PreviewPopDetail? = null
    /**
     * Same Timer rule applies: after cancel, create a new Timer rather than scheduling on this
     * one.
     */
    private var primaryTimer: Timer? = null
    private var secondaryTimer: Timer? = null
    private var started = false
    private var isLoggedIn = false
    private var isTopSpeedEnabled = false
    private var baseTime = 0
    private var pendingHeight = 0
    private var availablePreviewMinutes = 0
    private var auditionQn = -1
    /**
     * Defaults to 60 seconds until overwritten.
     */
    private var timeoutSeconds = 60L
    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logTag: String
    private var currentQn = 0
    private var delayMillis = 0L
    private var offset = 0
    private lateinit var clickState: ClickPhase
    private lateinit var cacheLock: ReadWriteLock
    private lateinit var stateLock: ReadWriteLock
    private lateinit var monitor: Any
    private lateinit var widgetClasses: ArrayList<Class<out AbsFunctionWidget>>
    private lateinit var eventIds: Set<String>
    private lateinit var lock: Any
    private lateinit var playbackObserver: PlaybackObserver
    private lateinit var controlVisibleListener: ControlVisibleListener
    private lateinit var progressListener: ProgressListener
    private lateinit var videoItemChangeListener: CardHolder
    private lateinit var playStateListener: PlayStateListener
    private lateinit var lifecycleListener: LifecycleListener
    private lateinit var videoItemStartListener: LoadHelper
    private lateinit var renderStartListener: RenderStartListener
    private lateinit var configProvider: ConfigProvider
    private lateinit var lazyPlayerHelper: Lazy<*>
    
    /**
     * State in this companion is shared by every PreviewPopService instance, so one instance's
     * changes are seen by all others.
     */
    companion object {
        private val endPipelineFlag = AtomicBoolean(false)
        private val continuePipelineFlag = AtomicBoolean(false)

        // Locks the companion object, the same monitor setAuditionActive uses, so the two pipeline
        // flag writes never interleave.
        fun setEndFlag(value: Boolean) {
            synchronized(PreviewPopService) {
                endPipelineFlag.set(value)
            }
        }

        // Shares the companion monitor with setEndFlag.
        fun setAuditionActive(value: Boolean) {
            synchronized(PreviewPopService) {
                continuePipelineFlag.set(value)
            }
        }
        
        @Volatile
        @JvmStatic
        private var countdownRunning = false
        @Volatile
        @JvmStatic
        private var inSwitchContinueShowingPipeline = false
        @Volatile
        @JvmStatic
        private var countdownStarted = false
        // Each java.util.Timer runs its tasks on one background thread, and a cancelled Timer
        // cannot be reused, so restarting needs a new Timer.
        @JvmStatic
        private var countdownTimer: Timer? = null
        @JvmStatic
        private var autoHideTimer: Timer? = null
        @Volatile
        @JvmStatic
        private var isAutoPlayEnabled = false
        @JvmStatic
        private var countdownFinished = false
        @JvmStatic
        private var previewPop2: GuideData.PreviewPop? = null
        @JvmStatic
        private var auditionConfig: AuditionAppearanceBean? = null
        @Volatile
        @JvmStatic
        private var highQualityShown = false
        @Volatile
        @JvmStatic
        private var activeItem: SwitchAuditionState? = null
        @JvmStatic
        private var lastCountdownTime = 0L
        @JvmStatic
        private var bubbleDismissed = false
        // Starts as UnknownIntent instead of null, so readers never need a null check.
        @Volatile
        private var auditionState: AuditionIntent = AuditionIntent.UnknownIntent()

        @JvmStatic
        private var continueQn = -1
        // Callbacks live at companion level, so a registered StateCallback outlives the instance
        // that added it unless removed.
        @JvmStatic
        private val listeners = mutableListOf<StateCallback>()
        @JvmStatic
        private val listenersLock = Object()
        @JvmStatic
        private val cacheLock2 = Object()
    }
    
    private var activeWidgetToken: FunctionWidgetToken? = null
    private var auditionToken: FunctionWidgetToken? = null
    private var isStarted = false
    private var expanded1 = false
    private var bubbleShown: Boolean = false
}
