/*
 * Declares the player core service, the single object through which callers supply media, drive
 * playback and observe what the player reports. Observers for progress, buffering, info, SEI data,
 * speed, clock, release, render start and media resource updates attach through matched add and
 * remove calls, while a few single listeners use nullable setters. Media comes in through
 * setMediaResource, updatePlayable or cutInPlay, each needing MediaItemParams, and playback is
 * driven by play, pause, resume, stop, seekTo and setPlaySpeed. Position, duration and buffering
 * can be read per FragmentType, and separate main and cut-in IMediaPlayController objects give
 * narrower control of each player.
 */
package tv.danmaku.biliplayerv2.service

import android.os.Looper
import com.bilibili.lib.media.resource.AdItem
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.PlayerCodecConfig
import tv.danmaku.biliplayerv2.service.core.IAudioFocusProcessor
import tv.danmaku.biliplayerv2.service.core.IPlayable
import tv.danmaku.biliplayerv2.service.core.MediaItemParams
import tv.danmaku.biliplayerv2.service.lock.DisablePlayLock
import tv.danmaku.videoplayer.core.api.IMediaPlayContext
import tv.danmaku.videoplayer.core.api.MediaItem

/**
 * a service that represents the player core.
 */
interface IPlayerCoreService : IPlayerService {
    /**
     * Takes one nullable observer instead of an add/remove pair, unlike most observers here.
     */
    fun setPlayerSourceObserver(observer: IPlayerSourceObserver?)

    /**
     * Each add method below has a matching remove method that takes the same observer type.
     */
    fun addMediaCenterObserver(observer: IMediaPlayContext.IMediaCenterObserver)

    fun removeMediaCenterObserver(observer: IMediaPlayContext.IMediaCenterObserver)

    fun addBufferingUpdateObserver(observer: IBufferingUpdateObserver)

    fun removeBufferingUpdateObserver(observer: IBufferingUpdateObserver)

    fun addOnInfoObserver(observer: IOnInfoObserver)

    fun removeOnInfoObserver(observer: IOnInfoObserver)

    fun addSeiDataWriteListener(observer: IOnSeiDataWriteObserver)

    fun removeSeiDataWriteListener(observer: IOnSeiDataWriteObserver)

    /**
     * Declared with the same IProgressObserver type on IMediaPlayController, so one observer
     * object can be attached to the core service or to a single controller.
     */
    fun addProgressListener(listener: IProgressObserver)

    fun removeProgressListener(listener: IProgressObserver)

    /**
     * Plain render-start observers are registered apart from the fragment ones below, and both
     * take IRenderStartObserver, so the same object can be given to either.
     */
    fun addRenderStartObserver(observer: IRenderStartObserver)

    fun removeRenderStartObserver(observer: IRenderStartObserver)

    fun addPlayerSpeedChangedObserver(observer: IPlayerSpeedChangedObserver)

    fun removePlayerSpeedChangedObserver(observer: IPlayerSpeedChangedObserver)

    fun addPlayerClockChangedObserver(observer: IPlayerClockChangedObserver)

    fun removePlayerClockChangedObserver(observer: IPlayerClockChangedObserver)

    fun addPlayerReleaseObserver(observer: IPlayerReleaseObserver)

    fun removePlayerReleaseObserver(observer: IPlayerReleaseObserver)

    /**
     * add render start observer for fragment video list
     */
    fun addFragmentRenderStartObserver(observer: IRenderStartObserver)

    /**
     * remove fragment video list render start observer
     */
    fun removeFragmentRenderStartObserver(observer: IRenderStartObserver)

    /**
     * set assets changed listener
     */
    fun setAssetUpdateListener(listener: OnAssetUpdateListener?)

    /**
     * Hears each media resource the main player is given.
     */
    fun addMediaResourceUpdateObserver(observer: IMediaResourceUpdateObserver)

    fun removeMediaResourceUpdateObserver(observer: IMediaResourceUpdateObserver)

    /**
     * set audio downgrade effects.
     */
    fun setAudioFilterMode(audioFilterMode: Int)

    /**
     * to get audio downgrade effects set
     * @return audioFilterMode
     */
    fun getAudioFilterMode(): Int

    /**
     * does now support audio downgrade effects
     */
    fun supportAudioFilter(): Boolean

