/*
 * Declares what a TV video player offers its hosts. It exposes read-only playback state such as
 * episode, duration, progress, speed, screen mode and data source. It has commands to play
 * content, move between items, seek, pause, release and change quality. Observers of state,
 * buffering, progress, render start, info and error events are registered and removed in matching
 * pairs. Further groups of methods drive overlays such as danmaku, end pages, ads, purchase
 * prompts and live widgets.
 */
package com.galrator.tv.yst.player.transition

import android.content.Context
import android.view.KeyEvent
import android.view.ViewGroup
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ProjectionEndPageParams
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.model.LiveDecorationMessage
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.IPlayerErrorListener
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IOnInfoObserver
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoPlayEventCenter
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.OnCaptureCallback
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

/**
 * The interface gives no default bodies, so an implementation must supply every member. Its
 * properties are all val, so state such as speed can only be changed through methods like
 * setSpeed.
 */
interface IVideoPlayer {
    val currEpisode: Int
    val duration: Int
    fun getProgress(type: FragmentType): Int
    val progress: Int
    val currentPlayableParams: TvPlayableParams?
    val playerDataSource: PlayerDataSource?
    val mediaResource: MediaResource?
    val playerState: Int
    val playCardData: AbstractPlayCard?
    val feedSession: String?
    val playerContext: Context?
    val speed: Float

    /**
     * 是否在竖屏
     */
    val isHalfScreen: Boolean

    /**
     * 是否在全屏(常规的全屏)
     */
    val isFullScreen: Boolean

    fun isDynamicInteractShowing(): Boolean

    fun isChronosInteractShowing(): Boolean

    fun isControllerShowing(): Boolean

    fun hideProgressBar()

    fun hideUniteControlWidget(delay: Long)

    /**
     * This takes no argument, so it cannot single out one lambda added through addSeekOb below.
     * The lambda passed to addSeekOb receives an Int.
     */
    fun removeUserSeekEventListener()

    fun addSeekOb(observer: (Int) -> Unit)

    fun setAutoNext(enable: Boolean)

    fun setPlayerEventBus(bus: PlayerEventBus)

    /**
     * 是否还有下一个视频（根据当前的视频所处在的数据进行判断）
     */
    fun hasNext(): Boolean

    /**
     * Declared nullable although setPlayerEventBus takes a non-null bus, so readers must handle
     * null.
     */
    val playerEventBus: PlayerEventBus?
    fun setOnPlayListSelectListener(listener: IVideosPlayDirectorService.PlayListSelectListener)

    /**
     * Add an event listener.
     */
    fun addPlayerErrorListener(listener: IPlayerErrorListener)

    /**
     * Remove an event listener.
     */
    fun removePlayerErrorListener(listener: IPlayerErrorListener)

    /**
     * Returns the event center
     */
    val videoPlayEventCenter: IVideoPlayEventCenter?

    /**
     * 播放下一个
     */
    fun playNext(isAutoToNext: Boolean)

    /**
     * A bare null argument resolves to this overload, because the Boolean overload does not accept
     * null.
     */
    fun playNext(autoToNext: Int?)

    /**
     * 播放上一个
     */
    fun playPrev(isAutoToPrev: Boolean)

    /**
     * As with playNext, a literal null can only match this Int? overload.
     */
    fun playPrev(autoToPrev: Int?)

    fun play(data: CommonData, params: PlayerParamsV2)

    /**
     * 仅限多P播放，尽量不要使用
     */
    fun playEpisode(index: Int, pageId: Int? = null)

    fun hasPrev(): Boolean
    /**
     * Takes the same CommonData type as play but no PlayerParamsV2.
     */
    fun updateDataSource(data: CommonData)

    /**
     * 会转换为MediaSource给Player之前的Datasource，在刷新的时候使用较好，其余位置请使用[updateDataSource]
     */
    fun updateSimplePlay(data: CommonPlayerDataSource, episode: CommonData? = null)

    /**
     * 使用Player进行播放，只会经过playableParamResolver
     * @param episode may be nil
     */
    fun simplePlay(data: PlayerDataSource, episode: CommonData? = null, params: PlayerParamsV2)
    /**
     * Returns a nullable Boolean, so callers must treat null as a third outcome separate from
     * false.
     */
    fun isTripleShowing(type: Int?): Boolean?

    fun showTripleConnect(data: TripleConnectData)

    fun focusInEp()

    /**
     * 控制播放
     */
    fun stop()

    fun pause()

    fun resume()
    fun replay(replay: Boolean)
    fun seekTo(progress: Int)

    fun enableSeek(enable: Boolean)
    fun releaseNativePlayer()

    /**
     * 资源释放
     */
    fun release()

    /**
     * Gives a snapshot only; to be told about readiness, register through addObservePlayerReady.
     */
    val isReady: Boolean
    fun danmakuIsShown(): Boolean

    fun showDanmaku()

    fun hideDanmaku()

