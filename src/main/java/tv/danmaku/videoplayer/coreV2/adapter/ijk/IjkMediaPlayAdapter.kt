/*
 * Adapts an IjkMediaPlayer to the player core's adapter, control and render interfaces, so one
 * object serves as all three. init creates the native player and registers this object for each
 * player callback it implements. Each callback is forwarded to the matching listener the caller
 * set, with this adapter passed as the source instead of the raw player. setMediaItem feeds items
 * in: the first call sets an item and starts prepareAsync, and later calls swap the current item.
 * supported decides whether a new item may reuse this player, and the display kind recorded by
 * setVideoDisPlay tells release which target API to clear before releasing the player.
 */
package tv.danmaku.videoplayer.coreV2.adapter.ijk

import android.graphics.Rect
import android.os.Bundle
import android.os.Looper

import com.bilibili.base.BiliContext
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.Volume

import kotlin.math.min

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkAudioFilterParams
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext
import tv.danmaku.videoplayer.core.api.IMediaPlayParams
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.VideoDisplay
import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio
import tv.danmaku.videoplayer.coreV2.setMaxQn
import tv.danmaku.videoplayer.coreV2.setMinQn

/**
 * Implements the control and render contexts itself, and both getters return this, so every
 * listener receives this adapter.
 */
