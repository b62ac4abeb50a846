/*
 * Declares the full player contract, extending IPlayer's transport calls with setup inside a host
 * container, observer registration, controller, widget and danmaku visibility, quality and speed,
 * playlist navigation, and key and back handling. Instances come from
 * PlayerFactory.createNormalPlayer, which looks them up by router key. Many accessors return
 * nullable types, so callers must handle null results.
 */
package com.galrator.tv.yst.player.base

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ProjectionEndPageParams
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.model.LiveDecorationMessage
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IOnInfoObserver
import tv.danmaku.biliplayerv2.service.IPlayerPerformanceListener
import tv.danmaku.biliplayerv2.service.IPlayerReleaseObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoPlayEventCenter
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.OnCaptureCallback
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast

/**
 * Inherits every IPlayer method, so one instance serves both the basic and the extended calls.
 */
interface IPlayerController : IPlayer {
    fun removeOnInfoObserver(listener: IOnInfoObserver)
    fun addOnInfoObserver(listener: IOnInfoObserver)
    fun prepare(
        params: PlayerParamsV2,
        @IdRes containerId: Int,
        playerActivity: FragmentActivity?,
        hostLayoutType: Int,
        surfaceType: Int,
        isAutoPlay: Boolean,
        videoViewBroker: BaseFragment?,
        skipRender: Boolean,
        enableHevc: Boolean,
    )

    /**
     * The getter is nullable, so a caller cannot assume that a bus was set.
     */
    fun setPlayerEventBus(builder: PlayerEventBus)
    fun getPlayerEventBus(): PlayerEventBus?
    fun getPlayerContext(): Context?
    fun getMediaResource(): MediaResource?
    fun getFeedSession(): String?
    fun refreshMenu(onResult: (InteractionDolby) -> Unit)
    /**
     * Nullable like the other accessors here, while getPlayerState returns a plain Int.
     */
    fun getContainerType(): ControlContainerType?
    fun getPlayerState(): Int
    fun getPlayerContainer(): IPlayerContainer?

    fun handleLiveDecoration(message: LiveDecorationMessage)
    /**
     * These visibility observers, like observeDanmakuVisibleChange, observePlayerReady and
     * observePlayerRelease, have no matching removal method in this interface, unlike the type
     * observers just below.
     */
    fun observeControllerVisibleChanged(observer: ControlContainerVisibleObserver)
    fun observeControllerTypeChanged(observer: ControlContainerObserver)
    fun removeControllerTypeChanged(observer: ControlContainerObserver)
    fun observeFullControllerVisibleChanged(observer: FullControlVisibleObserver)
    fun getPlayerDataSource(): PlayerDataSource?
    fun getDataSource(): CommonPlayerDataSource?
    fun getCurrentVideo(): Video?
    fun getVideoPlayEventCenter(): IVideoPlayEventCenter?
    fun showPauseWidget()

    fun showMediaControllers(showCount: Boolean)
    fun hideMediaControllers()
    fun updateProgress(progress: Int)
    /**
     * Each observe or register method here has a matching remove or unregister method that takes
     * the same listener.
     */
    fun observePlayerState(listener: PlayerStateObserver)
    fun removePlayerStateObserver(listener: PlayerStateObserver)
    fun registerBufferingState(listener: BufferingObserver)
    fun unregisterBufferingState(listener: BufferingObserver)
    fun showLiveMsg(msg: String)
    fun observeRenderStart(listener: IRenderStartObserver)
    fun removeRenderStartObserver(listener: IRenderStartObserver)
    /**
     * Carries the visibility, whether the change came from the user, and end-page params that may
     * be null.
     */
    fun onShowEndPageVisibleChange(
        visible: Boolean,
        player: Int,
        params: ProjectionEndPageParams?,
        userCallback: Boolean,
    )

    /**
     * Registered listeners receive the integer what and extra codes through
     * IPlayerErrorListener.onPlayerError.
     */
    fun addPlayerErrorListener(listener: IPlayerErrorListener)
    fun removePlayerErrorListener(listener: IPlayerErrorListener)
    fun shouldShowEndPage(show: Boolean, isLive: Boolean, ex: String?)
    fun releaseNativePlayer()
    fun refreshPlayList(card: AutoPlayCard?)
    fun changeBusinessType(businessType: BusinessType)
    fun hasPasterAd(): Boolean
    fun onBackPressed(): Boolean
    fun onActivityResultBeta(requestCode: Int, resultCode: Int, data: Intent?)

