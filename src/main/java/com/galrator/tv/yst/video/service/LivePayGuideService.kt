/*
 * Shows a paid-live-stream guide with a countdown, inside or outside the player. showGuideData or
 * showCover stores the guide data and an optional error code, builds a pay-button listener and a
 * VipPayGuideTimer, then shows the guide. It appears in the player (a function widget or the title
 * cover layout) when the container reports full-screen play, and through an external
 * LivePayGuideCallback otherwise. The fields guideData, puCode, widgetToken, the timer and the two
 * show flags are shared by every path and cleared together by release. bindPlayerContainer must
 * run first because every step reads playerContainer, onStart registers the event listeners, and
 * onStop removes them.
 */
package com.galrator.tv.yst.video.service

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.core.GuideConfiguration2
import app.core.MenuSettingWidget
import app.core.PlayerMenuWidget
import app.core.PlayerUniteTopFunctionWidget
import app.core.PositionConfiguration
import app.core.ViewIds
import app.core.VipLivePayWatchFinishWidget
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.ui.widgets.TicketTipWidget
import com.galrator.tv.yst.widget.unite.IVipPayGuideTimer
import com.galrator.tv.yst.widget.unite.LivePayGuideView
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.galrator.tv.yst.widget.unite.VipPayGuideTimer
import com.vallevan.lib.route.RouteHelper
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IVideoChangeListener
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
 * Player, control-container, widget, lifecycle, video-change and dynamic-interact events all land
 * on this one object: they hide and pause the guide, re-show it and resume the countdown, or
 * release everything.
 */
