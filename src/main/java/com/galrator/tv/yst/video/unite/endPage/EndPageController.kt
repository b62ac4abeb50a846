/*
 * Shows an end-of-video overlay: when the end page is enabled, triggerEndPage hides the menus and
 * controls, then a task posted one second later pauses playback and shows EndPageWidget with
 * countdown settings. In child mode those settings and the suggested cards are first fetched from
 * VideoPlayApiService, and a non-cancelled failure or an empty card list turns the end page off
 * instead. One reusable countdownTask carries the configuration from the trigger to the delayed
 * show, and widgetToken keeps the shown widget so that it can be hidden or reconfigured later.
 * onStart registers anything only after bindPlayerContainer has set the container, and onStop
 * removes what onStart registered.
 */
package com.galrator.tv.yst.video.unite.endPage

import android.view.ViewGroup
import app.core.CardService
import app.core.PlayerUniteTopFunctionWidget
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.api.ChildModeEndPage
import com.galrator.tv.yst.player.api.VideoPlayApiService
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.MenuWidgetController
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteService
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IControlWidget
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class EndPageController : PlayerUniteService, PlayerStateObserver {
    /**
     * Lazily built once, so the instance registered in onStart is the same one unregistered in
     * onStop.
     */
    private val controlObserver: ControlVisibleObserver by lazy {
        ControlVisibleObserver(this)
    }

    // 记录当前播放器状态
    private var lastPlayerState: Int? = null

    /**
     * 功能挂件显示状态监听
     */
    private val widgetStateListener = object : OnWidgetStateChangeListener {
        // Only EndPageWidget tokens count, and the pause happens only if the last state reported
        // was 4.
        override fun onWidgetShow(token: FunctionWidgetToken) {
            // 当 EndPageWidget 显示时，如果播放器状态为 4，则暂停视频
            if (token.clazz == EndPageWidget::class.java && lastPlayerState == 4) {
                playerContainer?.getPlayerCoreService()?.pause()
            }
        }

        override fun onWidgetDismiss(token: FunctionWidgetToken) {
            // 当 EndPageWidget 隐藏时，无需额外处理
        }
    }

    /**
     * 是否启用结束页
     */
    private var endPageEnabled = false

    /**
     * Bound to CardService in onStart and released in onStop; triggerEndPage uses it to hide the
     * card's player control, and skips that step if the service is not bound.
     */
    private val endPageServiceClient = PlayerServiceManager.Client<CardService>()
    /**
     * Starts true and is cleared by the first exposure report; nothing in this class sets it back,
     * so each instance reports the exposure at most once.
     */
    private var reportPending: Boolean = true

    /**
     * 用于立即隐藏菜单的服务
     */
    private val uniteServiceClient = PlayerServiceManager.Client<MenuWidgetController>()
    /**
     * Internal so ControlVisibleObserver can reach the control container; null until
     * bindPlayerContainer runs, and every use goes through ?., so earlier calls do nothing.
     */
    internal var playerContainer: PlayerContainer? = null //播放器容器

    /**
     * Set by countdownTask when the widget is shown, or null if there is no function-widget
     * service; dismissWidget, onStop and the stop listener use it to reach that widget.
     */
    private var widgetToken:FunctionWidgetToken? = null //功能挂件

    /**
     * The in-flight child-mode request, kept so that a new trigger or onStop can cancel it.
     */
    private var childModeCall: BiliCall<GeneralResponse<ChildModeEndPage>>? = null

    /**
     * 启用结束挂件行为
     * @param isAutoPlay 为 true 时不请求儿童模式结束页数据，直接延迟显示结束挂件，默认 false
     * @param title 结束挂件标题，默认 null
     */
    fun triggerEndPage(isAutoPlay: Boolean = false, title: String? = null) {
        // Cancelling first means a response to an earlier trigger cannot later post the task with
        // old data, even when this call returns early below.
        childModeCall?.cancel()
        if (!endPageEnabled) {
            // With the end page disabled, the call only cancels the request and hides any widget
            // already shown.
            dismissWidget() //确保挂件关闭
            return
        }

        val cardService: CardService? = endPageServiceClient.getService()
        cardService?.hidePlayerControl() //隐藏新控制

        (playerContainer?.getFunctionWidgetService())?.let {
            if (it.isShowing(MenuSettingWidgetForDecoupling::class.java)) {
                it.hideWidget(MenuSettingWidgetForDecoupling::class.java) //隐藏功能面板挂件
            }
        }
        // This hide, together with ControlVisibleObserver hiding the container on each later show,
        // keeps the control bar off the end page.
        playerContainer?.getControlContainerService()?.hide() //隐藏控制栏

        uniteServiceClient.getService()?.scheduleHide(0L) //立即隐藏菜单


        // Stays 0 unless the child-mode branch recognises the current card: 1 for isUGC, 2 for
        // isOGV, 3 for isClass; it is sent as a string.
        var from: Int = 0
        // countdownTask is one shared object, so these fields overwrite the previous trigger's
        // values, and removing its pending run first makes a re-trigger replace that run rather
        // than add a second one.
        countdownTask.flag = isAutoPlay
        countdownTask.title = title
        HandlerThreads.remove(0, countdownTask)
        // Auto-play skips the request. Cards are cleared so an earlier child-mode list is not
        // reused, while countdownNum, endText and countdownText keep the values the task last
        // held, which are 10, null and null before any response.
        if (isAutoPlay) {
            countdownTask.cards = null
            HandlerThreads.postDelayed(0, countdownTask, 1000)
            return
        }

        // In child mode the task is posted only from the response callback, after the page
        // settings arrive.
        if (BiliConfig.isChildMode()) {
            val currentVideo = playerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()
            val currentParams = playerContainer?.getVideoPlayDirectorService()?.let { directorService ->
                if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
            }

            // Stays empty when the extra is not an AutoPlayCard, when no type test matches, or
            // when the params lack the id. For a UGC card the avid is sent in this slot with from
            // 1.
            var epId = ""

            if(currentVideo?.extra is AutoPlayCard) {
                val card = currentVideo?.extra as AutoPlayCard
                if (AutoPlayUtils.isUGC(card.cardType)) {
                    from = 1
                    epId = currentParams?.avid?.toString() ?: ""
                }
                // The three tests run in order without else, so if a card type matched more than
                // one of them, the last match would set from and epId.
                if (AutoPlayUtils.isOGV(card.cardType)) {
                    from = 2
                    epId = currentParams?.epId?.toString() ?: ""
                }
                if (AutoPlayUtils.isClass(card.cardType)) {
                    from = 3
                    epId = currentParams?.epId?.toString() ?: ""
                }

            }

            childModeCall = ServiceGenerator.createService(VideoPlayApiService::class.java)
                    .requestChildModeEndPage(
                        from.toString(),
                        epId)

            childModeCall?.enqueue(object: Callback<GeneralResponse<ChildModeEndPage>> {
                override fun onResponse(
                    call: Call<GeneralResponse<ChildModeEndPage>>,
                    response: Response<GeneralResponse<ChildModeEndPage>>
                ) {
                    // Ignoring cancelled calls stops a superseded trigger from overwriting the
                    // task's fields or posting it.
                    if (call.isCanceled) return
                    val endPage = response.body()?.data
                    // Only an empty card list in the first playlist disables the page. A null
                    // body, null data or missing playlist makes this false, so the countdown still
                    // runs, for example with countdownNum 10 and no cards.
                    if(endPage?.playList?.firstOrNull()?.listCards?.isEmpty() ?: false) {
                        // This sets the flag directly instead of going through
                        // updateEndPageEnabled, so triggerEndPage does not run here.
                        setEndPageEnabled(false)
                        return
                    }

                    countdownTask.countdownNum = endPage?.countdownNum ?: 10
                    countdownTask.endText = endPage?.endText
                    countdownTask.countdownText = endPage?.countdownText
                    countdownTask.cards = endPage?.playList?.firstOrNull()?.listCards

                    HandlerThreads.postDelayed(0, countdownTask, 1000)
                }

                override fun onFailure(call: Call<GeneralResponse<ChildModeEndPage>>, t: Throwable) {
                    if (call.isCanceled) return
                    // Any failure that is not a cancellation turns the end page off without
                    // showing it.
                    setEndPageEnabled(false)
                }
            })

        } else {
            // Outside child mode nothing is fetched, and the task runs after one second with the
            // fields it currently holds.
            HandlerThreads.postDelayed(0, countdownTask, 1000)
        }

    }

    /**
     * 延迟执行：暂停播放并显示结束挂件
     */
    private val countdownTask = object : Runnable {
        // Holds isAutoPlay from the latest trigger and is passed to EndPageConfiguration.
        var flag = false
        var title: String? = null
        // Defaults to 10 and is replaced only by a child-mode response.
        var countdownNum: Int = 10
        var endText: String? = null
        var countdownText: String? = null
        var cards: List<AutoPlayCard>? = null

        // Runs on handler 0 one second after it is posted, showing EndPageWidget full screen with
        // the stored fields.
        override fun run() {
            val params = IFunctionContainer.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.functionType = 110
            params.layoutType = 2
            // Playback is paused before the widget is shown, so the widget never appears over a
            // playing video.
            playerContainer?.getPlayerCoreService()?.pause()
            // widgetToken becomes null when there is no function-widget service, and a later
            // dismissWidget then does nothing.
            widgetToken = playerContainer?.getFunctionWidgetService()?.let {
                if (playerContainer != null && it != null) {
                    it.showWidget(
                        EndPageWidget::class.java,
                        params,
                        EndPageWidget.EndPageConfiguration(true, flag, title, countdownNum, endText, countdownText, cards)
                    )
                } else {
                    null
                }
            }
        }
    }

    /**
     * 更新结束页启用状态，状态变化时触发结束页
     */
    fun updateEndPageEnabled(
        newValue: Boolean,
        isAutoPlay: Boolean = false,
        title: String? = null
    ) {
        // Only a real change triggers anything. For example, passing true while the page is
        // already enabled does nothing, and a change to false runs triggerEndPage, which then only
        // dismisses the widget.
        if (endPageEnabled == newValue) return
        endPageEnabled = newValue
        triggerEndPage(isAutoPlay, title)
    }

    /**
     * 绑定播放器容器及菜单服务
     */
    override fun bindPlayerContainer(container: PlayerContainer) {
        // Stores the container for all later calls and binds the menu client that triggerEndPage
        // uses to hide the menu at once.
        playerContainer = container
        container.getPlayerServiceManager().bindService(PlayerServiceManager.ServiceDescriptor.obtain(MenuWidgetController::class.java), uniteServiceClient)
    }

    /**
     * 隐藏结束挂件
     */
    fun dismissWidget() {
        // Does nothing before a widget has been shown, and keeps the token after hiding it.
        widgetToken?.let {
            playerContainer?.getFunctionWidgetService()?.hideWidget(it)
        }
    }

    /**
     * 处理播放状态变化：结束页启用时在状态 4 暂停视频，并上报一次结束页曝光
     */
    override fun onPlayerStateChanged(state: Int, reason: PlayCause) {
        // 播放状态时手动暂停
        if (state == 4 && endPageEnabled) {
            // While the end page is enabled, every state-4 report is answered with a pause.
            playerContainer?.getPlayerCoreService()?.pause()
        }
        // Recorded after the pause so that widgetStateListener sees the newest state.
        lastPlayerState = state

        // Follows the trailing note: 1 for isUGC, 2 for isOGV, 3 for isSerial. The tests run in
        // order, so the last match wins; an extra that is not an AutoPlayCard skips both type
        // detection and the report.
        var viderType = 0 //1.ugc 2.ogv 3.专辑
        // The same superclass check as in triggerEndPage runs on every state change, so it can
        // throw from this callback.
        val currentParams = playerContainer?.getVideoPlayDirectorService()?.let { directorService ->
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
        }
        val extra = playerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()?.getExtra()
        if (extra is AutoPlayCard) {
            if (AutoPlayUtils.isUGC(extra.cardType)) {
                viderType = 1
            }
            if (AutoPlayUtils.isOGV(extra.cardType)) {
                viderType = 2
            }
            if (AutoPlayUtils.isSerial(extra.cardType)) {
                viderType = 3
            }
            // The exposure is sent once: only for state 5, 6 or 7, while the page is enabled and
            // reportPending is still true. The flag is cleared before reporting, so for example
            // state 6 followed by state 7 gives a single report.
            if ((state == 5 || state == 6 || state == 7) && isEndPageEnabled() && reportPending) {
                reportPending = false
                // Missing params become empty strings, and palylist_id carries the card id only
                // when the type is 3.
                val extMap = mapOf("avid" to (currentParams?.avid?.toString() ?: ""),
                    "cid" to (currentParams?.cid?.toString() ?: ""),
                    "seasonid" to (currentParams?.seasonId ?: ""),
                    "epid" to (currentParams?.epId?.toString() ?: ""),
                    "palylist_id" to if (viderType == 3) extra.cardId.toString() else "",
                    "vider_type" to viderType.toString(),
                    "from_spmid" to (currentParams?.fromSpmid ?: ""),
                    "spmid" to (currentParams?.spmid ?: ""))
                NeuronReportHelper.reportExposure("ott-platform.endpage.endpage.all.show", extMap)
            }
        }
    }

    /**
     * Each call goes through ?., so nothing registers without a bound container; registerState
     * subscribes to states 6, 4, 7 and 5, the ones onPlayerStateChanged tests, and the lifecycle
     * listener is registered for ACTIVITY_STOP only.
     */
    override fun onStart(sharingBundle: PlayerSharingBundle?) {
        playerContainer?.getPlayerServiceManager()?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(CardService::class.java), endPageServiceClient)
        playerContainer?.getPlayerCoreService()?.registerState(this, 6, 4, 7, 5)
        playerContainer?.getControlContainerService()?.registerControlContainerVisible(controlObserver)
        playerContainer?.getFunctionWidgetService()?.addOnWidgetStateChangeListener(widgetStateListener)
        playerContainer?.getActivityStateService()?.registerLifecycle(lifecycleListener, LifecycleState.ACTIVITY_STOP)
    }

    /**
     * Cancels the request and any pending countdownTask before removing observers, so no queued
     * run can show the widget after stop; it also hides a shown widget and unbinds both service
     * clients.
     */
    override fun onStop() {
        childModeCall?.cancel()
        HandlerThreads.remove(0, countdownTask)
        playerContainer?.getFunctionWidgetService()?.removeOnWidgetStateChangeListener(widgetStateListener)
        playerContainer?.getPlayerServiceManager()?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(CardService::class.java), endPageServiceClient)
        playerContainer?.getPlayerServiceManager()?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(MenuWidgetController::class.java), uniteServiceClient)
        playerContainer?.getControlContainerService()?.unregisterControlContainerVisible(controlObserver)
        widgetToken?.let { playerContainer?.getFunctionWidgetService()?.hideWidget(it) }
        playerContainer?.getActivityStateService()?.unregisterLifecycle(lifecycleListener)
        playerContainer?.getPlayerCoreService()?.unregisterState(this)
    }


    override fun setSeekEnabled(enabled: Boolean) {

    }

    override fun showQuickMenu() {

    }

    fun scheduleHide(delay: Long) {

    }

    override fun hideQuickMenu() {

    }

    override fun setMenuEnabled(enabled: Boolean) {

    }

    override fun clearUniteState() {

    }

    override fun setPlayerCallback(callback: PlayerUniteTopFunctionWidget?) {

    }

    override fun getControlWidget(): IControlWidget? {
        return null
    }

    override fun showUniteWidgets() {

    }

    override fun updateUniteWidgets() {

    }

    override fun dismissUniteWidgets() {

    }

    override fun resetPlayerState() {

    }

    override fun showCommonTipWidget(time: Long) {

    }

    override fun hideUniteWidgets() {

    }

    override fun addControlWidget(widget: IControlWidget) {

    }

    override fun isUniteVisible(): Boolean {
        return false
    }

    override fun setUniteVisible(bottomVisible: Boolean, leftMenuVisible: Boolean) {

    }

    override fun getUniteControlWidget(): PlayerUniteControlWidget? {
        return null
    }

    override fun hideMoreTipWidget(delayMs: Long): Boolean {
        return false
    }

    override fun refreshTopMenu() {

    }

    override fun refreshScore(card: AutoPlayCard?) {

    }

    override fun hideCommonTipWidget(delayMs: Long): Boolean {
        return false
    }

    override fun hideUnitKeyTipWidget(delayMs: Long): Boolean {
        return false
    }

    override fun isAnyWidgetShowing(): Boolean {
        return false
    }

    override fun hideMarketingWidget(delayMs: Long): Boolean {
        return false
    }

    override fun showUniteControlWidget(toPanelType: Int, delay: Long) {

    }

    override fun hideUniteControlWidget(delay: Long, requiredPanelType: Int) {

    }

    override fun clearFullControl() {

    }

    override fun hideTopMenu() {
    }

    override fun syncQuickBtn(isFullVisible: Boolean) {
    
    }

    override fun setVoiceControlEnabled(enabled: Boolean) {
    
    }

    override fun showPauseWidget() {
    
    }

    override fun collectPlayingVideo(isVodPlaying: Boolean, isLive: Boolean) {
    
    }

    override fun collectPlayingVideoForVoiceControl(isVodPlaying: Boolean, isLive: Boolean) {
    
    }

    override fun addFullControlVisibleObserver(observer: FullControlVisibleObserver) {
    
    }

    /**
     * Returns the enabled flag, not the widget's visibility, so it is true from enabling onward
     * even before the delayed show.
     */
    fun isEndPageShowing(): Boolean {
        return endPageEnabled
    }

    fun isEndPageEnabled(): Boolean {
        return endPageEnabled
    }

    /**
     * Sets the flag only, with no dismissal and no trigger; the child-mode callbacks use it to
     * turn the page off.
     */
    fun setEndPageEnabled(enabled: Boolean) {
        endPageEnabled = enabled
    }

    private val lifecycleListener = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            if (state == LifecycleState.ACTIVITY_STOP) {
                widgetToken?.let {
                    // On activity stop, the shown widget is reconfigured with just three values:
                    // the first true, auto-play false and an empty title.
                    playerContainer?.getFunctionWidgetService()?.updateFunctionWidgetConfiguration(it, EndPageWidget.EndPageConfiguration(true, false, ""))
                }
            }
        }
    }
}