    fun sendFakeDanmaku(text: String, mode: Int, color: Int, duration: Int, userHash: String, seqId: String)
    fun showDanmaku()
    fun danmakuIsShown(): Boolean
    fun hideDanmaku()
    fun setDanmakuMaskVisible(visible: Boolean)
    fun enableSeek(enable: Boolean)
    fun showToast(msg: String?)
    fun showToast(toast: PlayerToast)
    /**
     * Overload of IPlayer.getCurrentPosition that takes a FragmentType selector.
     */
    fun getCurrentPosition(fragmentType: FragmentType): Int
    fun setOnPlayListSelectListener(onPlayListSelectListener: IVideosPlayDirectorService.PlayListSelectListener)
    /**
     * Both the callback and the returned service are nullable, so a null result must be checked
     * before use.
     */
    fun addLivePayGuideCallBack(livePayGuideCallback: UniteTitleCoverLayout.LivePayGuideCallback?): UniteTitleCoverLayout.IVipPayGuideService?
    fun setItemWillChangeListener(listener: ItemWillChangeListener)
    fun setPlayerPerformanceListener(listener: IPlayerPerformanceListener)
    /**
     * Can be checked before calling playNext or playPrev.
     */
    fun hasNext(): Boolean
    fun hasPrev(): Boolean
    fun takeCapture(callback: OnCaptureCallback)
    /**
     * Overloaded on Int? and Boolean: a null or Int argument selects the from version, and a
     * Boolean selects the isClick version; playPrev resolves the same way.
     */
    fun playNext(from: Int?)
    fun playNext(isClick: Boolean)
    fun playPrev(from: Int?)
    fun playPrev(isClick: Boolean)

    /**
     * These quality calls all take an Int quality, and getCurrentQuality reads one back as an Int.
     */
    fun switchCurrentQuality(quality: Int)
    fun getCurrentQuality(): Int
    fun changeQuality(quality: Int, isLogin: Boolean)

    fun switchRealQualityByUser(quality: Int)

    fun showTripleConnect(content: TripleConnectData)
    fun hideTripleConnect()
    fun splashSwitchInline()
    fun show4kWidget(playerFnval: Int)
    /**
     * Pairs with getSpeed; show is a separate flag passed alongside the Float speed.
     */
    fun setSpeed(speed: Float, show: Boolean)
    fun getSpeed(): Float
    fun replay(showController: Boolean)
    fun resetLongPlayTime()
    fun isChronosInteractShowing(): Boolean
    fun isAnyWidgetShowing(): Boolean
    fun hideAndCancelAuditionWidget()
    fun handleLiveEndPage(playAgain: Boolean, cardItem: AutoPlayCard?)
    fun disableLongPlayMsg(disable: Boolean)
    fun hideLongTimePlayWidget(event: KeyEvent?)
    /**
     * Returns Boolean? rather than Boolean, as do isBlockScreenListenShowing and isTripleShowing,
     * so callers must decide how to treat null.
     */
    fun isLongTimePlayWidgetShowing(): Boolean?
    fun showAdQr(adExt: AdExt?)
    fun setAutoNext(autoNext: Boolean)
    fun showBuyPreviewVideoSuccess()
    fun refreshTopMenu()
    fun refreshScore(item: AutoPlayCard?)
    fun isControllerVisible(): Boolean
    fun hideProgressBar()
    fun setAutoFullPlay()
    fun focusInEp()
    fun hidePreviewTipWidget()
    fun isDynamicInteractShowing(): Boolean
    fun isBlockScreenListenShowing(): Boolean?
    fun isTripleShowing(function: Int?): Boolean?
    fun dispatchKeyEvent(keyCode: KeyEvent?): Boolean
    fun getCurrentPlayableParams(): TvPlayableParams?
    fun observeDanmakuVisibleChange(listener: DanmakuVisibleObserver)
    fun syncQuickBtn(show: Boolean)

    /**
     * The listener is a lambda receiving the seek position; removeUserSeekEventListener takes no
     * argument, so it cannot target one particular lambda.
     */
    fun addSeekOb(lis: (seek: Int) -> Unit)
    fun removeUserSeekEventListener()
    /**
     * isReady gives a synchronous check, while observePlayerReady registers an
     * OnPlayerReadyObserver callback instead.
     */
    fun isReady(): Boolean
    fun observePlayerReady(observer: OnPlayerReadyObserver)
    fun hideUniteControlWidget(delayMs: Long)
    fun playVideoItem(
        info: CurrentVideoPointer
    )

    /**
     * Callback registered through observePlayerReady; being a plain interface rather than a fun
     * interface, it cannot be written as a Kotlin lambda and needs an object expression.
     */
    interface OnPlayerReadyObserver {
        fun onReady()
    }

    fun observePlayerRelease(observer: IPlayerReleaseObserver)
}
