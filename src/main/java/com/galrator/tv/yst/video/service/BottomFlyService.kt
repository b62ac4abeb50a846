/*
 * Drives a text overlay along the bottom of the player and decides when it may be visible. Text
 * reaches it from three places: a broadcast receiver that is matched against the current room id,
 * event objects taken from the current item's extra info (the service registers itself as their
 * observer), and a one-second timer that replays per-interval messages from room details. Every
 * visibility decision goes through refreshWidget. That method reads flags written by the
 * control-container observer, the widget-state listener, the player-state callback and the text
 * setters. bindPlayerContainer has to run before onStart, and onStop removes what onStart
 * registered.
 */
package com.galrator.tv.yst.video.service

import android.content.IntentFilter
import app.core.MenuSettingWidget
import app.core.PlayerMenuWidget
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.eg.EgBroadcastBottomFly
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.video.BottomFlyEvent
import com.galrator.tv.yst.api.video.BottomFlyListener
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.ui.egLive.BottomFlyReceiver
import com.galrator.tv.yst.video.ui.widgets.BottomFlyWidget
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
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
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class BottomFlyService :
    IPlayerService,
    PageListShowingListener,
    PlayerStateObserver,
    BottomFlyListener,
    BottomFlyReceiver.IbottomFlyReceiver {
    private lateinit var playerContainer: PlayerContainer
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * True while one of the three menu widget classes watched by widgetStateListener is on screen;
     * while it is true the overlay stays hidden.
     */
    private var widgetShowing = false
    internal var controlsVisible = false

    /**
     * Set by VideoItemStartObserver once it has hooked the extra-info events, so that later item
     * starts do not add the observers again.
     */
    internal var itemStarted = false
    internal var bottomFlyEvent: BottomFlyEvent? = null
    internal var upEvent: UpEvent? = null
    /**
     * Becomes true when a non-null text is pushed. A null text, or states 6, 7 and 8, reset it,
     * and the overlay stays hidden while it is false.
     */
    private var hasText = false
    /**
     * Minutes between repeats of each message, in the order of the room's bottomMs list. Because
     * messages is keyed by interval, two entries with the same interval share the last text but
     * are still dispatched twice.
     */
    private var intervals: MutableList<Int>? = null
    private var messages: HashMap<Int, String>? = null
    private var shownCounts: MutableList<Int>? = null
    private var shownFlags: MutableList<Boolean>? = null
    private var timer: Timer? = null
    /**
     * Milliseconds counted by the timer, 1000 per tick; clearData sets it back to zero.
     */
    private var elapsedTime = 0L
    /**
     * The last state seen by onPlayerStateChanged; it is null until the first callback.
     */
    private var playerState: Int? = null

    /**
     * The receiver holds the service only through a weak reference.
     */
    private val receiver = BottomFlyReceiver(WeakReference(this))

    /**
     * Lets onRoomDetail start the timer only once. onStop and states 6, 7 and 8 set it again.
     */
    private var needsIntervalSetup = true
    /**
     * Set false by states 6, 7 and 8 to keep the overlay hidden. State 4 or a matching room detail
     * sets it true again.
     */
    private var playable = true

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    private val videoItemObserver by lazy { VideoItemStartObserver(this) }
    private val controlVisibleObserver by lazy { ControlVisibleObserver(this) }

    override fun onStart(bundle: PlayerSharingBundle?) {
        //注册广播
        playerContainer.context.registerReceiver(receiver, IntentFilter("intent.action.bottom_fly"))
        // Only these states reach onPlayerStateChanged, which acts on 4, 6, 7 and 8.
        playerContainer.playerCoreService.registerState(
            this,
            3,
            4,
            5,
            6,
            7,
            8,
        )
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemStartListener(videoItemObserver)
        playerContainer.functionWidgetService.addOnWidgetStateChangeListener(widgetStateListener)
        playerContainer.controlContainerService.registerControlContainerVisible(controlVisibleObserver)
        // The widget is created at once and refreshWidget sets its visibility straight away; on a
        // fresh service hasText is still false, so it starts hidden.
        showBottomFlyWidget()
    }

    /**
     * Stops and drops the timer, so the next onRoomDetail setup has to create a new one; the
     * callers reset hasText and needsIntervalSetup themselves.
     */
    private fun clearData() {
        intervals = null
        elapsedTime = 0L
        timer?.cancel()
        timer = null
        messages = null
        BLog.d("BottomFlyService", "clea all data.")
    }

    override fun onStop() {
        // 取消注册广播接收器
        playerContainer.context.unregisterReceiver(receiver)
        playerContainer.playerCoreService.unregisterState(this)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemStartListener(videoItemObserver)
        playerContainer.functionWidgetService.removeOnWidgetStateChangeListener(widgetStateListener)
        playerContainer.controlContainerService.unregisterControlContainerVisible(controlVisibleObserver)
        bottomFlyEvent?.removeObserver(this)
        upEvent?.removeObserver(this)
        // The token is kept after hiding, and the state-4 branch of onPlayerStateChanged shows the
        // widget again through it.
        widgetToken?.let {
            playerContainer.functionWidgetService.hideWidget(it)
        }
        // Re-arms the setup so that, after a restart, the next matching room detail starts the
        // timer again.
        needsIntervalSetup = true
        timer?.cancel()
        timer = null
    }

    private fun showBottomFlyWidget() {
        val layoutParams = IFunctionContainer.LayoutParams(-1, -1)
        layoutParams.functionType = 110
        layoutParams.layoutType = 8
        layoutParams.touchEnable(false)
        // Later text and visibility updates go through this token only; while it is null they do
        // nothing.
        widgetToken = playerContainer.functionWidgetService.showWidget(BottomFlyWidget::class.java, layoutParams)
        refreshWidget()
    }

    /**
     * Runs on the Timer thread once per tick. Each interval is turned into milliseconds, and its
     * message is pushed when the elapsed time is an exact multiple of that value: interval 5 gives
     * 300000, so its text is pushed at 300000, 600000 and so on. An interval of 0 cannot be used
     * as a modulo divisor, so its text is pushed on the first tick and the entry is removed.
     */
    private fun dispatchIntervals(elapsedTime: Long) {
        intervals?.let {
            if (it.size == 0)
                return@let
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val interval = iterator.next()
                val threshold = interval * 60 * 1000L
                BLog.d("BottomFlyService", "total time is ${this.elapsedTime}, interval is $interval")
                if (threshold == 0L) {
                    iterator.remove()
                    // If clearData has already dropped messages, this passes null, which clears
                    // hasText.
                    isInTopChange(messages?.get(interval))
                } else if (elapsedTime % threshold == 0L) {
                    isInTopChange(messages?.get(interval))
                }
            }
        }
    }

    /**
     * Any single blocker hides the overlay: visible controls, an open menu widget, no text, player
     * state 7, or not playable. Example: if text is present but the controls are up, the overlay
     * stays hidden until ControlVisibleObserver reports false and calls this method again.
     */
    internal fun refreshWidget() {
        if (controlsVisible || widgetShowing || !hasText || playerState == 7 || !playable) {
            updateWidgetHidden()
        } else {
            updateWidgetShown()
        }
    }

    private fun updateWidgetHidden() {
        widgetToken?.let {
            playerContainer.functionWidgetService.updateFunctionWidgetConfiguration(
                it,
                BottomFlyWidget.VisibilityConfiguration(false)
            )
        }
    }

    private fun updateWidgetShown() {
        widgetToken?.let {
            playerContainer.functionWidgetService.updateFunctionWidgetConfiguration(
                it,
                BottomFlyWidget.VisibilityConfiguration(true)
            )
        }
    }

    /**
     * Returns null when the current params are absent or are not TvPlayableParams. The check tests
     * the class hierarchy, not the current instance, so it gives the same result on every call.
     */
    internal fun readExtraInfo(): PlayerExtraInfoParam? {
        val directorService = playerContainer.videoPlayDirectorService
        // TvPlayableParams has to derive directly from Video.PlayableParams
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val param = directorService.currentPlayableParamsV2
        return (param as? TvPlayableParams)?.extraInfoParam
    }


    /**
     * Pushes the text into the widget only while the controls are hidden, but records hasText
     * either way. It does not refresh visibility itself, so the change takes effect on the next
     * refreshWidget. A null text only clears hasText and leaves the widget's text unchanged.
     */
    override fun isInTopChange(bottomFly: String?) {
        bottomFly?.let {
            if (!controlsVisible) {
                widgetToken?.let {
                    playerContainer.functionWidgetService.updateFunctionWidgetConfiguration(
                        it,
                        BottomFlyWidget.TextConfiguration(bottomFly)
                    )
                }
            }
            hasText = true
        } ?: run { hasText = false }
    }

    private val widgetStateListener = object : OnWidgetStateChangeListener {
        override fun onWidgetDismiss(token: FunctionWidgetToken) {
            // Only the three menu widget classes change widgetShowing; every other widget is
            // ignored.
            when (token.clazz) {
                MenuSettingWidget::class.java, PlayerMenuWidget::class.java, MenuSettingWidgetForDecoupling::class.java -> {
                    BLog.e("BottomFlyService", "onWidgetDismiss() called with: token = $token")
                    widgetShowing = false
                    refreshWidget()
                }
            }
        }

        override fun onWidgetShow(token: FunctionWidgetToken) {
            BLog.e("BottomFlyService", "onWidgetShow() called with outer: token = $token")
            when (token.clazz) {
                MenuSettingWidget::class.java, PlayerMenuWidget::class.java, MenuSettingWidgetForDecoupling::class.java -> {
                    BLog.e("BottomFlyService", "onWidgetShow() called with: token = $token")
                    widgetShowing = true
                    refreshWidget()
                }
            }
            when (token.clazz) {
                // The state-4 showWidget call makes the overlay visible without going through
                // refreshWidget, so if the state is 7 when the overlay shows, it is hidden again
                // here.
                BottomFlyWidget::class.java -> {
                    playerState?.let {
                        if (it == 7) {
                            updateWidgetHidden()
                        }
                    }
                }
            }
        }
    }

    override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        BLog.e("BottomFlyService", "onPlayerStateChanged() called with: state = $state")
        playerState = state
        when (state) {
            // For these states the service marks itself unplayable, drops the text, stops the
            // timer and its data, re-arms setup and hides the overlay.
            6, 7, 8 -> {
                playable = false
                needsIntervalSetup = true
                hasText = false
                clearData()
                refreshWidget()
            }
            // Shows the dismissed widget again under the same token. Visibility is not recomputed
            // here, so the flags apply only on the next refreshWidget.
            4 -> {
                playable = true
                widgetToken?.let {
                    if (!it.isShowing)
                        playerContainer.functionWidgetService.showWidget(it)
                }
            }
        }
    }

    /**
     * Builds the interval list and text map from the room's entries, and gives shownCounts and
     * shownFlags one zeroed slot per entry.
     */
    private fun initIntervals(bottomMs: List<EgDetail.BottomMs>) {
        val intervals = mutableListOf<Int>()
        val messages = HashMap<Int, String>()
        for (ms in bottomMs) {
            val interval = ms.interval
            val msg = ms.msg
            messages[interval] = msg
            intervals.add(interval)
        }
        this.intervals = intervals
        this.messages = messages
        shownCounts = ArrayList(intervals.size)
        shownFlags = ArrayList(intervals.size)
        repeat(intervals.size) {
            shownCounts?.add(0)
            shownFlags?.add(false)
        }
    }

    override fun setupBottomFlyWidget(event: EgBroadcastBottomFly) {
        // Broadcast text is applied only when the room id is positive, equals the current params'
        // roomId and the card is not excluded; otherwise it is dropped.
        if (event.roomid > 0 && !isExcludedCard()) {
            val param = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
            param?.let {
                if (event.roomid == it.roomId) {
                    isInTopChange(event.text)
                }
            }
        }

    }

    /**
     * The flag is not read; the call only recomputes visibility.
     */
    override fun isInTopChange(show: Boolean) {
        refreshWidget()
    }

    /**
     * Accepts details only for the current room. Both ids are compared as strings, so with no
     * current params the text "null" is compared.
     */
    fun onRoomDetail(
        roomId: String?,
        normalLiveDetail: NormalLiveDetail?,
    ) {
        val currentParams =
            playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        if (currentParams?.roomId.toString() != roomId) {
            return
        }
        playable = true
        // The flag is cleared before the live, landscape-fullscreen and excluded-card checks. A
        // detail that fails any of them is therefore not retried until onStop or state 6, 7 or 8
        // re-arms setup.
        if (needsIntervalSetup) {
            needsIntervalSetup = false
            val isLive = currentParams?.isLive ?: false
            val screenModeType = playerContainer.controlContainerService.getScreenModeType()
            if (isLive && screenModeType == ScreenModeType.LANDSCAPE_FULLSCREEN) {
                if (isExcludedCard())
                    return
                if (timer == null)
                    timer = Timer()
                // The first tick runs with no delay, so the first dispatch sees 1000 ms. Intervals
                // are assigned only after scheduling, so a tick that runs before then finds them
                // null and does nothing.
                timer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        elapsedTime += 1000
                        dispatchIntervals(elapsedTime)
                    }
                }, 0, 1000)
                val bottomFly = normalLiveDetail?.bottomMs
                if (bottomFly != null) {
                    initIntervals(bottomFly)
                }
            }
        }
    }

    // without a current video or its extra the card counts as excluded
    private fun isExcludedCard(): Boolean {
        val extra = playerContainer.videoPlayDirectorService.currentVideo?.extra
        extra?.let {
            // Cards with fromPage 7 or 26 are excluded. An extra of any other type, including one
            // that is not an AutoPlayCard, returns false.
            if ((it as? AutoPlayCard)?.fromPage == 7 || (it as? AutoPlayCard)?.fromPage == 26) {
                return true
            }
            return false
        }
        return true
    }


}
