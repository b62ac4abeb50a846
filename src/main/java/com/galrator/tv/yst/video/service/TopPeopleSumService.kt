/*
 * Shows a full-screen overlay widget with a live room's top-people text during landscape
 * full-screen live playback. The overlay is hidden while menu widgets or player controls are
 * visible, or once two minutes pass without fresh text. Text arrives through handleLiveDetail,
 * handleRoomText and setUpTopWidget, each gated on the current room id. A one-second fixed-rate
 * Timer adds to elapsedTime and re-runs updateTopPeopleVisibility, which posts the widget's
 * creation or removal to the main thread. bindPlayerContainer must run first, since every other
 * method reads the lateinit container; onStart registers the receiver and listeners, and onStop
 * undoes them and tears down the timer and widget.
 */
package com.galrator.tv.yst.video.service

import android.content.IntentFilter
import app.core.MenuSettingWidget
import app.core.PlayerMenuWidget
import app.core.TopPeopleSumWidget
import com.bilibili.base.MainThread
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.eg.EgBroadcastTopPeople
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.video.ITopPeopleSumListener
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.TopPeopleSumEvent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.egLive.TopPeopleSumReceiver
import com.galrator.tv.yst.util.AutoPlayUtils
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * Controls the display of top-people sum info.
 */
class TopPeopleSumService : IPlayerService,
    PageListShowingListener,
    TopPeopleSumReceiver.ItopPeopleSumReceiver,
    ITopPeopleSumListener,
    PlayerStateObserver {

    private lateinit var playerContainer: PlayerContainer

    private var widgetToken: FunctionWidgetToken? = null
    /**
     * True while one of the three menu widget classes is shown; while true the overlay stays
     * hidden.
     */
    @JvmField internal var widgetShowing: Boolean = false
    /**
     * Never written inside this class; while true the overlay stays hidden.
     */
    @JvmField internal var controlsVisible: Boolean = false
    private var topPeopleEvent: TopPeopleSumEvent? = null
    /**
     * Set by any non-null text; cleared by null text or player states 6, 7 and 8.
     */
    private var hasTopText: Boolean = false
    /**
     * Last non-null text, kept so a newly created widget can be filled with it.
     */
    private var topText: String? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Milliseconds since the last text, raised by 1000 on every timer tick under a lock on this
     * service. It is reset to 0 when new text arrives.
     */
    @JvmField internal var elapsedTime: Long = 0L
    /**
     * 120000 ms, which is 120 timer ticks.
     */
    private val timeoutMs: Long = 2 * 60 * 1000L

    /**
     * The receiver holds this service only weakly.
     */
    private val topPeopleReceiver = TopPeopleSumReceiver(WeakReference(this))

    @JvmField
    internal val refreshRunnable: Runnable = Runnable { updateTopPeopleVisibility() }

    /**
     * Created on first use in onStart.
     */
    private val visibilityObserver: TopPeopleSumControlVisibleObserver by lazy {
        TopPeopleSumControlVisibleObserver(this)
    }

    /**
     * Reacts only to the three menu widget classes; showing or dismissing any other widget leaves
     * widgetShowing unchanged.
     */
    private val widgetStateListener = object : OnWidgetStateChangeListener {
        override fun onWidgetDismiss(token: FunctionWidgetToken) {
            if (token.clazz == MenuSettingWidget::class.java ||
                token.clazz == PlayerMenuWidget::class.java ||
                token.clazz == MenuSettingWidgetForDecoupling::class.java
            ) {
                BLog.e(TAG, "onWidgetDismiss() called with: token = $token")
                widgetShowing = false
                triggerVisibilityUpdate()
            }
        }

        override fun onWidgetShow(token: FunctionWidgetToken) {
            if (token.clazz == MenuSettingWidget::class.java ||
                token.clazz == PlayerMenuWidget::class.java ||
                token.clazz == MenuSettingWidgetForDecoupling::class.java
            ) {
                BLog.e(TAG, "onWidgetShow() called with: token = $token")
                widgetShowing = true
                triggerVisibilityUpdate()
            }
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * Nulls the timer, so the next handleLiveDetail always builds a fresh Timer. Widget removal
     * here is immediate, not posted to the main thread.
     */
    private fun stopTimerAndRemoveWidget() {
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
        widgetToken?.let { token ->
            playerContainer.functionWidgetService.removeWidget(token)
        }
        widgetToken = null
    }

    /**
     * Returns true only when the current video's extra is an AutoPlayCard with fromPage 7 or 26; a
     * null video or any other extra gives false.
     */
    private fun isFromSpecialPage(): Boolean {
        val currentVideo = playerContainer.videoPlayDirectorService.currentVideo
        val extra = currentVideo?.extra
        if (extra != null && extra is AutoPlayCard) {
            if (extra.fromPage == 7 || extra.fromPage == 26) {
                return true
            }
        }
        return false
    }

    /**
     * All four conditions must hold to show. For example, with controls and menus hidden and text
     * present, elapsedTime 119000 shows the overlay. The next tick makes it 120000, which fails
     * the strict less-than test and hides it.
     */
    private fun updateTopPeopleVisibility() {
        if (!controlsVisible && !widgetShowing && hasTopText && elapsedTime < timeoutMs) {
            BLog.d(TAG, "showTopPeopleView")
            showTopPeopleView()
        } else {
            BLog.d(TAG, "hideTopPeopleView")
            hideTopPeopleView()
        }
    }

    /**
     * Eligible only for a live card type in landscape full-screen mode, and not when
     * is158LiveStyle holds for a non-commerce card.
     */
    private fun isLiveEligible(): Boolean {
        val currentVideo = playerContainer.videoPlayDirectorService.currentVideo
        val extra = currentVideo?.extra as? AutoPlayCard
        val isLive = AutoPlayUtils.isLive(extra?.cardType)
        val isWideScreenLiveEligible =
            TvUtils.is158LiveStyle() && extra != null && !AutoPlayUtils.isLiveCommerce(extra)
        val screenModeType = playerContainer.controlContainerService.screenModeType
        BLog.i(TAG, "live status is $isLive, screenModeType is  $screenModeType")
        return isLive &&
            screenModeType == ScreenModeType.LANDSCAPE_FULLSCREEN &&
            !isWideScreenLiveEligible
    }

    /**
     * The room check compares strings. A roomId of 123 passes only if roomText is "123", and
     * missing params become "null". Each accepted call restarts the timer, but elapsedTime is
     * reset only when detail carries a non-empty viewer message.
     */
    fun handleLiveDetail(roomText: String?, detail: NormalLiveDetail?) {
        if (!isLiveEligible()) {
            return
        }

        // Exclude special source pages.
        if (isFromSpecialPage()) {
            return
        }

        val playableParams = playerContainer.videoPlayDirectorService
            .currentPlayableParamsV2 as? TvPlayableParams
        if (playableParams?.roomId.toString() != roomText) {
            return
        }

        try {
            stopTimerAndRemoveWidget()
            if (timer == null) {
                timer = Timer()
            }

            // Runs on the timer thread; show and hide post their widget work to the main thread
            // themselves.
            timerTask = object : TimerTask() {
                override fun run() {
                    synchronized(this@TopPeopleSumService) {
                        elapsedTime += 1000L
                    }
                    updateTopPeopleVisibility()
                }
            }
            // A zero delay makes the first tick, and with it a visibility check, happen at once.
            timer?.scheduleAtFixedRate(timerTask, 0, 1000L)
        } catch (e: Exception) {
            // Scheduling failures are only logged, and handling of detail still proceeds.
            BLog.i(TAG, e.message)
        }

        if (detail != null) {
            val msg = detail.viewerMsg
            BLog.i(TAG, "msg is :$msg")
            if (!msg.isNullOrEmpty()) {
                hasTopText = true
                updateTopPeopleVisibility()
                updateTopText(msg)
                // Starts a new two-minute window for the new message.
                synchronized(this) {
                    elapsedTime = 0L
                }
            }
        }
    }

    /**
     * Null text clears hasTopText, so the next visibility check hides the overlay. The
     * text is kept and pushed to the widget now if one exists, else when it is next shown.
     */
    fun updateTopText(text: String?) {
        if (text != null) {
            topText = text
            widgetToken?.let { token ->
                playerContainer.functionWidgetService.updateFunctionWidgetConfiguration(
                    token,
                    TopPeopleSumWidget.TopPeopleConfiguration(text)
                )
            }
            hasTopText = true
        } else {
            hasTopText = false
            BLog.i(TAG, "text is null")
        }
    }

    /**
     * States 6, 7 and 8 clear the text flag and tear down the timer and widget. The other
     * registered states are only logged.
     */
    override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        BLog.e(TAG, "onPlayerStateChanged() called with: state = $state")
        if (state == 6 || state == 7 || state == 8) {
            hasTopText = false
            stopTimerAndRemoveWidget()
        }
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer.context.registerReceiver(
            topPeopleReceiver,
            IntentFilter("intent.action.top.people.sum")
        )

        val playCoreService = playerContainer.playerCoreService
        // Registers states 2, 3, 4, 6, 7 and 8, though only 6 to 8 cause any action.
        playCoreService.registerState(this, 2, 3, 4, 6, 7, 8)
        playerContainer.functionWidgetService.addOnWidgetStateChangeListener(widgetStateListener)
        playerContainer.controlContainerService.registerControlContainerVisible(
            visibilityObserver
        )
    }

    override fun onStop() {
        playerContainer.context.unregisterReceiver(topPeopleReceiver)
        playerContainer.functionWidgetService.removeOnWidgetStateChangeListener(widgetStateListener)
        playerContainer.controlContainerService.unregisterControlContainerVisible(
            visibilityObserver
        )
        topPeopleEvent?.removeObserver(this)
        // Hides the widget before stopTimerAndRemoveWidget removes it.
        widgetToken?.let { token ->
            playerContainer.functionWidgetService.hideWidget(token)
        }
        stopTimerAndRemoveWidget()
    }

    override fun setUpTopWidget(data: EgBroadcastTopPeople) {
        // Accepts only a positive roomid equal to the current playable's roomId. Visibility is
        // then left to the next timer tick, as no check is run here.
        if (data.roomid > 0) {
            val playableParams = playerContainer.videoPlayDirectorService
                .currentPlayableParamsV2 as? TvPlayableParams
            if (playableParams != null && data.roomid == playableParams.roomId) {
                BLog.d(TAG, "set up top widget text is: ${data.text}")
                updateTopText(data.text)
                synchronized(this) {
                    elapsedTime = 0L
                }
            }
        }
    }

    /**
     * Clearing the token makes the next show create a new widget instead of reusing this one.
     */
    private fun hideTopPeopleView() {
        MainThread.runOnMainThread {
            widgetToken?.let { token ->
                playerContainer.functionWidgetService.removeWidget(token)
            }
            widgetToken = null
        }
    }

    /**
     * An existing token is re-shown if hidden and nothing else happens. Otherwise a widget is
     * created with -1 by -1 layout params, and the stored text is pushed to it.
     */
    private fun showTopPeopleView() {
        MainThread.runOnMainThread {
            val layoutParams = IFunctionContainer.LayoutParams(-1, -1).apply {
                functionType = 110
                layoutType = 2
            }

            widgetToken?.let { token ->
                if (!token.isShowing) {
                    playerContainer.functionWidgetService.showWidget(token)
                }
                return@runOnMainThread
            }

            widgetToken = playerContainer.functionWidgetService.showWidget(
                TopPeopleSumWidget::class.java,
                layoutParams
            )
            // Earlier text updates found no token, so the new widget only receives text through
            // this call.
            topText?.let { updateTopText(it) }
        }
    }

    /**
     * Lets the widget-state listener trigger the same check the timer runs.
     */
    internal fun triggerVisibilityUpdate() {
        updateTopPeopleVisibility()
    }

    /**
     * Passes null detail, so the timer is restarted without new text and elapsedTime keeps its
     * value.
     */
    fun handleRoomText(str: String?) {
        handleLiveDetail(str, null)
    }

    companion object {
        private const val TAG = "TopPeopleSumService"
    }
}
