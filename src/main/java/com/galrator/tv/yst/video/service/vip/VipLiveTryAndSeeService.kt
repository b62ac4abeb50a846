/*
 * Drives a countdown overlay for a free live preview in the player. setDataAndShow stores guide
 * data, starts a one-second CountDownTimer and tries to show VipLiveTryAndSeeWidget, and each tick
 * pushes the remaining time into that widget. Player-state, control-container, widget, lifecycle
 * and on-top callbacks all lead into tryShowWidget, hide or release, so the overlay appears only
 * while shouldShow allows it and is torn down on pause, destroy or end states. When the timer ends
 * on the card that was captured with the data, onCountDownFinished may open the half-screen
 * purchase route, marks the preview as ended and reloads the video. bindPlayerContainer must come
 * before onStart, because every step reads the container and does nothing while it is null.
 */
package com.galrator.tv.yst.video.service.vip

import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import app.core.GuideConfiguration
import app.core.LongValueConfiguration
import app.core.MenuSettingWidget
import app.core.PlayerMenuWidget
import app.core.PlayerUniteTopFunctionWidget
import com.bilibili.base.MainThread
import com.bilibili.base.util.findFragmentActivityOrNull
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.ExternalTitleStateChangeListener
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.ui.widgets.TicketTipWidget
import com.galrator.tv.yst.video.ui.widgets.liveTryAndSee.VipLiveTryAndSeeWidget
import com.vallevan.lib.route.RouteHelper
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractListener
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Registered as a player service. The listener interfaces are attached in onStart and detached in
 * onStop, and the fields below are shared between those callbacks and the timer callbacks.
 */
