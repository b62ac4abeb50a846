package com.galrator.tv.yst.video.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.core.BackPressService
import app.core.BlockScreenListenLayer
import app.core.PlayerErrorService
import app.core.PlayerFeatureService
import app.core.PlayerPluginService
import app.core.ProjectionEndPageService
import app.core.UserSeekService
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ProjectionEndPageParams
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.model.LiveDecorationMessage
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.IPlayerErrorListener
import com.galrator.tv.yst.player.base.ItemWillChangeListener
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.error.PlayErrorHandler
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.LivePayGuideService
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.serial.SerialEpisodeService
import com.galrator.tv.yst.video.widget.longtimeplay.LongTimeService
import com.galrator.tv.yst.video.widget.tripleConnect.TripleConnectService2
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.IPlayerPerformanceListener
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService

/**
 * Base player controller. Most calls forward to the player container or to a bound player service;
 * each one does nothing, or returns false or null, while the container or service is absent.
 * Subclasses supply the host activity and lifecycle owner.
 */
abstract class AbsNormalPlayer :
    IPlayerController,
    LiveRoomClientReceiver.IReceiver,
    YstMediaBroadcast.MediaActionListener,
    LogParamsViewModel.IRegionIdOwner {

    /**
     * Backs getRegionId/setRegionId. Null until setRegionId is called.
     */
    private var cachedKey: String? = null
    /**
     * Backs getLaunchTrackId/setLaunchTrackId. Null until setLaunchTrackId is called.
     */
    private var lastTitle: String? = null
    private var eventBus: PlayerEventBus? = null
    private var errorHandler: PlayErrorHandler? = null
    private var dataSource: CommonPlayerDataSource? = null
    private var playerContainer: IPlayerContainer? = null
    private var prepareListener: VideoPrepareListener? = null
    private var itemWillChangeListener: ItemWillChangeListener? = null
    private var ready = false
    private var isBuffering = false
    private var retryCount = 0
    private var guideId: Int? = null
    private var isReleased = false
    /**
     * Appended to by observePlayerReady with no duplicate check, so registering the same observer
     * twice keeps two entries.
     */
    private val playerReadyObservers: MutableList<IPlayerController.OnPlayerReadyObserver> = ArrayList(2)
    /**
     * getService() on these clients can return null, and every use below goes through ?. so a call
     * made while a service is unbound is silently dropped.
     */
    private val userSeekClient = PlayerServiceManager.Client<UserSeekService>()
    private val featureClient = PlayerServiceManager.Client<PlayerFeatureService>()
    private val longTimePlayClient = PlayerServiceManager.Client<LongTimeService>()
    private val dynamicInteractClient = PlayerServiceManager.Client<DynamicInteractService>()
    private val backPressClient = PlayerServiceManager.Client<BackPressService>()
    private val pluginClient = PlayerServiceManager.Client<PlayerPluginService>()
    private val projectionEndPageClient = PlayerServiceManager.Client<ProjectionEndPageService>()
    private val serialEpisodeClient = PlayerServiceManager.Client<SerialEpisodeService>()
    private val previewPopClient = PlayerServiceManager.Client<PreviewPopService>()
    private val playerErrorClient = PlayerServiceManager.Client<PlayerErrorService>()
    private val tripleConnectClient = PlayerServiceManager.Client<TripleConnectService2>()
    private val previewTipClient = PlayerServiceManager.Client<PreviewTipService>()
    private val livePayGuideClient = PlayerServiceManager.Client<LivePayGuideService>()
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
    private var isFirstLoad = true

    /**
     * May be null. getPlayerContext then returns null as well.
     */
    protected abstract fun getHostActivity(): FragmentActivity?

    protected abstract fun getHostLifecycleOwner(): LifecycleOwner?

    override fun addPlayerErrorListener(listener: IPlayerErrorListener) {
        playerErrorClient.getService()?.addErrorListener(listener)
    }

    /**
     * Returns null when the live pay guide service is not available, even if the callback is
     * non-null.
     */
    override fun addLivePayGuideCallBack(callback: UniteTitleCoverLayout.LivePayGuideCallback?): UniteTitleCoverLayout.IVipPayGuideService? {
        return livePayGuideClient.getService()?.setLivePayGuideCallback(callback)
    }

    override fun removePlayerErrorListener(listener: IPlayerErrorListener) {
        playerErrorClient.getService()?.removeErrorListener(listener)
    }

    override fun addProgressObserver(observer: IProgressObserver) {
        playerContainer?.playerCoreService?.addProgressListener(observer)
    }

    override fun removeProgressObserver(observer: IProgressObserver) {
        playerContainer?.playerCoreService?.removeProgressListener(observer)
    }

    override fun addSeekOb(listener: (Int) -> Unit) {
        userSeekClient.getService()?.setListener(listener)
    }

    override fun changeBusinessType(businessType: BusinessType) {
        registerResolveTask(businessType)
    }

    override fun disableLongPlayMsg(disable: Boolean) {
        longTimePlayClient.getService()?.setEnabled(disable)
    }

    /**
     * Returns null until playerContainer is set. Otherwise view creation is left entirely to the
     * container.
     */
    protected fun createPlayerView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return playerContainer?.onCreateView(inflater, group, bundle)
    }

    override fun getPlayerContext(): Context? {
        return getHostActivity()
    }

    override fun getPlayerContainer(): IPlayerContainer? = playerContainer

    override fun getLaunchTrackId(): String? = lastTitle

    /**
     * Read from the container's director service on every call, not from the eventBus field.
     */
    override fun getPlayerEventBus(): PlayerEventBus? {
        return playerContainer?.videoPlayDirectorService?.playerEventBus
    }

    /**
     * Comes from the director service. getDataSource below instead returns the separate dataSource
     * field, and the two are not kept in sync here.
     */
    override fun getPlayerDataSource(): PlayerDataSource? {
        return playerContainer?.videoPlayDirectorService?.playerDataSource
    }

    override fun getMediaResource(): MediaResource? {
        return playerContainer?.playerCoreService?.mediaResource
    }

    override fun getContainerType(): ControlContainerType? {
        return playerContainer?.controlContainerService?.state
    }

    override fun getRegionId(): String? = cachedKey

    override fun getDataSource(): CommonPlayerDataSource? = dataSource

    override fun handleLiveDecoration(message: LiveDecorationMessage) {
        getLiveDecorationClient().getService()?.handleDecoration(message)
    }

    override fun hasNext(): Boolean {
        // Comparing with true turns a missing container or director service into false.
        return playerContainer?.videoPlayDirectorService?.hasNext() == true
    }

    override fun hasPasterAd(): Boolean {
        return playerContainer?.playerCoreService?.hasAd() == true
    }

    override fun hasPrev(): Boolean {
        return playerContainer?.videoPlayDirectorService?.hasPrevious() == true
    }

    override fun hideMediaControllers() {
        playerContainer?.controlContainerService?.hide()
    }

    override fun hidePreviewTipWidget() {
        previewTipClient.getService()?.reset()
    }

    override fun hideUniteControlWidget(time: Long) {
        decouplingClient.getService()?.hideUniteControlWidget(time)
    }

    override fun hideTripleConnect() {
        tripleConnectClient.getService()?.hideTripleConnect()
    }

    override fun isAnyWidgetShowing(): Boolean {
        return decouplingClient.getService()?.isAnyWidgetShowing() == true
    }

    /**
     * Returns null rather than false when there is no container, so callers can tell "unknown"
     * from "not showing".
     */
    override fun isBlockScreenListenShowing(): Boolean? {
        return playerContainer?.functionWidgetService?.isShowing(BlockScreenListenLayer::class.java)
    }

    override fun isControllerVisible(): Boolean {
        return playerContainer?.controlContainerService?.isShowing == true
    }

    override fun isChronosInteractShowing(): Boolean {
        return playerContainer?.danmakuProxyService?.hasInteractDanmaku() == true
    }

    override fun isDynamicInteractShowing(): Boolean {
        return dynamicInteractClient.getService()?.isInteractShowing() == true
    }

    /**
     * Null when the long-time-play service is unbound, which is distinct from false.
     */
    override fun isLongTimePlayWidgetShowing(): Boolean? {
        return longTimePlayClient.getService()?.isWidgetShowing()
    }

    override fun isReady(): Boolean = ready

    /**
     * Null when the triple-connect service is unbound. The type argument is passed on as-is,
     * including null.
     */
    override fun isTripleShowing(type: Int?): Boolean? {
        return tripleConnectClient.getService()?.isShowingType(type)
    }

    override fun observeFullControllerVisibleChanged(observer: FullControlVisibleObserver) {
        decouplingClient.getService()?.addFullControlVisibleObserver(observer)
    }

    /**
     * Observers are only stored here. Nothing in this class notifies them.
     */
    override fun observePlayerReady(observer: IPlayerController.OnPlayerReadyObserver) {
        playerReadyObservers.add(observer)
    }

    override fun onBackPressed(): Boolean {
        return backPressClient.getService()?.onBackPressed() == true
    }

    override fun onDecorationMsg(intent: Intent?) {
        super.onDecorationMsg(intent)
    }

    override fun onShowEndPageVisibleChange(
        visible: Boolean,
        finishType: Int,
        params: ProjectionEndPageParams?,
        enabled: Boolean,
    ) {
        // All four arguments go to the projection end-page service unchanged. The call is skipped
        // when that service is unbound.
        projectionEndPageClient.getService()?.handleVisibility(visible, finishType, params, enabled)
    }

    override fun refreshScore(card: AutoPlayCard?) {
        decouplingClient.getService()?.refreshScore(card)
    }

    override fun refreshTopMenu() {
        decouplingClient.getService()?.refreshTopMenu()
    }

    override fun removeUserSeekEventListener() {
        userSeekClient.getService()?.clearListener()
    }

    override fun resetLongPlayTime() {
        longTimePlayClient.getService()?.resetTotalTime()
    }

    override fun setItemWillChangeListener(callback: ItemWillChangeListener) {
        itemWillChangeListener = callback
    }

    override fun setLaunchTrackId(launchTrackId: String?) {
        lastTitle = launchTrackId
    }

    /**
     * Dropped if called before playerContainer exists. It is not replayed once the container is
     * set.
     */
    override fun setOnPlayListSelectListener(listener: IVideosPlayDirectorService.PlayListSelectListener) {
        playerContainer?.videoPlayDirectorService?.setOnPlayListSelectListener(listener)
    }

    /**
     * Dropped if called before playerContainer exists, the same as the progress observer methods.
     */
    override fun setPlayerPerformanceListener(listener: IPlayerPerformanceListener) {
        playerContainer?.playerCoreService?.apply {
            setPlayerPerformanceListener(listener)
        }
    }

    override fun setPrepareListener(callback: VideoPrepareListener) {
        prepareListener = callback
    }

    override fun setRegionId(regionId: String?) {
        cachedKey = regionId
    }

    override fun showAdQr(ext: AdExt?) {
        decouplingClient.getService()?.showAdQr(ext)
    }

    override fun showMediaControllers(visible: Boolean) {
        playerContainer?.controlContainerService?.show(visible)
    }

    override fun showPauseWidget() {
        decouplingClient.getService()?.showPauseWidget()
    }

    override fun syncQuickBtn(visible: Boolean) {
        decouplingClient.getService()?.syncQuickBtn(visible)
    }

    /**
     * No-op here. Subclasses may override, since Kotlin overrides stay open.
     */
    override fun onServiceRestart() {
    }

    /**
     * Broadcasts are ignored at this level. Subclasses may override.
     */
    override fun onReceive(intent: Intent?) {
    }

    companion object
}
