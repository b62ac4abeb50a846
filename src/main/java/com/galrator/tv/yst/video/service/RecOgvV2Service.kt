/*
 * Shows a recommendation entrance (RecommendOgvV2Widget) over the player when the current video's
 * AutoPlayCard carries pgcExt.entranceV2, and opens that entrance's jump URL when the player
 * reports state 6 while it is on screen. onStart registers the observers. onVideoRenderStart
 * decides per video whether an entrance exists and adds the progress and seek listeners. The
 * progress observer latches firstShown once playback passes the countdown start and calls
 * tryShowRecommend, which checks every gate before it creates the widget or shows it again through
 * its token. Widget, control-bar, lifecycle and seek events then hide or show it again through
 * shared flags. bindPlayerContainer must run before onStart, because almost every step reaches the
 * player through playerContainer and does nothing while it is null.
 */
package com.galrator.tv.yst.video.service

import android.os.Bundle
import android.os.Handler
import app.core.ActivityUtils2
import app.core.BottomProgressFunctionWidget
import app.core.CopyRightWidget
import app.core.DimenRes2
import app.core.KeyEventService
import app.core.MenuSettingWidget
import app.core.PlayerPreparingWidget
import app.core.PlayerProgressTipWidget
import app.core.PlayerUniteTopFunctionWidget
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.util.getRecommendJumpSpmid
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.video.ui.widgets.MarketingWidget
import com.galrator.tv.yst.video.ui.widgets.RecommendOgvV2Widget
import com.galrator.tv.yst.video.ui.widgets.RecommendOgvWidget
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.route.RouteHelper
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerSeekObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerBufferingWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Player states arrive through registerState(this, 4, 6, 7, 8, 5) in onStart. Render-start
 * callbacks arrive only when BiliConfig.isNewFullScreenStyle was true at registration. The account
 * subscription's onChange does nothing.
 */