    /**
     * 更新播放资源
     *
     * @param mediaItem 新的资源
     * @param playable 用于播放的对象
     * @param updateIfNeeded2SamePath 原始path没变也需要强制替换
     */
    fun updatePlayable(
        mediaItem: MediaItem<*>?,
        playable: IPlayable,
        updateIfNeeded2SamePath: Boolean = true,
        params: MediaItemParams
    )

    /**
     * 禁播锁
     *
     * @param from 说明谁需要持有这个禁播锁
     */
    fun acquireDisablePlayLock(from: String): DisablePlayLock

    /**
     * Pairs with acquireDisablePlayLock and takes back the exact DisablePlayLock object it
     * returned.
     */
    fun releaseDisablePlayLock(lock: DisablePlayLock)

    /**
     *
     * @return 是否已开启禁播锁
     */
    val isDisablePlay: Boolean

    /**
     * 获取player codec config
     */
    fun getPlayerCodecConfig(): PlayerCodecConfig?

    /**
     * 立即播放某个对象
     *
     */
    fun play(startPos: Long = -1L, autoPlay: Boolean = false)

    /**
     * @param audioOnly : true为仅播放音频
     */
    fun setAudioOnly(audioOnly: Boolean)

    /**
     * Takes both the new and the old quality plus a reason code, and reports the outcome as a
     * Boolean.
     */
    fun switchDashQuality(newQuality: Int, oldQuality: Int, reason: Int): Boolean

    fun pause()

    fun resume()

    fun pauseOnlyIJK()

    fun stop()

    fun releaseNativePlayer()

    /**
     * Nullable, so callers must handle the case where no IMediaPlayContext is available.
     */
    val player: IMediaPlayContext?

    fun getState(): Int

    /**
     * States are a vararg, so a call may list several states or none;
     * IMediaPlayController.registerState takes an IntArray, which has to be spread with * to call
     * this one.
     */
    fun registerState(observer: PlayerStateObserver, vararg states: Int)

    fun unregisterState(observer: PlayerStateObserver)

    /**
     * The bitmap arrives through the callback rather than as a return value, and the callback
     * parameter itself is nullable.
     */
    fun getRenderViewBitmap(callback: OnCaptureCallback?)

    /**
     * useCache and pickAdTime both default to false, so getCurrentPosition(type) is the same as
     * passing both flags off.
     */
    fun getCurrentPosition(fragmentType: FragmentType, useCache: Boolean = false, pickAdTime: Boolean = false): Int

    fun getDuration(fragmentType: FragmentType, useCache: Boolean = false): Int

    fun getPlaySpeed(useCache: Boolean = false): Float

    /**
     * 获取当前的tcp速度
     */
    val tcpSpeed: Long

    /**
     * Overloads the FragmentType form; a call with no arguments resolves here, because the other
     * overload's fragmentType has no default.
     */
    fun getCurrentPosition(useCache: Boolean = false): Int

    /**
     * Like getCurrentPosition, a call with no arguments resolves to this overload rather than the
     * FragmentType one.
     */
    fun getDuration(useCache: Boolean = false): Int

    fun supportQuality(quality: Int): Boolean

    fun supportPlaySpeed(): Boolean

    fun setPlaySpeed(speed: Float)

    fun seekTo(msec: Int)

    /**
     * Unlike the single-argument seekTo, this overload names the FragmentType that msec applies
     * to.
     */
    fun seekTo(msec: Int, fragmentType: FragmentType)

    val lastVideoUrl: String?

    val mediaResource: MediaResource?

    fun getCurrentQuality(): Int

    fun getSelectedAutoQn(): Int

    fun getFragmentQuality(fragment: FragmentData?): Int

    fun isSkippedHeader(): Boolean

    fun isSkipAd(): Boolean

    fun hasAd(): Boolean

    /**
     * hasAd() takes no type, while this overload narrows the check to one AdType.
     */
    fun hasAd(type: AdType): Boolean

    fun getSkipAdMessage(): String?

    val isPrepared: Boolean

    fun setPlayerPerformanceListener(listener: IPlayerPerformanceListener?)

    /**
     * 获取当前底层播放Fragment信息
     */
    val currentFragment: FragmentData?