class LivePayGuideService : IPlayerService, PlayerStateObserver, PageListShowingListener, UniteTitleCoverLayout.IVipPayGuideService,
    IVideoChangeListener, LifecycleObserver, OnWidgetStateChangeListener, IDynamicInteractListener, ControlContainerVisibleObserver{

    private val logTag = "LivePayGuideService"
    private var playerContainer: PlayerContainer? = null
    /**
     * Looked up from the activity's views only once, at bind time; when null, cover pictures,
     * cover guides and cover countdown updates are skipped.
     */
    private var titleCoverLayout: UniteTitleCoverLayout? = null
    /**
     * Token of the watch-finish widget created on the first in-player show; later shows reuse it,
     * and only release removes it and sets it back to null.
     */
    private var widgetToken: FunctionWidgetToken? = null

    /**
     * When null, showOuterGuide shows nothing, and countdown ticks outside full-screen play are
     * dropped.
     */
    private var payGuideCallback: UniteTitleCoverLayout.LivePayGuideCallback? = null
    /**
     * Cleared by release; show() refuses to run unless its guideWindow is non-null.
     */
    private var guideData: GuideData? = null

    /**
     * Rebuilt on every showGuide call, so it always captures the guide data passed to that call.
     */
    private var payBtnClickListener: LivePayGuideView.PayBtnClickListener? = null
    /**
     * Null whenever the guide duration is not positive; every use goes through a safe call, so the
     * guide then shows without ticks or a finish event.
     */
    private var vipPayGuideTimer: VipPayGuideTimer? = null

    /** The guide's countdown and pay-button listener, read by the watch-finish widget that shows the same guide. */
    val payGuideTimer: VipPayGuideTimer? get() = vipPayGuideTimer
    /**
     * Same listener object that getPayBtnClickListener returns.
     */
    val payClickListener: LivePayGuideView.PayBtnClickListener? get() = payBtnClickListener
    private var dynamicInteractService: DynamicInteractService? = null

    /**
     * True while the guide is on an in-player surface (widget or cover), while isOuterShow tracks
     * the callback's surface; isShow is true when either is set.
     */
    private var isInterShow = false
    private var isOuterShow = false

    /**
     * Error code given to showCover, or null on the showGuideData path; it chooses the surface in
     * showInterGuide, showOuterGuide, handleTimerTick and isInTopChange.
     */
    private var puCode: Int? = null
    private var playerInTopEvent: UpEvent? = null
    /**
     * Set while one of incompatibleWidgetClasses is on screen; show() stays blocked until that
     * widget is dismissed.
     */
    private var isIncompatibleWidgetShowing = false
    /**
     * Set while the top view controller is visible; show() stays blocked until it hides again.
     */
    private var isDynamicDanmakuShowing = false

    /**
     * Matched by exact class equality against token.clazz, so subclasses of these widgets do not
     * count.
     */
    private val incompatibleWidgetClasses = arrayListOf<Class<out AbsFunctionWidget>>(
        TicketTipWidget::class.java,
        MenuSettingWidget::class.java,
        PlayerMenuWidget::class.java,
        MenuSettingWidgetForDecoupling::class.java,
        PlayerUniteTopFunctionWidget::class.java
    )


    /**
     * Picks the view id from the current video's AutoPlayCard: fromPage 25 uses
     * unite_cover_layout, and any other value, a missing card or a non-card extra uses
     * unite_title_cover. A context that is not an Activity leaves the layout null.
     */
    private fun buildUniteTitleCoverLayout() {
        titleCoverLayout = if ((playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.fromPage == 25) {
            BLog.d(logTag, "buildUniteTitleCoverLayout for page: ${(playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.fromPage}")
            (playerContainer?.context as? Activity)?.findViewById<UniteTitleCoverLayout>(ViewIds.unite_cover_layout)
        } else {
            BLog.d(logTag, "buildUniteTitleCoverLayout for page: ${(playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.fromPage}")
            (playerContainer?.context as? Activity)?.findViewById<UniteTitleCoverLayout>(ViewIds.unite_title_cover)
        }
    }

    /**
     * Exposes the stored error code to UniteTitleCoverLayout through IVipPayGuideService.
     */
    override val puErrorCode: Int?
        get() = puCode


    private fun showGuide(guideData: GuideData?, puCode: Int?) {
        // release runs before the fields are assigned because it nulls guideData and puCode;
        // assigning first would wipe the new values. It also removes the old widget and timer.
        BLog.d(logTag, "show guideData: $guideData")
        //hide if current is showing
        release()
        this.guideData = guideData
        this.puCode = puCode

        // Initialize or update the button click listener
        payBtnClickListener = LivePayGuideView.PayBtnClickListener { window ->
            when (window?.leftButton?.windowEvent) {
                "4" -> {
                    BLog.d(logTag, "Login button clicked")
                    login()
                }
                "3" -> {
                    BLog.d(logTag, "Jump button clicked")
                    when {
                        window?.leftButton?.url?.isEmpty() == true -> {
                            jumpToHalfVipPage(playerContainer?.context, guideData)
                        }
                        else -> {
                            val url = window?.leftButton?.url.orEmpty()
                            val isHalfPage = Uri.parse(url).getQueryParameter("isHalf") == "1"
                            val halfType = Uri.parse(url).getQueryParameter("type")
                            if (halfType == "19" && isHalfPage) {
                                jumpToHalfVipPage(playerContainer?.context, guideData)
                            } else {
                                RouteHelper().handStrUrl(url)
                            }
                        }
                    }

                }
                else -> {
                    BLog.d(logTag, "other event, do not handle")
                }
            }
        }

        // The timer is only configured here; callers start it after choosing a surface.
        startCountdownTimer(guideData)
    }

    private fun startCountdownTimer(guideData: GuideData?) {
        // Seconds taken from guideWindow.duration, falling back to autoNextDuration and then 0;
        // for example 15 gives a 15000 ms timer ticking every 1000 ms.
        val durationSeconds = guideData?.guideWindow?.duration ?: guideData?.autoNextDuration ?: 0L

        BLog.d(logTag, "Configuring timer with duration: $durationSeconds seconds")
        vipPayGuideTimer?.release()
        vipPayGuideTimer = if (durationSeconds > 0) {
            VipPayGuideTimer.Builder()
                .setDuration(durationSeconds * 1000)
                .setInterval(1000)
                .build()
        } else {
            BLog.w(logTag, "GuideWindow duration is zero or negative, not starting timer")
            null
        }
        // Ticks go to handleTimerTick and the end goes to handleCountDownFinish; with a null timer
        // neither is ever called.
        vipPayGuideTimer?.config(
            { millisecond ->
                BLog.d(logTag,"Countdown: ${millisecond / 1000} seconds remaining")
                handleTimerTick(millisecond)
            },
            {
                BLog.d(logTag,"Countdown finished")
                handleCountDownFinish()
            }
        )
    }


    /**
     * show the background cover picture
     */
    private fun showCoverPicture(guideData: GuideData?) {
        // Shows only the cover picture from liveExt; the guide itself is drawn separately, by
        // showOnCover or by the callback.
        val picUrl = guideData?.liveExt?.picUrl
        if (titleCoverLayout != null) {
            titleCoverLayout?.displayOnlyCover(picUrl)
        } else {
            BLog.e(logTag, "UniteTitleCoverLayout is null, cannot display cover")
        }
    }

    private fun getReportData(): CommonData.ReportData? {
        // Null unless the player data source is a CommonPlayerDataSource, and every report field
        // then falls back to an empty string.
        return (playerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData
    }

    /**
     * Shared by the exposure and login-click reports. Missing values become empty strings, except
     * is_ad_content, which defaults to "0". The track id is empty unless the context is a
     * FragmentActivity. has_free_preview is added only for the login flows.
     */
    private fun buildReportParams(includeHasFreePreview: Boolean): Map<String, String> {
        val liveExt = guideData?.liveExt
        val trackId = (playerContainer?.context as? FragmentActivity)?.let {
            LogParamsViewModel.get(it).launchTrackId.value ?: ""
        }

        return buildMap {
            this["video_type"] = liveExt?.videoType ?: ""
            this["live_pay_type"] = liveExt?.livePayType ?: ""
            this["sub_session_key"] = liveExt?.subSessionKey ?: ""
            this["room_id"] = getRoomId()
            this["mid"] = liveExt?.upMid ?: ""
            this["spmid"] = getReportData()?.spmid ?: ""
            this["from_spmid"] = getReportData()?.fromSpmid ?: ""
            this["internal_track_id"] = trackId ?: ""
            this["card_location"] = getCardLocation()
            this["is_ad_content"] = liveExt?.isAdContent ?: "0"
            if (includeHasFreePreview) {
                this["has_free_preview"] = liveExt?.hasFreePreview ?: ""
            }
        }
    }


    private fun getRoomId(): String {
        // Empty string when the current video's extra is not an AutoPlayCard or no room id is
        // found.
        return AutoPlayUtils.getRoomID((playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)) ?: ""
    }

    private fun handleCountDownFinish() {
        // release runs before the callback is told, so the callback sees the data cleared and the
        // widget removed; releaseTimer then drops the finished timer.
        BLog.d(logTag, "handleCountDownFinish called")
        release() // 倒计时结束时释放资源
        payGuideCallback?.onCountDownFinish()
        releaseTimer()
    }

    private fun handleTimerTick(millisUntilFinished: Long) {
        // Chooses the target from the current full-screen state and puCode, not from the show
        // flags. In full screen, a set puCode updates the title cover, for example 76373 on full
        // screen, and a null one pushes the time to the widget as a PositionConfiguration. Outside
        // full screen only the callback is updated, and nothing is updated when there is no
        // callback.
        BLog.d(logTag, "handleOnTickUi called with millisUntilFinished: $millisUntilFinished")
        val isFullScreenPlay = isFullScreenPlay2()
        if (payGuideCallback != null && isFullScreenPlay && puCode != null) {
            titleCoverLayout?.updateCountDownUi(millisUntilFinished)
        } else if (payGuideCallback != null && isFullScreenPlay) {
            widgetToken?.let {
                playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(it, PositionConfiguration(millisUntilFinished))
            }
        } else if (payGuideCallback != null) {
            payGuideCallback?.updateCountDownUi(millisUntilFinished)
        } else {
            if (isFullScreenPlay && puCode != null) {
                titleCoverLayout?.updateCountDownUi(millisUntilFinished)
            } else if (isFullScreenPlay) {
                widgetToken?.let {
                    playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(it, PositionConfiguration(millisUntilFinished))
                }
            }
        }
    }


    private fun hideOnCover() {
        BLog.d(logTag, "hideOnCover called")
        titleCoverLayout?.hideLivePayGuide()
    }

    private fun hideGuideWidget() {
        // Hides the widget without removing it, so widgetToken stays valid for a later showWidget,
        // and it also hides the cover guide.
        BLog.d(logTag, "hide guideData: $guideData")
        widgetToken?.let {
            playerContainer?.functionWidgetService?.hideWidget(it)
        }
        hideOnCover()
        isInterShow = false
    }

    private fun showInterGuide() {
        // Releases and returns when there is neither an error code nor a guide window, or no
        // context to show in.
        if ((puCode == null && guideData?.guideWindow == null)) {
            BLog.w(logTag, "No guide data available, cannot show")
            release()
            return
        }
        if (playerContainer?.context == null) {
            BLog.w(logTag, "No guide data available, cannot show")
            release()
            return
        }
        // Set before the surface is chosen, so the cover branch and the widget branch both count
        // as an in-player show.
        isInterShow = true
        BLog.d(logTag, "call with interShow")
        // These two codes are drawn on the title cover layout rather than in a function widget.
        when (puCode) {
            76373 -> {
                resetLivePayView()
                tryShowOnCover()
                return
            }
            76376 -> {
                resetLivePayView()
                tryShowOnCover()
                return
            }
        }
        // -1 by -1 is match-parent in Android layout params, so the widget fills the function
        // container.
        val layoutParams = IFunctionContainer.LayoutParams(-1, -1).apply {
            functionType = 110
            layoutType = 8
            enterAnim = -1
            exitAnim = -1
        }

        if (guideData == null) {
            BLog.e(logTag, "GuideData is null, cannot show!")
            return
        }
        // Show the new widget or update the existing one
        if (widgetToken == null) {
            guideData?.guideWindow?.spmid = getReportData()?.spmid
            guideData?.guideWindow?.spmidFrom = getReportData()?.fromSpmid
            widgetToken = playerContainer?.functionWidgetService?.showWidget(
                VipLivePayWatchFinishWidget::class.java,
                layoutParams,
                GuideConfiguration2(guideData, true)
            )
        } else {
            // The elvis branch only logs, when the function widget service is absent.
            playerContainer?.functionWidgetService?.showWidget(widgetToken!!)
                ?: BLog.e(logTag, "FunctionWidgetService is not available")
        }
    }

    private fun isShow(): Boolean {
        BLog.d(logTag, "isShow called, mIsInterShow: $isInterShow, mIsOuterShow: $isOuterShow")
        return isInterShow || isOuterShow
    }

    private fun resetLivePayView() {
        (payGuideCallback?.interLivePayView() as? LivePayGuideView)?.resetDataFlag()
    }

    private fun login() {
        BLog.d(logTag, "login called")
        val context = playerContainer?.context
        // Without a context the login screen is skipped, but the click is still reported below.
        if (context != null) {
            AccountHelper.login(
                activity = context,
                requestCode = 1016,
                from = "5",
                loginExtend = AccountHelper.buildLoginExtend("ott-platform.ott-live-ok.guest-user-login.0.click"),
                notShowSuccessToast = false,
                fromSpmid = getReportData()?.fromSpmid ?: "",
                spmid = getReportData()?.spmid ?: "",
                spmId = "ott-platform.ott-live-ok.guest-user-login.0.click",
                tigger = "1")
        }
        NeuronReportHelper.reportClick("ott-platform.ott-live-ok.guest-user-login.0.click", buildReportParams(true))
    }

    private fun hideOuterGuide() {
        BLog.d(logTag, "hide guideData with callback")
        // Hides the callback's surface but keeps the data and the timer, so the guide can come
        // back.
        payGuideCallback?.hide()
        isOuterShow = false
    }

    private fun showOuterGuide() {
        // Only a null code or 76373/76376 may use the callback; 76374 and 76375 from showCover
        // stop here.
        val showCallBack = when {
            puCode == null -> {
                BLog.d(logTag, "showing guideData with callback")
                true
            }
            puCode == 76373 -> {
                BLog.d(logTag, "show guideData with callback for live pay guide")
                true
            }
            puCode == 76376 -> {
                BLog.d(logTag, "show guideData with callback for no ad stream")
                true
            }
            else -> {
                BLog.w(logTag, "PuCode is not RESPONSE_CODE_LIVE_PAY_GUIDE, cannot show outer content")
                false
            }
        }
        BLog.d(logTag, "outerShow called, showCallBack: $showCallBack, mPuCode: $puCode")
        if (!showCallBack) return

        if (payGuideCallback != null) {
            BLog.d(logTag, "show guideData with callback")
            // Passes the live timer and its remaining time, so the callback's view continues the
            // same countdown instead of starting over.
            payGuideCallback?.show(guideData, vipPayGuideTimer, payBtnClickListener, vipPayGuideTimer?.remainingTime)
            isOuterShow = true
        } else {
            BLog.w(logTag, "Callback is null when trying to show outer content")
        }
    }

    private fun releaseTimer() {
        vipPayGuideTimer?.release()
        vipPayGuideTimer = null
    }

    private fun reportGuideExposure() {
        // A login button (event "4") reports the login exposure with has_free_preview; every other
        // button reports the pay-guide exposure without it.
        val (spmId, isLoginButton) = when (guideData?.guideWindow?.leftButton?.windowEvent) {
            "4" -> Pair("ott-platform.ott-live-ok.guest-user-login.0.show", true)
            else -> Pair("ott-platform.play-control.live-vip-pay-guide.0.show", false)
        }
        NeuronReportHelper.reportExposure(spmId, buildReportParams(isLoginButton))
    }

    private fun hideInterAndOuterGuide() {
        // Moves the guide into the player: the in-player surface is shown and the callback's copy
        // is hidden.
        showInterGuide()
        hideOuterGuide()
    }


    private fun tryShowOnCover() {
        // Only codes 76373 and 76376 draw on the cover; any other code does nothing here.
        BLog.d(logTag, "try show on cover, mPuCode is: $puCode")
        when (puCode) {
            76373 -> { showOnCover() }
            76376 -> { showOnCover() }
            else -> {}
        }
    }
    private fun showOnCover() {
        BLog.d(logTag, "showOnCover()")
        val data = guideData
        // Requires a guide window; on success it marks the guide as shown in the player.
        if (data != null && data.guideWindow != null) {
            titleCoverLayout?.showLivePayGuide(data, vipPayGuideTimer, payBtnClickListener, vipPayGuideTimer?.remainingTime)
            isInterShow = true
        } else {
            BLog.e(logTag, "GuideWindow is null, cannot show on cover")
        }
    }

    private fun switchToOuterGuide() {
        // The outer surface is shown before the in-player one is hidden, and hiding clears
        // isInterShow.
        showOuterGuide()
        hideGuideWidget()
    }

    private fun pauseTimer() {
        // Keeps the remaining time, so resumeCountdown can continue from it.
        vipPayGuideTimer?.pause()
        BLog.d(logTag, "pause called, remaining time: ${vipPayGuideTimer?.remainingTime}")
    }

    // 半屏页面
    private fun jumpToHalfVipPage(context: Context?, guideData: GuideData?) {
        // Builds a half-screen VIP request and routes it through the wrapper activity of the
        // context.
        val guideWindow = guideData?.guideWindow
        val liveExt = guideData?.liveExt
        val vipGuide = guideData?.vipGuide

        // The region id is read only when the context is a FragmentActivity; otherwise it is empty.
        val logParams = (context as? FragmentActivity)?.let { LogParamsViewModel.get(it) }
        val regionId = logParams?.getRegionId()?.value ?: ""

        // Null rather than empty when the context is not a FragmentActivity.
        val logTrackId = logParams?.let { it.launchTrackId.value ?: "" }
        val halfScreenRequest = PlayRouteHelper.buildHalfScreenRequest(playerContainer, regionId, logTrackId, null, null, "4", logTrackId, guideWindow?.internalTrackId)
        // Sent both as a string extra and as the route's request code.
        val requestCode = 1004
        BLog.d(logTag, "toHalfVipPage called with requestCode: $requestCode")

        halfScreenRequest.extras {
            put("from", "detail")
            put("requestCode", requestCode.toString())
            put("spmid_from", "ott-platform.play-control.live-vip-pay-guide.0.click")
            put("sub_session_key", liveExt?.subSessionKey ?: "")
            put("room_id", getRoomId())
            // Unlike the report params, the card location comes from the guide window, not from
            // the full-screen state.
            put("card_location", guideWindow?.cardLocation ?: "")
            put("has_free_preview", liveExt?.hasFreePreview ?: "")
            put("is_ad_content", liveExt?.isAdContent ?: "")

            if (vipGuide != null) {
                put("vipGuideText", vipGuide.text)
                put("vipGuideDurition", vipGuide.duration)
                put("guest_login_duration", vipGuide.loginDuration.toString())
                // Added only when there are at least two jump pages; for ["a", "b"], second_page
                // is "b".
                if ((vipGuide.jumpPages?.size ?: 0) > 1) {
                    put("second_page", vipGuide.jumpPages?.get(1) ?: "")
                }
            }
        }
        halfScreenRequest.requestCode(requestCode)
        BLRouter.routeTo(halfScreenRequest.build(), TvUtils.getWrapperActivity(context))
    }

    // +++++ lifecycle-related methods +++++
    // ------------------------------------------
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // The cover layout lookup depends on the video current at bind time, so a later video
        // change does not re-pick the view id.
        BLog.d(logTag, "bindPlayerContainer called")
        this.playerContainer = playerContainer
        buildUniteTitleCoverLayout()
    }

    override fun hide() {
        // Acts only while a surface is shown; it hides both surfaces and pauses the timer but
        // keeps the data, so show() can bring the guide back.
        val isShowing = isShow()
        BLog.d(logTag, "hide called, isShow: $isShowing, isFullScreenPlay: ${isFullScreenPlay2()}")
        if (isShowing) {
            hideGuideWidget()
            hideOuterGuide()
            pauseTimer()
        }
    }

    override fun isInTopChange(playerNotInTop: Boolean) {
        BLog.d(logTag, "isInTopChange called with isPlayerNotInTop: $playerNotInTop, remindingTime is: ${vipPayGuideTimer?.remainingTime}， isFullScreenPlay(): ${isFullScreenPlay2()}")
        // With an error code set, only the full-screen state decides the surface; otherwise the
        // player-in-top flag decides it. Nothing happens when there is no guide data.
        if (guideData != null) {
            if (puCode != null) {
                if (isFullScreenPlay2()) {
                    hideInterAndOuterGuide()
                } else {
                    switchToOuterGuide()
                }
            } else {
                if (playerNotInTop) {
                    switchToOuterGuide()
                } else {
                    hideInterAndOuterGuide()
                }
            }
        }
    }

    fun showGuideData(guideData: GuideData?) {
        // The showGuideData path has no error code, so the in-player guide uses the function
        // widget rather than the cover.
        showGuide(guideData, null)
        if (isFullScreenPlay2()) {
            showInterGuide()
        } else {
            showOuterGuide()
        }
        startTimer()
        reportGuideExposure()
    }

    fun showCover(guideData: GuideData?, errorCode: Int) {
        // Acts only when the current playable params are TvPlayableParams in live mode.
        val tvPlayableParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        if (tvPlayableParams?.isLive() == true) {
            BLog.d(logTag, "showCover called, errorCode: $errorCode")
            when (errorCode) {
                // These codes get the full guide: cover picture, a guide surface chosen by
                // full-screen state, countdown and exposure report.
                76373, 76376 -> {
                    showGuide(guideData, errorCode)
                    showCoverPicture(guideData)
                    if (isFullScreenPlay2()) {
                        tryShowOnCover()
                    } else {
                        showOuterGuide()
                    }
                    startTimer()
                    reportGuideExposure()
                }
                // These codes show only the cover picture and start the timer, with no guide
                // surface or exposure; ticks are still routed by handleTimerTick.
                76374, 76375 -> {
                    showGuide(guideData, errorCode)
                    showCoverPicture(guideData)
                    startTimer()
                }
                else -> {
                    BLog.e(logTag, "Unknown error code: $errorCode, cannot show cover")
                }
            }
        } else {
            BLog.e(logTag, "Player is not in live mode, cannot show cover")
        }
    }

    private fun startTimer() {
        vipPayGuideTimer?.start()
    }

    fun getPayGuideTimer(): IVipPayGuideTimer? {
        // Same timer object as the payGuideTimer property, typed as the interface.
        return vipPayGuideTimer
    }

    private fun resumeCountdown() {
        // Resume from the remaining time
        vipPayGuideTimer?.continueCount()
    }

    override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        BLog.i(logTag, "onPlayerStateChanged() called with: state = $state")
        // Reacts to state 5 by hiding and pausing a shown guide, and to states 6, 7 and 8 by
        // releasing; other registered states only log.
        when (state) {
            4 -> {
                BLog.d(logTag, "onPlayerStateChanged() called with playing")
            }
            5 -> {
                if (isShow()) {
                    hide()
                } else {
                    BLog.d(logTag, "Guide is not shown, no need to pause timer")
                }
            }
            6, 7, 8 -> {
                release()
            }
        }
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        // Registers for states 3 to 8, though state 3 has no branch in onPlayerStateChanged.
        playerContainer?.playerCoreService?.registerState(this, 3, 4, 5, 6, 7, 8)
        val directorService = playerContainer?.videoPlayDirectorService
        playerInTopEvent = if (directorService != null) {
            // Throws when TvPlayableParams does not directly extend Video.PlayableParams; the
            // check runs only when a director service exists.
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            (directorService.currentPlayableParamsV2 as? TvPlayableParams)?.extraInfoParam?.playerInTopListener
        } else {
            null
        }
        playerContainer?.controlContainerService?.registerControlContainerVisible(this)
        playerInTopEvent?.addObserver(this)
        playerContainer?.functionWidgetService?.addOnWidgetStateChangeListener(this)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoChangeListener(this)
        playerContainer?.activityStateService?.registerLifecycle(this, LifecycleState.ACTIVITY_PAUSE, LifecycleState.ACTIVITY_DESTROY)

        // Dynamic interaction events are subscribed only when the container uses them.
        if (playerContainer?.useDynamicInteract() == true) {
            dynamicInteractService = playerContainer?.playerServiceManager
                ?.getService(DynamicInteractService::class.java)
            dynamicInteractService?.addInteractListener(this)
        }
    }

    override fun onStop() {
        // Releases the guide first, then undoes each registration made in onStart.
        release()
        playerInTopEvent?.removeObserver(this)
        playerContainer?.playerCoreService?.unregisterState(this)
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(this)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoChangeListener(this)
        playerContainer?.functionWidgetService?.removeOnWidgetStateChangeListener(this)
        playerContainer?.activityStateService?.unregisterLifecycle(this)
        dynamicInteractService?.removeInteractListener(this)
    }

    // ======================= Visibility Listener Methods =======================
    override fun onTopViewControllerChanged(visible: Boolean, visibleStyle: String?) {
        BLog.d(logTag, "onTopViewControllerChanged called with visible: $visible, style: $visibleStyle")
        // The flag is set before hide or show because show() refuses while it is true; clearing it
        // first lets the guide come back.
        if (visible) {
            isDynamicDanmakuShowing = true
            hide()
        } else {
            isDynamicDanmakuShowing = false
            show()
        }
    }

    override fun onControlContainerVisibleChanged(visible: Boolean) {
        // A visible control container hides a shown guide; when the container hides, show()
        // decides by its own checks whether to return.
        val isShowing = isShow()
        if (visible && isShowing) {
            hide()
        } else if (visible) {
            BLog.d(logTag, "ControlContainer is visible but guide is not shown")
        } else if (isShowing) {
            BLog.d(logTag, "ControlContainer is not visible and guide is already shown")
        } else {
            show()
        }
    }

    override fun onVideoWillChange(old: Video, new: Video) {
        // A guide belongs to one video, so a change drops data, widget and timer.
        release()
    }

    override fun onLifecycleChanged(state: LifecycleState) {
        // Activity pause hides and pauses a shown guide; activity destroy releases it.
        BLog.d(logTag, "onLifecycleChanged called with state: $state")
        when (state) {
            LifecycleState.ACTIVITY_PAUSE -> {
                if (isShow()) {
                    hide()
                }
            }
            LifecycleState.ACTIVITY_DESTROY -> {
                release()
            }
            else -> {}
        }
    }

    override fun show() {
        // Also refuses while an incompatible widget or the top view controller is on screen. On
        // success the countdown resumes rather than restarts, and the exposure is reported again.
        if (!isShow() && guideData?.guideWindow != null && !isIncompatibleWidgetShowing && !this.isDynamicDanmakuShowing) {
            BLog.d(logTag, "will call show,isFullScreenPlay: ${isFullScreenPlay2()}")
            if (isFullScreenPlay2()) {
                showInterGuide()
            } else {
                showOuterGuide()
            }
            resumeCountdown()
            reportGuideExposure()
        } else {
            BLog.w(logTag, "Guide is already shown or data is not correct, no need to show again, isIncompatibleWidgetShowing: $isIncompatibleWidgetShowing, mIsDynamicDanmakuShowing: $isDynamicDanmakuShowing")
        }
    }



    override fun onWidgetDismiss(token: FunctionWidgetToken) {
        // Only the listed classes cause the guide to hide and come back; other widgets are
        // ignored.
        if (incompatibleWidgetClasses.contains(token.clazz)) {
            isIncompatibleWidgetShowing = false
            show()
        }
    }

    override fun onWidgetShow(token: FunctionWidgetToken) {
        if (incompatibleWidgetClasses.contains(token.clazz)) {
            isIncompatibleWidgetShowing = true
            hide()
        }
    }

    /**
     * Release all resources
     */
    override fun release() {
        // Data is nulled first, and the widget is removed with its token cleared so the next
        // in-player show creates a fresh one. hide() still sees the old show flags and hides both
        // surfaces, and the timer is then dropped.
        BLog.d(logTag, "release called")
        guideData = null
        puCode = null
        resetLivePayView()
        if (widgetToken != null) {
            playerContainer?.functionWidgetService?.removeWidget(widgetToken!!)
            widgetToken = null
        }
        hide()
        releaseTimer()
        // Player-related resources should be released in the `onStop` method
    }

    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        BLog.d(logTag, "setUserVisibleCompat called with isVisibleToUser: $isVisibleToUser, mIsInterShow: $isInterShow, mIsOuterShow: $isOuterShow")
        // Becoming visible does nothing; a new guide must come through showGuideData or showCover.
        if (!isVisibleToUser) {
            release()
        }
    }

    /**
     * set pay guide callback
     */
    fun setLivePayGuideCallback(callback: UniteTitleCoverLayout.LivePayGuideCallback?): UniteTitleCoverLayout.IVipPayGuideService {
        // Returns this service so the caller can query it, for example puErrorCode, through the
        // interface.
        BLog.d(logTag, "addLivePayGuideCallback: $callback")
        this.payGuideCallback = callback
        return this
    }

    fun getPayBtnClickListener(): LivePayGuideView.PayBtnClickListener? {
        return payBtnClickListener
    }

    private fun getCardLocation(): String {
        // Card location "2" means full-screen play and "1" any other state; it is used only in
        // report params.
        return if(isFullScreenPlay2()) {
            "2"
        } else {
            "1"
        }
    }


    /** Container has a full screen play method */
    private fun isFullScreenPlay2() = (playerContainer?.context as? IVideoFullScreenPlay)?.inFullPlay() ?: false

}
