/*
 * Player service that overlays live-room decoration widgets on the video player: a side title
 * widget, a first assembly widget and a chat widget, chosen by playMode. handleMessage stores the
 * mode and card, and can show a widget at once. Several callbacks hide all widgets or call
 * updateWidgetVisibility, which shows the widget for the current mode only when the player is in
 * top, the control container is hidden and no menu widget is up: the control container observer,
 * the page-list top listener, the menu widget listener and the dynamic interact listener.
 * bindPlayerContainer must run before onStart registers the listeners, and onStop removes them and
 * drops the container. Follow-state changes from PlayerViewModel are pushed into the first
 * assembly widget, and click and exposure reports are built from the stored card and the player
 * data source.
 */
package com.galrator.tv.yst.video.unite.live

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.DimenRes
import app.core.IdRes
import app.core.LiveChatWidget
import app.core.MenuSettingWidget
import app.core.PlayerMenuWidget
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.model.LiveDecorationMessage
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractListener
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class LiveDecorationService : IPlayerService {
    /**
     * Set in bindPlayerContainer and cleared at the end of onStop; after that, every container
     * call below is skipped through the safe calls.
     */
    private var playerContainer: PlayerContainer? = null

    /**
     * The tokens are kept after their widgets are hidden, so isShowing checks decide between
     * updating a live widget and showing a new one.
     */
    private var sideWidgetToken: FunctionWidgetToken? = null
    private var firstWidgetToken: FunctionWidgetToken? = null
    private var secondWidgetToken: FunctionWidgetToken? = null
    /**
     * Bound lazily by bindPlayerInTopListener on the first handleMessage; it stays null, and is
     * retried, when the playable params carry no listener.
     */
    private var playerInTopEvent: UpEvent? = null

    private var autoPlayCard: AutoPlayCard? = null

    private var titleCoverLayout: UniteTitleCoverLayout? = null
    /**
     * Set when the follow state changes while the first assembly widget is off screen; used as
     * forceShow the next time that widget is built, and cleared by applyMessage.
     */
    private var pendingFollowRefresh = false
    private var menuVisible = false

    /**
     * Used only as the height of the chat widget; its width fills the parent.
     */
    private val widgetHeight = TvUtils.getDimensionPixelSize(DimenRes.px_400)

    /**
     * MODE_INVALID means no live decoration; checkLiveModeActive then hides everything and blocks
     * the visibility callbacks.
     */
    private var playMode = MODE_INVALID
    /**
     * Passed to widgets as autoShow; message type 4 clears it and applyMessage sets it again.
     */
    private var widgetEnabled = true

    private val dynamicInteractClient = PlayerServiceManager.Client<DynamicInteractService>()

    private val dynamicInteractListener = object : IDynamicInteractListener {
        // A top view controller covering the player hides every widget; when it goes away the
        // current mode's widget may come back.
        override fun onTopViewControllerChanged(isTop: Boolean, tag: String?) {
            if(isTop) {
                hideAllWidgets()
            } else {
                updateWidgetVisibility()
            }
        }
    }

    private val followObserver = Observer<InteractionDolby> { interact ->
        interact ?: return@Observer
        firstWidgetToken?.let {
            autoPlayCard?.uploader?.hasFollow = interact.isIs_following
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(
                it,
                FollowRefreshConfiguration()
            )
        }

        if(firstWidgetToken?.isShowing != true) {
            pendingFollowRefresh = true
        }
    }

    private val renderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart(playCause: PlayCause) {
            // Each render start re-hides danmaku while the first assembly widget is on screen.
            if (firstWidgetToken?.isShowing == true) {
                hideDanmaku()
            }
        }
    }

    private val controlVisibleObserver = object : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            // With no active mode or a blocked card, checkLiveModeActive has already hidden every
            // widget, so no widget is shown here.
            if(!checkLiveModeActive()) return
            if(visible) {
                hideAllWidgets()
            } else {
                updateWidgetVisibility()
            }
        }
    }

    private val playerInTopObserver = object : PageListShowingListener {
        override fun isInTopChange(isTop: Boolean) {
            if(!checkLiveModeActive()) return

            if(isTop) {
                // When the page list is not actually shown, the cover is reset and the not-in-top
                // flag is cleared before the visibility pass below runs.
                if (titleCoverLayout?.isNoListShow() == true) {
                    titleCoverLayout?.hideAndReset()
                    playerInTopEvent?.setPlayerNotInTop(false)
                }
            }

            updateWidgetVisibility()
        }
    }

    private val widgetStateListener = object : OnWidgetStateChangeListener {
        override fun onWidgetShow(token: FunctionWidgetToken) {
            when (token.clazz) {
                // Any of these three menu widgets suppresses the decoration widgets; a single flag
                // tracks them, so dismissing one clears it.
                MenuSettingWidget::class.java, PlayerMenuWidget::class.java, MenuSettingWidgetForDecoupling::class.java -> {
                    menuVisible = true
                    hideAllWidgets()
                }
            }
        }

        override fun onWidgetDismiss(token: FunctionWidgetToken) {
            when (token.clazz) {
                MenuSettingWidget::class.java, PlayerMenuWidget::class.java, MenuSettingWidgetForDecoupling::class.java -> {
                    menuVisible = false
                    updateWidgetVisibility()
                }
            }
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        // Stays null when the context is not an Activity or the view is absent; the top listener
        // then only uses safe calls on it.
        titleCoverLayout =
            (this.playerContainer?.context as? Activity)?.findViewById(IdRes.unite_title_cover)
        observeInteractiveLiveData()
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer?.controlContainerService?.registerControlContainerVisible(
            controlVisibleObserver
        )
        playerContainer?.playerCoreService?.addRenderStartObserver(renderStartObserver)
        // The dynamic interact listener is added only when the service is used and the client
        // holds a bound service.
        if (playerContainer?.useDynamicInteract() == true) {
            playerContainer?.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DynamicInteractService::class.java),
                dynamicInteractClient
            )
            dynamicInteractClient.service?.addInteractListener(dynamicInteractListener)
        }
        playerContainer?.functionWidgetService?.addOnWidgetStateChangeListener(widgetStateListener)
    }

    override fun onStop() {
        unobserveInteractiveLiveData()
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(
            controlVisibleObserver
        )

        // Widgets are hidden while playerContainer is still set, because hideAllWidgets reaches
        // them through the container.
        hideAllWidgets()

        playerInTopEvent?.removeObserver(playerInTopObserver)
        playerContainer?.playerCoreService?.removeRenderStartObserver(renderStartObserver)

        dynamicInteractClient.service?.removeInteractListener(dynamicInteractListener)
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DynamicInteractService::class.java),
            dynamicInteractClient
        )

        playerContainer?.functionWidgetService?.removeOnWidgetStateChangeListener(widgetStateListener)
        playerContainer = null
    }

    /**
     * Switches from the chat widget to the first assembly widget and reports the click with
     * position type 2.
     */
    fun onResidentButtonClick() {
        playMode = MODE_FIRST_ASSEMBLY
        secondWidgetToken?.let {
            playerContainer?.functionWidgetService?.hideWidget(it)
        }
        showFirstAssemblyWidget(autoPlayCard)

        val params = buildReportParams().apply {
            put("position_type", "2")
            put("component_name", "全屏常驻按钮")
        }
        reportClick("ott-platform.live-play-control.second-chatroom.all.click", params)
    }

    /**
     * Switches to the chat widget; danmaku is shown again because the first assembly widget hides
     * it.
     */
    fun onChatroomClick() {
        playMode = MODE_SECOND_ASSEMBLY
        firstWidgetToken?.let {
            playerContainer?.functionWidgetService?.hideWidget(it)
        }

        showSecondAssemblyWidget()
        showDanmaku()

        val params = buildReportParams().apply {
            put("position_type", "1")
            put("component_name", "聊天室")
        }
        reportClick("ott-platform.live-play-control.full-screen.all.click", params)
    }

    fun handleMessage(msg: LiveDecorationMessage) {
        bindPlayerInTopListener()
        // Types 2 and 3 store the mode and card and show a widget at once, 5 and 6 only store them
        // so the widget appears on a later visibility pass, 4 disables autoShow and pushes a
        // status refresh, and 1 clears the mode and hides everything; other types only bind the
        // top listener.
        when (msg.messageType) {
            1 -> {
                playMode = MODE_INVALID
                // The first widget gets the chatroom refresh before it is hidden.
                refreshFirstWidget()
                hideAllWidgets()
            }

            2 -> {
                applyMessage(MODE_SIDE, msg.autoPlayCard)
                showSideWidget(msg.autoPlayCard)
            }

            3 -> {
                applyMessage(MODE_FIRST_ASSEMBLY, msg.autoPlayCard)
                showFirstAssemblyWidget(msg.autoPlayCard)
            }

            4 -> {
                refreshWidgetConfigs()
            }

            5 -> {
                applyMessage(MODE_SIDE, msg.autoPlayCard)
            }

            6 -> {
                applyMessage(MODE_FIRST_ASSEMBLY, msg.autoPlayCard)
            }
        }
    }

    fun updateLiveStatus(card: AutoPlayCard) {
        autoPlayCard?.let {
            // Only the live and esport status fields are copied, and only when both cards share a
            // cardId; other fields of the stored card stay as they were.
            if(card.cardId == it.cardId) {
                autoPlayCard?.liveExt?.status = card.liveExt?.status
                autoPlayCard?.esportExt?.status = card.esportExt?.status
            }
        }
    }

    private fun bindPlayerInTopListener() {
        playerInTopEvent ?: run {
            playerInTopEvent = playerContainer
                ?.videoPlayDirectorService
                ?.let { directorService ->
                    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                        throw IllegalArgumentException("current param is not Video.PlayableParams")
                    }
                    directorService.currentPlayableParamsV2 as? TvPlayableParams
                }
                ?.extraInfoParam?.playerInTopListener
                ?.also {
                    it.addObserver(playerInTopObserver)
                }
        }
    }

    /**
     * Returns true only with a set mode and an unblocked card, and hides all widgets as a side
     * effect of returning false.
     */
    private fun checkLiveModeActive(): Boolean {
        return if(playMode != MODE_INVALID && !AutoPlayUtils.isTvBlock(autoPlayCard)) {
            true
        } else {
            hideAllWidgets()
            false
        }
    }

    private fun observeInteractiveLiveData() {
        // Does nothing unless the context is a FragmentActivity; the observer is tied to that
        // activity's lifecycle.
        val context = playerContainer?.context as? FragmentActivity ?: return
        PlayerViewModel.get(context).interactiveLiveData.observe(context, followObserver)
    }

    private fun unobserveInteractiveLiveData() {
        val context = playerContainer?.context as? FragmentActivity ?: return
        PlayerViewModel.get(context).interactiveLiveData.removeObserver(followObserver)
    }

    private fun showSideWidget(card: AutoPlayCard?) {
        // The block check reads the stored autoPlayCard, which applyMessage sets to this same card
        // before the calls in handleMessage.
        if(isPlayerNotInTop()) return
        if(AutoPlayUtils.isTvBlock(autoPlayCard)) return

        val configuration = LiveWidgetConfiguration(
            card,
            autoShow = widgetEnabled,
            forceShow = false
        )

        // A showing widget gets the new configuration in place; otherwise a new widget is shown
        // and its token replaces the old one.
        sideWidgetToken?.takeIf { it.isShowing }?.let {
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(it, configuration)
        } ?: run {
            sideWidgetToken = playerContainer?.functionWidgetService?.showWidget(
                LiveTitleWidget::class.java,
                IFunctionContainer.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ),
                configuration,
                true
            )
        }
    }

    private fun showFirstAssemblyWidget(card: AutoPlayCard?) {
        if(isPlayerNotInTop()) return
        if(AutoPlayUtils.isTvBlock(autoPlayCard)) return

        // forceShow carries a follow change that arrived while this widget was off screen.
        val configuration = LiveWidgetConfiguration(
            card,
            autoShow = widgetEnabled,
            forceShow = pendingFollowRefresh
        )

        firstWidgetToken?.takeIf { it.isShowing }?.let {
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(it, configuration)
        } ?: run {
            val token = playerContainer?.functionWidgetService?.showWidget(
                LiveDecorationWidget::class.java,
                IFunctionContainer.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ),
                configuration,
                true
            )
            firstWidgetToken = token

            // Exposure is reported only when a new widget is shown, not when a showing one is
            // updated.
            val params = buildReportParams()
            reportExposure("ott-platform.live-play-control.first-assembly.all.show", params)
        }

        // Danmaku is hidden on both the update and the show path.
        hideDanmaku()
    }

    /**
     * Shows a new chat widget on every call with no configuration and reports exposure each time;
     * updateWidgetVisibility calls it only when the chat widget is not showing.
     */
    private fun showSecondAssemblyWidget() {
        val token = playerContainer?.functionWidgetService?.showWidget(
            LiveChatWidget::class.java,
            IFunctionContainer.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                widgetHeight
            ).apply {
                layoutType = 8
                enterAnim = -1
                exitAnim = -1
            }
        )
        secondWidgetToken = token

        val params = buildReportParams()
        reportExposure("ott-platform.live-play-control.second-assembly.all.show", params)
    }

    private fun hideDanmaku() {
        playerContainer?.danmakuProxyService?.hideDanmaku(false)
    }

    private fun showDanmaku() {
        playerContainer?.danmakuProxyService?.showDanmaku(false)
    }

    /**
     * Tokens are kept, so later isShowing checks see the widgets as hidden.
     */
    fun hideAllWidgets() {
        sideWidgetToken?.let { playerContainer?.functionWidgetService?.hideWidget(it) }
        firstWidgetToken?.let { playerContainer?.functionWidgetService?.hideWidget(it) }
        secondWidgetToken?.let { playerContainer?.functionWidgetService?.hideWidget(it) }
    }

    private fun isPlayerNotInTop(): Boolean {
        // An unbound event counts as in top, so widgets are not held back before the listener
        // exists.
        return playerInTopEvent?.isPlayerNotInTop() ?: false
    }

    private fun updateWidgetVisibility() {
        val card = autoPlayCard
        val isInTop = !isPlayerNotInTop()
        // A null container makes this comparison false, so all widgets are hidden.
        val isHidden = playerContainer?.controlContainerService?.isShowing == false
        if(isInTop && isHidden && !menuVisible) {
            // For example, with MODE_SIDE, player in top, controls hidden and no menu, the side
            // widget is shown only if it is not already showing; MODE_INVALID matches no branch,
            // so nothing is shown or hidden.
            when(playMode) {
                MODE_SIDE -> {
                    if(sideWidgetToken?.isShowing != true) {
                        showSideWidget(card)
                    }
                }

                MODE_FIRST_ASSEMBLY -> {
                    if(firstWidgetToken?.isShowing != true) {
                        showFirstAssemblyWidget(card)
                    }
                }

                MODE_SECOND_ASSEMBLY -> {
                    if(secondWidgetToken?.isShowing != true) {
                        showSecondAssemblyWidget()
                    }
                }
            }
        } else {
            hideAllWidgets()
        }
    }

    private fun reportExposure(eventId: String, params: Map<String, String>) {
        NeuronReportHelper.reportExposure(eventId, params)
    }

    private fun reportClick(eventId: String, params: Map<String, String>) {
        NeuronReportHelper.reportClick(eventId, params)
    }

    /**
     * A missing uploader mid or report data becomes an empty string; the map is mutable so click
     * callers can add position and component keys.
     */
    private fun buildReportParams(): MutableMap<String, String> {
        val roomId = AutoPlayUtils.getRoomID(autoPlayCard)
        val ruid = autoPlayCard?.uploader?.upMid?.toString()
        val reportData = findReportData()

        return mutableMapOf(
            "room_id" to roomId,
            "ruid" to (ruid ?: ""),
            "vider_type" to "5",
            "spmid" to (reportData?.spmid ?: "")
        )
    }

    private fun findReportData(): CommonData.ReportData? {
        val dataSource = playerContainer?.videoPlayDirectorService?.let {
            it.playerDataSource
        }
        // Null when the data source is not a CommonPlayerDataSource, giving an empty spmid.
        return (dataSource as? CommonPlayerDataSource)?.reportData
    }

    private fun refreshFirstWidget() {
        firstWidgetToken?.let { token ->
            val configuration = ChatroomRefreshConfiguration()
            // Calls onConfigurationChanged on the widget instance directly, and does nothing if
            // the service has no widget for the token.
            playerContainer?.functionWidgetService?.getWidget(token)?.onConfigurationChanged(configuration)
        }
    }

    private fun refreshWidgetConfigs() {
        // Side and first assembly widgets get a status refresh with autoShow now off; the chat
        // widget is left as it is.
        widgetEnabled = false
        sideWidgetToken?.let {
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(it, StatusRefreshConfiguration())
        }
        firstWidgetToken?.let {
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(it, StatusRefreshConfiguration())
        }
    }

    private fun applyMessage(mode: Int, card: AutoPlayCard?) {
        // Each new card resets autoShow and the pending follow flag before the first widget gets a
        // chatroom refresh.
        widgetEnabled = true
        playMode = mode
        pendingFollowRefresh = false
        autoPlayCard = card
        refreshFirstWidget()
    }

    class LiveWidgetConfiguration(
        val autoPlayCard: AutoPlayCard?,
        private val autoShow: Boolean = true,
        private val forceShow: Boolean = false,
    ) : AbsFunctionWidget.Configuration() {
        /**
         * Returns true for any other configuration, so each update is treated as a change.
         */
        override fun different(other: AbsFunctionWidget.Configuration): Boolean {
            return true
        }

        val isForceShow: Boolean
            get() = forceShow

        val isAutoShow: Boolean
            get() = autoShow
    }

    /**
     * Marker configuration with no data; the widget tells refresh kinds apart by type, and each
     * one always reports a change.
     */
    class FollowRefreshConfiguration : AbsFunctionWidget.Configuration() {
        override fun different(other: AbsFunctionWidget.Configuration): Boolean {
            return true
        }
    }

    class ChatroomRefreshConfiguration : AbsFunctionWidget.Configuration() {
        override fun different(other: AbsFunctionWidget.Configuration): Boolean {
            return true
        }
    }

    class StatusRefreshConfiguration : AbsFunctionWidget.Configuration() {
        override fun different(other: AbsFunctionWidget.Configuration): Boolean {
            return true
        }
    }

    /**
     * Play modes stored in playMode; each positive mode maps to one widget in
     * updateWidgetVisibility.
     */
    companion object {
        private const val MODE_INVALID = -1
        private const val MODE_SIDE = 1
        private const val MODE_FIRST_ASSEMBLY = 2
        private const val MODE_SECOND_ASSEMBLY = 3
    }
}