    /**
     * 获取Fragment起始位置
     */
    fun getStartPosition(fragmentType: FragmentType): Long

    /**
     * 获取fragment缓冲比例
     */
    fun getBufferedPercentage(fragmentType: FragmentType): Float

    /**
     * 获取当前MediaItem缓冲比例
     */
    fun getBufferedPercentage(): Float

    /**
     * 获取目前底层播放资源fragment列表
     */
    val fragmentList: List<FragmentData>?

    fun getFragmentByPosition(pos: Int): FragmentData?

    val nextFragment: FragmentData?

    fun setRecommendQnListener(listener: IRecommendQnListener?)

    /**
     * Each intercept added here is taken off with removePlayerStateIntercept and is asked per
     * state through onPlayerStateIntercept.
     */
    fun addPlayerStateIntercept(intercept: IPlayerStateIntercept)

    /**
     * 显示loading动画
     */
    fun showBufferingView()

    /**
     * 隐藏loading动画
     */
    fun hideBufferingView()

    /**
     * 关闭缓冲loading动画功能
     *
     * @param disable true表示关闭loading动画
     */
    fun disableBufferingView(disable: Boolean)

    /**
     * isCutInPlaying, cutInPlayController, cutInPlay and activeCutInPlay all concern the cut-in
     * playback kept next to the main player.
     */
    fun isCutInPlaying(): Boolean

    /**
     * Nullable like cutInPlayController, so a caller checks for null before driving either
     * controller.
     */
    fun getMainPlayController(): IMediaPlayController?

    val cutInPlayController: IMediaPlayController?

    fun cutInPlay(mediaItem: MediaItem<*>?, playable: IPlayable, autoPlay: Boolean = true, params: MediaItemParams)

    fun activeCutInPlay(activeCutInPlay: Boolean)

    /**
     * Gives a builder for the MediaItemParams that setMediaResource, updatePlayable and cutInPlay
     * require as an argument with no default.
     */
    fun generateMediaItemParamsBuilder(): MediaItemParams.Builder

    fun setMediaItemCommonParams(params: MediaItemParams)

    fun setImmutableAudioFocusProcessor(audioFocus: IAudioFocusProcessor)

    fun setSeekInterceptor(interceptor: ISeekInterceptor?)

    fun getAdList(): List<AdItem>?

    fun setMediaResource(
        playable: IPlayable,
        updateIfNeeded2SamePath: Boolean = true,
        params: MediaItemParams
    )

    /**
     * Adds an explicit MediaItem to the playable-only overload; in both, updateIfNeeded2SamePath
     * defaults to true but the params after it has no default, so a caller relying on that default
     * must name the argument, as in setMediaResource(item, playable, params = p).
     */
    fun setMediaResource(
        mediaItem: MediaItem<*>,
        playable: IPlayable,
        updateIfNeeded2SamePath: Boolean = true,
        params: MediaItemParams
    )

    fun cleanMediaResource()

    fun getCurrentMediaItem(): MediaItem<*>?

    fun getWorkLooper(): Looper

    fun setOnUpgradeLimitListener(listener: OnUpgradeLimitListener?)

    fun getVideoOriginalRatio(): Float

    fun removePlayerStateIntercept(intercept: IPlayerStateIntercept)

    fun isThirdPlayer(): Boolean

    fun resetVideoRenderLayer()

    fun restartWhenResume()

    /**
     * Buffering and seek observers use register and unregister pairs, each unregister taking the
     * same observer that was registered.
     */
    fun registerBufferingState(observer: BufferingObserver)

    fun unregisterBufferingState(observer: BufferingObserver)

    fun registerSeekObserver(observer: PlayerSeekObserver)

    fun unregisterSeekObserver(observer: PlayerSeekObserver)

    /**
     * Takes separate left and right channel volumes as Floats, in the same form as
     * IMediaPlayController.setVolume.
     */
    fun setVolume(left: Float, right: Float)

    /**
     * 本次资源中有无P2P Real Upload
     */
    fun hasP2PRealUpload(): Boolean = false

    /**
     * Holds one shared key constant that callers reach as IPlayerCoreService.KEY_TIMESTAMP.
     */
    companion object {
        const val KEY_TIMESTAMP = "timestamp"
    }
}