class IjkMediaPlayAdapter : IMediaPlayAdapter,
    IMediaPlayControlContext,
    IMediaPlayRenderContext,
    IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnInfoListener,
    IMediaPlayer.OnBufferingUpdateListener,
    IMediaPlayer.OnCompletionListener,
    IMediaPlayer.OnErrorListener,
    IMediaPlayer.OnPlayerClockChangedListener,
    IMediaPlayer.OnSeekCompleteListener,
    IMediaPlayer.OnVideoSizeChangedListener,
    IMediaPlayer.OnReportStartQnListener,
    IMediaPlayer.OnUseDefaultQnListener,
    IjkMediaPlayer.OnSeiDataWriteListener {
    /**
     * Assigned only in init. Any method that touches it before init throws, because the lateinit
     * property is still unset.
     */
    private lateinit var mMediaPlayer: IjkMediaPlayer
    /**
     * Resource of the last IjkMediaItem passed to setMediaItem, and null until then. The audio
     * filter, the format string and the last-URL lookup all read it.
     */
    private var mMediaResource: MediaResource? = null

    /**
     * Guards init against running twice and release against running before init. Nothing in this
     * class resets it to false.
     */
    private var mInitialed = false
    /**
     * Becomes true once the first setMediaItem has started prepareAsync. From then on setMediaItem
     * replaces the current item instead of preparing again.
     */
    private var mIsCallPrepare = false
    private var mInitParams: IMediaPlayParams? = null

    /**
     * Codec id and live flag of the last item given to setMediaItem. supported compares a
     * candidate item against them to decide on reuse.
     */
    private var mLastCodecId = 7
    private var mLastIsLive = false

    /**
     * Records which kind of render target is attached, as one of the DISPLAY_TYPE constants.
     * release reads it to clear the target through the same API that attached it.
     */
    private var mCurrentDisplayType: Int = DISPLAY_TYPE_NONE

    // listeners
    private var mBufferingUpdateListener: IMediaPlayControlContext.OnBufferingUpdateListener? = null
    private var mClockChangedListener: IMediaPlayControlContext.OnPlayerClockChangedListener? = null
    private var mCompletionListener: IMediaPlayControlContext.OnCompletionListener? = null
    private var mErrorListener: IMediaPlayControlContext.OnErrorListener? = null
    private var mInfoListener: IMediaPlayControlContext.OnInfoListener? = null
    private var mPreparedListener: IMediaPlayControlContext.OnPreparedListener? = null
    private var mSeekCompleteListener: IMediaPlayControlContext.OnSeekCompleteListener? = null
    private var mUseDefaultQnListener: IMediaPlayControlContext.OnUseDefaultQnListener? = null
    private var mVideoSizeChangedListener: IMediaPlayRenderContext.OnVideoSizeChangedListener? = null
    private var mReportStartQnListener: IMediaPlayControlContext.OnReportStartQnListener? = null
    /**
     * Unlike the other listeners, this one is not passed the adapter, only the raw SEI bytes, size
     * and timestamps.
     */
    private var mSeiDataListener: IMediaPlayControlContext.OnSeiDataWriteListener? = null

    /**
     * Builds loudness-normalisation params for a mode from the current resource's Volume. Loudnorm
     * is enabled only when a Volume exists and its mMeasuredI is not below undersized_target_i, if
     * that key is present. Mode NONE forces loudnorm off. The target starts as mTargetI and is
     * replaced by the mode's scene target when that target is non-zero. Example: with mTargetI -16
     * and normal_target_i -14, NORMAL_PLAY targets -14. With normal_target_i missing, the target
     * stays -16.
     */
    private fun getAudioFilterParams(mode: Int): IjkAudioFilterParams {
        val volume: Volume? = mMediaResource?.volume
        val audioFilterParams = IjkAudioFilterParams.createDefaultAudioFilterParams()
        val measuredI: Double
        var targetI: Double? = volume?.mTargetI
        // This key is a lower bound on mMeasuredI for enabling loudnorm in both playback modes.
        // When the key is absent, no bound applies.
        val undersizedTargetI: Double? = volume?.mMultiSceneArgs?.get("undersized_target_i")
        when (mode) {
            BILI_AUDIO_FILTER_MODE_NONE -> {
                audioFilterParams.setEnableLoudnorm(false)
            }
            BILI_AUDIO_FILTER_MODE_NORMAL_PLAY -> {
                // Example: with undersized_target_i -25, a measured -30 gives false and a measured
                // -20 gives true. Without a Volume the result is always false.
                val enableLoudNorm = volume != null && (undersizedTargetI == null || volume.mMeasuredI >= undersizedTargetI)
                audioFilterParams.setEnableLoudnorm(enableLoudNorm)
                // Despite its name, measuredI holds the scene target read from mMultiSceneArgs. A
                // missing key or a value of 0.0 leaves targetI unchanged.
                measuredI = volume?.mMultiSceneArgs?.get("normal_target_i") ?: 0.0
                if (measuredI != 0.0) {
                    targetI = measuredI
                }
            }
            // The same rule as NORMAL_PLAY applies, but the target comes from
            // high_dynamic_target_i. Any mode not matched here leaves the enable flag at its
            // default and keeps mTargetI.
            BILI_AUDIO_FILTER_MODE_HIGH_DYNAMIC -> {
                audioFilterParams.setEnableLoudnorm(volume != null && (undersizedTargetI == null || volume.mMeasuredI >= undersizedTargetI))
                measuredI = volume?.mMultiSceneArgs?.get("high_dynamic_target_i") ?: 0.0
                if (measuredI != 0.0) {
                    targetI = measuredI
                }
            }
            else -> {
            }
        }
        // Everything from here on applies to every mode, NONE included. Without a Volume, the two
        // config flags become false, the target param becomes empty and every measured and target
        // value falls back to 0.0.
        audioFilterParams.setLoudnormFastDynamic(volume != null && BLConfigManager.getBoolean("loud_norm_fast_dynamic", false))
        audioFilterParams.setLoudnormForceLinear(volume != null && BLConfigManager.getBoolean("loud_norm_linear", true))
        audioFilterParams.setTargetParam(if (volume != null) BLConfigManager.getString("volume_target_param", "") else "")
        audioFilterParams.setMeasuredI(volume?.mMeasuredI ?: 0.0)
        audioFilterParams.setMeasuredLRA(volume?.mMeasuredLra ?: 0.0)
        audioFilterParams.setMeasuredTP(volume?.mMeasuredTp ?: 0.0)
        audioFilterParams.setMeasuredThreshold(volume?.mMeasuredThreshold ?: 0.0)
        audioFilterParams.setTargetI(targetI ?: 0.0)
        audioFilterParams.setTargetTP(volume?.mTargetTp ?: 0.0)
        audioFilterParams.setTargetOffset(volume?.mTargetOffset ?: 0.0)
        return audioFilterParams
    }

    /**
     * Names the stream packaging for getTrackInfo. It returns "none" without a resource, "dash"
     * when a DASH resource has at least one video, and otherwise the play index format, falling
     * back to "none".
     */
    private fun getFormatString(): String? {
        if (mMediaResource == null) {
            return "none"
        }
        var videoFormat: String? = null
        // A dashResource with a null or empty video list does not count as DASH, and falls through
        // to the playIndex format.
        if (mMediaResource!!.dashResource != null && !(mMediaResource?.dashResource?.videoList.isNullOrEmpty())) {
            return "dash"
        } else {
            videoFormat = if (mMediaResource?.playIndex == null) null else mMediaResource?.playIndex?.mFormat
        }
        return videoFormat ?: "none"
    }

    // low-latency options for rtsp playback
    private fun setRtspParams() {
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp")
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer")
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "stimeout", 2000000L)
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 50000L)
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max_cache_time", 2000L)
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast", 1L)
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L)
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "max-buffer-size", 0L)
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2L)
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L)
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-decoder-switch", 1L)
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "disable_preroll", 1L)
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5L)
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable_duration_calc", 1L)
    }

    /**
     * Stops the player and clears the callbacks that init registered. It then detaches the render
     * target and releases the native player. When sync is true, the target is cleared with
     * setDisplaySync or setSurfaceSync instead of the plain setters.
     */
    private fun release(sync: Boolean) {
        // Before init, mMediaPlayer is unset, so the call only logs and returns.
        if (!mInitialed) {
            PlayerLog.e(TAG, "adapter do not initialed")
            return
        }

        mMediaPlayer.stop()
        mMediaPlayer.setOnPreparedListener(null)
        mMediaPlayer.setOnVideoSizeChangedListener(null)
        mMediaPlayer.setOnCompletionListener(null)
        mMediaPlayer.setOnErrorListener(null)
        mMediaPlayer.setOnBufferingUpdateListener(null)
        mMediaPlayer.setOnInfoListener(null)
        mMediaPlayer.setOnSeekCompleteListener(null)
        mMediaPlayer.setOnPlayerClockChangedListener(null, null)
        mMediaPlayer.setOnNativeInvokeListener(null)
        mMediaPlayer.setOnReportStartQnListener(null)
        mMediaPlayer.setOnUseDefaultQnListener(null)
        // The target is cleared with the API recorded by setVideoDisPlay. When the recorded type
        // is DISPLAY_TYPE_NONE or DISPLAY_TYPE_SURFACE, the Surface setters are used.
        if (mCurrentDisplayType == DISPLAY_TYPE_SH) {
            if (sync) {
                mMediaPlayer.setDisplaySync(null)
            } else {
                mMediaPlayer.setDisplay(null)
            }
        } else {
            if (sync) {
                mMediaPlayer.setSurfaceSync(null)
            } else {
                mMediaPlayer.setSurface(null)
            }
        }
        mMediaPlayer.release()
        PlayerLog.i(TAG, "release ijk player")
    }

    override fun flipVideo(flip: Boolean) {
        mMediaPlayer.setMirror(0, flip)
    }

    override fun getBufferedPosition() = mMediaPlayer.bufferingVideoCachedDuration

    /**
     * The cache is limited by the shorter stream: 3000 ms of video and 1200 ms of audio give 1200.
     */
    override fun getCachedDuration(): Long {
        return min(
            mMediaPlayer.videoCachedDuration,
            mMediaPlayer.audioCachedDuration
        )
    }

    override fun getCurrentPosition(accurate: Boolean) = mMediaPlayer.getCurrentPosition()

    override fun getDuration() = mMediaPlayer.getDuration()

    /**
     * For a non-DASH resource with a normal MRL, that MRL is returned directly. For DASH, with no
     * resource, or when there is no MRL, the player's tracker URL is used instead.
     */
    override fun getLastVideoUrl(): String? {
        if (mMediaResource?.dashResource == null) {
            mMediaResource?.playIndex?.mNormalMrl?.let {
                return if (mMediaResource?.playIndex == null) null else mMediaResource?.playIndex?.mNormalMrl
            }
        }
        return mMediaPlayer.getTrackerUrl(false)
    }

    override fun getMediaPlayControlContext() = this

    override fun getMediaPlayRenderContext() = this

    override fun getSpeed() = mMediaPlayer.getSpeed(1.0f)

    /**
     * Quality ids come from the video_id_array of the DASH stream info. The result is null when
     * the player has no such info or no such array.
     */
    override fun getSupportQualities(): IntArray? {
        return mMediaPlayer.getDashStreamInfo()?.getIntArray("video_id_array")
    }

    /**
     * Gathers playback statistics into a new Bundle on each call: DASH stream counts, current
     * video id, decoder kind, frame rates, cache durations and sizes, TCP speed, bitrate, seek
     * load time, errors, video size, packaging format and decoder name. The DASH-derived ints
     * default to -1 when the player has no stream info.
     */
    override fun getTrackInfo(): Bundle? {
        val item = mMediaPlayer.getIjkMediaPlayerItem()
        val dashStreamInfo = mMediaPlayer.getDashStreamInfo()
        val trackInfo = mMediaPlayer.getTrackInfo()
        val bundle = Bundle()

        val videoDecoder = mMediaPlayer.getVideoDecoder()

        // Decoder values 1 and 2 are passed through unchanged, and any other value is reported as
        // -1.
        val decoder = when (videoDecoder) {
            1 -> 1
            2 -> 2
            else -> -1
        }
        var audioInfo: IjkTrackInfo? = null
        trackInfo?.run {
            for (track in this) {
                if (track.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    audioInfo = track
                    break
                }
            }
        }
        // The decoder name is taken from the format of the first video track found. It is
        // "unknown" when there is no track list, no video track or no codec name.
        var videoInfo: IjkTrackInfo? = null
        trackInfo?.run {
            for (track in this) {
                if (track.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                    videoInfo = track
                    break
                }
            }
        }
        bundle.putInt("video_stream_nb", dashStreamInfo?.getInt("video_stream_nb", -1) ?: -1)
        bundle.putInt("audio_stream_nb", dashStreamInfo?.getInt("audio_stream_nb", -1) ?: -1)
        bundle.putInt("cur_video_id", dashStreamInfo?.getInt("cur_video_id", -1) ?: -1)
        bundle.putInt("cur_video_decoder", decoder)
        bundle.putFloat("display_frame_rate", mMediaPlayer.getVideoOutputFramesPerSecond())
        bundle.putFloat("decode_frame_rate", mMediaPlayer.getVideoDecodeFramesPerSecond())
        bundle.putLong("video_cache_time", mMediaPlayer.getVideoCachedDuration())
        bundle.putLong("audio_cache_time", mMediaPlayer.getAudioCachedDuration())
        bundle.putLong("video_cache_size", mMediaPlayer.getVideoCachedBytes())
        bundle.putLong("audio_cache_size", mMediaPlayer.getAudioCachedBytes())
        bundle.putLong("tcp_speed", mMediaPlayer.getTcpSpeed())
        bundle.putLong("bitrate", mMediaPlayer.getBitRate())
        bundle.putLong("seek_load_duration", mMediaPlayer.getSeekLoadDuration())
        bundle.putLong("video_render_error_code", mMediaPlayer.getVideoRenderErrorCode())
        bundle.putFloat("drop_frame_rate", mMediaPlayer.getDropFrameRate())
        bundle.putInt("track_info_video_width", mMediaPlayer.getVideoWidth())
        bundle.putInt("track_info_video_height", mMediaPlayer.getVideoHeight())
        bundle.putString("track_info_video_package_format", this.getFormatString())
        bundle.putString("track_info_decoder_name", videoInfo?.getFormat()?.getString("ijk-codec-name-ui") ?: "unknown")
        // The count is 0 when the player has no current item.
        bundle.putLong("track_info_live_skip_frame", item?.getLiveSkipFrameCount() ?: 0L)
        return bundle
    }

    /**
     * Creates the native player with the application context and registers this adapter for every
     * player callback it implements. Every other method needs this to have run first. A second
     * call only logs and keeps the existing player.
     */
    override fun init(params: IMediaPlayParams) {
        if (mInitialed) {
            PlayerLog.e(TAG, "adapter already initialed")
            return
        }
        mInitialed = true
        mInitParams = params
        val context = BiliContext.application()
        PlayerLog.i(TAG, "create ijk media player")
        mMediaPlayer = IjkMediaPlayer(
            IjkMediaPlayer.IjkMediaPlayerBuildParams()
                .setContext(context)
                .setLibLoader(null)
                .setNeedNoUIActivity(true)
                .setEnableExternalRender(false)
        )

        mMediaPlayer.nativeSetLogLevel(4) //日志等级
        mMediaPlayer.setOnPreparedListener(this)
        mMediaPlayer.setOnErrorListener(this)
        mMediaPlayer.setOnInfoListener(this)
        mMediaPlayer.setOnCompletionListener(this)
        mMediaPlayer.setOnSeekCompleteListener(this)
        // Clock changes are registered with the calling thread's looper, which is null when that
        // thread has none.
        mMediaPlayer.setOnPlayerClockChangedListener(Looper.myLooper(), this)
        mMediaPlayer.setOnVideoSizeChangedListener(this)
        mMediaPlayer.setOnBufferingUpdateListener(this)
        mMediaPlayer.setOnReportStartQnListener(this)
        mMediaPlayer.setOnUseDefaultQnListener(this)
        mMediaPlayer.setOnSeiDataWriteListener(this)
    }

    /**
     * Dispatches the four operators that supportOperator reports. A parameter of the wrong type
     * throws IllegalArgumentException, and any other operator only logs a warning. Only
     * GetTcpSpeed returns a value, the player's TCP speed as T. Every other path returns null.
     */
    override fun <T> invokeOp(op: IMediaPlayAdapter.Ops, o: Any?): T? {
        when (op) {
            IMediaPlayAdapter.Ops.OpSwitchSpeed -> {
                if (o is Float) {
                    mMediaPlayer.setSpeed(o)
                } else {
                    throw IllegalArgumentException("op:$op params must is Float")
                }
            }
            IMediaPlayAdapter.Ops.GetTcpSpeed -> {
                return mMediaPlayer.getTcpSpeed() as? T
            }
            IMediaPlayAdapter.Ops.SetAudioOnly -> {
                if (o is Boolean) {
                    mMediaPlayer.setAudioOnly(o)
                } else {
                    throw java.lang.IllegalArgumentException("op:$op params must is Boolean")
                }
            }
            IMediaPlayAdapter.Ops.SetAudioFilter -> {
                // Here o is the audio filter mode, one of the BILI_AUDIO_FILTER_MODE constants,
                // and getAudioFilterParams turns it into the player's filter settings.
                if (o is Int) {
                    val audioFilterParams = getAudioFilterParams(o)
                    if (audioFilterParams != null) {
                        mMediaPlayer.setAudioFilters(audioFilterParams)
                    }
                } else {
                    throw java.lang.IllegalArgumentException("op:$op params must is Boolean")
                }
            }
            else -> {
                PlayerLog.w(TAG, "unsupported operator: $op")
            }
        }
        return null
    }

    override fun notifyRefreshFrame() {
    }

    /**
     * This and the callbacks below pass this adapter to the matching listener the caller set. When
     * no listener is set, the event is dropped.
     */
    override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
        mBufferingUpdateListener?.onBufferingUpdate(this, percent)
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        mCompletionListener?.onCompletion(this)
    }

    /**
     * Without an error listener, this returns false, telling the player the error was not handled.
     * onInfo below does the same.
     */
    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        return mErrorListener?.onError(this, what, extra) ?: kotlin.run { false }
    }

    override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int, bundle: Bundle?): Boolean {
        return mInfoListener?.onInfo(this, what, extra, bundle) ?: kotlin.run { false }
    }

    override fun onPlayerClockChanged(mp: IMediaPlayer?, speed: Float, time: Long) {
        mClockChangedListener?.onPlayerClockChanged(this, speed, time)
    }

    override fun onReportStartQn(mp: IMediaPlayer?, qn: Int) {
        mReportStartQnListener?.onReportStartQn(this, qn)
    }

    override fun onSeekComplete(mp: IMediaPlayer?) {
        mSeekCompleteListener?.onSeekComplete(this)
    }

    /**
     * Whatever the listener does, 0 is returned to the player.
     */
    override fun onSeiDataWrite(mp: IMediaPlayer?, data: ByteArray?, size: Int, pts: Long, dts: Long): Int {
        mSeiDataListener?.onSeiDataWrite(data, size, pts, dts)
        return 0
    }

    /**
     * The player's int flag becomes a boolean, and only the value 1 maps to true.
     */
    override fun onUseDefaultQn(mp: IMediaPlayer?, qn: Int) {
        mUseDefaultQnListener?.onUseDefaultQn(this, qn == 1)
    }

    override fun onVideoSizeChanged(mp: IMediaPlayer?, width: Int, height: Int, sarNum: Int, sarDen: Int) {
        mVideoSizeChangedListener?.onVideoSizeChanged(this, width, height, sarNum, sarDen)
    }

    override fun pause() {
        mMediaPlayer.pause()
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        mPreparedListener?.onPrepared(this)
    }

    /**
     * Items that are not IjkMediaItem are ignored.
     */
    override fun removeMediaItem(item: MediaItem<*>?) {
        if (item is IjkMediaItem) {
            mMediaPlayer.removeIjkMediaPlayerItem(item.realMediaItem())
        }
    }

    override fun resume() {
        mMediaPlayer.start()
    }

    override fun rotate(degrees: Float) {
    }

    override fun scale(factor: Float) {
    }

    override fun scale(scaleX: Float, scaleY: Float) {
    }

    override fun seekTo(position: Long) {
        mMediaPlayer.seekTo(position, false)
    }

    override fun setAspectRatio(aspect: AspectRatio) {
    }

    override fun setDisplayViewPort(viewPort: Rect) {
    }

    override fun setLiveDelayTime(delay: Int) {
        mMediaPlayer.setLiveDelayTime(delay)
    }

    /**
     * Items that are not IjkMediaItem are ignored. For an IjkMediaItem, the resource, codec id and
     * live flag are recorded before any player call, so supported and the audio filter see the new
     * item, even when it equals the current one.
     */
    override fun setMediaItem(mediaItem: MediaItem<*>) {
        PlayerLog.i(TAG, "setMediaItem")
        if (mediaItem is IjkMediaItem) {
            mMediaResource = mediaItem.mediaResource
            mLastCodecId = mediaItem.getCodecId()
            mLastIsLive = (mediaItem.getFrom() == "live")
            val oldMediaItem = mMediaPlayer.getIjkMediaPlayerItem()
            // After the first prepare, a different item is started and swapped in with
            // replaceCurrentItem, while the same item only logs. Before the first prepare, the
            // item is set and prepareAsync begins, so prepareAsync runs at most once per player.
            if (mIsCallPrepare) {
                // replace IjkMediaPlayerItem
                if (oldMediaItem != mediaItem.realMediaItem()) {
                    PlayerLog.i(TAG, "replaceCurrentItem:[old=$oldMediaItem,new=$mediaItem]")
                    mediaItem.realMediaItem()?.start()
                    mMediaPlayer.replaceCurrentItem(mediaItem.realMediaItem())
                } else {
                    PlayerLog.e(TAG, "oldMediaItem[$oldMediaItem]==newMediaItem[$mediaItem]")
                }
            } else {
                PlayerLog.i(TAG, "setMediaItem@$mediaItem")
                mMediaPlayer.setIjkMediaPlayerItem(mediaItem.realMediaItem())
                PlayerLog.i(TAG, "prepareAsync")
                mMediaPlayer.prepareAsync()
                mIsCallPrepare = true
            }
        }
    }

    override fun setOnBufferingUpdateListener(mBufferingUpdateListener: IMediaPlayControlContext.OnBufferingUpdateListener?) {
        this.mBufferingUpdateListener = mBufferingUpdateListener
    }

    override fun setOnCompletionListener(mCompletionListener: IMediaPlayControlContext.OnCompletionListener?) {
        this.mCompletionListener = mCompletionListener
    }

    override fun setOnErrorListener(mErrorListener: IMediaPlayControlContext.OnErrorListener?) {
        this.mErrorListener = mErrorListener
    }

    override fun setOnInfoListener(mInfoListener: IMediaPlayControlContext.OnInfoListener?) {
        this.mInfoListener = mInfoListener
    }

    override fun setOnPreparedListener(mPreparedListener: IMediaPlayControlContext.OnPreparedListener?) {
        this.mPreparedListener = mPreparedListener
    }

    override fun setOnReportStartQnListener(mReportStartQnListener: IMediaPlayControlContext.OnReportStartQnListener?) {
        this.mReportStartQnListener = mReportStartQnListener
    }

    override fun setOnSeekComplete(mSeekCompleteListener: IMediaPlayControlContext.OnSeekCompleteListener?) {
        this.mSeekCompleteListener = mSeekCompleteListener
    }

    override fun setOnSeiDataWriteListener(mSeiDataListener: IMediaPlayControlContext.OnSeiDataWriteListener?) {
        this.mSeiDataListener = mSeiDataListener
    }

    override fun setOnUseDefaultQnListener(mUseDefaultQnListener: IMediaPlayControlContext.OnUseDefaultQnListener?) {
        this.mUseDefaultQnListener = mUseDefaultQnListener
    }

    override fun setOnVideoDisplayChangedListener(listener: IMediaPlayRenderContext.OnVideoDisplayChangedListener?) {
    }

    override fun setOnVideoSizeChangedListener(mVideoSizeChangedListener: IMediaPlayRenderContext.OnVideoSizeChangedListener?) {
        this.mVideoSizeChangedListener = mVideoSizeChangedListener
    }

    override fun setPlayerClockChangedListener(mClockChangedListener: IMediaPlayControlContext.OnPlayerClockChangedListener?) {
        this.mClockChangedListener = mClockChangedListener
    }

    /**
     * A qn of 0 passes minQn and maxQn to setMinQn and setMaxQn, then turns DASH auto switching
     * on. Any other qn becomes the non-auto target: auto is turned off with the same bounds and
     * the video stream is switched to qn.
     */
    override fun setQuality(qn: Int, minQn: Int, maxQn: Int) {
        if (qn == 0) {
            setMinQn(minQn)
            setMaxQn(maxQn)
            mMediaPlayer.setDashAuto(true)
        } else {
            mMediaPlayer.setSwitchNonAutoTargetQn(qn)
            mMediaPlayer.setDashAuto(false, minQn, maxQn, qn)
            mMediaPlayer.switchDashVideoStream(qn)
        }
    }

    override fun setVerticesModel(model: Int) {
    }

    /**
     * A valid display is attached and its kind is recorded. An invalid display detaches the
     * target, using the Sync setters when getSyncReleaseSurface is true, and records
     * DISPLAY_TYPE_NONE.
     */
    override fun setVideoDisPlay(display: VideoDisplay) {
        val valid = display.isValid()
        if (valid) {
            // type 1 renders through a SurfaceHolder, anything else through a Surface
            if (display.getType() == 1) {
                mCurrentDisplayType = DISPLAY_TYPE_SH
                mMediaPlayer.setDisplay(display.getSurfaceHolder())
            } else {
                mCurrentDisplayType = DISPLAY_TYPE_SURFACE
                mMediaPlayer.setSurface(display.getSurface())
            }
        } else {
            // Detaching goes by the given display's own type, not by mCurrentDisplayType.
            if (display.getType() == 1) {
                if (display.getSyncReleaseSurface()) {
                    mMediaPlayer.setDisplaySync(null)
                } else {
                    mMediaPlayer.setDisplay(null)
                }
            } else {
                if (display.getSyncReleaseSurface()) {
                    mMediaPlayer.setSurfaceSync(null)
                } else {
                    mMediaPlayer.setSurface(null)
                }
            }
            mCurrentDisplayType = DISPLAY_TYPE_NONE
        }
    }

    override fun setVolume(left: Float, right: Float) {
        mMediaPlayer.setVolume(left, right)
    }

    override fun supportFlipVideo() = true

    /**
     * This list has to stay in step with the branches of invokeOp. Any other operator reaches its
     * logging branch.
     */
    override fun supportOperator(op: IMediaPlayAdapter.Ops): Boolean {
        return op == IMediaPlayAdapter.Ops.OpSwitchSpeed ||
            op == IMediaPlayAdapter.Ops.GetTcpSpeed ||
            op == IMediaPlayAdapter.Ops.SetAudioOnly ||
            op == IMediaPlayAdapter.Ops.SetAudioFilter
    }

    /**
     * Decides whether this player may be reused for mediaItem. Reuse is refused when the
     * enable_reuse_player config is off, when the player holds a non-zero error code, or when the
     * codec id or the live flag differ from the last item set. Otherwise the item must be an
     * IjkMediaItem. Example: if the last item came from "live" and the new one has the same codec
     * but another source, the result is false.
     */
    override fun supported(mediaItem: MediaItem<*>): Boolean {
        if (!BLConfigManager.getBoolean("enable_reuse_player", true)) {
            return false
        }
        // A player that has hit an error is never reused, so the caller has to build a fresh one.
        if (mMediaPlayer.getPlayerErrorCode() != 0L) {
            PlayerLog.i(TAG, "some error happened, reset player")
            return false
        }
        if (mediaItem.getCodecId() != mLastCodecId) {
            return false
        }
        if (mLastIsLive != (mediaItem.getFrom() == "live")) {
            return false
        }
        return mediaItem is IjkMediaItem
    }

    /**
     * Tears down like release, but clears the display with the Sync setter variants.
     */
    override fun syncRelease() {
        release(true)
    }

    override fun takeVideoCapture(callback: IMediaPlayRenderContext.OnTakeVideoCapture) {
    }

    override fun translate(x: Int, y: Int) {
    }

    override fun type() = 2

    override fun getVideoWidth() = mMediaPlayer.getVideoWidth()

    override fun getVideoHeight() = mMediaPlayer.getVideoHeight()

    override fun getVideoSarNum() = mMediaPlayer.getVideoSarNum()

    override fun getVideoSarDen() = mMediaPlayer.getVideoSarDen()

    /**
     * Same teardown as syncRelease, but clears the display with setDisplay or setSurface instead
     * of their Sync variants.
     */
    override fun release() = release(false)

    companion object {
        private const val TAG = "PlaybackV2::IjkMediaPlayAdapter"

        // Values of mCurrentDisplayType. NONE holds before any display is attached and after
        // setVideoDisPlay detaches one.
        private const val DISPLAY_TYPE_SH = 1
        private const val DISPLAY_TYPE_SURFACE = 2
        private const val DISPLAY_TYPE_NONE = 3

        // Modes accepted by getAudioFilterParams through the SetAudioFilter operator. Any other
        // value keeps the default loudnorm enable flag and mTargetI as the target.
        private const val BILI_AUDIO_FILTER_MODE_NONE = 0
        private const val BILI_AUDIO_FILTER_MODE_NORMAL_PLAY = 1
        private const val BILI_AUDIO_FILTER_MODE_HIGH_DYNAMIC = 2
    }
}
