package com.galrator.tv.yst.video.service

import android.content.Intent
import app.core.AuditionAppearanceBean
import app.core.CountdownStage
import app.core.PreviewReportHelper
import app.core.ServiceType2
import app.core.SponsorPopHelper
import app.core.SwitchAuditionState
import com.bilibili.base.MainThread
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.ExternalTitleStateChangeListener
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.vallevan.lib.util.getTAG
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService

/**
 * Player service for quality audition previews and sponsor preview pops. The countdown flags,
 * intent, continue qn and listener list live in the companion object, so every instance shares
 * them.
 */
class PreviewPopService :
    IPlayerService,
    PassportObserver,
    ExternalTitleStateChangeListener,
    PlayerEventReceiver {

    private var fourKToken: FunctionWidgetToken? = null
    private var isStarted = false
    private var expanded = false
    private var bubbleShown = false
    private var active = false

    @Volatile
    private var widgetToken: FunctionWidgetToken? = null
    private var playerContainer: PlayerContainer? = null
    private var previewPop: GuideData.PreviewPop? = null
    private var previewPopSponsor: GuideData.PreviewPopSponsor? = null
    private var isPreviewPaused = false
    private var highQuality: GuideData.HightQuality? = null
    private var previewPopDetail: GuideData.PreviewPopDetail? = null
    private var started = false
    private var isTopSpeedEnabled = false
    private var baseTime = 0
    private var pendingHeight = 0
    private var auditionQn = -1
    private val logTag: String = getTAG(this)
    private var currentQn: Int = 0
    private var stateLock: ReadWriteLock = ReentrantReadWriteLock()
    private val eventKeys: MutableSet<String> = mutableSetOf()

    /**
     * Instance flags, the shared listeners and the audition bean are cleared before the intent is
     * checked, so this happens even when no branch applies. The early returns below skip
     * notifyStateChanged.
     */
    fun forceStop(force: Boolean = false, qn: Int = 0) {
        cancelTimers()
        started = false
        isPreviewPaused = false
        globalListeners.clear()
        isStarted = false
        bubbleShown = false
        expanded = false
        globalAuditionBean = null
        eventKeys.clear()
        setLocked(false)

        val state = getSwitchState()
        when (state) {
            is AuditionIntent.HighQualityAuditionIntent, is AuditionIntent.SwitchAuditionEndIntent -> {
                scheduleState(ServiceType2.SwitchEndClarityService, CountdownStage.Unknown, auditionState = null)

                if (force) {
                    // With force set, quality is switched back only when an audition qn was
                    // recorded (above 0). Otherwise this returns before notifying.
                    if (auditionQn <= 0) return
                    auditionQn = -1
                    switchQuality(qn, qn, true)
                    BLog.i(logTag, "forceStop $state...")
                }
            }

            is AuditionIntent.SwitchAuditionContinueIntent -> {
                if (force) {
                    // Keeps the shared running flag from before it is cleared below.
                    globalSavedCountdownRunning = globalCountdownRunning
                    cancelSponsorTimer()
                    cancelGlobalTimer()

                    active = false
                    globalCountdownRunning = false
                    globalCountdownStarted = false
                    globalCountdownFinished = false
                    globalPreviewPop = null

                    BLog.i(logTag, "forceStop $state... switchContinueLastQn: $globalContinueQn")
                    // A continue qn of 0 or less means there is nothing to switch back to. It is
                    // reset to -1 only after the switch has been requested.
                    if (globalContinueQn <= 0) return
                    switchQuality(qn, qn, fromContinue = true)
                    globalContinueQn = -1
                    scheduleState(ServiceType2.SwitchEndClarityService, CountdownStage.Unknown, auditionState = null)
                }
            }

            else -> Unit
        }

        notifyStateChanged()
    }

    fun tryStartAuditionForSponsorQn(qn: Int?) {
        if (qn == null) return
        setSelectedIndex(qn)
        handleState(ServiceType2.Unknown, qn, playerContainer?.playerCoreService?.currentQuality ?: 0, null)
        BLog.i(logTag, "tryStartAuditionForSponsorQn, qn:$qn")
    }

    fun canSwitchCurrentQn(): Boolean {
        // A continue intent compares against the shared continue qn. Every other intent compares
        // against this instance's auditionQn.
        val last = when (getSwitchState()) {
            is AuditionIntent.SwitchAuditionContinueIntent -> globalContinueQn
            is AuditionIntent.HighQualityAuditionIntent,
            is AuditionIntent.SwitchAuditionEndIntent,
            is AuditionIntent.UnknownIntent,
                -> auditionQn
        }
        return canSwitchQualitySmoothly(last, currentQn)
    }

    /**
     * The listener list is shared by all instances and guarded by globalLock here.
     */
    fun removeSwitchListener(widget: StateCallback): Boolean {
        synchronized(globalLock) {
            return globalListeners.remove(widget)
        }
    }

    /**
     * Returns true only when the four-K widget was shown. That needs target qn 120, a source qn
     * other than 120, and a director that cannot switch to the target smoothly. A null target is
     * treated as 0, and any sponsor info always gives false.
     */
    fun canSwitchQualitySmoothly(qnValue: Int?, targetQn: Int?): Boolean {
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
        BLog.i(getTAG(this), "eventId:$eventId,qn:${getPageIdString()},qn2:${xd?.targetQn}")
        NeuronReportHelper.reportExposure(
            eventId,
            mutableMapOf(
                "button_name" to (xd?.popDetail?.buttonText ?: ""),
                "qn" to (xd?.targetQn?.toString() ?: getPageIdString()),
                "show_type" to showType,
            ),
            ExposureParamsConfigurer,
        )
    }

    fun reportEvent(eventId: String, type: Int) {
        val params = getCurrentPlayableParams() ?: return
        // Integer division truncates to whole seconds, so 12 500 ms gives 12. Without an audition
        // bean, showTime counts as 0.
        val duration = (System.currentTimeMillis() - (globalAuditionBean?.showTime ?: 0L)) / 1000
        PreviewReportHelper.report(eventId, params, type, duration, getCurrentQualityName())
    }

    /**
     * The shared intent is read under this instance's read lock.
     */
    fun getSwitchState(): AuditionIntent {
        var state: AuditionIntent = AuditionIntent.UnknownIntent()
        stateLock.readLock()?.withLock {
            state = globalIntent
        }
        return state
    }

    /**
     * startPopTime is scaled by 1000 (5 becomes 5000). A missing pop gives 0.
     */
    fun onHighClarityStartPop() {
        scheduleState(
            ServiceType2.HighClarityService,
            CountdownStage.HideInitBeforeShowing,
            (previewPop?.startPopTime ?: 0) * 1000,
            auditionState = null,
        )
    }

    fun getSwitchReason(): CountdownStage {
        synchronized(this) {
            return when (val state = getSwitchState()) {
                is AuditionIntent.SwitchAuditionEndIntent -> state.workState
                is AuditionIntent.SwitchAuditionContinueIntent -> state.workState
                is AuditionIntent.HighQualityAuditionIntent -> state.workState
                is AuditionIntent.UnknownIntent -> state.workState
            }
        }
    }

    /**
     * A sponsor preview can start only when the current qn is below the sponsor qn, qnExtras lists
     * the sponsor qn as a preview video, and the pre-pop window check passes.
     */
    fun canStartSponsorPreview(): Boolean {
        val qn = getCurrentQn() ?: return false
        val sponsorInfo = previewPopSponsor ?: return false
        if (qn >= sponsorInfo.qn) return false

        // the sponsor quality must be offered as a preview stream
        playerContainer?.playerCoreService?.mediaResource?.qnExtras
            ?.firstOrNull { it.qn == sponsorInfo.qn && it.isPreviewVideo }
            ?: return false

        return SponsorPopHelper.isInPrePopWindow(baseTime, pendingHeight, sponsorInfo, false)
    }

    /**
     * The sponsor total duration is scaled by 1000 before comparing. A total of 30 requires
     * baseTime below 30000.
     */
    fun isSponsorPreviewRunning(): Boolean {
        val qn = getCurrentQn() ?: return false
        val sponsorInfo = previewPopSponsor ?: return false
        return qn == sponsorInfo.qn && isCountingState() &&
            baseTime < (sponsorInfo.previewTotalDuration * 1000)
    }

    fun hideFourKWidget() {
        BLog.i(logTag, "hide four k widget, $fourKToken")
        fourKToken?.let {
            playerContainer?.functionWidgetService?.hideWidget(it)
            playerContainer?.functionWidgetService?.removeWidget(it)
            fourKToken = null
        }
    }

    /**
     * Hiding and removing the widget and applyFlags are posted to the main thread under
     * globalLock. The resetState branch runs at once on the caller's thread, so it can finish
     * before the widget is hidden.
     */
    fun removeFourKWidget(isRemove: Boolean, resetState: Boolean = false) {
        MainThread.runOnMainThread {
            synchronized(globalLock) {
                fourKToken?.let { token ->
                    playerContainer?.functionWidgetService?.hideWidget(token)
                    if (isRemove) {
                        playerContainer?.functionWidgetService?.removeWidget(token)
                        fourKToken = null
                    }
                }
                applyFlags(false, isRemove)
            }
        }

        if (resetState) {
            cancelSponsorTimer()
            setLocked(true)
        }
    }

    fun shouldBlockSwitch(): Boolean {
        val params = getCurrentPlayableParams()
        val autoPlayDataSource = playerContainer?.playerParams?.playerDataSource as? AutoPlayDataSource

        val isFromGuest = params?.fromPage == 27
        val isProjection = params?.isProjection == true
        val forbidHighClarityGuide = autoPlayDataSource?.isForbiddenPlayTip == true

        // Branch order matters: fromPage 27 allows switching ahead of every blocking condition
        // below.
        return when {
            isFromGuest -> false
            TopSpeedHelper.isTopSpeed() -> true
            isProjection -> true
            forbidHighClarityGuide -> true
            isTopSpeedEnabled -> true
            else -> false
        }
    }

    /**
     * Sign-in is ignored while high-quality or sponsor info is present. Sign-out always resets.
     */
    override fun onChange(topic: Topic?) {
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

            globalCountdownRunning = false
            globalCountdownStarted = false
            bubbleShown = false
            globalSignedOut = true
            globalCountdownFinished = false
            globalHighQualityShown = false
            globalPreviewPop = null
            // Without force, forceStop only clears state and notifies. scheduleState then moves to
            // the end service.
            forceStop()
            scheduleState(ServiceType2.SwitchEndClarityService, auditionState = null)
        }
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }

    override fun onEvent(code: Int, vararg data: Any?) {
        when (code) {
            10047 -> {
                // Event 10047 is expected to carry an old quality Int, a new quality Int and an
                // optional Intent. The type checks guard the casts, so a payload with other types
                // is ignored instead of throwing.
                if (data[0] is Int && data[1] is Int && (data[2] == null || data[2] is Intent?)) {
                    val oldQuality = data[0] as Int
                    val newQuality = data[1] as Int
                    val bundle = data[2] as? Intent

                    // This only acts when the old quality is 101, the new one is -1 and sponsor
                    // info exists. It then also requires the current qn to already equal the
                    // sponsor qn.
                    if (oldQuality == 101 && hasSponsorInfo() && newQuality == -1) {
                        val sponsorInfo = previewPopSponsor ?: return
                        if (currentQn != sponsorInfo.qn) return

                        // The early returns above run on the calling thread. Updating the params
                        // and starting the audition are posted to the main thread.
                        MainThread.runOnMainThread {
                            getCurrentPlayableParams()?.setPreviewFromGuest(true)
                            val mc = buildMc(sponsorInfo.previewType)
                            val currentPos = playerContainer?.playerCoreService?.currentQuality

                            // The audition state is built from the sponsor's pre, in and post pop
                            // durations. A missing pop counts as 0.
                            handleState(
                                mc,
                                sponsorInfo.qn,
                                currentPos,
                                SwitchAuditionState(
                                    sponsorInfo.prePop?.duration ?: 0L,
                                    sponsorInfo.inPop?.duration ?: 0L,
                                    sponsorInfo.postPop?.duration ?: 0L,
                                    sponsorInfo.previewTotalDuration,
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

    interface StateCallback {
        fun onStateChanged(isChanged: Boolean, isForced: Boolean)
    }

    companion object {
        @Volatile
        private var globalCountdownRunning = false

        @Volatile
        private var globalCountdownStarted = false

        @Volatile
        private var globalCountdownFinished = false

        @Volatile
        private var globalPendingFlag = false
        private var globalSignedOut = false
        private var globalPreviewPop: GuideData.PreviewPop? = null
        private var globalAuditionBean: AuditionAppearanceBean? = null

        @Volatile
        private var globalHighQualityShown = false
        private var globalSavedCountdownRunning = false

        @Volatile
        private var globalIntent: AuditionIntent = AuditionIntent.UnknownIntent()
        private var globalContinueQn = -1
        private val globalListeners = mutableListOf<StateCallback>()
        private val globalLock = Any()
    }
}
