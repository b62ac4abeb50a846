/*
 * Decides when to show a tip widget over the playing video for autoplay cards that need login,
 * VIP, a paid preview or a ticket, or that sit in the top position, and hides it when other UI
 * takes the screen. tryShowWidget is the only place a widget is shown. It runs a chain of guards,
 * asks getPermissionInfo for four flags, and on success sets previewShowing and shows either
 * TicketTipWidget or PreviewTipWidget. Show triggers come from player state, playback progress,
 * activity resume, control-bar visibility and other widgets being dismissed; the opposite events
 * call hideWidget, which posts the hide. onStart registers those observers and onStop removes
 * them, while the progress observer is only added by updateProgressListener.
 */
package com.galrator.tv.yst.video.service

import android.view.ViewGroup
import app.core.AutoPlayCardHelper
import app.core.BottomProgressFunctionWidget
import app.core.CopyRightWidget
import app.core.DimenRes2
import app.core.PlayerResumeChecker
import app.core.PlayerUniteTopFunctionWidget
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.widgets.PreviewTipWidget
import com.galrator.tv.yst.video.ui.widgets.TicketTipWidget
import com.galrator.tv.yst.video.unite.endPage.EndPageWidget
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerBufferingWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PreviewTipService : IPlayerService, PageListShowingListener, PlayerStateObserver, PassportObserver {
    private var container: PlayerContainer? = null
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * Set by tryShowWidget once its checks pass, even when the widget ends up not shown. The
     * progress, control-bar and dismiss paths re-show only while it is true. Cleared by reset, by
     * sign-in and by player state 6.
     */
    private var previewShowing = false
    /**
     * Set true only on an activity resume that happens while previewShowing is true and
     * PlayerResumeChecker allows resuming, and cleared on pause. It starts false, so
     * dismiss-driven re-showing needs such a resume first.
     */
    private var resumed = false
    /**
     * False between pause and resume; tryShowWidget returns early while it is false.
     */
    private var enabled = true
    /**
     * Position in ms at which the tip may appear. Each getPermissionInfo call on a matching card
     * recomputes it as a side effect; otherwise it keeps its previous value. onProgress compares
     * raw progress against it.
     */
    private var startPopTimeMs = 0
    /**
     * Cached by getPermissionInfo so that onChange can tell whether a sign-in should end the
     * preview.
     */
    private var loginRequired = false
    /**
     * Matched by exact class equality, so subclasses are not excluded. The service's own widgets
     * are listed so that their showing or dismissal does not trigger another hide or show.
     */
    private val excludedWidgetClasses: Array<Any> = arrayOf(
        TicketTipWidget::class.java,
        PreviewTipWidget::class.java,
        PlayerBufferingWidget::class.java,
        BottomProgressFunctionWidget::class.java,
        PlayerUniteTopFunctionWidget::class.java
    )
    /**
     * Only the three-argument callback drives onProgress; the five-argument one just defers to the
     * interface default.
     */
    private val progressListener = object : IProgressObserver {
        override fun onProgressChanged(
            videoDuration: Int,
            videoCurrentPosition: Int,
            liveTotalDuration: Int,
            livePlayedDuration: Int,
            speed: Float
        ) {
            super.onProgressChanged(videoDuration, videoCurrentPosition, liveTotalDuration, livePlayedDuration, speed)
        }

        override fun onProgressChanged(progress: Int, duration: Int, scale: Float) {
            onProgress(progress)
        }
    }
    /**
     * Lazy, so one instance is created when onStart registers it, and onStop unregisters that same
     * instance.
     */
    private val controlVisibleObserver by lazy { ControlVisibleObserver(this) }

    private class ControlVisibleObserver(private val service: PreviewTipService) : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            if (!service.previewShowing) {
                return
            }
            val container = service.container
            // Only in landscape fullscreen does the tip give way while controls are visible and
            // get retried when they hide; other container types leave it unchanged.
            if (container?.controlContainerType == ControlContainerType.LANDSCAPE_FULLSCREEN) {
                if (visible) {
                    service.hideWidget()
                } else {
                    service.tryShowWidget()
                }
            }
        }
    }

    /**
     * Kept as a single instance so the resume handler can remove a pending post before reposting,
     * and onStop can cancel it.
     */
    private val autoShowRunnable = Runnable {
        autoShow()
    }
    private val widgetStateListener = object : OnWidgetStateChangeListener {
        override fun onWidgetDismiss(token: FunctionWidgetToken) {
            // A dismissed widget from outside the excluded list frees the screen, so the tip is
            // retried, but only while previewShowing and resumed are both true.
            if (isWidgetAllowed(token) && previewShowing && resumed) {
                tryShowWidget()
            }
        }

        override fun onWidgetShow(token: FunctionWidgetToken) {
            if (!isWidgetAllowed(token)) {
                return
            }
            if (token.clazz == CopyRightWidget::class.java) {
                return
            }
            if (previewShowing && widgetToken != null && widgetToken!!.isShowing) {
                hideWidget()
            }
        }
    }

    private val lifecycleListener = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                LifecycleState.ACTIVITY_RESUME -> {
                    enabled = true
                    if (previewShowing && PlayerResumeChecker.canResume(container)) {
                        resumed = true
                        // Removing before posting means repeated resumes leave at most one pending
                        // auto show, which fires 500 ms later.
                        HandlerThreads.remove(0, autoShowRunnable)
                        HandlerThreads.postDelayed(0, autoShowRunnable, 500L)
                    }
                }

                LifecycleState.ACTIVITY_PAUSE -> {
                    enabled = false
                    // Pausing hides the tip but keeps previewShowing, so the next resume can bring
                    // it back.
                    if (previewShowing) {
                        resumed = false
                        hideWidget()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * 是否登录之后才能看的片
     * 是否VIP之后才能看的片
     * 是否需要试看的片
     * 是否已到弹出时间
     */
    private fun getPermissionInfo(isInTop: Boolean, isLab: Boolean): List<Boolean> {
        // Returns [loginRequired, isVipOn, isNeedPay, popTimeSmallEnough]. The default [false,
        // false, false, true] covers two cases: a video that is not an OGV, class, PGC-ad or UGC
        // AutoPlayCard, and a card whose cid lookup finds nothing. Either one needs nothing and
        // counts as already past its pop time.
        container?.videoPlayDirectorService?.currentVideo?.extra?.let {
            if (it is AutoPlayCard &&
                (AutoPlayUtils.isOGV(it.cardType) || AutoPlayUtils.isClass(it.cardType) || AutoPlayUtils.isPgcAd(
                    it
                ) || AutoPlayUtils.isUGC(it.cardType))
            ) {
                val card = AutoPlayCardHelper.findCid(container, it).first
                if (card != null) {
                    // The VIP flag is set only when the episode's watch right requires TV VIP and
                    // the user does not have it.
                    val isVipOn = UniformSeasonHelper.isEpisodeVipOnTv(card.watchRight) && !TvUtils.isTvVip()
                    // Pay is flagged only when the card needs payment and the current media
                    // resource is a preview.
                    val isNeedPay = if (AutoPlayUtils.isNeedPay(card)) {
                        AutoPlayUtils.isVideoPreview(container?.playerCoreService?.mediaResource)
                    } else {
                        false
                    }
                    loginRequired =
                        UniformSeasonHelper.isEpisodeLoginOnTv(card.watchRight) && !BiliAccount.get(FoundationAlias.getFapp()).isLogin()

                    // The pop time is enforced only for ticket, VIP, top or paid cards, or for any
                    // non-lab card. A lab card with none of those counts as already due.
                    val popTimeSmallEnough = if (AutoPlayCardHelper.isTicketVideo(container) ||
                        (isVipOn) || (isInTop) || (isNeedPay) || !isLab
                    ) {
                        val playerCoreService = container?.playerCoreService
                        if (playerCoreService != null) {
                            val currentTime = playerCoreService.getCurrentPosition()
                            val duration = playerCoreService.getDuration()
                            startPopTimeMs = card.startPopTime * 1000
                            // Example: a startPopTime of 30 s on a 20 000 ms video gives 30 000 ≥
                            // 20 000, so the tip is due from 0. A card with guideControl on a
                            // video of 10 s or less also drops to 0.
                            if (startPopTimeMs >= duration || (it.guideControl != null && duration <= 10 * 1000)) {
                                startPopTimeMs = 0
                            }
                            // A guided card with a zero pop time is pushed to 1000 ms when the
                            // current fragment is TYPE_FRAGMENT.
                            if (startPopTimeMs == 0 && it.guideControl != null) {
                                val fragment = container?.playerCoreService?.currentFragment?.fragmentType
                                if (fragment == FragmentType.TYPE_FRAGMENT) {
                                    startPopTimeMs = 1000
                                }
                            }

                            // Writes the adjusted value back to the card in whole seconds, so 1000
                            // ms becomes 1. The check that follows uses ms: position 4000 against
                            // a pop time of 5000 gives false.
                            card.startPopTime = startPopTimeMs/1000
                            currentTime >= startPopTimeMs
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                    return listOf(
                        loginRequired,   //0 是否登录之后才能看的片
                        isVipOn, //1 是否VIP之后才能看的片
                        isNeedPay, //2 是否需要试看的片
                        popTimeSmallEnough, //3 popTime <= currentTime
                    )
                }
            }
        }
        return listOf(false, false, false, true)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // Must run before onStart, since every other method reaches the player through container
        // using safe calls.
        container = playerContainer
    }

    fun onProgress(progress: Int) {
        val container = container
        // At or past the pop time, a hidden tip is re-shown only when previewShowing is already
        // true and the container is in landscape fullscreen.
        if (progress >= startPopTimeMs) {
            if (widgetToken == null || !widgetToken!!.isShowing) {
                if (!previewShowing) {
                    return
                }
                if (container?.controlContainerType == ControlContainerType.LANDSCAPE_FULLSCREEN) {
                    tryShowWidget()
                }
            }
        } else {//没到startPopTime
            // Before the pop time (for example after seeking back), a showing tip rechecks the
            // flags and is hidden when the pop time is no longer reached.
            if (widgetToken?.isShowing == true) {
                val isInTop = container?.let { AutoPlayCardHelper.isInTop(it) } == true
                val isLab = container?.let { AutoPlayCardHelper.isLab(it) } == true
                if (!getPermissionInfo(isInTop, isLab)[3]) {
                    hideWidget()
                }
            }
        }
    }

    /**
     * Hides at once, unlike the posted hideWidget, and empties the widget queue; enabled and
     * resumed keep their values.
     */
    fun reset() {
        if (widgetToken != null) {
            container?.functionWidgetService?.hideWidget(widgetToken!!)
        }
        container?.functionWidgetService?.clearWidgetQueque()
        previewShowing = false
        widgetToken = null
    }

    fun updateProgressListener() {
        // Removed first so that repeated calls keep a single registration.
        container?.playerCoreService?.removeProgressListener(progressListener)
        val isInTop = container?.let { AutoPlayCardHelper.isInTop(it) } == true
        val isLab = container?.let { AutoPlayCardHelper.isLab(it) } == true
        val permissionInfo = getPermissionInfo(isInTop, isLab)
        val isVipOn = permissionInfo[1]
        val isNeedPay = permissionInfo[2]

        // Ticket videos hide any current tip and then always listen to progress, so onProgress can
        // bring the tip back at the pop time.
        if (AutoPlayCardHelper.isTicketVideo(container)) {
            hideWidget()
            container?.playerCoreService?.addProgressListener(progressListener)
            return
        }
        // Otherwise progress is watched only for VIP or paid cards, or for cards in top that are
        // not lab. Other cards get no progress-driven show or hide.
        if (AutoPlayCardHelper.isTicketVideo(container) || isVipOn || (isNeedPay) || (isInTop && !isLab)) {
            container?.playerCoreService?.addProgressListener(progressListener)
        }
    }

    fun hideWidget() {
        // Captures the token now, so the posted hide targets this widget even if widgetToken
        // changes before the post runs. With no token nothing is posted.
        val token = widgetToken ?: return
        val handler = HandlerThreads.getHandler(0)
        handler.post { hideWidgetToken(token) }
    }

    private fun hideWidgetToken(token: FunctionWidgetToken) {
        container?.functionWidgetService?.hideWidget(token)
    }

    fun tryShowWidget() {
        // The guards run in order: visible controls, the end page, a paused activity, a
        // small-window card and a lab play source. Each one aborts before any permission work.
        if (container?.controlContainerService?.isShowing == true) {
            return
        }
        if (container?.functionWidgetService?.isShowing(EndPageWidget::class.java) == true) {
            return
        }
        if (!enabled) {
            return
        }
        //如果正在播放小窗卡片则不展示
        val extra = container?.videoPlayDirectorService?.currentVideo?.extra
        if (extra is AutoPlayCard) {
            if (extra.isSmallWindow) {
                return
            }
        }
        //如果正在播放视频实验室卡片则不展示
        if (PlaySource.isPlaySourceLab((extra as? AutoPlayCard)?.fromPage)) {
            return
        }
        val isInTop = container?.let { AutoPlayCardHelper.isInTop(it) } == true
        val isLab = container?.let { AutoPlayCardHelper.isLab(it) } == true
        val permissionInfo = getPermissionInfo(isInTop, isLab)
        val isLoginOn = permissionInfo[0]
        val isVipOn = permissionInfo[1]
        val isNeedPage = permissionInfo[2]
        val popTimeSmallEnough = permissionInfo[3]//popTime <= currentTime
        // Ordinary videos, needing none of ticket, login, VIP, pay or top, never get a tip.
        if (!(AutoPlayCardHelper.isTicketVideo(container) || isLoginOn || isVipOn || (isNeedPage) || isInTop)) { //普通视频不展示门票
            return
        }
        if (!popTimeSmallEnough) {
            return
        }
        // Set before the container checks below, so a tip not shown here can still be shown later
        // by the progress, control-bar or dismiss paths.
        previewShowing = true
        // Full width. The height comes from the px_300 dimension, or is MATCH_PARENT when no
        // context is available. Touch is disabled on the layout.
        val params =
            IFunctionContainer.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                container?.context?.resources?.getDimension(DimenRes2.px_300)
                    ?.toInt()
                    ?: ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                setLayoutType(8)
                setFunctionType(0)
                touchEnable(false)
            }
        val playDirectorCurrentRepresent = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val videoPlayDirectorService = container?.videoPlayDirectorService
        val isPlayerNotInTop = if (videoPlayDirectorService != null) {
            // Throws IllegalArgumentException when TvPlayableParams does not directly extend
            // Video.PlayableParams, before the cast below relies on that.
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java.toString())
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val tvPlayableParams = videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
            tvPlayableParams?.extraInfoParam?.isPlayerNotInTop == true
        } else {
            false
        }
        val controlContainerShowing = container?.controlContainerService?.isShowing == true
        val funcWidgetService = container?.functionWidgetService
        // Shows only when controls are hidden, the current params do not flag the player as not in
        // top, and the widget service exists. Each showWidget call replaces the stored token.
        if (!controlContainerShowing && !isPlayerNotInTop && funcWidgetService != null) {
            // Lab cards whose guideStrategy is not true get the ticket tip; every other case gets
            // the preview tip.
            if (isLab && (extra as? AutoPlayCard)?.guideStrategy != true) {
                widgetToken = funcWidgetService.showWidget(TicketTipWidget::class.java, params, true)
            } else {
                widgetToken = funcWidgetService.showWidget(PreviewTipWidget::class.java, params, true)
            }
        }
    }

    override fun onChange(topic: Topic?) {
        // Only a sign-in while a login-gated preview is active ends it; account info updates pass
        // through. onStop then drops every observer, so the service stays silent until onStart
        // runs again.
        if (loginRequired && topic == Topic.SIGN_IN) {
            if (previewShowing) {
                previewShowing = false
                hideWidget()
                onStop()
            }
        }
    }

    override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        BLog.e("PreviewTipService", "onPlayerStateChanged() called with: state = $state")
        when (state) {
            // State 4 tries to show; states 6, 7 and 8 hide. Only state 6 also clears
            // previewShowing, so later triggers stay quiet after it.
            4 -> tryShowWidget()
            6,
            7,
            8,
                -> {
                if (6 == state) {
                    previewShowing = false
                }
                hideWidget()
            }
        }
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        // Registers for resume and pause only, the two states lifecycleListener handles.
        container?.activityStateService?.registerLifecycle(
            lifecycleListener, LifecycleState.ACTIVITY_RESUME, LifecycleState.ACTIVITY_PAUSE
        )
        container?.functionWidgetService?.addOnWidgetStateChangeListener(widgetStateListener)
        container?.controlContainerService?.registerControlContainerVisible(controlVisibleObserver)
        BiliAccount.get(container?.context).subscribe(this, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_IN)
    }

    override fun onStop() {
        container?.activityStateService?.unregisterLifecycle(lifecycleListener)
        container?.functionWidgetService?.removeOnWidgetStateChangeListener(widgetStateListener)
        container?.controlContainerService?.unregisterControlContainerVisible(controlVisibleObserver)
        BiliAccount.get(container?.context).unsubscribe(this, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_IN)
        // Also drops the progress observer added by updateProgressListener and cancels any pending
        // auto show.
        container?.playerCoreService?.removeProgressListener(progressListener)
        HandlerThreads.remove(0, autoShowRunnable)
    }

    private fun autoShow() {
        tryShowWidget()
    }

    private fun isNotExcludedWidget(token: FunctionWidgetToken): Boolean {
        // True when the token's class is none of excludedWidgetClasses.
        return excludedWidgetClasses.none { it == token.getClazz() }
    }

    private fun isWidgetAllowed(token: FunctionWidgetToken): Boolean {
        return isNotExcludedWidget(token)
    }

    fun getWidgetToken(): FunctionWidgetToken? {
        return widgetToken
    }

    // The names the cover mask uses for the tip widget.
    fun getTipWidget(): FunctionWidgetToken? = getWidgetToken()

    /**
     * Asynchronous like hideWidget, since it delegates to it.
     */
    fun hideTip() = hideWidget()

    /**
     * Lets a caller set or clear previewShowing without going through tryShowWidget. Setting it
     * alone shows nothing until a trigger calls tryShowWidget.
     */
    fun setPreviewShowing(previewShowing: Boolean) {
        this.previewShowing = previewShowing
    }

    companion object
}