class RecOgvV2Service : IPlayerService, PageListShowingListener, PlayerStateObserver,
    PassportObserver, IRenderStartObserver {
    private var playerContainer: PlayerContainer? = null
    /**
     * Token of the entrance widget. It is null until tryShowRecommend first creates the widget,
     * and reset clears it. While it is set, hiding keeps it, so later calls show the same widget
     * again instead of adding a new one.
     */
    private var widgetToken: FunctionWidgetToken? = null
    private var handler: Handler? = null
    /**
     * Set per video in onVideoRenderStart. It is cleared by reset, by a seek after the widget was
     * shown, or by updateHasEntranceV2. While false, the widget, control-bar and lifecycle
     * listeners neither show nor hide the entrance.
     */
    private var hasEntranceV2: Boolean = false
    /**
     * Latch that the progress observer sets the first time playback passes the start position.
     * tryShowRecommend refuses until it is set, and reset clears it for the next video.
     */
    private var firstShown: Boolean = false
    /**
     * Set only when a show call is actually issued; cleared at every render start. It lets a later
     * seek tell that the entrance already appeared for this video.
     */
    private var widgetShown: Boolean = false

    /**
     * Derived in onStart by comparing the stored ogv_show_version with the current version code.
     * showControlPanel stores the current code, so the flag stays false on later starts within the
     * same version.
     */
    private var needControlTip: Boolean = false
    /**
     * When true, the next dismissal of a non-excluded widget clears it and skips showing the
     * entrance again.
     */
    var pendingHide: Boolean = false
    /**
     * Runs HIDE_INTERVAL after delayHide and only sets progressReady back to true, which reopens
     * the progress observer's gate.
     */
    private val hideRunnable = Runnable { progressReady = true }
    /**
     * Widget classes whose show and dismiss events widgetStateListener ignores. The entrance
     * widget is included, so its own appearance does not schedule its own hide. Matching uses
     * Class equality through contains.
     */
    private val excludedWidgets: Array< Any> = arrayOf(
                RecommendOgvWidget::class.java,
                RecommendOgvV2Widget::class.java,
                PlayerBufferingWidget::class.java,
                BottomProgressFunctionWidget::class.java,
                PlayerUniteTopFunctionWidget::class.java,
                PlayerPreparingWidget::class.java
        )

    /**
     * Closes the progress gate and replaces any pending runnable; removing first keeps at most one
     * runnable queued. If cancelHide runs before the runnable fires, progressReady stays false
     * until a later delayHide's runnable runs.
     */
    private fun delayHide() {
        progressReady = false
        HandlerThreads.remove(0, hideRunnable)
        HandlerThreads.postDelayed(0, hideRunnable, UniteTitleCoverLayout.HIDE_INTERVAL.toLong())
    }


    /**
     * The start position is duration minus countdown scaled by 1000. Example: duration 1,500,000
     * and countdown 30 give a start of 1,470,000, so a position of 1,480,000 returns true. It
     * returns false when any link of the chain is null or the duration is not positive. A
     * countdown longer than the video makes the start negative, so any position passes.
     */
    private fun isPastStartPosition(): Boolean {
        val video = playerContainer?.videoPlayDirectorService?.currentVideo ?: return false
        val extra = video.extra as? AutoPlayCard ?: return false
        val entranceV2 = extra.pgcExt?.entranceV2 ?: return false
        val countdown = entranceV2.countdown ?: return false
        val duration = playerContainer?.playerCoreService?.getDuration() ?: 0
        if (duration <= 0) {
            return false
        }
        val startPos = duration - countdown * 1000
        return (playerContainer?.playerCoreService?.getCurrentPosition() ?: 0) >= startPos
    }

    /**
     * Starts true and follows the activity resume/pause events from lifecycleObserver.
     * tryShowRecommend refuses while it is false.
     */
    private var resumed: Boolean = true
    /**
     * Bound in onStart and unbound in onStop. Its service is null outside that window, so
     * showControlPanel's panel and focus calls do nothing then.
     */
    private val controlClient: PlayerServiceManager.Client<DecouplingPlayerControl> =
        PlayerServiceManager.Client<DecouplingPlayerControl>()
    private val recommendClient: PlayerServiceManager.Client<KeyEventService> =
        PlayerServiceManager.Client<KeyEventService>()

    /**
     * Lazy, so the same instance is registered in onStart and unregistered in onStop. It reacts
     * only in LANDSCAPE_FULLSCREEN. The 500 ms delay before showing again lets tryShowRecommend
     * re-check every gate, including whether the control bar came back.
     */
    private val controlVisibleObserver by lazy {
        object : ControlContainerVisibleObserver {
            override fun onControlContainerVisibleChanged(visible: Boolean) {
                if (hasEntranceV2 && playerContainer?.controlContainerType == ControlContainerType.LANDSCAPE_FULLSCREEN) {
                    // 控制栏显示时隐藏组件
                    if (visible) {
                        scheduleHideWidget()
                    } else {
                        HandlerThreads.getHandler(0).postDelayed({ tryShowRecommend() }, 500L)
                    }
                }
            }
        }
    }

    /**
     * Registered on the Application, so the destruction of any activity, not only the player's,
     * calls JumpMonitor.onUserExit.
     */
    private class ActivityCallbacks : android.app.Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: android.app.Activity) {
            BLog.d("RecOgvV2Service", "onActivityDestroyed: ${activity.javaClass.simpleName}")
            JumpMonitor.onUserExit()
        }

        override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: android.app.Activity) {}
        override fun onActivityResumed(activity: android.app.Activity) {}
        override fun onActivityPaused(activity: android.app.Activity) {}
        override fun onActivityStopped(activity: android.app.Activity) {}
        override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: Bundle) {}
    }

    private val activityCallbacks = ActivityCallbacks()


    /**
     * Builds the jump URL from entranceV2.jumpUrl plus tracking and playback parameters, records
     * the season to watch for, then routes it through the activity. It returns early without
     * routing when the video, card, context or activity is missing.
     */
    private fun openRecommendRoute() {
        val video = playerContainer?.videoPlayDirectorService?.currentVideo ?: return
        val autoPlayCard = video.extra as? AutoPlayCard ?: return
        val context = playerContainer?.context ?: return
        val activity = ActivityUtils2.actAsActivity(context) ?: return
        var trackId = ""
        var internalTrackId = ""
        // The nested try lets a failed internal_track_id parse keep trackId. A failed scenePage
        // parse skips the inner parse, leaving both ids empty. Each failure is printed and routing
        // continues.
        try {
            trackId = autoPlayCard.scenePage?.let {
                JSON.parseObject(it).getString("track_id")
            } ?: ""
            try {
                internalTrackId = autoPlayCard.recommendSceneCard?.let {
                    JSON.parseObject(it).getString("internal_track_id")
                } ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Without entranceV2 or its jumpUrl nothing is recorded or routed.
        val entranceV2 = autoPlayCard.pgcExt?.entranceV2 ?: return
        val jumpUrl = entranceV2.jumpUrl ?: return
        var newJumpUrl = jumpUrl

        if (trackId.isNotEmpty()) {
            newJumpUrl = if (jumpUrl!!.contains("?")) {
                "$jumpUrl&track_id=$trackId"
            } else {
                "$jumpUrl?track_id=$trackId"
            }
        }
        if (internalTrackId.isNotEmpty()) {
            newJumpUrl = if (newJumpUrl.contains("?")) {
                "$newJumpUrl&internal_track_id=$internalTrackId"
            } else {
                "$newJumpUrl?internal_track_id=$internalTrackId"
            }
        }

        //添加跳转来源 spmid_from 标识
        val directorService = playerContainer?.videoPlayDirectorService
        // The superclass check throws IllegalArgumentException when TvPlayableParams does not
        // directly extend Video.PlayableParams. Nothing here catches it, so it leaves
        // openRecommendRoute before any routing.
        val spmid = if (directorService != null) {
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            (directorService.currentPlayableParamsV2 as? TvPlayableParams)?.spmid
        } else {
            null
        }
        // A null spmid becomes the text "null" through Kotlin's nullable toString before it is
        // passed to getRecommendJumpSpmid.
        val spmid_from = getRecommendJumpSpmid(spmid.toString(), "2")
        // The spmid_from, section_id, epId and progress checks look at the original jumpUrl. The
        // skip_detail and card_style checks look at the URL built so far.
        if (!jumpUrl.contains("spmid_from") && !spmid_from.isNullOrEmpty()) {
            newJumpUrl += if (newJumpUrl.contains("?")) {
                "&spmid_from=$spmid_from"
            } else {
                "?spmid_from=$spmid_from"
            }
        }
        if (!jumpUrl.contains("section_id")) {
            val sectionId = getSectionId(autoPlayCard)
            newJumpUrl += if (newJumpUrl.contains("?")) {
                "&section_id=$sectionId"
            } else {
                "?section_id=$sectionId"
            }
        }

        /**
         * 添加epId和progress参数
         */
        val contentType = autoPlayCard.infocExt?.contentType
        // Only content types "1" and "2" carry the playback position, in whole units of 1000 by
        // integer division. Example: position 95,400 gives progress=95. A null epId is written as
        // "epId=null".
        if (contentType == "1" || contentType == "2") {
            val progress = (playerContainer?.playerCoreService?.getCurrentPosition() ?: 0)
            val parsed = progress / 1000
            /** 拼接参数 同当前视频对应的参数 */
            val epId =
                (playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams)?.epId
            if (!jumpUrl.contains("epId")) {
                newJumpUrl = if (newJumpUrl.contains("?")) {
                    "${newJumpUrl}&epId=$epId"
                } else {
                    "${newJumpUrl}?epId=$epId"
                }
            }
            if (!jumpUrl.contains("progress")) {
                newJumpUrl = if (newJumpUrl.contains("?")) {
                    "${newJumpUrl}&progress=$parsed"
                } else {
                    "${newJumpUrl}?progress=$parsed"
                }
            }
        }

        if (!newJumpUrl.contains("skip_detail")) {
            newJumpUrl = if (newJumpUrl.contains("?")) {
                "$newJumpUrl&skip_detail=1"
            } else {
                "$newJumpUrl?skip_detail=1"
            }
        }
        //详情页显示样式标识
        if (!newJumpUrl.contains("card_style")) {
            // This is appended with & without the ? check. When skip_detail was just added, the
            // URL already holds a ?.
            newJumpUrl += "&card_style=3"
        }

        /**
         * 添加 feed_session 信息
         */
        val videoPlayerMainImpl = playerContainer?.playerServiceManager
            ?.getService(VideoPlayerService::class.java)?.getMainImpl()

        // 获取信息流推荐session
        val autoPlaySessionId = videoPlayerMainImpl?.autoPlaySessionId
        // The session id is added only when it is non-empty and the URL has no feed_session yet.
        if (!autoPlaySessionId.isNullOrEmpty() && !newJumpUrl.contains("feed_session")) {
            newJumpUrl += "&feed_session=$autoPlaySessionId"
        }

        // 长带短目标设置seasonId并开始监控
        val currentSeasonId = JumpMonitor.parseUrlParam(jumpUrl, "seasonId")
        JumpMonitor.recordJumpTarget(JumpMonitor.JumpTargetInfo(seasonId = currentSeasonId))
        RouteHelper(activity).handStrUrl(newJumpUrl)
    }

    /**
     * forceHide follows the progress-tip and menu widgets. It is cleared on their dismissal before
     * the allowed-widget branch, so the tryShowRecommend in that same call is not blocked by it.
     */
    private val widgetStateListener = object : OnWidgetStateChangeListener {
        override fun onWidgetDismiss(widgetToken: FunctionWidgetToken) {

            if (widgetToken.clazz == PlayerProgressTipWidget::class.java ||
                widgetToken.clazz == MenuSettingWidget::class.java ||
                widgetToken.clazz == MenuSettingWidgetForDecoupling::class.java) {
                forceHide = false
            }
            // For any non-excluded widget, including the menu and tip ones, a dismissal first
            // consumes a pending hide. Otherwise it tries to bring the entrance back.
            if (isWidgetAllowed(widgetToken)) {
                if (pendingHide) {
                    pendingHide = false
                    return
                }
                if (hasEntranceV2) {
                    tryShowRecommend()
                }
            }
        }

        override fun onWidgetShow(widgetToken: FunctionWidgetToken) {
            if (isWidgetAllowed(widgetToken)) {
                if (widgetToken.clazz != CopyRightWidget::class.java) {
                    if (hasEntranceV2) {
                        if (this@RecOgvV2Service.widgetToken?.isShowing == true) {
                            scheduleHideWidget()
                        }
                    }
                }
            }
            if (widgetToken.clazz == PlayerProgressTipWidget::class.java ||
            widgetToken.clazz == MenuSettingWidget::class.java||
            widgetToken.clazz == MenuSettingWidgetForDecoupling::class.java) {
                forceHide = true
            }
        }
    }

    private val lifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            // Showing again after resume waits 1000 ms, and all tryShowRecommend gates are checked
            // at that time. Pause hides the widget but keeps its token.
            if (state == LifecycleState.ACTIVITY_RESUME) {
                resumed = true
                if (hasEntranceV2) {
                    HandlerThreads.getHandler(0)
                        .postDelayed({ tryShowRecommend() }, 1000L)
                }
            } else if (state == LifecycleState.ACTIVITY_PAUSE) {
                resumed = false
                if (hasEntranceV2) {
                    scheduleHideWidget()
                }
            }
        }
    }

    /**
     * The gate for the progress observer's first show. It is false from delayHide until
     * hideRunnable runs.
     */
    private var progressReady: Boolean = true
    private val progressObserver: IProgressObserver = object : IProgressObserver {

        // The video and card lookups only stop ticks for videos without an AutoPlayCard. The first
        // tick that passes the gate sets firstShown once. Later shows come from other paths.
        override fun onProgressChanged(
            currentPosition: Int, duration: Int, speed: Float
        ) {
            val video =
                playerContainer?.videoPlayDirectorService?.currentVideo ?: return
            val extra = video.extra as? AutoPlayCard ?: return
            if (progressReady &&isPastStartPosition() && !firstShown) {
                firstShown = true
                tryShowRecommend()
            }
        }
    }

    /**
     * A completed seek after the entrance appeared for this video disables the entrance reactions
     * until the next render start sets hasEntranceV2 again. Every seek also stops JumpMonitor.
     */
    private val seekObserver = object : PlayerSeekObserver {
            override fun onSeekComplete(position: Long) {
                if (widgetShown) {
                    hasEntranceV2 = false
                }
                // 停止监控
                JumpMonitor.stopIfMonitoring()
            }
        }

    private fun cancelHide() {
        HandlerThreads.remove(0, hideRunnable)
    }

    /**
     * Adds the same two listeners as initListeners without touching handler; onVideoRenderStart
     * calls it when a recorded jump target matches.
     */
    private fun addPlayerListeners() {
        playerContainer?.playerCoreService?.addProgressListener(progressObserver)
        playerContainer?.playerCoreService?.registerSeekObserver(seekObserver)
    }

    /**
     * The control panel check runs first because it reads isShowing from the token, which is
     * cleared at the end. widgetShown, pendingHide and forceHide are left unchanged.
     */
    fun reset() {
        if(widgetToken?.isShowing==true){
            if(isSpecialEntrance()){
                showControlPanel()
            }
        }
        playerContainer?.playerCoreService?.removeProgressListener(progressObserver)
        playerContainer?.playerCoreService?.unregisterSeekObserver(seekObserver)
        widgetToken?.let { token -> playerContainer?.functionWidgetService?.removeWidget(token) }
        playerContainer?.functionWidgetService?.clearWidgetQueque()
        hasEntranceV2 = false
        firstShown = false
        widgetToken = null
    }

    /**
     * Hides rather than removes, so the token stays usable for tryShowRecommend. The token is
     * captured when the hide is posted, and the hide runs later on handler 0.
     */
    fun scheduleHideWidget() {
        widgetToken?.let {
            HandlerThreads.getHandler(0)
                .post { playerContainer?.functionWidgetService?.hideWidget(it) }
        }
    }


    private fun isWidgetAllowed(widgetToken: FunctionWidgetToken): Boolean {
        return !excludedWidgets.contains(widgetToken.clazz)
    }

    private var forceHide: Boolean = false
    /**
     * True only for content type "5" with an entrance while the control tip has not been shown for
     * this version.
     */
    fun isSpecialEntrance(): Boolean {
        val video = playerContainer?.videoPlayDirectorService?.currentVideo ?: return false
        val extra = video.extra as? AutoPlayCard ?: return false
        return extra.pgcExt?.entranceV2 != null && extra.infocExt?.contentType == "5" && needControlTip
    }
    /**
     * Setting the panel to state 2 and giving OGV focus need the bound control service. Storing
     * the version code makes needControlTip false on later onStart calls within the same version.
     */
    fun showControlPanel() {
        (controlClient.service?.getUniteControlWidget() as? PlayerControlWidget)?.setPanelState(2)
        controlClient.service?.getUniteControlWidget()?.setOgvFocus(true)
        playerContainer?.controlContainerService?.show(true)
        BLKV.getKvs(FoundationAlias.fapp,"ogv_has_show_control_key", true).putInt("ogv_show_version",BiliConfig.getBiliVersionCode())
        needControlTip=false
    }
    /**
     * The gates are checked in order, and the first one that fails logs and returns. Order:
     * marketing widget showing, start position not reached, firstShown not set, projection,
     * control bar showing, not resumed, forceHide, JumpMonitor.rejectSent.
     */
    fun tryShowRecommend() {
        if (
                playerContainer?.functionWidgetService?.isShowing(MarketingWidget::class.java) == true) {
            BLog.w("RecOgvV2Service", "MarketingWidget is showing, skip RecOgvV2")
            return
        } else if (!isPastStartPosition()) {
            BLog.w("RecOgvV2Service", "isAfterStartPos")
            return
        } else if (!firstShown) {
            BLog.w("RecOgvV2Service", "firstShow")
            return
        } else if (
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2?.isProjection == true) {
            BLog.w("RecOgvV2Service", "isProjection")
            return
        } else if (playerContainer?.controlContainerService?.isShowing() == true) {
            BLog.w("RecOgvV2Service", "isShowing")
            return
        } else if (!resumed) {
            BLog.w("RecOgvV2Service", "isResumed")
            return
        }
        else if (forceHide) {
            BLog.w("RecOgvV2Service", "forceHide")
            return
        } else if (JumpMonitor.rejectSent) {
            BLog.w("RecOgvV2Service", "coldDownHide")
            return
        }

        val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        if (extra != null) {
            if (extra.pgcExt?.entranceV2 == null) {
                BLog.w("RecOgvV2Service", "entranceV2")
                return
            }


            // The first show creates the widget with width -1 and height from DimenRes2.px_400, or
            // -1 when no context is available. widgetShown is set only when showWidget is actually
            // called.
            if (widgetToken == null) {
                val hc =
                    playerContainer?.context?.resources?.getDimension(DimenRes2.px_400)?.toInt() ?: -1
                val params = IFunctionContainer.LayoutParams(-1, hc)
                params.layoutType = 8
                params.functionType = 0
                params.exitAnim = -1
                params.touchEnable(false)

                val controlShow = playerContainer?.controlContainerService?.isShowing() == true
                val funcWidget = playerContainer?.functionWidgetService
                if (!controlShow && funcWidget != null) {
                    widgetToken = funcWidget
                        .showWidget(RecommendOgvV2Widget::class.java, params, true)
                    widgetShown = true
                }
            } else {
                // Showing again is posted, and widgetToken is read when the post runs. A reset in
                // between makes it do nothing.
                HandlerThreads.getHandler(0).post {
                    widgetToken?.let {
                        playerContainer?.functionWidgetService?.showWidget(it)
                        widgetShown = true
                    }
                }


            }
        } else {
            BLog.w("RecOgvV2Service", "AutoPlayCard")
        }
    }

    fun getCurrentWidgetToken(): FunctionWidgetToken? {
        return widgetToken
    }

    // The names the cover mask uses: the entrance is shown, or shown again through its token, by
    // tryShowRecommend.
    fun showEntrance() = tryShowRecommend()

    fun getEntranceWidget(): FunctionWidgetToken? = getCurrentWidgetToken()

    /**
     * Same gates as showEntrance; nothing is forced.
     */
    fun resumeEntrance() = tryShowRecommend()

    fun updateHasEntranceV2(has: Boolean) {
        hasEntranceV2 = has
    }

    /**
     * Setting true lets tryShowRecommend pass its firstShown gate without waiting for the progress
     * observer, and stops that observer's own first show.
     */
    fun updateFirstShown(shown: Boolean) {
        firstShown = shown
    }


    override fun bindPlayerContainer(playerControlContainer: PlayerContainer) {
        playerContainer = playerControlContainer
    }

    /**
     * Called at each render start that has an entrance. The handler is fetched once and kept.
     */
    fun initListeners() {
        if (handler == null) {
            handler = HandlerThreads.getHandler(0)
        }
        playerContainer?.playerCoreService?.addProgressListener(progressObserver)
        playerContainer?.playerCoreService?.registerSeekObserver(seekObserver)
    }

    /**
     * State 4 restarts the progress gate, tries to show, and marks the next switch as not
     * automatic. States 5 to 8 drop a pending gate reopening. State 6 marks autoPlayNext and, when
     * the entrance is visible, routes and resets first, so the following hide finds no token.
     * State 7 also reports a user exit.
     */
    override fun onPlayerStateChanged(state: Int, from: PlayCause) {
        BLog.e("RecOgvV2Service", "onPlayerStateChanged() called with: state = $state")
        if (state == 4) {
            delayHide()
            tryShowRecommend()
            autoPlayNext = false
        } else if (state == 5 ||
        state == 6 ||
        state == 7 ||
        state == 8) {
            cancelHide()
            if (state == 6) {
                autoPlayNext = true
                if (widgetToken?.isShowing == true) {
                    openRecommendRoute()
                    reset()
                }
            }
            scheduleHideWidget()
            if (state == 7) {
                JumpMonitor.onUserExit()
            }
        }
    }

    /**
     * Each registration here has a matching removal in onStop. The state list matches the cases
     * handled in onPlayerStateChanged. needControlTip is recomputed on every start.
     */
    override fun onStart(playerParams: PlayerSharingBundle?) {

        (playerContainer?.context?.applicationContext as? android.app.Application)
            ?.registerActivityLifecycleCallbacks(activityCallbacks)
        playerContainer?.activityStateService?.registerLifecycle(lifecycleObserver,
            LifecycleState.ACTIVITY_RESUME,LifecycleState.ACTIVITY_PAUSE)
        playerContainer?.functionWidgetService?.addOnWidgetStateChangeListener(widgetStateListener)
        playerContainer?.controlContainerService?.registerControlContainerVisible(controlVisibleObserver)
        BiliAccount.get(playerContainer?.context).subscribe(this, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_IN)
        if (BiliConfig.isNewFullScreenStyle) {
            playerContainer?.playerCoreService?.addRenderStartObserver(this)
        }

        playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(
            DecouplingPlayerControl::class.java), controlClient)
        playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(
            KeyEventService::class.java), recommendClient)

        playerContainer?.playerCoreService?.registerState(this, 4, 6, 7, 8, 5)
        val versionCode=BLKV.getKvs(FoundationAlias.fapp,"ogv_has_show_control_key", true).getInt("ogv_show_version",0)
        needControlTip=BiliConfig.getBiliVersionCode()!=versionCode


    }

    /**
     * It also removes the progress and seek listeners added per video. The widget itself is not
     * removed here.
     */
    override fun onStop() {
        (playerContainer?.context?.applicationContext as? android.app.Application)
            ?.unregisterActivityLifecycleCallbacks(activityCallbacks)
        playerContainer?.activityStateService?.unregisterLifecycle(lifecycleObserver)
        playerContainer?.functionWidgetService?.removeOnWidgetStateChangeListener(widgetStateListener)
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(controlVisibleObserver)
        BiliAccount.get(playerContainer?.context).unsubscribe(this, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_IN)

        if (BiliConfig.isNewFullScreenStyle) {
            playerContainer?.playerCoreService?.removeRenderStartObserver(this)
        }
        playerContainer?.playerCoreService?.removeProgressListener(progressObserver)
        playerContainer?.playerCoreService?.unregisterSeekObserver(seekObserver)

        playerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(
            DecouplingPlayerControl::class.java), controlClient)
        playerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(
            KeyEventService::class.java), recommendClient)

        playerContainer?.playerCoreService?.unregisterState(this)
    }

    /**
     * Runs per rendered video. It resets widgetShown, re-derives hasEntranceV2, and adds listeners
     * only when an entrance exists.
     */
    override fun onVideoRenderStart(from: PlayCause) {
        widgetShown=false
        val video =
                playerContainer?.videoPlayDirectorService?.currentVideo
        val extra = video?.extra as? AutoPlayCard
        BLog.d("RecOgvV2Service", "onVideoRenderStart extra ${extra?.title}")
        val autoPlayCard = extra
        if (autoPlayCard?.pgcExt?.entranceV2 != null) {
            hasEntranceV2 = true
            initListeners()
        } else {
            hasEntranceV2 = false
        }

        val newVideoParam = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

        try {
            autoPlayCard?.scenePage?.let {
                JSON.parseObject(it).getString("track_id")
            }
            autoPlayCard?.recommendSceneCard?.let {
                JSON.parseObject(it).getString("internal_track_id")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // On a match, monitoring continues with the player listeners attached. On a mismatch
        // during monitoring, autoPlayNext, set by state 6, chooses silent stop over sending a
        // reject. Example: state 6, then the next video renders with another seasonId, leads to
        // stopMonitoring. Both branches clear autoPlayNext.
        if (JumpMonitor.clearIfMatches(JumpMonitor.JumpTargetInfo(seasonId = newVideoParam?.seasonId))) {
            BLog.d("RecOgvV2Service", "onVideoRenderStart: 匹配到短带长跳转目标，已启动10秒监控")
            addPlayerListeners()
            autoPlayNext = false
        } else if (JumpMonitor.isMonitoring()) {
            // 监控中但不匹配目标信息
            if (autoPlayNext) {
                // 不上报
                BLog.d("RecOgvV2Service", "检测到自动连播，不上报")
                JumpMonitor.stopMonitoring()
            } else {
                // 用户手动切视频，上报
                BLog.d("RecOgvV2Service", "检测到用户主动切换视频")
                JumpMonitor.sendUgcJumpReject()
            }
            autoPlayNext = false
        }
    }
    /**
     * True from state 6 until the next state 4 or the next render start handled above.
     */
    private var autoPlayNext = false
    override fun onChange(topic: Topic?) {}

    companion object
}
