/*
 * Wraps a platform-backed media player, one of three AbstractMediaPlayer kinds chosen by
 * PlayScene, behind the adapter, control-context and render-context interfaces, and hands itself
 * out as both contexts. init must run first: it builds the player and registers this object as the
 * player's listener for each event it forwards. Each player callback is then passed on to the
 * matching listener stored by the set...Listener methods, with this adapter given in place of the
 * raw player. setMediaItem feeds the item's real media item to the player and starts an
 * asynchronous prepare, and release detaches the listeners before stopping and releasing the
 * player. The playback speed is cached in mParams, so getSpeed answers without asking the player.
 */
package tv.danmaku.videoplayer.coreV2.adapter.android

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Looper
import com.bilibili.base.BiliContext
import com.bilibili.lib.config.BLConfigManager
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext
import tv.danmaku.videoplayer.core.api.IMediaPlayParams
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.VideoDisplay
import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio
import tv.danmaku.videoplayer.core.media.AbstractMediaPlayer
import tv.danmaku.videoplayer.core.media.android.AndroidMediaCompatiblePlayer
import tv.danmaku.videoplayer.core.media.android.AndroidMediaPlayer
import tv.danmaku.videoplayer.core.media.android.list.AndroidMediaListPlayer

/**
 * One object is both the target of the underlying player's callbacks and the source of the
 * callbacks the caller registers, so every event passes through the onXxx methods below.
 */
