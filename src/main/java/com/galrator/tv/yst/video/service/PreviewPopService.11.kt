package com.galrator.tv.yst.video.service

import app.core.AuditionAppearanceBean
import app.core.ClickPhase
import app.core.CountdownStage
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

class PreviewPopService :
    IPlayerService,
    PlayerEventReceiver,
    ExternalTitleStateChangeListener,
    PassportObserver {

    private var playerContainer: PlayerContainer? = null
    private var previewPop: GuideData.PreviewPop? = null
    private var previewPopSponsor: GuideData.PreviewPopSponsor? = null
    private var availableQn: Int? = null
    @Volatile private var widgetToken: FunctionWidgetToken? = null
    private var isEnded = false
    private var isPreviewPaused = false
    private var highQuality: GuideData.HightQuality? = null
    private var previewPopDetail: GuideData.PreviewPopDetail? = null
    private var showEndWidget = false
    private var failTimes = 0
    private var isLoggedIn = false
    private var isTopSpeedEnabled = false
    private var baseTime = 0
    private var isDestroyed = false
    private lateinit var clickState: ClickPhase
    @Volatile private var pendingState = false
    private lateinit var cacheLock: ReadWriteLock
    private var isStarted = false
    private var auditionQn = -1
    private lateinit var logTag: String
    private var selectedQn = 0
    private var delayMillis = 0L
    private lateinit var monitor: Any
    private lateinit var widgetClasses: ArrayList<Class<out AbsFunctionWidget>>
    private lateinit var eventIds: Set<String>
    private lateinit var controlVisibleListener: ControlVisibleListener
    private lateinit var holderM: ProgressListener
    private lateinit var videoItemChangeListener: CardHolder
    private lateinit var holderF1: PlayStateListener
    private lateinit var holderK: LifecycleListener
    private lateinit var videoItemStartListener: LoadHelper
    private lateinit var holderE1: RenderStartListener
    private lateinit var configProvider: ConfigProvider
    private var remainingTime = 0L
    private var timeoutSeconds = 60L
    private var completed = false
    private var expanded = false
    private var bubbleShown = false
    private var active = false
    private var isSkipEnabled = false
    private var started = false
    private lateinit var lazyText: Lazy<String>

    /**
     * Everything here is shared by every PreviewPopService instance, so one instance's writes are
     * seen by the others.
     */
    companion object {
        private val syncLock: Any = Any()
        @Volatile private var lastClarityItem: SwitchAuditionState? = null
        private var qualityIndex = -1
        @Volatile private var isGuideShown: Boolean = false
        @Volatile private var isLayoutChanged: Boolean = false
        @Volatile private var isPlayerReady: Boolean = false
        private var previewPopInfo: GuideData.PreviewPop? = null
        private var countdownTimer: Timer? = null
        @Volatile private var isPreviewLoaded: Boolean = false
        private var hideTimer: Timer? = null
        private var popupDismissed: Boolean = false
        @Volatile private var isPreviewClosed: Boolean = false
        private var stateCallback: AuditionAppearanceBean? = null
        private val continueFlag = AtomicBoolean(false)
        private val endFlag = AtomicBoolean(false)
        private var sharedLastSeekTime: Long = 0
        @Volatile private var auditionIntent: AuditionIntent = AuditionIntent.UnknownIntent()
        private var pendingFlag: Boolean = false
        private val stateCallbacks: MutableList<StateCallback> = ArrayList()
        private val listLock = Any()

        // Takes the companion object's monitor, not syncLock, so this write is serialized with any
        // other block synchronized on the companion.
        fun setAuditionActive(value: Boolean) {
            synchronized(this) {
                continueFlag.set(value)
            }
        }

        // Same monitor as setAuditionActive, so the two flag updates never interleave inside their
        // locked blocks.
        fun setEndFlag(value: Boolean) {
            synchronized(this) {
                endFlag.set(value)
            }
        }
    }

    private fun getInternalLinkId(): String? = previewPop?.internal_link_id

    /**
     * The first call computes the lazy value and later calls reuse it. Reading before lazyText is
     * assigned throws.
     */
    private fun getLazyText(): String = lazyText.value

    /**
     * Only checks presence, never the contents of quality.
     */
    private fun hasHighQuality(quality: GuideData.HightQuality?): Boolean = quality != null

    /**
     * A missing playable params counts as not an ad, so this returns true.
     */
    private fun isNotAd(): Boolean {
        val params = getCurrentPlayableParams()
        return !(params != null && params.isAd)
    }

    /**
     * Returns false when params or its extraInfoParam is missing, so only an explicit true yields
     * true.
     */
    private fun isPlayerNotInTop(): Boolean {
        val params = getCurrentPlayableParams() ?: return false
        return params.extraInfoParam?.isPlayerNotInTop == true
    }

    /**
     * clickState is lateinit, so calling this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    fun getShowState(): ClickPhase = clickState

    /**
     * A null quality becomes "0", so this never returns null.
     */
    fun getPageIdString(): String = getCurrentQn()?.toString() ?: "0"

    /**
     * Only ShowingCountingEndBeforeExit and ShowingBeforeCounting are showing without counting.
     * ShowingAndCounting, ShowingHighQuality and ShowingRemainderCounting also satisfy
     * isInCountingStage.
     */
    fun isCountingOrShowing(): Boolean = when (getSwitchReason()) {
        CountdownStage.ShowingCountingEndBeforeExit,
        CountdownStage.ShowingHighQuality,
        CountdownStage.ShowingBeforeCounting,
        CountdownStage.ShowingAndCounting,
        CountdownStage.ShowingRemainderCounting -> true
        else -> false
    }

    fun getStateCallback(): AuditionAppearanceBean? = stateCallback

    fun getIndex(): Int = adjustQualityIndex(availableQn)

    fun setActive(value: Boolean) {
        active = value
    }

    fun setBubbleShown(value: Boolean) {
        bubbleShown = value
    }

    /**
     * Null is stored as -1. The initial value is 0, so an explicit null differs from never setting
     * it.
     */
    fun setSelectedQn(qn: Int?) {
        selectedQn = qn ?: -1
    }

    fun setStarted(value: Boolean) {
        started = value
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    fun setAfterFirstClick() {
        clickState = ClickPhase.AfterFirstClick
    }

    fun isPendingFlag(): Boolean = pendingFlag

    /**
     * The Hide stages count down while nothing is shown. ShowingBeforeCounting and
     * ShowingCountingEndBeforeExit are excluded even though they are visible.
     */
    fun isInCountingStage(): Boolean = when (getSwitchReason()) {
        CountdownStage.ShowingRemainderCounting,
        CountdownStage.HideBeforeCounting,
        CountdownStage.HideAndCounting,
        CountdownStage.ShowingAndCounting,
        CountdownStage.ShowingHighQuality -> true
        else -> false
    }

    fun hasPreviewPopSponsor(): Boolean = previewPopSponsor != null

    /**
     * A missing sponsor yields false, because null never equals an Int.
     */
    fun matchesSponsorQn(qn: Int): Boolean = previewPopSponsor?.qn == qn

    interface StateCallback {
        fun onStateChanged(isLoading: Boolean, isSuccess: Boolean)
    }
}
