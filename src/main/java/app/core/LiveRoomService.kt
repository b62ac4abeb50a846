/*
 * Shows and hides a live-commerce goods overlay on top of the player. When the playing item
 * changes, it tears down any earlier goods session. If the new item's extra is a live-commerce
 * AutoPlayCard, it starts a GoodMsgReceiver that feeds two controllers, and their LiveData drive
 * the widget. Visibility signals from the control container, the page list's top position, other
 * function widgets and the dynamic interact service all pass through setWidgetVisible. Every show,
 * update or hide ends in processGoodWidget or hideGoodWidget. bindPlayerContainer must run before
 * onStart, and releaseLiveCommerce undoes what initLiveCommerce registers.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.service.liveCommerce.ExplainGood
import com.galrator.tv.yst.video.service.liveCommerce.ExplainGoodController
import com.galrator.tv.yst.video.service.liveCommerce.GoodEntrance
import com.galrator.tv.yst.video.service.liveCommerce.GoodEntranceController
import com.galrator.tv.yst.video.service.liveCommerce.GoodMsgReceiver
import com.galrator.tv.yst.video.widget.live.LiveGoodWidget
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractListener
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class LiveRoomService : tv.danmaku.biliplayerv2.service.IPlayerService {
    companion object {
        private const val TAG = "LiveCommerceService"
    }

    /**
     * Set in bindPlayerContainer; every other method reads it, so none of them may run before
     * binding.
     */
    private lateinit var playerContainer: tv.danmaku.biliplayerv2.PlayerContainer

    private var goodsSession: GoodMsgReceiver? = null
    private var explainController: ExplainGoodController? = null
    private var entranceController: GoodEntranceController? = null
    private var explainGoodLiveData: LiveData<ExplainGood>? = null
    private var entranceLiveData: LiveData<GoodEntrance>? = null
    /**
     * Token of the goods widget this service showed; null once hideGoodWidget hides it, and
     * compared against other widgets' tokens in the state listener.
     */
    private var widgetToken: tv.danmaku.biliplayerv2.service.FunctionWidgetToken? = null

    private var dynamicInteractClient: tv.danmaku.biliplayerv2.service.PlayerServiceManager.Client<DynamicInteractService>? = null
    private var playerInTopEvent: com.galrator.tv.yst.api.video.UpEvent? = null

    private val videoItemChangeListener = object : tv.danmaku.biliplayerv2.service.IVideoItemChangeListener {
        override fun onVideoItemWillChange(oldPointer: tv.danmaku.biliplayerv2.service.CurrentVideoPointer?, newPointer: tv.danmaku.biliplayerv2.service.CurrentVideoPointer, video: tv.danmaku.biliplayerv2.service.Video) {
            // Release comes first, so a previous item's session, observers and widget never carry
            // over, even when the next item is also live commerce.
            releaseLiveCommerce()
            val nextVideo: Video? = video
            // Only an AutoPlayCard extra can qualify; a null video extra or any other type gives
            // null, and no session starts.
            val card = when(val extra = nextVideo?.extra) {
                is AutoPlayCard -> extra
                else -> null
            }
            if (card != null && AutoPlayUtils.isLiveCommerce(card)) {
                initLiveCommerce()
            }
        }
    }

    fun reloadGoods() {
        // Does nothing when no session is active, because explainController is null then.
        explainController?.clearGood()
    }

    private val controlVisibleObserver = object : tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            // Showing the controls hides the widget; hiding them only asks setWidgetVisible to
            // recompute from the current LiveData values, which may still leave it hidden.
            setWidgetVisible(!visible)
        }
    }

    private val pageListListener = object : com.galrator.tv.yst.api.video.PageListShowingListener {
        override fun isInTopChange(inTop: Boolean) {
            setWidgetVisible(!inTop)
        }

    }

    private val widgetStateListener = object :tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener {
        override fun onWidgetDismiss(token: tv.danmaku.biliplayerv2.service.FunctionWidgetToken) {
            // The room's own overlays (TopPeopleSumWidget, BottomFlyWidget) are ignored, so they
            // never hide or restore the goods widget.
            if (isLiveWidgetToken(token)) return
            // Another widget closing triggers a re-show attempt, which processGoodWidget still
            // gates on the control container and the top position.
            if (token != widgetToken) {
                setWidgetVisible(true)
            }
        }

        override fun onWidgetShow(token: tv.danmaku.biliplayerv2.service.FunctionWidgetToken) {
            if (isLiveWidgetToken(token)) return
            // Another widget appearing while the goods widget is on screen hides it, and the
            // widget's config is kept for a later re-show.
            if (isWidgetShowing() && token != widgetToken) {
                setWidgetVisible(false)
            }
        }
    }

    private val interactListener = object : IDynamicInteractListener {
        override fun onTopViewControllerChanged(isTop: Boolean, uri: String?) {
            setWidgetVisible(!isTop)
        }
    }

    /**
     * Kept as fields so the same instances can be detached in releaseLiveCommerce.
     */
    private val explainGoodObserver = Observer<ExplainGood> { applyGoodChange(it) }

    private val entranceObserver = Observer<GoodEntrance> { applyEntranceChange(it) }

    override fun bindPlayerContainer(container: tv.danmaku.biliplayerv2.PlayerContainer) {
        this.playerContainer = container
    }

    override fun onStart(sharingBundle: tv.danmaku.biliplayerv2.PlayerSharingBundle?) {
        // initLiveCommerce is reached only through this listener, so no goods session exists
        // before onStart.
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemChangeListener(videoItemChangeListener)
    }

    override fun onStop() {
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemChangeListener(videoItemChangeListener)
        releaseLiveCommerce()
    }

    /**
     * refreshType 2 tags an explain-good update; the entrance flag comes from the entrance
     * controller's current value and is false when there is none, so a null explainGood with no
     * shown entrance takes the hide path.
     */
    private fun applyGoodChange(explainGood: ExplainGood?) {
        val config = LiveGoodWidget.Config2().apply {
            this.goodInfo = explainGood?.goodIndo
            this.refreshType = 2
        }
        val entrance = entranceController?.entranceData?.value
        val hasEntrance = entrance?.isShow ?: false
        processGoodWidget(explainGood, hasEntrance, config)
    }

    private fun applyEntranceChange(goodEntrance: GoodEntrance) {
        // refreshType 1 tags an entrance update, paired with whatever explain good is current.
        val config = LiveGoodWidget.Config2().apply {
            this.goodEntrance = goodEntrance
            this.refreshType = 1
        }
        val goods = explainController?.goodLiveData?.value
        processGoodWidget(goods, goodEntrance.isShow, config)
    }

    private fun initLiveCommerce() {
        BLog.i(TAG, "initLiveCommerce")

        val session = GoodMsgReceiver()
        // The receiver is started before both controllers are built on it.
        session.start()
        goodsSession = session
        val controller = ExplainGoodController(playerContainer, session)
        explainController = controller
        val entrance = GoodEntranceController(playerContainer, session)
        entranceController = entrance

        // The LiveData references are held separately so observers can still be removed after the
        // controllers are nulled.
        explainGoodLiveData = controller.goodLiveData
        entranceLiveData = entrance.entranceData

        playerContainer.controlContainerService.registerControlContainerVisible(controlVisibleObserver)
        val videoPlayDirectorService = playerContainer.videoPlayDirectorService
        val clazz = TvPlayableParams::class.java
        // Compares only the direct superclass and throws IllegalArgumentException, which leaves
        // onVideoItemWillChange after the session has started and the control observer is
        // registered.
        if (clazz.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:$clazz")
            throw java.lang.IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // When the current params are not TvPlayableParams, no top listener is attached and
        // isPlayerNotInTop stays false.
        val params = videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        playerInTopEvent = params?.extraInfoParam?.playerInTopListener
        playerInTopEvent?.addObserver(pageListListener)
        playerContainer.getFunctionWidgetService().addOnWidgetStateChangeListener(widgetStateListener)

        // The interact listener is added only in this mode; if the bound client has no service
        // yet, the safe call skips adding it.
        if (playerContainer.useDynamicInteract()) {
            dynamicInteractClient = PlayerServiceManager.Client<DynamicInteractService>()
            playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.Companion.obtain(
                    DynamicInteractService::class.java
                ), dynamicInteractClient!!)
            dynamicInteractClient?.service?.addInteractListener(interactListener)
        }

        // Observing comes last, after every visibility source is registered.
        observeLiveData()
    }

    /**
     * Runs on every item change and in onStop, even when no session was started, so each step is
     * null-guarded; entranceController is dropped without a release call.
     */
    private fun releaseLiveCommerce() {
        goodsSession?.stop()
        goodsSession = null
        explainController?.release()
        explainController = null
        entranceController = null
        explainGoodLiveData?.removeObserver(explainGoodObserver)
        entranceLiveData?.removeObserver(entranceObserver)
        playerContainer.controlContainerService.unregisterControlContainerVisible(controlVisibleObserver)
        playerInTopEvent?.removeObserver(pageListListener)
        playerContainer.getFunctionWidgetService().removeOnWidgetStateChangeListener(widgetStateListener)

        val interactClient = dynamicInteractClient
        if (interactClient != null) {
            playerContainer.playerServiceManager.unbindService(
                PlayerServiceManager.ServiceDescriptor.Companion.obtain(
                    DynamicInteractService::class.java
                ), interactClient
            )
            // The listener is removed through the client's service reference after unbinding.
            interactClient.service?.removeInteractListener(interactListener)
            dynamicInteractClient = null
        }

        //hide widget
        hideGoodWidget(true);
    }

    private fun isLiveWidgetToken(token: tv.danmaku.biliplayerv2.service.FunctionWidgetToken): Boolean {
        // Matches on the token's widget class only.
        return token.clazz == TopPeopleSumWidget::class.java || token.clazz == com.galrator.tv.yst.video.ui.widgets.BottomFlyWidget::class.java
    }

    private fun hideGoodWidget(removeConfig: Boolean) {
        // Acts only on a token that is currently showing; a non-showing token is left in place.
        if (widgetToken?.isShowing() == true) {
            val token = widgetToken!!
            if (removeConfig) {
                playerContainer.functionWidgetService.updateFunctionWidgetConfiguration(
                    token,
                    LiveGoodWidget.Config2()
                )
            }
            playerContainer.functionWidgetService.hideWidget(token)
            // Cleared so the next show creates a fresh widget through showWidget.
            widgetToken = null
        }
    }

    private fun setWidgetVisible(visible: Boolean) {
        // Hiding keeps the config; showing rebuilds it from both current values without setting
        // refreshType and defers to processGoodWidget.
        if (!visible) {
            hideGoodWidget(false)
        } else {
            val goods = explainGoodLiveData?.value
            val entrance = entranceLiveData?.value
            val config = LiveGoodWidget.Config2().apply {
                this.goodInfo = goods?.goodIndo
                this.goodEntrance = entrance
            }
            processGoodWidget(goods, entrance?.isShow ?: false, config)
        }
    }

    private fun isControlContainerShowing(): Boolean {
        return playerContainer.controlContainerService.isShowing()
    }

    private fun isWidgetShowing(): Boolean {
        return widgetToken?.isShowing() == true
    }

    private fun isPlayerNotInTop(): Boolean {
        return playerInTopEvent?.isPlayerNotInTop() == true
    }

    private fun observeLiveData() {
        // Without a lifecycle owner, nothing is observed, and the widget changes only through the
        // visibility callbacks.
        val lifecycleOwner = playerContainer.playerParams.playerLifecycleOwner ?: return
        explainGoodLiveData?.observe(lifecycleOwner, explainGoodObserver)
        entranceLiveData?.observe(lifecycleOwner, entranceObserver)
    }

    private fun processGoodWidget(
        explainGood: ExplainGood?,
        hasEntrance: Boolean,
        configuration: tv.danmaku.biliplayerv2.widget.AbsFunctionWidget.Configuration
    ) {
        BLog.i(TAG, "processGoodWidget config: $configuration")
        val widgetService = playerContainer.functionWidgetService
        // The widget is hidden unless a good with isShow or a shown entrance exists. For example,
        // explainGood.isShow false and hasEntrance false update the config and then hide; this
        // path does not null widgetToken.
        if ((explainGood == null || !explainGood.isShow) && !hasEntrance) {
            if (isWidgetShowing()) {
                widgetToken?.let { token ->
                    widgetService.updateFunctionWidgetConfiguration(token, configuration)
                    widgetService.hideWidget(token)
                }
            }
        } else {
            //非中控台显示中 或者播放器视图，不能至于 topseat
            if (!isControlContainerShowing() && !isPlayerNotInTop()) {
                // A widget already on screen is reconfigured in place rather than shown again.
                if (isWidgetShowing()) {
                    widgetService.updateFunctionWidgetConfiguration(widgetToken!!, configuration)
                } else {
                    // full width, content height
                    val layoutParams = tv.danmaku.biliplayerv2.widget.IFunctionContainer.LayoutParams(
                        -1,
                        -2
                    ).apply {
                        this.layoutType = 8
                        this.functionType = 0
                        touchEnable(false)
                        this.enterAnim = -1
                        this.exitAnim = -1
                    }
                    // The returned token is stored for the showing checks and token comparisons
                    // elsewhere.
                    widgetToken = widgetService.showWidget(
                        LiveGoodWidget::class.java,
                        layoutParams,
                        configuration,
                        true)
                }
            }
        }
    }
}