    fun sendFakeDanmaku(content: String, mode: Int, fontSize: Int, color: Int, danmakuId: String, sender: String)

    fun registerPlayerStateObserver(observer: PlayerStateObserver)

    /**
     * 注册播放器
     */
    fun addObservePlayerReady(observer: IPlayerController.OnPlayerReadyObserver)
    /**
     * PlayerStateObserver has two add/remove pairs: addPlayStateObserver with this method, and
     * registerPlayerStateObserver with unregisterPlayerStateObserver. Remove an observer through
     * the pair that added it.
     */
    fun removePlayStateObserver(observer: PlayerStateObserver)
    fun unregisterPlayerStateObserver(observer: PlayerStateObserver)

    /**
     * Pair each call with unregisterBufferingState, passing the same observer instance.
     */
    fun registerBufferingState(observer: BufferingObserver)

    fun unregisterBufferingState(observer: BufferingObserver)

    /**
     * 注册监听器
     */
    fun addPlayStateObserver(observer: PlayerStateObserver)

    /**
     * 注册播放进度Observer
     */
    fun addProgressObserver(observer: IProgressObserver)

    /**
     * remove 播放进度Observer
     */
    fun removeProgressObserver(observer: IProgressObserver)

    /**
     * 画面开始渲染时会收到回调，在画面出现时会收到回调
     */
    fun observeRenderStart(mObserver: IRenderStartObserver)
    /**
     * Pass the same instance given to observeRenderStart.
     */
    fun removeRenderStartObserver(mObserver: IRenderStartObserver)

    /**
     * Parent Activity onBackPressed 事件
     */
    fun onBackPressed(): Boolean

    /**
     * 弹幕操作的view
     */
    fun onAttachView(view: ViewGroup)

    /**
     * Fragment context
     */
    val playerContainer: IPlayerContainer?

    fun addNormalPlayerObserver(observer: INormalPlayerObserver)
    /**
     * Each remove here expects the instance that was given to its matching add.
     */
    fun removeNormalPlayerObserver(observer: INormalPlayerObserver)
    fun addOnInfoObserver(observer: IOnInfoObserver)
    fun removeOnInfoObserver(observer: IOnInfoObserver)
    /**
     * Returns Unit, so the capture result reaches the caller only through the callback.
     */
    fun takeCapture(callback: OnCaptureCallback)
    /**
     * The speed property has no setter, so this is the interface's only way to change speed.
     */
    fun setSpeed(speed: Float, toast: Boolean)

    /**
     * 长按弹幕开关事件
     */
    fun syncQuickBtn(isEnable: Boolean)
    fun showAdQr(adExt: AdExt?)
    fun hasPasterAd(): Boolean
    fun splashSwitchInline()
    fun switchPage()
    fun show4kWidget(type: Int)

    /**
     * 显示购买成功弹窗，此时应该显示面板
     */
    fun showBuyPreviewVideoSuccess()

    fun hideAndCancelAuditionWidget()

    fun hidePreviewTipWidget()

    /**
     * toast defaults to false. Kotlin does not let overrides declare their own default values, so
     * a call through this interface that omits toast always passes false.
     */
    fun changeQuality(quality: Int, toast: Boolean = false)
    fun switchCurrentQuality(quality: Int)
    fun switchRealQualityByUser(quality: Int)
    /**
     * Both the callback and the returned service are nullable, so callers must null-check the
     * result.
     */
    fun addLivePayGuideCallBack(callBack: UniteTitleCoverLayout.LivePayGuideCallback?): UniteTitleCoverLayout.IVipPayGuideService?
    fun handleLiveDecoration(liveDecorationMsg: LiveDecorationMessage)

    /**
     * 展示bangumi结束页面，但有可能不显示
     */
    fun shouldShowEndPage(isGoback: Boolean, isForce: Boolean = false, need: String? = null)

    fun showLiveMsg(msg: String)

    /**
     * 按键是否捕获
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean

    /**
     * 返回结束页的显示或隐藏事件监听
     */
    fun onShowEndPageVisibleChange(showEndPage: Boolean, endPageType: Int, endPageData: ProjectionEndPageParams?, forcePlaying: Boolean = false)

    /**
     * 刷新结束页的数据
     */
    fun refreshScore(data: AutoPlayCard?)

    /**
     * 刷新结束页的推荐数据
     */
    fun refreshPlayList(data: AutoPlayCard?)

    /**
     * 刷新playerMenuService 用于外部剧集数据更新时，内部弹出广告后，通知剧集回复可聚焦
     */
    fun refreshTopMenu()

    fun observeFullControllerVisibleChanged(observer: FullControlVisibleObserver)

    /**
     * 事件相关的
     */
    fun observeDanmakuVisibleChange(observer: DanmakuVisibleObserver)

    /**
     * recommend defaults to null. As with the other defaults declared here, implementations
     * inherit it and cannot restate it.
     */
    fun handleLiveEndPage(isGoBack: Boolean, recommend: AutoPlayCard? = null)
}