class VipLiveTryAndSeeService(
) :
    IPlayerService, ExternalTitleStateChangeListener, PlayerStateObserver, PageListShowingListener,
    ControlContainerVisibleObserver, LifecycleObserver, IRenderStartObserver,
    OnWidgetStateChangeListener, IDynamicInteractListener {

    /**
     * Set by setDataAndShow. It supplies previewPop.previewTime for the timer, liveExt for report
     * and route parameters, and vipGuide, which selects the bubble purchase route.
     */
    private var guideData: GuideData? = null

    /**
     * Set by setDataAndShow and cleared once the widget is first created, so creating a new widget
     * needs fresh data. Re-showing an existing token does not check it.
     */
    private var isConfigReady = false
    private var playerContainer: PlayerContainer? = null
    /**
     * Non-null means later shows only re-show this widget, and shouldShow then checks remindTime
     * instead of the guide data. Only release sets it back to null.
     */
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * Card that was current when the data arrived. onFinish compares its cardId with the card then
     * playing, so a timer started for one card does not end another.
     */
    private var autoPlayCard: AutoPlayCard? = null
    private var dynamicInteractService: DynamicInteractService? = null

    /**
     * Volatile so writes are visible across threads. It is true from startCountDownTimer until the
     * timer finishes, is cancelled or is reset.
     */
    @Volatile
    private var isTimerRunning = false
    private var countDownTimer: CountDownTimer? = null

    /**
     * Tracks whether the overlay is believed visible. hide clears it before the main-thread hide
     * runs, and onWidgetShow and onWidgetDismiss keep it in line with the widget service.
     */
    @Volatile
    private var isShowing = false
    /**
     * Set when any class in exclusiveWidgetClasses is shown and cleared when any of them is
     * dismissed. It is one flag, not a count.
     */
    private var isIncompatibleWidgetShowing = false
    private var isTopViewController = false
    private var playerInTopEvent: UpEvent? = null

    /**
     * -1 means no countdown and 0 means it finished. setupCountDownTimer first stores the preview
     * seconds, and after that each onTick stores the milliseconds left.
     */
    @Volatile
    private var remindTime: Long = -1
    /**
     * Widgets that must not share the screen with the overlay. Showing one hides the overlay, and
     * dismissing one retries showing it.
     */
    private val exclusiveWidgetClasses: ArrayList<Class<out AbsFunctionWidget>> = arrayListOf(
        TicketTipWidget::class.java,
        MenuSettingWidget::class.java,
        PlayerMenuWidget::class.java,
        MenuSettingWidgetForDecoupling::class.java,
        PlayerUniteTopFunctionWidget::class.java,
    )

    private val tag = "VipLiveTryAndSeeService"

    /**
     * 取消计时
     */
    private fun cancelCountDown() {
        // Only release calls this, and the resetState that follows then drops the cancelled timer
        // object.
        countDownTimer?.cancel()
        isTimerRunning = false
        remindTime = -1
        BLog.d(tag, "CountDown timer cancelled")
    }

    /**
     * 获取上报所需数据
     */
    private fun getReportData(): CommonData.ReportData? {
        // Returns null unless the data source is a CommonPlayerDataSource.
        val playerDataSource = playerContainer?.videoPlayDirectorService?.playerDataSource
        val playerDataSourceV2 = playerDataSource as? CommonPlayerDataSource
        return playerDataSourceV2?.reportData
    }

    /**
     * 统一获取上报的参数
     */
    private fun buildReportParams(): Map<String, String> {
        // Every missing value becomes an empty string, so the map always holds the same nine keys.
        val liveExt = guideData?.liveExt
        val activity = playerContainer?.context as? FragmentActivity
        // Empty when the player context is not a FragmentActivity.
        val internalTrackId =
            activity?.let { LogParamsViewModel.get(it).launchTrackId.value } ?: ""
        return mapOf(
            "video_type" to (liveExt?.videoType ?: ""),
            "live_pay_type" to (liveExt?.livePayType ?: ""),
            "sub_session_key" to (liveExt?.subSessionKey ?: ""),
            "room_id" to getRoomId(),
            "mid" to (liveExt?.upMid ?: ""),
            "spmid" to (getReportData()?.spmid ?: ""),
            "from_spmid" to (getReportData()?.fromSpmid ?: ""),
            "internal_track_id" to (internalTrackId ?: ""),
            "has_free_preview" to( liveExt?.hasFreePreview ?: "")
        )
    }

    /**
     * 获取房间id
     */
    private fun getRoomId(): String {
        // A null room id from AutoPlayUtils is sent as an empty string.
        return AutoPlayUtils.getRoomID(playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)
            ?: ""
    }

    /**
     * 以半屏的形式进入购买流程页
     * isJumpToBubblePage 为true且存在vipGuide时，携带vipGuide相关参数跳转bubble页
     */
    private fun gotoHalfScreen(isJumpToBubblePage: Boolean) {
        // Nothing happens unless the player context is a FragmentActivity.
        val ext = guideData?.liveExt
        val activity = playerContainer?.context as? FragmentActivity
        if (activity != null) {
            val playableParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
            val tvPlayableParams = playableParams as? TvPlayableParams
            // These two flags only feed the log line below.
            val isFeedPage = tvPlayableParams?.spmid?.startsWith("ott-platform.ott-recommend") == true
            val isLiveSquare =
                tvPlayableParams?.spmid?.startsWith("ott-platform.live-square") == true

            val vipGuide = guideData?.vipGuide
            val regionId = LogParamsViewModel.get(activity).getRegionId().value ?: ""
            val internalTrackId =
                LogParamsViewModel.get(activity).launchTrackId.value ?: ""
            val card = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            val builder = PlayRouteHelper.buildHalfScreenRequest(
                playerContainer, regionId, card?.internalTrackId, null, tvPlayableParams?.sectionId, "6",
                card?.internalTrackId, null
            )

            BLog.d(
                tag,
                "gotoHalfScreen called with isFeedPage: $isFeedPage, isLiveSquare: $isLiveSquare, regionId is $regionId"
            )
            // 1017 is the default request code. It becomes 1011 only when a vipGuide exists and
            // the bubble page was requested, so the call from parseSchemaToAction, which passes
            // false, always keeps 1017.
            var requestCode = 1017
            if (vipGuide != null && isJumpToBubblePage) {
                requestCode = 1011
            }

            // The same code is put into the extras as a string and is also set on the builder
            // below.
            builder.extras {
                put("from", "detail")
                put("requestCode", requestCode.toString())
                // The card's own track id is used when present; the launch track id from
                // LogParamsViewModel is the fallback.
                put(
                    "internal_track_id",
                    card?.internalTrackId ?: internalTrackId
                )
                put(
                    "spmid_from",
                    "ott-platform.ott-live-ok.trial-countdown-purchase-guide.0.click"
                )
                put("sub_session_key", ext?.subSessionKey ?: "")
                put("room_id", getRoomId())
                put("has_free_preview", ext?.hasFreePreview ?: "")
                if (vipGuide != null && isJumpToBubblePage) {
                    put("vipGuideText", vipGuide.text)
                    put("vipGuideDurition", vipGuide.duration)
                    put("guest_login_duration", vipGuide.loginDuration.toString())
                    //second_page
                    if ((vipGuide.jumpPages?.size ?: 0) > 1) {
                        // Only the second entry is passed on. For example, a jumpPages list of
                        // size 2 sends jumpPages[1], while a list of one entry or none adds no
                        // second_page.
                        val secondPage = vipGuide.jumpPages?.get(1) ?: ""
                        put("second_page", secondPage)
                    }
                }
            }
            builder.requestCode(requestCode)
            val closeRequest = builder.build()
            BLRouter.routeTo(closeRequest, TvUtils.getWrapperActivity(playerContainer?.context))
        }
    }

    /**
     * 判断是否需要自动控件显隐
     */
    private fun isAutoFocusCard(): Boolean {
        // No extra at all counts as auto focus, which blocks the overlay. An extra that is not an
        // AutoPlayCard counts as not auto focus.
        val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra ?: return true
        val card = extra as? AutoPlayCard
        // Only fromPage values 7 and 26 are treated as auto focus.
        return card?.fromPage == 7 || card?.fromPage == 26
    }

    /**
     * 判断是否需要显示控件
     */
    private fun shouldShow(): Boolean {
        val playableParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
        val tvPlayableParams = playableParams as? TvPlayableParams
        val isLive = tvPlayableParams?.isLive
        //data valid
        val previewTime = guideData?.previewPop?.previewTime?.toLongOrNull() ?: 0L
        // Before a widget exists, the guide data must be valid. After one exists, the countdown
        // must still have time left, so once remindTime reaches 0 or -1 the token is no longer
        // re-shown.
        val isCorrectData = if (widgetToken == null) previewTime > 0 && guideData?.previewPop != null else remindTime > 0
        BLog.d(tag, "previewTime: $previewTime, remindTime: $remindTime")

        val screenModeType = playerContainer?.controlContainerService?.screenModeType
        val isFullScreenPlay = (playerContainer?.context.findFragmentActivityOrNull() as? IVideoFullScreenPlay)?.inFullPlay() == true
        // All of these must hold: live content, landscape fullscreen, valid data, activity in full
        // play, and no exclusive widget on screen.
        var needShow = isLive == true &&
                screenModeType == ScreenModeType.LANDSCAPE_FULLSCREEN &&
                isCorrectData &&
                isFullScreenPlay &&
                !isIncompatibleWidgetShowing
        if (needShow && isAutoFocusCard()) {
            BLog.i(tag, "is auto focus, do not need show!")
            needShow = false
        }
        // An overlay that is already showing yields false, so repeated callbacks do not show it
        // twice.
        needShow = !isShowing && needShow
        BLog.d(
            tag, "needShow: $needShow, mIsShow: $isShowing,isLive: $isLive, " +
                "screenModeType: $screenModeType, isCorrectData: $isCorrectData, isAutoFocus: ${isAutoFocusCard()}, isFullScreenPlay: $isFullScreenPlay, mIsincompatibleWidgetShowing: $isIncompatibleWidgetShowing"
        )
        return needShow
    }

    /**
     * 重置状态
     */
    private fun resetState() {
        isTimerRunning = false
        isConfigReady = false
        isShowing = false
        remindTime = -1
        // Drops the timer reference without cancelling it; release calls cancelCountDown first.
        countDownTimer = null
    }

    /**
     * 设置倒计时
     */
    private fun setupCountDownTimer(previewTime: Long) {
        BLog.d(
            tag,
            "setCountDownTimer called with duration: ${previewTime}, isRunning: $isTimerRunning, mTimer==null: ${countDownTimer == null}"
        )
        // An existing timer object is reused, so a new previewTime is ignored here until release
        // clears countDownTimer.
        if (isTimerRunning || countDownTimer != null) return
        remindTime = previewTime
        // previewTime is in seconds. For example, 30 gives a 30000 ms timer that ticks every 1000
        // ms.
        countDownTimer = object : CountDownTimer(previewTime * 1000L, 1000) {
            override fun onFinish() {
                remindTime = 0
                BLog.d(tag, "CountDown finished")
                val playCard = (playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.cardId
                val autoPlayCardId = autoPlayCard?.cardId
                BLog.d(tag,"vip pay live card id is: "+ autoPlayCardId + ", current play card id is: " + playCard)
                // Two null ids also count as a match.
                val isIdMatch = autoPlayCardId == playCard
                // For auto-focus cards, the preview ends even while the overlay is hidden. Other
                // cards end it only while the overlay is showing, so if the overlay is hidden the
                // timer lapses without a reload.
                if (isAutoFocusCard()) {
                    if (isIdMatch){
                        onCountDownFinished()
                    }
                } else {
                    if (isIdMatch && isShowing) {
                        onCountDownFinished()
                    } else if (!isIdMatch) {
                        BLog.e(
                            tag,
                            "VipLiveTryAndSeeWidget: cardId mismatch, expected: $autoPlayCardId, actual: $playCard"
                        )
                    }
                }
                // 清理定时器
                isTimerRunning = false
            }

            override fun onTick(millisUntilFinished: Long) {
                BLog.d(tag, "CountDown: $millisUntilFinished")
                // From the first tick on, remindTime holds milliseconds left, which getRemindTime
                // exposes and shouldShow reads.
                remindTime = millisUntilFinished
                // While a token exists, the overlay receives the same value through a
                // LongValueConfiguration.
                updateWidgetRemindTime(millisUntilFinished)
            }
        }
    }

    /**
     * 隐藏 widget
     */
    private fun hide() {
        BLog.i(tag, "hide called, widgetToken: $widgetToken, mIsShow: $isShowing")
        // Returns early when the overlay is already hidden.
        if (!isShowing) {
            BLog.d(tag, "hide called but widget is not shown, widgetToken: $widgetToken")
            return
        }
        // Cleared at once, before the hide runs on the main thread. The token is kept so
        // showWidget can re-show the same widget.
        isShowing = false
        MainThread.runOnMainThread {
            val token = widgetToken
            if (token != null) {
                playerContainer?.functionWidgetService?.hideWidget(token)
            }
        }
    }

    /**
     * show widget
     */
    @Synchronized
    private fun showWidget() {
        val layoutParams: IFunctionContainer.LayoutParams =
            IFunctionContainer.LayoutParams(
                -1,
                -1
            )
        layoutParams.setFunctionType(110)
        layoutParams.setLayoutType(8)
        // Checked before anything else, so no token is ever created without guide data.
        if (guideData == null) {
            BLog.e(tag, "GuideData is null, cannot show end page")
            return
        }
        val functionWidgetService = playerContainer?.functionWidgetService
        if (functionWidgetService != null) {
            if (widgetToken == null) {
                // 只有在配置准备好后才显示
                if (isConfigReady) {
                    // The first show creates the widget with the guide data. isConfigReady is used
                    // up here, so a second creation needs another setDataAndShow.
                    widgetToken = functionWidgetService.showWidget(
                        VipLiveTryAndSeeWidget::class.java,
                        layoutParams,
                        GuideConfiguration(this.guideData)
                    )
                    isConfigReady = false
                    isShowing = true
                } else {
                    BLog.e(tag, "WidgetToken configuration is null, cannot show widget")
                    isShowing = false
                }
            } else {
                // widgetToken已存在，显示widget
                functionWidgetService.showWidget(widgetToken!!)
                isShowing = true
            }
        } else {
            BLog.e(tag, "FunctionWidgetService is not available")
        }
    }

    /**
     * Common entry for every show attempt; all the gating lives in shouldShow.
     */
    private fun tryShowWidget(){
        // 尝试显示 widget
        if (shouldShow()==true) {
            showWidget()
        }
    }

    /**
     * 启动倒计时
     */
    private fun startCountDown(previewTime: Long) {
        BLog.d(tag, "startCountDown called with previewTime: $previewTime")
        // Setup must come first so that startCountDownTimer has an object to start.
        setupCountDownTimer(previewTime)
        startCountDownTimer(previewTime)
    }

    /**
     * 开始倒计时
     */
    private fun startCountDownTimer(previewTime: Long) {
        // Guards callers other than setDataAndShow, which already rejects times that are not
        // positive.
        if (previewTime <= 0) {
            BLog.w(tag, "startCountTimer called with invalid duration: $previewTime")
            return
        }
        // A running timer is cancelled and started again, so the count restarts from its full
        // duration.
        if (isTimerRunning.not()) {
            countDownTimer?.start()
        } else {
            countDownTimer?.cancel()
            countDownTimer?.start()
        }
        isTimerRunning = true
        BLog.d(tag, "CountDown timer started with duration: ${guideData?.previewPop?.previewTime}")

    }

    /**
     * 更新widget数据
     */
    private fun updateWidgetRemindTime(remainingTime: Long) {
        // Without a token nothing is pushed, though the tick has already updated remindTime.
        widgetToken?.let {
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(
                it,
                LongValueConfiguration(remainingTime)
            )
        }
    }

    /**
     * Ends the preview. With a vipGuide, it opens the bubble purchase page and reports the cashier
     * click. It then flags the current TvPlayableParams with isLivePreviewEnd, reloads the current
     * item and releases this service's timer and widget.
     */
    fun onCountDownFinished() {
        BLog.i(tag, "CountDown finished")
        if (guideData?.vipGuide != null) {
            gotoHalfScreen(true)
            reportCashierClick()
        }
        val videoPlayDirectorService = playerContainer?.videoPlayDirectorService
        // When a director service exists, this throws IllegalArgumentException if TvPlayableParams
        // does not directly extend Video.PlayableParams.
        if (videoPlayDirectorService != null) {
            // 校验播放参数类型
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val playableParams = videoPlayDirectorService.currentPlayableParamsV2
            val tvPlayableParams = playableParams as? TvPlayableParams
            tvPlayableParams?.isLivePreviewEnd = true
        }
        playerContainer?.videoPlayDirectorService?.reloadCurrentVideoItem(0)
        // release runs after the reload, so the timer and overlay are cleared once the item has
        // been reloaded.
        release()
        BLog.d(tag, "reloadCurrentVideoItem finish")
    }

    /**
     * 根据schema执行相应的操作
     */
    fun parseSchemaToAction(customSchema: String?) {
        // Null only logs. Other strings are matched by case-insensitive prefix, and anything
        // unmatched, including an empty string, is logged as unknown.
        if (customSchema == null) {
            BLog.d(tag, "parseSchemaToAction called with null or empty customSchema")
        } else {
            when {
                // The half-screen route here passes false, so no bubble parameters are sent.
                customSchema.startsWith(
                    "bubble_half_vip_screen",
                    ignoreCase = true
                ) -> gotoHalfScreen(false)
                customSchema.startsWith(
                    "bubble_go_to_login",
                    ignoreCase = true
                ) -> handleLoginAction()
                customSchema.startsWith("yst://com.galrator.tv.yst?", ignoreCase = true) -> {
                    handleSchemeUrl(customSchema)
                }

                else -> {
                    BLog.d(tag, "Unknown schema action: $customSchema")
                }
            }
        }
    }

    /**
     * Cancels and forgets the timer, resets all flags and removes the widget on the main thread.
     * Clearing widgetToken means the next show creates a new widget, which needs setDataAndShow
     * again to set isConfigReady.
     */
    fun release() {
        cancelCountDown()
        resetState()
        BLog.d(tag, "release called, widgetToken: $widgetToken")
        MainThread.runOnMainThread {
            val token = widgetToken
            if (token != null) {
                playerContainer?.functionWidgetService?.removeWidget(token)
            }
        }
        widgetToken = null
    }

    /**
     * Uses the same event id that gotoHalfScreen sends as spmid_from.
     */
    fun reportPurchaseClick() {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-live-ok.trial-countdown-purchase-guide.0.click",
            buildReportParams()
        )
    }

    fun reportPurchaseExposure() {
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-live-ok.trial-countdown-purchase-guide.0.show",
            buildReportParams()
        )
    }

    /**
     * Entry point for new guide data. It resets isShowing, marks the config ready and records the
     * current card before starting the timer.
     */
    fun setDataAndShow(guideData: GuideData?) {
        BLog.d(tag, "setDataAndShow called with guideData: $guideData")
        this.isShowing = false
        this.guideData = guideData
        this.isConfigReady = true
        this.autoPlayCard =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val previewTime = this.guideData?.previewPop?.previewTime?.toLongOrNull() ?: 0L
        // A zero, negative or unparsable time stops here, so neither a timer nor a widget is
        // started.
        if (previewTime <= 0) {
            BLog.w(tag, "Preview time is invalid, not showing widget, previewTime: $previewTime")
            return
        }
        startCountDown(previewTime)

        tryShowWidget()
    }

    /**
     * true hides the overlay; false retries showing it.
     */
    override fun isInTopChange(top: Boolean) {
        BLog.d(tag, "isInTopChange called with isPlayerNotInTop: $top")
        if (top) {
            hide()
        } else {
            tryShowWidget()
        }
    }

    /**
     * The overlay and the player controls are kept apart: controls appearing hide it, and controls
     * disappearing retry showing it.
     */
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        if (visible && isShowing) {
            hide()
        } else if (visible) {
            BLog.d(tag, "ControlContainer is visible but guide is not shown")
        } else if (isShowing) {
            BLog.d(tag, "ControlContainer is not visible and guide is already shown")
        } else {
            tryShowWidget()
        }
    }

    /**
     * Only pause and destroy are registered in onStart, and both release, so after a resume the
     * overlay comes back only through new setDataAndShow data.
     */
    override fun onLifecycleChanged(state: LifecycleState) {
        when (state) {
            LifecycleState.ACTIVITY_DESTROY,
            LifecycleState.ACTIVITY_PAUSE -> {
                BLog.d(tag, "LifecycleState changed to $state, releasing resources")
                release()
            }

            else -> {}
        }
    }

    /**
     * Registered for states 3 through 8: 4 tries to show, 5 hides, 6 to 8 release, and 3 does
     * nothing here.
     */
    override fun onPlayerStateChanged(state: Int, cause: PlayCause) {
        BLog.i(
            this@VipLiveTryAndSeeService.tag,
            "onPlayerStateChanged() called with: state = $state"
        )
        when (state) {
            4 -> {
                tryShowWidget()
            }

            5 -> {
                hide()
            }

            6,
            7,
            8 -> {
                release()
            }

            else -> {
            }
        }
    }

    /**
     * Attaches every listener. Each registration happens only if its service exists at this
     * moment.
     */
    override fun onStart(sharingBundle: PlayerSharingBundle?) {
        (playerContainer?.playerCoreService)?.registerState(
            this, 3, 4, 5, 6, 7, 8
        )
        (playerContainer?.playerCoreService)?.addRenderStartObserver(this)
        (playerContainer?.controlContainerService)?.registerControlContainerVisible(this)
        (playerContainer?.functionWidgetService)?.addOnWidgetStateChangeListener(this)
        val videoPlayDirectorService = playerContainer?.videoPlayDirectorService
        if (videoPlayDirectorService != null) {
            // 校验播放参数类型
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
        }
        // Read once from the current playable params. If they carry no listener, on-top changes
        // are never observed and the on-top check in onWidgetShow is skipped.
        this.playerInTopEvent = (videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams)?.extraInfoParam?.playerInTopListener
        playerInTopEvent?.addObserver(this)
        (playerContainer?.activityStateService)?.registerLifecycle(
            this,
            LifecycleState.ACTIVITY_PAUSE,
            LifecycleState.ACTIVITY_DESTROY
        )
        // The dynamic interaction listener is attached only when the container uses dynamic
        // interaction.
        if (playerContainer?.useDynamicInteract() == true) {
            dynamicInteractService =
                playerContainer?.playerServiceManager?.getService(DynamicInteractService::class.java)
            dynamicInteractService?.addInteractListener(this)
        }
    }

    /**
     * Releases the timer and widget before removing each listener that onStart added.
     */
    override fun onStop() {
        release()
        (playerContainer?.playerCoreService)?.unregisterState(this)
        (playerContainer?.playerCoreService)?.removeRenderStartObserver(this)
        (playerContainer?.controlContainerService)?.unregisterControlContainerVisible(this)
        (playerContainer?.functionWidgetService)?.removeOnWidgetStateChangeListener(this)
        (playerInTopEvent)?.removeObserver(this)
        (playerContainer?.activityStateService)?.unregisterLifecycle(this)
        dynamicInteractService?.removeInteractListener(this)
    }

    override fun onTitleStateChange(show: Boolean) {
        BLog.d(tag, "onTitleStateChange called with show: $show")
        TODO("Not yet implemented")
    }

    /**
     * A visible top view controller hides the overlay, and its removal retries showing it.
     */
    override fun onTopViewControllerChanged(visible: Boolean, style: String?) {
        BLog.d(tag, "onTopViewControllerChanged called with visible: $visible, style: $style")
        if (visible) {
            isTopViewController = true
            hide()
        } else {
            isTopViewController = false
            tryShowWidget()
        }
    }

    /**
     * Dismissing any exclusive widget clears the flag and retries showing, even if another listed
     * widget is still on screen. Dismissal of the overlay itself clears isShowing but keeps the
     * token.
     */
    override fun onWidgetDismiss(outer: FunctionWidgetToken) {
        BLog.e(tag, "onWidgetShow() called with outer: token = $outer")

        if (exclusiveWidgetClasses.contains(outer.clazz)) {
            isIncompatibleWidgetShowing = false
            tryShowWidget()
        } else {
            when (outer.clazz) {
                VipLiveTryAndSeeWidget::class.java -> {
                    isShowing = false
                    BLog.d(tag, "VipLiveTryAndSeeWidget is dismiss")
                }
            }
        }
    }

    /**
     * An exclusive widget appearing hides the overlay. The overlay's own show sets isShowing, but
     * it is hidden again at once when the player is not on top.
     */
    override fun onWidgetShow(outer: FunctionWidgetToken) {
        if (exclusiveWidgetClasses.contains(outer.clazz)) {
            isIncompatibleWidgetShowing = true
            hide()
        } else when (outer.clazz) {
            VipLiveTryAndSeeWidget::class.java -> {
                BLog.d(tag, "VipLiveTryAndSeeWidget is shown")
                //记录此时widget状态
                isShowing = true
                //播放器不在顶层时隐藏倒计时
                if (playerInTopEvent?.isPlayerNotInTop() == true) {
                    hide()
                }
            }
            else -> {}
        }
    }

    override fun onVideoRenderStart(cause: PlayCause) {

    }

    private fun handleLoginAction() {
        BLog.d(tag, "handleLoginAction called")

    }

    /**
     * Hands the whole yst scheme string to RouteHelper.
     */
    private fun handleSchemeUrl(customSchema: String) {
        val routeHelper = RouteHelper(playerContainer?.context)
        routeHelper.handStrUrl(customSchema)
    }

    /**
     * Called from onCountDownFinished only when a vipGuide triggers the purchase route.
     */
    private fun reportCashierClick() {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-live-ok.end-of-trial-arouse-cashier.0.click",
            buildReportParams()
        )
    }

    /**
     * Returns -1 with no countdown, 0 after it ends, and otherwise the last stored value.
     */
    fun getRemindTime(): Long {
        return remindTime
    }

    /**
     * Must be called before onStart; until then every container lookup is null and the service
     * does nothing.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

}