class AndroidMediaPlayAdapter(private val playScene: PlayScene)
    : IMediaPlayAdapter, IMediaPlayControlContext, IMediaPlayRenderContext, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPlayerClockChangedListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Set by init and never reset here, so a second init logs an error and returns, and release
     * before init logs an error and returns.
     */
    private var mInitialed = false

    /**
     * Last speed applied through OpSwitchSpeed; it starts at 1.0 and is what getSpeed returns.
     */
    private var mParams = 1.0f
    /**
     * Changes only when setMediaItem receives an AndroidMediaItem; other item types leave the
     * previous value in place.
     */
    private var mMediaItem: AndroidMediaItem? = null
    /**
     * lateinit, so any method that touches the player before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMediaPlayer: AbstractMediaPlayer

    override fun supported(mediaItem: MediaItem<*>): Boolean {
        return false
    }

    override fun type(): Int {
        return 1
    }

    override fun init(params: IMediaPlayParams) {
        if (mInitialed) {
            PlayerLog.e(TAG, "adapter already initialed")
            return
        }
        mInitialed = true
        val app = BiliContext.application()
        PlayerLog.i(TAG, "create android media player: $playScene")
        // The when over PlayScene is exhaustive, so adding a scene without a branch here fails to
        // compile.
        mMediaPlayer = when (playScene) {
            PlayScene.PlayScene_NORMAL -> AndroidMediaPlayer(app)
            PlayScene.PlayScene_LIST -> AndroidMediaListPlayer(app)
            PlayScene.PlayScene_COMPATIABLE -> AndroidMediaCompatiblePlayer(app)
        }
        // Render-start dispatch is enabled only when the config flag is true; it defaults to false
        // when the key is absent.
        val enableByConfig = BLConfigManager.getBooleanLatency("dispatch_rendering_start", false)
        mMediaPlayer.setDispatchRenderStart(enableByConfig)
        mMediaPlayer.setOnPreparedListener(this)
        mMediaPlayer.setOnErrorListener(this)
        mMediaPlayer.setOnInfoListener(this)
        mMediaPlayer.setOnCompletionListener(this)
        mMediaPlayer.setOnSeekCompleteListener(this)
        // Clock callbacks are tied to the Looper of the thread calling init; on a thread without a
        // Looper, myLooper yields null.
        mMediaPlayer.setOnPlayerClockChangedListener(Looper.myLooper(), this)
        mMediaPlayer.setOnVideoSizeChangedListener(this)
        mMediaPlayer.setOnBufferingUpdateListener(this)
    }

    /**
     * The result stays null for OpSwitchSpeed and for unsupported ops, and GetTcpSpeed gives null
     * when no item is set; the value is cast to T unchecked, so a wrong T fails only where the
     * caller uses it.
     */
    override fun <T> invokeOp(op: IMediaPlayAdapter.Ops, params: Any?): T? {
        var result: Any? = null
        when (op) {
            IMediaPlayAdapter.Ops.GetTcpSpeed -> result = mMediaItem?.realMediaItem()?.tcpSpeed
            IMediaPlayAdapter.Ops.OpSwitchSpeed -> {
                // Only a boxed Float passes; an Int or Double such as 2 throws even though it is a
                // Number. With 1.5f, the player speed is set to 1.5 and getSpeed then returns 1.5.
                if (params !is Float) {
                    throw IllegalArgumentException("op:$op params must is Float")
                } else {
                    val speed = params as Number
                    mMediaPlayer.setSpeed(speed.toFloat())
                    mParams = speed.toFloat()
                    PlayerLog.i(TAG, "set speed ${getSpeed()}")
                }
            }
            else -> PlayerLog.w(TAG, "unsupport operator: $op")
        }
        @Suppress("UNCHECKED_CAST")
        return result as T?
    }

    override fun getMediaPlayRenderContext(): IMediaPlayRenderContext {
        return this
    }

    override fun notifyRefreshFrame() {
    }

    override fun getMediaPlayControlContext(): IMediaPlayControlContext {
        return this
    }

    /**
     * Listeners are cleared before stop and release, so from that point the player has no path
     * back into this adapter or the caller's listeners.
     */
    override fun release() {
        if (!mInitialed) {
            PlayerLog.e(TAG, "adapter do not initialed")
            return
        }
        mMediaPlayer.setOnPreparedListener(null)
        mMediaPlayer.setOnVideoSizeChangedListener(null)
        mMediaPlayer.setOnCompletionListener(null)
        mMediaPlayer.setOnErrorListener(null)
        mMediaPlayer.setOnBufferingUpdateListener(null)
        mMediaPlayer.setOnInfoListener(null)
        mMediaPlayer.setOnSeekCompleteListener(null)
        mMediaPlayer.setOnPlayerClockChangedListener(null, null)
        mMediaPlayer.stop()
        mMediaPlayer.release()
        PlayerLog.i(TAG, "release android player")
    }

    /**
     * The argument is not read; the player is stopped and released, and mMediaItem keeps its
     * value.
     */
    override fun removeMediaItem(mediaItem: MediaItem<*>?) {
        mMediaPlayer.stop()
        mMediaPlayer.release()
    }

    /**
     * The player is fed and prepared only when the item is an AndroidMediaItem with a non-null
     * real item; completion of prepareAsync arrives later through onPrepared.
     */
    override fun setMediaItem(mediaItem: MediaItem<*>) {
        PlayerLog.i(TAG, "AndroidMediaPlayer setMediaItem")
        if (mediaItem is AndroidMediaItem) {
            mMediaItem = mediaItem
            mMediaItem?.realMediaItem()?.apply {
                mMediaPlayer.setDataSource(this)
                mMediaPlayer.prepareAsync()
            }
        }
    }

    /**
     * Type 1 routes a SurfaceHolder through setDisplay, and any other type passes a Surface to
     * setSurface. An invalid display stops playback and clears the slot picked by the same type
     * test.
     */
    override fun setVideoDisPlay(display: VideoDisplay) {
        val valid = display.isValid
        if (valid) {
            if (display.type == 1) {
                mCurrentDisplayType = 1
                mMediaPlayer.setDisplay(display.surfaceHolder)
            } else {
                mCurrentDisplayType = 2
                mMediaPlayer.setSurface(display.surface)
            }
        } else {
            mMediaPlayer.stop()
            if (display.type == 1) {
                mMediaPlayer.setDisplay(null)
            } else {
                mMediaPlayer.setSurface(null)
            }
        }
    }

    override fun getBufferedPosition(): Long {
        return 0
    }

    /**
     * exactDesired is not read; the player's current position is returned as is.
     */
    override fun getCurrentPosition(exactDesired: Boolean): Long {
        return mMediaPlayer.currentPosition
    }

    override fun getDuration(): Long {
        return mMediaPlayer.duration
    }

    override fun getLastVideoUrl(): String? {
        return mMediaItem?.realMediaItem()?.videoSource?.url
    }

    override fun pause() {
        mMediaPlayer.pause()
    }

    /**
     * Resuming is a plain start on the player, which continues from the paused position.
     */
    override fun resume() {
        mMediaPlayer.start()
    }

    override fun seekTo(ms: Long) {
        mMediaPlayer.seekTo(ms)
    }

    override fun setAspectRatio(aspect: AspectRatio) {

    }

    override fun setOnCompletionListener(listener: IMediaPlayControlContext.OnCompletionListener?) {
        mCompletionListener = listener
    }

    override fun setOnInfoListener(listener: IMediaPlayControlContext.OnInfoListener?) {
        mInfoListener = listener
    }

    override fun setOnSeekComplete(listener: IMediaPlayControlContext.OnSeekCompleteListener?) {
        mSeekCompleteListener = listener
    }

    override fun setOnBufferingUpdateListener(listener: IMediaPlayControlContext.OnBufferingUpdateListener?) {
        mBufferingUpdateListener = listener
    }

    override fun setOnReportStartQnListener(listener: IMediaPlayControlContext.OnReportStartQnListener?) {

    }

    override fun getSupportQualities(): IntArray? {
        return null
    }

    override fun setQuality(quality: Int, codecId: Int, backupid: Int) {

    }

    override fun setOnUseDefaultQnListener(listener: IMediaPlayControlContext.OnUseDefaultQnListener?) {

    }

    override fun setPlayerClockChangedListener(listener: IMediaPlayControlContext.OnPlayerClockChangedListener?) {
        mClockChangedListener = listener
    }

    override fun setLiveDelayTime(delayTime: Int) {

    }

    override fun getCachedDuration(): Long {
        return 0
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mMediaPlayer.setVolume(leftVolume, rightVolume)
    }

    override fun takeVideoCapture(callback: IMediaPlayRenderContext.OnTakeVideoCapture) {

    }

    override fun setOnSeiDataWriteListener(listener: IMediaPlayControlContext.OnSeiDataWriteListener?) {

    }

    override fun setOnVideoDisplayChangedListener(listener: IMediaPlayRenderContext.OnVideoDisplayChangedListener?) {

    }

    override fun supportFlipVideo(): Boolean {
        return false
    }

    override fun flipVideo(mode: Boolean) {

    }

    /**
     * Stays 3 until a valid display arrives, then holds 1 for a SurfaceHolder or 2 for a Surface.
     */
    private var mCurrentDisplayType = 3
    override fun getVideoWidth(): Int {
        return mMediaPlayer.videoWidth
    }

    override fun getVideoHeight(): Int {
        return mMediaPlayer.videoHeight
    }

    override fun getVideoSarDen(): Int {
        return mMediaPlayer.videoSarDen
    }

    override fun getVideoSarNum(): Int {
        return mMediaPlayer.videoSarNum
    }

    override fun setOnPreparedListener(listener: IMediaPlayControlContext.OnPreparedListener?) {
        mPreparedListener = listener
    }

    override fun setOnErrorListener(listener: IMediaPlayControlContext.OnErrorListener?) {
        mErrorListener = listener
    }

    /**
     * GetTcpSpeed is always reported. OpSwitchSpeed needs API 23 (M) or above and the
     * enable_speed_sys flag, so API 22 gives false even with the flag on.
     */
    override fun supportOperator(op: IMediaPlayAdapter.Ops): Boolean {
        if (op == IMediaPlayAdapter.Ops.GetTcpSpeed) return true
        if (op == IMediaPlayAdapter.Ops.OpSwitchSpeed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isSupportSystemSpeed()) return true
        return false
    }

    /**
     * Width and height come from the last onVideoSizeChanged and are 0 before it; tcp_speed is 0
     * with no item. FLV maps to flv, HLS to m3u8, DASH to dash, and any other format or a missing
     * item to unknown.
     */
    override fun getTrackInfo(): Bundle? {
        val bundle = Bundle()
        val tcpSpeed = mMediaItem?.realMediaItem()?.tcpSpeed
        val videoSource = mMediaItem?.realMediaItem()?.videoFormat
        val packageFormat = when (videoSource) {
            IVideoSource.Format.FORMAT_FLV -> "flv"
            IVideoSource.Format.FORMAT_HLS -> "m3u8"
            IVideoSource.Format.FORMAT_DASH -> "dash"
            else -> "unknown"
        }
        bundle.putLong("tcp_speed", tcpSpeed?.toLong() ?: 0)
        bundle.putInt("track_info_video_width", mVideoWidth)
        bundle.putInt("track_info_video_height", mVideoHeight)
        bundle.putString("track_info_video_package_format", packageFormat)
        return bundle
    }

    /**
     * Written only by onVideoSizeChanged and read by getTrackInfo, rather than queried from the
     * player.
     */
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0

    /**
     * The size is cached before forwarding, so a listener that calls getTrackInfo already sees the
     * new values.
     */
    override fun onVideoSizeChanged(player: IMediaPlayer?, width: Int, height: Int, sar_num: Int, sar_den: Int) {
        mVideoWidth = width
        mVideoHeight = height
        mVideoSizeChangedListener?.onVideoSizeChanged(this, width, height, sar_num, sar_den)
    }

    private var mVideoSizeChangedListener: IMediaPlayRenderContext.OnVideoSizeChangedListener? = null

    override fun rotate(degree: Float) {

    }

    override fun setDisplayViewPort(viewPort: Rect) {

    }

    override fun translate(dx: Int, dy: Int) {

    }

    override fun scale(scaleX: Float, scaleY: Float) {

    }

    override fun scale(scaleFactor: Float) {

    }

    override fun setOnVideoSizeChangedListener(listener: IMediaPlayRenderContext.OnVideoSizeChangedListener?) {
        mVideoSizeChangedListener = listener
    }

    override fun setVerticesModel(model: Int) {

    }

    /**
     * Same path as release, including its guard against a release before init.
     */
    override fun syncRelease() {
        release()
    }

    /**
     * Listeners receive this adapter rather than the raw player, so they work only through the
     * context interfaces.
     */
    override fun onPrepared(player: IMediaPlayer?) {
        mPreparedListener?.onPrepared(this)
    }

    override fun onCompletion(player: IMediaPlayer?) {
        mCompletionListener?.onCompletion(this)
    }

    /**
     * The listener's answer is returned, or false when no error listener is set.
     */
    override fun onError(player: IMediaPlayer?, what: Int, extra: Int): Boolean {
        return mErrorListener?.onError(this, what, extra) ?: return false
    }

    override fun onBufferingUpdate(player: IMediaPlayer?, percent: Int) {
        mBufferingUpdateListener?.onBufferingUpdate(this, percent)
    }

    override fun onSeekComplete(player: IMediaPlayer?) {
        mSeekCompleteListener?.onSeekComplete(this)
    }

    override fun onInfo(player: IMediaPlayer?, what: Int, arg1: Int, arg2: Bundle?): Boolean {
        // The listener's answer is returned, or false when no info listener is set.
        return mInfoListener?.onInfo(this, what, arg1, arg2) ?: false
    }

    override fun onPlayerClockChanged(player: IMediaPlayer?, clockRate: Float, clockTimeMs: Long) {
        mClockChangedListener?.onPlayerClockChanged(this, clockRate, clockTimeMs)
    }

    /**
     * Each caller listener is null until its setter runs, and passing null detaches it; a null
     * listener makes the matching callback drop the event.
     */
    private var mClockChangedListener: IMediaPlayControlContext.OnPlayerClockChangedListener? = null
    private var mSeekCompleteListener : IMediaPlayControlContext.OnSeekCompleteListener? = null
    private var mErrorListener: IMediaPlayControlContext.OnErrorListener? = null
    private var mInfoListener: IMediaPlayControlContext.OnInfoListener? = null
    private var mCompletionListener: IMediaPlayControlContext.OnCompletionListener? = null
    private var mPreparedListener: IMediaPlayControlContext.OnPreparedListener? = null
    private var mBufferingUpdateListener: IMediaPlayControlContext.OnBufferingUpdateListener? = null

    /**
     * Picks which player class init builds: NORMAL for AndroidMediaPlayer, LIST for
     * AndroidMediaListPlayer, COMPATIABLE for AndroidMediaCompatiblePlayer.
     */
    enum class PlayScene {
        PlayScene_NORMAL,
        PlayScene_LIST,
        PlayScene_COMPATIABLE
    }

    companion object {
        private const val TAG = "PlaybackV2::AndroidMediaPlayAdapter"
    }

    /**
     * Returns the cached value, 1.0 until OpSwitchSpeed succeeds, not the player's live rate.
     */
    override fun getSpeed(): Float {
        return mParams
    }

    /**
     * Config gate used by supportOperator for OpSwitchSpeed; it defaults to true when the key is
     * absent.
     */
    fun isSupportSystemSpeed(): Boolean {
        return BLConfigManager.getBoolean("enable_speed_sys", true)
    }
}
