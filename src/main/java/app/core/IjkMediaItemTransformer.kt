/*
 * Turns a playable resource and per-call item parameters into a configured ijkplayer media item,
 * using either a full path that reads many remote config and experiment switches or a lean path
 * with fixed values. The public createMediaItem entry points first trim the start position, then
 * choose buildIjkMediaItem or buildSimpleMediaItem by params.simplePlay. Both builders translate
 * the resource into an IjkMediaAsset, fill a fresh IjkMediaConfigParams, call init on the player
 * item, start its tracker and wrap it in an IjkMediaItem. The full path copies a cached default
 * config that is reloaded at most once an hour, then adds per-item helper settings on top.
 * updateMediaItem later adds newly available streams to an existing item.
 */
package app.core

import android.os.Build
import android.os.SystemClock
import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.media.resource.DashResource
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.utils.MemUtil
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.core.IMediaItemTransformer
import tv.danmaku.biliplayerv2.service.core.IPlayable
import tv.danmaku.biliplayerv2.service.core.MediaItemParams
import tv.danmaku.ijk.media.player.AbrParamsInterface
import tv.danmaku.ijk.media.player.IjkAudioFilterParams
import tv.danmaku.ijk.media.player.IjkMediaAsset
import tv.danmaku.ijk.media.player.IjkMediaConfigParams
import tv.danmaku.ijk.media.player.IjkMediaPlayerItem
import tv.danmaku.ijk.media.player.P2P
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource
import tv.danmaku.videoplayer.core.media.ijk.IjkOptionsHelper
import tv.danmaku.videoplayer.core.media.ijk.P2PLocalServerHelper
import tv.danmaku.videoplayer.coreV2.adapter.ijk.IjkMediaItem
import tv.danmaku.videoplayer.coreV2.adapter.ijk.MediaAssetTranslator
import tv.danmaku.videoplayer.coreV2.setMaxQn
import tv.danmaku.videoplayer.coreV2.setMinQn

/**
 * One instance holds the cached defaults below across all full builds it performs, so the hourly
 * reload timing is kept per instance.
 */
class IjkMediaItemTransformer : IMediaItemTransformer {
    /**
     * elapsedRealtime stamp of the last refreshDefaultConfig call; 0 means the defaults were never
     * loaded, which forces a reload on the first full build.
     */
    private var lastConfigTime = 0L
    /**
     * Filled by refreshDefaultConfig and copied field by field into each new config by
     * applyDefaultConfig; within this class it is never passed to a player item itself.
     */
    private var defaultConfig = IjkMediaConfigParams()

    companion object {
        private const val TAG = "IjkMediaItemTransformer"
    }



    /**
     * Builds loudness-normalisation settings from the resource's volume data and attaches them to
     * params. A disabled "enable_audio_filter" switch returns before any filter object is built,
     * which leaves mAudioFilters untouched.
     */
    private fun configAudioFilter(
        params: IjkMediaConfigParams,
        resource: MediaResource,
        mediaItemParams: MediaItemParams
    ) {
        params.mEnableAudioFilters = BLConfigManager.getBoolean(
            "enable_audio_filter",
            true
        )
        if (!params.mEnableAudioFilters) {
            return
        }
        // volume may be null. In that case every measured and target value becomes 0.0, the target
        // param becomes an empty string, the fast-dynamic and linear flags are false, and modes 1
        // and 2 turn loudnorm off.
        val volume = resource.volume
        val audioFilterParams = IjkAudioFilterParams.createDefaultAudioFilterParams()
        // Starts as the resource's own target. Modes 1 and 2 may replace it from mMultiSceneArgs,
        // and a null result ends up as 0.0 at setTargetI.
        var targetI = volume?.mTargetI
        // In modes 1 and 2, a measured loudness below this threshold leaves loudnorm off; when the
        // key is absent, any non-null volume enables it. Example: measured -32.0 with threshold
        // -30.0 gives off, and measured -25.0 gives on.
        val undersizedTargetI = volume?.mMultiSceneArgs?.get("undersized_target_i")
        // Mode 0 only turns loudnorm off. Modes 1 and 2 decide loudnorm and pick a scene target.
        // Any other mode keeps the loudnorm value from createDefaultAudioFilterParams and the
        // resource's own target.
        when (mediaItemParams.audioFilterMode) {
            0 -> {
                audioFilterParams.setEnableLoudnorm(false)
            }
            1 -> {
                audioFilterParams.setEnableLoudnorm(
                    volume != null && (undersizedTargetI == null || volume.mMeasuredI >= undersizedTargetI)
                )
                // A scene target of exactly 0.0 counts as unset, so mTargetI stays in force. For
                // example, normal_target_i -16.0 replaces a mTargetI of -14.0, but 0.0 does not.
                volume?.mMultiSceneArgs?.get("normal_target_i")?.let {
                    if (it != 0.0) {
                        targetI = it
                    }
                }

            }
            2 -> {
                audioFilterParams.setEnableLoudnorm(
                    volume != null && (undersizedTargetI == null || volume.mMeasuredI >= undersizedTargetI)
                )
                // Same rule as mode 1, but reading the high-dynamic scene key instead.
                volume?.mMultiSceneArgs?.get("high_dynamic_target_i")?.let {
                    if (it != 0.0) {
                        targetI = it
                    }
                }
            }
            else -> {
            }
        }
        // Both loudnorm tuning switches apply only when volume data exists; without it they are
        // false whatever the remote values are.
        audioFilterParams.setLoudnormFastDynamic(
            volume != null && BLConfigManager.getBoolean(
                "loud_norm_fast_dynamic",
                false
            )
        )
        audioFilterParams.setLoudnormForceLinear(
            volume != null && BLConfigManager.getBoolean(
                "loud_norm_linear",
                true
            )
        )
        // The remote target string is passed only when volume data exists; otherwise an empty
        // string is set.
        audioFilterParams.setTargetParam(
            if (volume != null) BLConfigManager.getString(
                "volume_target_param",
                ""
            ) else ""
        )
        // Measured values are copied as they are, with 0.0 used when volume data is missing.
        audioFilterParams.setMeasuredI(volume?.mMeasuredI ?: 0.0)
        audioFilterParams.setMeasuredLRA(volume?.mMeasuredLra ?: 0.0)
        audioFilterParams.setMeasuredTP(volume?.mMeasuredTp ?: 0.0)
        audioFilterParams.setMeasuredThreshold(volume?.mMeasuredThreshold ?: 0.0)
        audioFilterParams.setTargetI(targetI ?: 0.0)
        audioFilterParams.setTargetTP(volume?.mTargetTp ?: 0.0)
        audioFilterParams.setTargetOffset(volume?.mTargetOffset ?: 0.0)
        // Assigned last, so params carries filters only when the enable switch was on.
        params.mAudioFilters = audioFilterParams
    }

    /**
     * Derives the automatic-quality window and the smooth-switch, dash-auto and
     * recommended-quality flags. It writes the min and max quality both into params and through
     * setMaxQn/setMinQn.
     */
    private fun configAutoQn(
        params: IjkMediaConfigParams,
        resource: MediaResource,
        playableParams: Video.PlayableParams?,
        mediaItemParams: MediaItemParams
    ) {
        BLog.i(
            TAG, "configAutoQn, useAutoQn= " + resource.isUseAutoQn
                    + ", enableRecommendQn:" + resource.isEnableRecommendQn()
        )
        val switchQualitySmoothly = BLConfigManager.getBoolean(
            "switch_quality_smoothly",
            false
        )
        val enableABRTest = BLConfigManager.getBoolean(
            "enable_abr_test",
            false
        )
        val hasAv1 = resource.hasAv1()
        // Smooth switching needs all three at once: no AV1 stream, auto quality in use, and the
        // "switch_quality_smoothly" switch on. Any other combination writes 0.
        if (!hasAv1 && resource.isUseAutoQn && switchQualitySmoothly) {
            params.mSwitchQualitySmoothly = 1
        } else {
            params.mSwitchQualitySmoothly = 0
        }
        val isSmoothly = params.mSwitchQualitySmoothly == 1
        // The smooth flag decided above feeds both bounds, so it has to be set first. Without
        // playable params the window falls back to 32..80.
        val minQn = if (playableParams != null) playableParams.getMinAutoQn(isSmoothly, mediaItemParams.autoSwitchMaxQn) else 32
        var maxQn = if (playableParams != null) playableParams.getMaxAutoQn(isSmoothly, mediaItemParams.autoSwitchMaxQn) else 80
        // if resource config max qn
        val resourceMaxQn = resource.resourceMaxQn
        // A positive resource cap can only lower the max. For example, a computed max of 116 with
        // resourceMaxQn 80 becomes 80, while a cap of 0 or less is ignored. minQn is left as
        // computed.
        if (resourceMaxQn > 0) {
            maxQn = Math.min(maxQn, resourceMaxQn)
        }
        setMaxQn(maxQn)
        setMinQn(minQn)
        params.mMaxAutoQn = maxQn
        params.mMinAutoQn = minQn
        params.mEnableAbrTest = if (enableABRTest) 1 else 0
        // Dash auto follows the smooth rule without the remote switch: it is 0 when any AV1 stream
        // exists or auto quality is off.
        params.mDashAuto = if (resource.hasAv1() || !resource.isUseAutoQn) 0 else 1
        params.mEnableRecommendedQn = if (resource.isEnableRecommendQn) 1 else 0
        // The three recommended-quality settings read raw config strings, with defaults 0, 1 and
        // 30. A string that is present but not numeric makes toInt throw NumberFormatException,
        // which is not caught here.
        params.mRecommendedQnEnableRaiseHigherQn = ConfigManager.config()
            .get("ijkplayer.auto_qn_raise_quickly")?.toInt() ?: 0
        params.mRecommendedQnChangeLimit = ConfigManager.config()
            .get("ijkplayer.auto_qn_change_limit")?.toInt() ?: 1
        params.mRecommendedQnEnableTime = ConfigManager.config()
            .get("ijkplayer.auto_qn_start_time")?.toInt() ?: 30
    }

    /**
     * Sets HDR fields from the current quality: render type 1 for every item, and video type 1 for
     * quality 125, 5 for 126, and 0 otherwise.
     */
    private fun configHdr(
        params: IjkMediaConfigParams,
        resource: MediaResource
    ) {
        val quality = resource.playIndex.mQuality
        params.mHdrRenderType = 1
        params.mHdrVideoType = if (quality == 125) 1 else if (quality == 126) 5 else 0
        // This only ever sets mEnableDolbyVisionCodec to true; other qualities keep the value the
        // fresh config was built with.
        if (quality == 126) {
            //force enable dolbyvision ijkplayer's decoder.
            params.mEnableDolbyVisionCodec = true
        }
    }

    /**
     * The gzip and persistent-connection switches apply only when the source is "snm". Every other
     * source, including the default name that blank sources are mapped to, keeps the config's own
     * values.
     */
    private fun configHttpOptions(
        params: IjkMediaConfigParams,
        from: String
    ) {
        if ("snm" == from) {
            params.mSupportHttpGzip = BLConfigManager.getBoolean(
                "enable_http_gzip",
                false
            )
            params.mEnableHttpPersistent = BLConfigManager.getBoolean(
                "enable_http_alive_snm",
                false
            )
        }
    }

    /**
     * Picks the player's max buffer size by quality and raises it to at least 16777216.
     */
    private fun configPlayerMaxBuffer2(
        params: IjkMediaConfigParams,
        resource: MediaResource
    ) {
        val mQuality = resource.playIndex.mQuality
        // The default comes from "ijkplayer.player_max_buf_size"; a quality-specific key, when
        // present, replaces it.
        var maxBuf = ConfigManager.config()
            .get("ijkplayer.player_max_buf_size")?.toLong() ?: 16777216L
        // Quality 120 and above reads the _4k key, exactly 112 reads the _1080pp key, and other
        // qualities keep the general value.
        if (mQuality >= 120) {
            ConfigManager.config().get("ijkplayer.player_max_buf_4k")?.let {
                maxBuf = it.toLong()
            }
        } else if (mQuality == 112) {
            ConfigManager.config().get("ijkplayer.player_max_buf_1080pp")?.let {
                maxBuf = it.toLong()
            }
        }
        val enableNewBuf = BLConfigManager.getBoolean(
            "enable_player_new_buf_size",
            true
        )
        BLog.i(TAG, "configPlayerMaxBuffer(), maxBuf: $maxBuf, enableNewBuf: $enableNewBuf")
        // Floor check: a configured 8388608 becomes 16777216, while 33554432 passes unchanged.
        params.mPlayerMaxBufferSize =
            if (maxBuf >= 16777216L) maxBuf else 16777216L
        params.mEnableNewPlayerMaxBufferSize = enableNewBuf
    }

    /**
     * Sets TCP timeouts. For sources that are neither live nor projection, with "enable_tcp_load"
     * on, it also sets the dynamic receive-buffer and timeout-adaptation parameters.
     */
    private fun configTcpBuffer2(
        params: IjkMediaConfigParams,
        resource: MediaResource,
        playableParams: Video.PlayableParams?
    ) {
        val isLiveStream = isLiveStream(resource, playableParams)
        // Live streams get only the two fixed timeouts, each defaulting to 10000000. They return
        // before the tcp-load switch is read, so none of the dynamic fields are written for them.
        if (isLiveStream) {
            params.mTcpConnetTimeOut = ConfigManager.config().get("ijkplayer.ijk_tcp_connect_timeout_live")?.toLong() ?: 10000000L

            params.mTcpReadWriteTimeOut = ConfigManager.config().get("ijkplayer.ijk_tcp_read_write_timeout_live")?.toLong() ?: 10000000L

            return
        }

        val enableTcpLoadFeature = BLConfigManager.getBoolean("enable_tcp_load", false)
        // Projection sources never enter the dynamic branch, even when the switch is on.
        if (!isProjectionSource(resource) && enableTcpLoadFeature) {
            // 动态设置 tcp buffer 的参数
            params.mEnableDynamicRecvBufferSize = ConfigManager.ab()
                .get("ijkplayer.enable-dynamic-recv-buffer-size", false) ?: false
            params.mAudioRecvBufferSize = ConfigManager.config().get("ijkplayer.audio_buffer_size")?.toInt() ?: 40960
            params.mVideoRecvBufferSize =  ConfigManager.config().get("ijkplayer.video_buffer_size")?.toInt() ?: 102400
            params.mTcpBufferSizeUpRatio = ConfigManager.config().get("ijkplayer.tcp_buffer_ratio")?.toInt() ?: 80
            params.mTcpMaxBufferRate = ConfigManager.config().get("ijkplayer.tcp_max_buffer_rate")?.toInt() ?: 100

            // 动态设置 tcp connect timeout
            params.mEnableDynamicTcpConnectTimeout = ConfigManager.ab()
                .get("ijkplayer.enable-dynamic-tcp-connect-timeout", false) ?: false
            // Even in the dynamic branch, the starting connect and read/write timeouts come from
            // IjkOptionsHelper; the keys next to them supply the minimum, update-interval and
            // change-rate fields.
            params.mTcpConnetTimeOut = IjkOptionsHelper.getIjkTcpConnectTimeout()
            params.mMinTcpConnetTimeOut = ConfigManager.config().get("ijkplayer.min_tcp_connect_timeout")?.toLong() ?: 500000L
            params.mTcpOpenTimeoutUpdateInterval = ConfigManager.config().get("ijkplayer.tcp_open_timeout_update_interval")?.toLong() ?: 5000L
            params.mTcpOpenTimeoutChangeRate = ConfigManager.config().get("ijkplayer.tcp_open_timeout_change_rate")?.toLong() ?: 150L

            // 动态设置 tcp read & write timeout
            params.mEnableDynamicTcpReadTimeout = ConfigManager.ab()
                .get("ijkplayer.enable-dynamic-tcp-read-timeout", false) ?: false
            params.mTcpReadWriteTimeOut = IjkOptionsHelper.getIjkTcpReadWriteTimeout()
            params.mMinTcpReadTimeOut = ConfigManager.config().get("ijkplayer.min_tcp_read_timeout")?.toLong() ?: 500000L
            params.mTcpReadTimeoutUpdateInterval = ConfigManager.config().get("ijkplayer.tcp_read_timeout_update_interval")?.toLong() ?: 5000L
            params.mTcpReadTimeoutChangeRate = ConfigManager.config().get("ijkplayer.tcp_read_timeout_change_rate")?.toLong() ?: 150L
            BLog.i(TAG, "configTcpBuffer(), mEnableDynamicRecvBufferSize:" + params.mEnableDynamicRecvBufferSize
                    + ", mEnableDynamicTcpConnectTimeout:" + params.mEnableDynamicTcpConnectTimeout
                    + ", mEnableDynamicTcpReadTimeout:" + params.mEnableDynamicTcpReadTimeout)
        } else {
            // Covers both a disabled tcp-load switch and projection sources; only the two helper
            // timeouts are set.
            BLog.w(TAG, "tcp load is disabled, enableTcpLoadFeature:$enableTcpLoadFeature")
            params.mTcpConnetTimeOut = IjkOptionsHelper.getIjkTcpConnectTimeout()
            params.mTcpReadWriteTimeOut = IjkOptionsHelper.getIjkTcpReadWriteTimeout()
        }
    }


    /**
     * 使用ijk作为内核创建一个mediaitem
     *
     * @param playableParams
     * @param mediaResource
     * @param dashResource
     * @param mediaItemParams
     * @param quality 当前额清晰度
     * @return 使用ijk作为内核创建一个mediaitem
     */
    private fun buildIjkMediaItem(
        playableParams: Video.PlayableParams?,
        mediaResource: MediaResource,
        dashResource: DashResource?,
        mediaItemParams: MediaItemParams,
        quality: Int,
        time: Long
    ): MediaItem<*>? {
        // P2P setup runs before anything can fail, so it happens even when the asset translation
        // or context lookup below returns null.
        initP2pClient()
        setupP2pUpload(playableParams, mediaResource)
        val playIndex = mediaResource.playIndex
        val drmType = mediaResource.drmType
        val isOpenDolby = mediaResource.isOpenDolby
        // A null or blank source is replaced by the default name. The result then gates
        // configHttpOptions and is passed to the tracker.
        val resourceFrom = mediaResource.resourceFrom.let {
            if (it.isNullOrBlank()) {
                "bilibili"
            } else {
                it
            }
        }
        // A null translation ends the build with null before any player item exists.
        val ijkMediaAsset =
            MediaAssetTranslator.translateToIjkMediaAsset(
                playIndex,
                dashResource,
                drmType,
                isOpenDolby,
                quality,
                0
            )
                ?: return null
        // Without an application context no player item can be built, so null is returned.
        val context = BiliContext.application() ?: return null
        // The scheme is chosen once and passed to the player item; resolveScheme holds the
        // mapping.
        val scheme = resolveScheme(playableParams, mediaItemParams, mediaResource)
        val ijkMediaItem = IjkMediaPlayerItem(
            null,
            context,
            HandlerThreads.getLooper(5),
            scheme
        )
        // Each build starts from a fresh config, so only the cached defaults copied below carry
        // over between items.
        val config = IjkMediaConfigParams()
        // 3600_000 ms is one hour. The first build, with lastConfigTime still 0, always takes the
        // reload branch. Both branches copy the cached defaults into this config; the
        // reload branch first refreshes the cache and restarts the hour.
        if (lastConfigTime != 0L && (SystemClock.elapsedRealtime() - lastConfigTime) < 3600_000) {
            // reuse the cached defaults for up to an hour before reloading them
            applyDefaultConfig(config)
        } else {
            refreshDefaultConfig()
            lastConfigTime = SystemClock.elapsedRealtime()
            applyDefaultConfig(config)
        }
        // Per-item settings from mediaItemParams follow the cached defaults.
        config.mEnableHwCodec = mediaItemParams.enableHWCodex
        IjkOptionsHelper.applyLooperFilter(config, mediaItemParams.skipLoopFilter)
        config.mForceRenderLastFrame = mediaItemParams.forceRenderLastFrame


        // A start time is used only when it is positive and the stream is not live. With
        // forceRenderLastFrame, the position goes to the player item instead of mStartOfPostion;
        // without it, time 5000 sets mStartOfPostion to 5000.
        if (time > 0 && !isLiveStream(mediaResource, playableParams)) {
            if (!mediaItemParams.forceRenderLastFrame) {
                config.mStartOfPostion = time.toInt()
            } else {
                ijkMediaItem.setPlayPosition(time)
            }
        }
        // Only a positive cache time overrides mInitCacheTime; 0 or a negative value keeps the
        // config's own value.
        val cacheTimeForShortBuffer = mediaItemParams.cacheTime
        if (cacheTimeForShortBuffer > 0) {
            config.mInitCacheTime = cacheTimeForShortBuffer
        }
        // AV1 needs a codec type other than H264 and H265, plus explicit AV1 support. A null
        // playableParams disables both AV1 and H265.
        config.mEnableAV1Codec = mediaItemParams.codecType != IVideoSource.Codec.CODEC_H264
                && mediaItemParams.codecType != IVideoSource.Codec.CODEC_H265
                && playableParams?.isSupportAv1 == true
        // H265 is blocked only by a forced H264 codec type or missing HEVC support.
        config.mEnableH265Codec = mediaItemParams.codecType != IVideoSource.Codec.CODEC_H264
                && (playableParams?.isSupportHevc ?: false)
        // Memory-degraded playback forces SPECITY_VARIABLE_BUFFER_A; otherwise the remote setting
        // and the device memory decide, as in getVariableBufferType.
        config.mVariableBufferType = getVariableBufferType(ijkMediaAsset, playableParams?.isMemDegrade ?: false)
        config.mStartOnPrepared = mediaItemParams.startWhenPrepared
        config.mAVid = mediaItemParams.avid.toString()
        // The watermark values depend on the asset's default video id, so they can only be read
        // after translation.
        config.mEnableP2PDownload = isP2PEnabled(mediaResource, playableParams)
        config.mBufferWaterMarkValue = getBufferWaterMarkConfig(ijkMediaAsset)
        config.mFirstHighWaterMark = getFirstWaterMark(ijkMediaAsset)
        // The size check stays enabled only when the current quality is above the lowest qnExtras
        // entry and "disable_ijk_check_video_size" is off; every other case disables it.
        config.mDisableVideoSizeCheck =
            !(hasQualityAboveExtras(mediaResource) && !BLConfigManager.getBoolean(
                "disable_ijk_check_video_size",
                false
            ))

        // Without frame-skip data, both live skip fields are 0.
        config.mLiveSkipFrequencyLimit = mediaResource.liveFrameSkip?.mFrequencyLimit ?: 0
        config.mLiveUnlimitedSkipTime = mediaResource.liveFrameSkip?.mUnlimitedSkipTime ?: 0L
        // These helpers write fields that applyDefaultConfig does not copy. All of them run before
        // init, so the player item receives one finished config.
        configHdr(config, mediaResource)
        configTcpBuffer2(config, mediaResource, playableParams)
        configAutoQn(config, mediaResource, playableParams, mediaItemParams)
        configPlayerMaxBuffer2(config, mediaResource)
        configAudioFilter(config, mediaResource, mediaItemParams)
        configHttpOptions(config, resourceFrom)
        ijkMediaItem.init(ijkMediaAsset, config)
        // A trackerMode of 0 means unset and is replaced by 2 for live streams and 1 otherwise.
        var trackerMode = mediaItemParams.trackerMode
        if (trackerMode == 0) {
            trackerMode = resolveTrackerMode(mediaResource, playableParams)
        }
        val trackerCid = mediaItemParams.trackerCid
        val neuronSession = mediaItemParams.neuronSession
        var reportFrom = ""
        // reportFrom is a comma-joined string such as "spmid=a,fromSpmid=b,biz=3,from=c", with
        // null parts written as empty text. Any exception while building it leaves the string
        // empty and is only logged.
        if (playableParams != null) {
            try {
                reportFrom = ("spmid=" + (playableParams.spmid ?: "") + ",fromSpmid=" + (playableParams.fromSpmid ?: "") + ",biz="
                        + playableParams.biz + ",from=" + (playableParams.reportFrom ?: ""))
            } catch (e: Exception) {
                BLog.e("ijk report from parse error")
            }

        }
        PlayerLog.i(
            TAG, "createMediaItem(), cid: " + trackerCid + ", avid:" + mediaItemParams.avid
                    + " trackMode: " + trackerMode + ", startOnPrepared:"
                    + mediaItemParams.startWhenPrepared + ", startPosition:"
                    + mediaItemParams.startPosition + " -> " + time + ", enableH265:"
                    + config.mEnableH265Codec + ", enableP2P:" + config.mEnableP2PDownload
                    + "  resourceFrom:" + resourceFrom + "  qn: " + ijkMediaItem.curQn
                    + " enable dns: " + config.mEnableHttpdns + " mDnsResolveMode:" + config.mDnsResolveMode
                    + " forceCodecType:" + mediaItemParams.codecType + " scheme:" + scheme
                    + " enableHwCodec:" + config.mEnableHwCodec
        )
        // Unlike the simple path, this passes the resolved source name as the tracker's last
        // argument.
        ijkMediaItem.initIjkMediaPlayerTracker(
            neuronSession,
            trackerMode,
            null,
            0,
            reportFrom,
            0,
            trackerCid,
            IjkOptionsHelper.getBuvid(),
            resourceFrom
        )
        // The wrapper keeps the resource, dash data and config next to the player item, and its id
        // is the resource's uniqueId.
        val item = IjkMediaItem(ijkMediaItem, mediaResource, dashResource, config)
        item.setId(mediaResource.uniqueId)
        // Each full build registers a new callback bound to this resource. Without playable params
        // the preload duration is -1.
        registerConfigCallback(
            playableParams?.ctrPreloadDuration ?: -1,
            mediaResource
        )
        // Live latency is set only when frame-skip data exists. The expected latency is raised to
        // at least 1000 (600 becomes 1000, 3000 stays 3000), and the enable flag maps to 1 or 0.
        if (isLiveStream(mediaResource, playableParams)) {
            val liveFrameSkip = mediaResource.liveFrameSkip
            if (null != liveFrameSkip) {
                ijkMediaItem.setExpectLatency(
                    Math.max(
                        1000,
                        liveFrameSkip.mExpectedLatency
                    ),
                    if (liveFrameSkip.mEnable) 1 else 0,
                    0
                )
            }
        }
        BLog.i(
            TAG,
            "[$item] media_player_item#create, real: ${item.realMediaItem()}"
        )
        return item
    }


    /**
     * Lean variant that reads no remote switches. It skips P2P setup and the cached defaults,
     * writes fixed values instead, and runs only configHdr among the config helpers.
     */
    private fun buildSimpleMediaItem(
        playableParams: Video.PlayableParams?,
        mediaResource: MediaResource,
        dashResource: DashResource?,
        mediaItemParams: MediaItemParams,
        quality: Int,
        time: Long
    ): MediaItem<*>? {
        // Both the asset and the context are fetched before a single null check; if either is
        // missing, null is returned.
        val ijkMediaAsset = MediaAssetTranslator.translateToIjkMediaAsset(
            mediaResource.playIndex,
            dashResource,
            mediaResource.drmType,
            mediaResource.isOpenDolby,
            quality,
            0
        )
        val context = BiliContext.application()
        if (ijkMediaAsset == null || context == null) {
            return null
        }
        val scheme = resolveScheme(playableParams, mediaItemParams, mediaResource)
        val ijkMediaItem = IjkMediaPlayerItem(
            null,
            context,
            HandlerThreads.getLooper(5),
            scheme
        )
        // Most fields that applyDefaultConfig copies get a fixed value here instead. Fields not
        // listed, such as mEnableDropFrame, mEnableSoundTouch and mSidxQuickExit, keep the fresh
        // config's values.
        val config = IjkMediaConfigParams()
        config.mEnableHwCodec = mediaItemParams.enableHWCodex
        config.mEnableNewBackupurl = true
        config.mSkipLoopFilter = 32L
        config.mSkipFrame = 8L
        config.mEnableDecodeSwitch = false
        config.mEnableDecoderTraceLog = false
        config.mEnableDecoderBlockDetect = false
        config.mCodecFakeNameString = ""
        config.mUseNewFindStreamInfo = true
        config.mForceRenderLastFrame = mediaItemParams.forceRenderLastFrame
        config.mEnableSyncRelease = true
        config.mEnableReuseCodec = false
        config.mEnableReuseCodecMax4K =
            false
        config.mEnableReuseCodecSwitchItem =
            false
        config.mEnableSeekUpdateCodec =
            false
        config.mEnableNdkMediaCodec =
            false
        config.mEnableAudioOpenSLES =
            false
        config.mEnableAudioTrackFlush =
            false
        config.mLiveDiscontinueWhenEOF =
            false
        config.mEnableAdaptiveLiveHLS =
            true
        config.mEnableHLSAutoAppendQuery =
            true
        config.mVideoPictureQueueSize =
            0L
        config.mEnableDynamicSpeedParameters =
            false
        config.mEnableAndroidAudioTrackWriteNonBlocking =
            false

        config.mCsdEnable = false

        /**
         * enable httpsdns
         */
        config.mEnableHttpdns = true
        config.mDnsResolveMode = 2
        config.mEnableAssignIp = false
        config.mEnableIpv6 = false
        // Same start-position rule as the full path: the time must be positive and the stream not
        // live, and forceRenderLastFrame chooses setPlayPosition over mStartOfPostion.
        val isLiveStream = isLiveStream(mediaResource, playableParams)
        if (time > 0 && !isLiveStream) {
            if (!mediaItemParams.forceRenderLastFrame) {
                config.mStartOfPostion = time.toInt()
            } else {
                ijkMediaItem.setPlayPosition(time)
            }
        }
        val cacheTimeForShortBufferMs = mediaItemParams.cacheTime
        if (cacheTimeForShortBufferMs > 0) {
            config.mInitCacheTime = cacheTimeForShortBufferMs
        }
        // Codec rules match the full path, with null params disabling both AV1 and H265.
        config.mEnableAV1Codec = mediaItemParams.codecType != IVideoSource.Codec.CODEC_H264
                && mediaItemParams.codecType != IVideoSource.Codec.CODEC_H265
                && playableParams?.isSupportAv1 ?: false
        config.mEnableH265Codec = mediaItemParams.codecType != IVideoSource.Codec.CODEC_H264
                && playableParams?.isSupportHevc ?: false

        config.mEnableAudioTrackLatency = false

        config.mDisableFileCache = true

        // 可变缓冲时间
        config.mEnableVariableSeekBuffer =
            true
        config.mVariableBufferType =
            IMediaItemTransformer.LowMemoryVariableBufferType.DEFAULT.value
        // 精准seek超时时间
        config.mAccurateSeekTimeout =
            500
        config.mEnableAccurateSeek =
            false

        config.mEnableSeekReconfigCodec =
            false

        config.mStartOnPrepared = mediaItemParams.startWhenPrepared
        config.mAVid = mediaItemParams.avid.toString()

        // P2P is always off here and the size check is disabled; in the full path both depend on
        // the resource and switches.
        config.mEnableP2PDownload = false
        config.mEnableQualitySwitch = true
        config.mEnableBufferWaterMark = false
        config.mEnableMiniIjkPlayer = true
        config.mEnableRetryCheckCodecSize = false
        config.mDisableVideoSizeCheck = true
        config.mEnableIjkFailVideoSizeCheck = false
        // HDR is the only resource-dependent helper on this path. TCP, auto quality, max buffer,
        // audio filter and HTTP options keep the config's own values.
        configHdr(config, mediaResource)
        var trackerMode = mediaItemParams.trackerMode
        if (trackerMode == 0) {
            trackerMode = resolveTrackerMode(mediaResource, playableParams)
        }
        val trackerCid = mediaItemParams.trackerCid
        // init receives the config complete at this point; nothing below writes to config.
        ijkMediaItem.init(ijkMediaAsset, config)
        val neuronSession = mediaItemParams.neuronSession
        var reportFrom = ""
        if (playableParams != null) {
            try {
                reportFrom = ("spmid=" + (playableParams.spmid ?: "") + ",fromSpmid=" + (playableParams.fromSpmid ?: "") + ",biz=" + playableParams.biz + ",from=" + (playableParams.reportFrom
                    ?: ""))
            } catch (e: Exception) {
                BLog.e("ijk report from parse error")
            }
        }
        PlayerLog.i(
            TAG,
            "createSimpleMediaItem(), cid: $trackerCid, avid:" + mediaItemParams.avid + " trackMode: "
                    + trackerMode + ", startOnPrepared:"
                    + mediaItemParams.startWhenPrepared + ", startPosition:"
                    + mediaItemParams.startPosition + " -> " + time + ", enableH265:"
                    + config.mEnableH265Codec + ", enableP2P:" + config.mEnableP2PDownload + " "
        )
        // On this path the tracker receives no source-name argument.
        ijkMediaItem.initIjkMediaPlayerTracker(
            neuronSession,
            trackerMode,
            null,
            0,
            reportFrom,
            0,
            trackerCid,
            IjkOptionsHelper.getBuvid()
        )

        // Simple items get no ABR callback registration and no live latency setting.
        val item = IjkMediaItem(ijkMediaItem, mediaResource, dashResource, config)
        item.setId(mediaResource.uniqueId)
        BLog.i(
            TAG,
            "[$item] media_player_item#create, real: ${item.realMediaItem()}"
        )
        return item
    }

    /**
     * 是否启用p2p下载
     *
     * @param mediaResource  源
     * @param playableParams 播放参数
     * @return 是否启用p2p下载
     */
    private fun isP2PEnabled(
        mediaResource: MediaResource,
        playableParams: Video.PlayableParams?
    ): Boolean {
        // P2P needs the "enable_p2p" switch and a source that is the default name, null or empty;
        // anything else returns false at once.
        if (BLConfigManager.getBoolean("enable_p2p", false)
            && isBilibiliSource(mediaResource.resourceFrom)
        ) {
            // Quality gates for non-live streams: 120 and above is refused when "disable_p2p_4k"
            // is on, and exactly 112 when "disable_p2p_1080pp" is on. Live streams skip these
            // gates.
            if (!isLiveStream(mediaResource, playableParams)) {
                if (mediaResource.playIndex.mQuality >= 120
                    && BLConfigManager.getBoolean(
                        "disable_p2p_4k",
                        false
                    )
                ) {
                    return false
                }
                if (mediaResource.playIndex.mQuality == 112
                    && BLConfigManager.getBoolean(
                        "disable_p2p_1080pp",
                        false
                    )
                ) {
                    return false
                }
            }
            // Projection sources allow P2P only with auto-next set. Live streams then also need
            // fmp4, no active RTC and both live switches, while non-live streams need
            // "enable_proj_p2p".
            val isProjection: Boolean = isProjectionSource(mediaResource)
            if (isProjection) {
                if (playableParams != null && playableParams.isProjectionAutoNext) {
                    return if (isLiveStream(mediaResource, playableParams)) {
                        mediaResource.playIndex?.mFormat == "fmp4" && !isLiveRtcEnabled(
                            mediaResource
                        ) && BLConfigManager.getBoolean(
                            "enable_proj_live_p2p",
                            true
                        )
                                && BLConfigManager.getBoolean(
                            "enable_live_p2p",
                            true
                        )
                    } else {
                        BLConfigManager.getBoolean(
                            "enable_proj_p2p",
                            true
                        )
                    }
                } else {
                    return false
                }
            }
            // Non-projection sources: live streams need fmp4, no active RTC and "enable_live_p2p",
            // and non-live streams that passed the quality gates return true.
            return if (isLiveStream(mediaResource, playableParams)) {
                mediaResource.playIndex?.mFormat == "fmp4" && !isLiveRtcEnabled(mediaResource) && BLConfigManager.getBoolean(
                    "enable_live_p2p",
                    true
                )
            } else true
        }
        return false
    }

    /**
     * Returns the watermark string by trying the quality-specific key first, then the general key,
     * then a built-in list. A specific key is used only when its experiment flag is true and its
     * value is non-empty.
     */
    private fun getBufferWaterMarkConfig(ijkMediaAsset: IjkMediaAsset): String {
        if (ijkMediaAsset.defaultVideoId >= 120
            && ConfigManager.ab().get("ijkplayer.buffer-water-mark-4k") == true
        ) {
            val value = ConfigManager.config().get("ijkplayer.buffer_water_mark_config_4k")
            if (!value.isNullOrEmpty()) {
                return value
            }
        }
        if (ijkMediaAsset.defaultVideoId == 112
            && ConfigManager.ab().get("ijkplayer.buffer-water-mark-1080pp") == true
        ) {
            val value = ConfigManager.config().get("ijkplayer.buffer_water_mark_config_1080pp")
            if (!value.isNullOrEmpty()) {
                return value
            }
        }
        val value = ConfigManager.config().get("ijkplayer.buffer_water_mark_config")
        // Example: defaultVideoId 112 with the 1080pp flag off and no general value yields
        // "500,1000,2000,4000,5000".
        return if (value.isNullOrEmpty()) "500,1000,2000,4000,5000" else value
    }


    /**
     * Same ladder as getBufferWaterMarkConfig, but it parses an Int and defaults to 100. A
     * non-empty, non-numeric value makes toInt throw.
     */
    private fun getFirstWaterMark(ijkMediaAsset: IjkMediaAsset): Int {
        if (ijkMediaAsset.defaultVideoId >= 120
            && ConfigManager.ab().get("ijkplayer.first-water-mark-4k") == true
        ) {
            val value = ConfigManager.config().get("ijkplayer.first_water_mark_config_4k")
            if (!value.isNullOrEmpty()) {
                return value.toInt()
            }
        }
        if (ijkMediaAsset.defaultVideoId == 112
            && ConfigManager.ab().get("ijkplayer.first-water-mark-1080pp") == true
        ) {
            val value = ConfigManager.config().get("ijkplayer.first_water_mark_config_1080pp")
            if (!value.isNullOrEmpty()) {
                return value.toInt()
            }
        }
        val value = ConfigManager.config().get("ijkplayer.first_water_mark_config")
        if (!value.isNullOrEmpty()) {
            return value.toInt()
        }
        return 100
    }

    /**
     * Chooses the player scheme number. A non-zero scheme in mediaItemParams wins; otherwise mFrom
     * decides, and a null or unknown source maps to 2.
     */
    private fun resolveScheme(playableParams: Video.PlayableParams?, mediaItemParams: MediaItemParams, mediaResource: MediaResource): Int {
        if (mediaItemParams.scheme != 0) {
            return mediaItemParams.scheme
        }
        return when (mediaResource.mFrom) {
            null -> 2
            "live" -> 1
            "downloaded" -> 5
            "ad_url" -> {
                val playIndex = mediaResource.playIndex
                if (playIndex != null) {
                    val mrl = playIndex.mNormalMrl
                    if (mrl != null && !mrl.startsWith("http://") && !mrl.startsWith("https://")) {
                        return 5
                    }
                }
                2
            }
            "clip" -> 3
            "dlna_projection", "cloud_projection", "mirror_projection" -> {
                // inner is true when any of avid, cid or epId is non-zero, or when seasonId has
                // content that is not null, empty, "0" or any case of "null".
                val inner = if (playableParams == null) {
                    false
                } else if (playableParams.avid != 0L || playableParams.cid != 0L || playableParams.epId != 0L) {
                    true
                } else if (playableParams.seasonId.isNullOrEmpty() || "0" == playableParams.seasonId || "null".equals(
                        playableParams.seasonId,
                        true
                    )
                ) {
                    false
                } else {
                    true
                }
                // A positive roomId overrides everything with 1; otherwise a simpleUrl containing
                // "ua=tvproj" gives 2. Example: all ids 0 and seasonId "NULL" give 0, and adding
                // roomId 7 makes it 1.
                var scheme = if (inner) 2 else 0
                if ((playableParams?.roomId ?: 0L) > 0L) {
                    scheme = 1
                } else if (playableParams?.simpleUrl?.contains("ua=tvproj") == true) {
                    scheme = 2
                }
                BLog.i(TAG, "inner = [$inner]")
                scheme
            }
            else -> 2
        }
    }

    /**
     * Maps the remote "low_memory_variable_buffer_type" setting and the device memory figure to a
     * buffer type. The memory-degraded flag short-circuits to SPECITY_VARIABLE_BUFFER_A.
     */
    private fun getVariableBufferType(ijkMediaAsset: IjkMediaAsset, lowMem: Boolean): Int {
        if (lowMem) {
            BLog.i(TAG, "getVariableBufferString lowMem: $lowMem")
            return IMediaItemTransformer.LowMemoryVariableBufferType.SPECITY_VARIABLE_BUFFER_A.value
        }
        val lowMemoryVariableBufferType = BLConfigManager.getInt("low_memory_variable_buffer_type", 0)
        BLog.i(
            TAG,
            "getVariableBufferString  lowMemoryVariableBufferType=" + lowMemoryVariableBufferType + "  totalMemMB=" + MemUtil.getMemoryInfo(FoundationAlias.getFapp())
        )
        if (lowMemoryVariableBufferType == IMediaItemTransformer.LowMemoryVariableBufferType.DEFAULT.value) {
            return IMediaItemTransformer.LowMemoryVariableBufferType.DEFAULT.value
        }
        val HighMemory = 1050
        // A memory figure of 0 or less, or 1050 and above, gives DEFAULT regardless of the
        // setting.
        if (MemUtil.getMemoryInfo(FoundationAlias.getFapp()) <= 0 || MemUtil.getMemoryInfo(FoundationAlias.getFapp()) >= HighMemory) {
            return IMediaItemTransformer.LowMemoryVariableBufferType.DEFAULT.value
        }
        // Memory-based mode splits at 550: 400 gives A, 800 gives B, and 2048 has already returned
        // DEFAULT above.
        if (lowMemoryVariableBufferType == IMediaItemTransformer.LowMemoryVariableBufferType.CONFIGURE_VARIABLE_BUFFER_BASE_ON_MEMORY.value) {
            return if (MemUtil.getMemoryInfo(FoundationAlias.getFapp()) < 550) IMediaItemTransformer.LowMemoryVariableBufferType.SPECITY_VARIABLE_BUFFER_A.value else IMediaItemTransformer.LowMemoryVariableBufferType.SPECITY_VARIABLE_BUFFER_B.value
        }
        if (lowMemoryVariableBufferType == IMediaItemTransformer.LowMemoryVariableBufferType.SPECITY_VARIABLE_BUFFER_A.value) {
            return IMediaItemTransformer.LowMemoryVariableBufferType.SPECITY_VARIABLE_BUFFER_A.value
        }
        if (lowMemoryVariableBufferType == IMediaItemTransformer.LowMemoryVariableBufferType.SPECITY_VARIABLE_BUFFER_B.value) {
            return IMediaItemTransformer.LowMemoryVariableBufferType.SPECITY_VARIABLE_BUFFER_B.value
        }
        // The fixed A, B and C settings take effect only below the memory threshold; any
        // unrecognised setting value gives DEFAULT.
        return if (lowMemoryVariableBufferType == IMediaItemTransformer.LowMemoryVariableBufferType.SPECITY_VARIABLE_BUFFER_C.value) {
            IMediaItemTransformer.LowMemoryVariableBufferType.SPECITY_VARIABLE_BUFFER_C.value
        } else IMediaItemTransformer.LowMemoryVariableBufferType.DEFAULT.value
    }

    /**
     * 当前清晰度是否高于 qnExtras 中的最低清晰度
     */
    private fun hasQualityAboveExtras(mediaResource: MediaResource): Boolean {
        // Needs at least two extras; fewer extras, or a null playIndex, returns false.
        val qnExtras = mediaResource.qnExtras
        if (qnExtras == null || qnExtras.size < 2) {
            return false
        }
        val playIndex = mediaResource.playIndex
        if (playIndex == null) {
            return false
        }
        // Scans for the lowest qn. For example, extras 32, 64 and 80 with current quality 64
        // return true, while quality 32 returns false.
        var qn = Int.MAX_VALUE
        for (qnExtra in qnExtras) {
            qn = Math.min(qn, qnExtra.qn)
        }
        return playIndex.mQuality > qn
    }

    private fun isProjectionSource(resource: MediaResource): Boolean {
        return resource.mFrom == "dlna_projection"
                || resource.mFrom == "cloud_projection"
                || resource.mFrom == "mirror_projection"
    }

    /**
     * A stream is live if the resource source is "live" or the playable params carry the live
     * flag; null params count as not live.
     */
    private fun isLiveStream(resource: MediaResource, playableParams: Video.PlayableParams?): Boolean {
        return resource.mFrom == "live"
                || (playableParams?.isLive ?: false)
    }




    /**
     * Copies the cached defaults field by field onto config. Any field not listed keeps config's
     * constructor value unless a later step sets it.
     */
    private fun applyDefaultConfig(config: IjkMediaConfigParams) {
        config.mEnableNewBackupurl = defaultConfig.mEnableNewBackupurl
        config.mEnableDecodeSwitch = defaultConfig.mEnableDecodeSwitch
        config.mEnableDecoderTraceLog = defaultConfig.mEnableDecoderTraceLog
        config.mEnableDecoderBlockDetect = defaultConfig.mEnableDecoderBlockDetect
        config.mCodecFakeNameString = defaultConfig.mCodecFakeNameString
        config.mUseNewFindStreamInfo = defaultConfig.mUseNewFindStreamInfo
        config.mEnableSyncRelease = defaultConfig.mEnableSyncRelease
        config.mEnableReuseCodec = defaultConfig.mEnableReuseCodec
        config.mEnableReuseCodecMax4K = defaultConfig.mEnableReuseCodecMax4K
        config.mEnableReuseCodecSwitchItem = defaultConfig.mEnableReuseCodecSwitchItem
        config.mEnableSeekUpdateCodec = defaultConfig.mEnableSeekUpdateCodec
        config.mEnableNdkMediaCodec = defaultConfig.mEnableNdkMediaCodec
        config.mEnableAudioOpenSLES = defaultConfig.mEnableAudioOpenSLES
        config.mEnableAudioTrackFlush = defaultConfig.mEnableAudioTrackFlush
        config.mLiveDiscontinueWhenEOF = defaultConfig.mLiveDiscontinueWhenEOF
        config.mEnableAdaptiveLiveHLS = defaultConfig.mEnableAdaptiveLiveHLS
        config.mEnableHLSAutoAppendQuery = defaultConfig.mEnableHLSAutoAppendQuery
        config.mVideoPictureQueueSize = defaultConfig.mVideoPictureQueueSize
        config.mEnableDynamicSpeedParameters = defaultConfig.mEnableDynamicSpeedParameters
        config.mEnableAndroidAudioTrackWriteNonBlocking =
            defaultConfig.mEnableAndroidAudioTrackWriteNonBlocking
        config.mCsdEnable = defaultConfig.mCsdEnable
        config.mEnableHttpdns = defaultConfig.mEnableHttpdns
        config.mDnsResolveMode = defaultConfig.mDnsResolveMode
        config.mEnableAssignIp = defaultConfig.mEnableAssignIp
        config.mEnableIpv6 = defaultConfig.mEnableIpv6
        config.mEnableAudioTrackLatency = defaultConfig.mEnableAudioTrackLatency
        config.mDisableFileCache = defaultConfig.mDisableFileCache
        config.mEnableVariableSeekBuffer = defaultConfig.mEnableVariableSeekBuffer
        config.mAccurateSeekTimeout = defaultConfig.mAccurateSeekTimeout
        config.mEnableAccurateSeek = defaultConfig.mEnableAccurateSeek
        config.mEnableSeekReconfigCodec = defaultConfig.mEnableSeekReconfigCodec
        config.mIpv6FallbackMaxValue = defaultConfig.mIpv6FallbackMaxValue
        config.mEnableQualitySwitch = defaultConfig.mEnableQualitySwitch
        config.mEnableDropFrame = defaultConfig.mEnableDropFrame
        config.mEnableBufferWaterMark = defaultConfig.mEnableBufferWaterMark
        config.mEnableMiniIjkPlayer = defaultConfig.mEnableMiniIjkPlayer
        config.mEnableRetryCheckCodecSize = defaultConfig.mEnableRetryCheckCodecSize
        config.mEnableIjkFailVideoSizeCheck = defaultConfig.mEnableIjkFailVideoSizeCheck
        config.mEnableIgnoreDiscardPkt = defaultConfig.mEnableIgnoreDiscardPkt
        config.mEnableSoundTouch = defaultConfig.mEnableSoundTouch
        config.mSidxQuickExit = defaultConfig.mSidxQuickExit
    }

    /**
     * Reloads every cached default from remote config, experiments and IjkOptionsHelper.
     * buildIjkMediaItem calls it at most once an hour per instance, and the refresh duration is
     * logged at the end.
     */
    private fun refreshDefaultConfig() {
        val now = SystemClock.elapsedRealtime()

        defaultConfig.mEnableNewBackupurl = IjkOptionsHelper.isNewBackupurlEnable()
        defaultConfig.mEnableDecodeSwitch =
            BLConfigManager.getBoolean("enable_decode_switch", false)
        defaultConfig.mEnableDecoderTraceLog = BLConfigManager.getBoolean("enable_decoder_trace_log", false)
        defaultConfig.mEnableDecoderBlockDetect = BLConfigManager.getBoolean("enable_decoder_block_detect", false)
        defaultConfig.mCodecFakeNameString = IjkOptionsHelper.getMediacodecFakeNameString()
        defaultConfig.mUseNewFindStreamInfo = IjkOptionsHelper.getIjkVodNewFindStreamInfo()
        defaultConfig.mEnableSyncRelease = BLConfigManager.getBooleanLatency("enable_sync_release", false)
        defaultConfig.mEnableReuseCodec = BLConfigManager.getBoolean("enable_reuse_codec", false)
        defaultConfig.mEnableReuseCodecMax4K = BLConfigManager.getBoolean("enable_reuse_codec_max4k", false)
        defaultConfig.mEnableReuseCodecSwitchItem = BLConfigManager.getBoolean("enable_reuse_codec_switch_item", false)
        defaultConfig.mEnableSeekUpdateCodec = BLConfigManager.getBoolean("enable_seek_update_codec", true)
        defaultConfig.mEnableNdkMediaCodec = BLConfigManager.getBoolean("enable_ndk_mediacodec", false)
        defaultConfig.mEnableAudioOpenSLES = BLConfigManager.getBoolean("enable_audio_opensl_es", false)
        defaultConfig.mEnableAudioTrackFlush = BLConfigManager.getBoolean("enable_audiotrack_flush", false)
        defaultConfig.mLiveDiscontinueWhenEOF = BLConfigManager.getBoolean("discontinue_when_eof", true)
        defaultConfig.mEnableAdaptiveLiveHLS = BLConfigManager.getBoolean("enable_ijkmov", false)
        defaultConfig.mEnableHLSAutoAppendQuery = BLConfigManager.getBoolean("enable_hls_append_query", true)
        defaultConfig.mVideoPictureQueueSize = BLConfigManager.getInt("video_pictq_size", 0).toLong()
        defaultConfig.mEnableDynamicSpeedParameters = BLConfigManager.getBoolean("enable_dynamic_set_speed_param", false)
        defaultConfig.mEnableAndroidAudioTrackWriteNonBlocking = BLConfigManager.getBoolean("audiotrack_write_non_blocking", false)

        // CSD stays on only if the helper allows it and the lowercased device brand is not in the
        // comma list "player.disable_csd_list". For example, the list "x,y" turns it off for brand
        // "Y". Entries are compared without trimming, so " y" would not match.
        var csdEnable: Boolean = IjkOptionsHelper.csdEnabled()
        if (csdEnable) {
            val list = ConfigManager.config().get("player.disable_csd_list")?.split(",")
            list?.contains(Build.BRAND.lowercase())?.let {
                if (it) {
                    csdEnable = false
                }
            }
        }
        defaultConfig.mCsdEnable = csdEnable
        // HTTP DNS is on unless the value is exactly "1". IPv6 below is on only when its value is
        // exactly "1", and the resolve mode defaults to -1.
        defaultConfig.mEnableHttpdns = ConfigManager.config().get("player.disable_httpdns") != "1"
        defaultConfig.mDnsResolveMode = ConfigManager.config().get("player.vod_dns_resolve_mode")?.toInt() ?: -1
        defaultConfig.mEnableAssignIp = ConfigManager.ab().get("ijkplayer.vod_enable_assign_ip", false) ?: false
        defaultConfig.mEnableIpv6 = ConfigManager.config().get("player.ipv6_enable") == "1"
        defaultConfig.mEnableAudioTrackLatency = BLConfigManager.getBooleanLatency("audiotrack_latency", false)

        // The file cache is disabled unless "enable_video_cache" is on.
        defaultConfig.mDisableFileCache = !BLConfigManager.getBoolean("enable_video_cache", false) // 默认不缓存

        defaultConfig.mEnableVariableSeekBuffer = IjkOptionsHelper.getIjkVariableSeekBuffer()
        defaultConfig.mAccurateSeekTimeout = IjkOptionsHelper.getAccurateSeekTimeout()
        defaultConfig.mEnableAccurateSeek = !BLConfigManager.getBoolean("disable_accurate_seek", false)
        defaultConfig.mEnableSeekReconfigCodec = BLConfigManager.getBoolean("seek_reconfig_codec", false)
        defaultConfig.mIpv6FallbackMaxValue = IjkOptionsHelper.getIpv6FallbackMaxValue()
        defaultConfig.mEnableQualitySwitch = true
        defaultConfig.mEnableDropFrame = BLConfigManager.getBoolean("enable_drop_frame", true)
        defaultConfig.mEnableBufferWaterMark = ConfigManager.ab().get("ijkplayer.buffer_water_mark") ?: false
        defaultConfig.mEnableMiniIjkPlayer = BLConfigManager.getBoolean("enable_mini_player", false)
        defaultConfig.mEnableRetryCheckCodecSize = BLConfigManager.getBoolean("enable_retry_codec_size", false)
        defaultConfig.mEnableIjkFailVideoSizeCheck = BLConfigManager.getBoolean("enable_ijk_fail_video_size_check", false)
        defaultConfig.mEnableIgnoreDiscardPkt = BLConfigManager.getBoolean("enable_ignore_discard_pkt", false)
        defaultConfig.mEnableSoundTouch = BLConfigManager.getBoolean("enable_soundtouch", true)
        defaultConfig.mSidxQuickExit = BLConfigManager.getBoolean("sidx_quick_exit", true)

        // Logs the refresh duration in milliseconds, measured with elapsedRealtime.
        BLog.d(TAG, "updateIjkConfigParams() take time: " + (SystemClock.elapsedRealtime() - now))
    }

    /**
     * init p2p parameters
     */
    private fun initP2pClient() {
        // Called at the start of every full build, before the asset is translated.
        P2PLocalServerHelper.tryInitP2pClient()
    }

    /**
     * Live RTC counts only when the resource allows it and the "enable_live_rtc" switch is on.
     */
    private fun isLiveRtcEnabled(resource: MediaResource): Boolean {
        return resource.enableLiveRTC() && BLConfigManager.getBoolean("enable_live_rtc", false)
    }

    /**
     * A null or empty source counts as the default source, matching the substitution made in
     * buildIjkMediaItem.
     */
    private fun isBilibiliSource(from: String?): Boolean {
        return "bilibili" == from || from.isNullOrEmpty()
    }

    private fun resolveTrackerMode(mediaResource: MediaResource, playableParams: Video.PlayableParams?): Int {
        val trackerMode = if (isLiveStream(mediaResource, playableParams)) {
            2
        } else 1
        return trackerMode
    }


    /**
     * The preload duration and resource are captured in a new callback, which is handed to
     * AbrParamsInterface on every full build.
     */
    private fun registerConfigCallback(preloadSec: Int, resource: MediaResource) {
        AbrParamsInterface.initOnlineParamsCallback(ExperimentConfigCallback(preloadSec, resource))
    }

    /**
     * Answers ABR experiment and config queries for one resource.
     */
    private class ExperimentConfigCallback : AbrParamsInterface.MediaConfigCallback {
        private val preloadDuration: Int
        private val resource: MediaResource
        private val highCacheEnable: Boolean

        /**
         * The high_cache switch is read once here, so a change takes effect only with the next
         * callback.
         */
        constructor(preloadSec: Int, resource: MediaResource) {
            preloadDuration = preloadSec
            this.resource = resource
            highCacheEnable = BLConfigManager.getBoolean("high_cache", false)
        }

        /**
         * With high cache on, the dynamic-cache experiment is reported as not hit; every other key
         * goes to ConfigManager.isHitFF.
         */
        override fun hitExperimentalGroupForKey(key: String): Boolean {
            return if ("ijkplayer.enable_dynamic_cache" == key && highCacheEnable) {
                false
            } else ConfigManager.isHitFF(key)
        }

        /**
         * Values come from MediaCacheStrategy, using the captured preload duration and the
         * resource's videoCache.
         */
        override fun getConfigForKey(key: String): String {
            return MediaCacheStrategy.getAbrConfig(key, preloadDuration, resource.videoCache)
        }
    }

    /**
     * Without a P2P instance nothing is configured. Upload needs both the playable flag, which
     * counts as true when params are null, and the resource flag. Time ranges are set only when
     * the remote string is non-empty.
     */
    private fun setupP2pUpload(pp: Video.PlayableParams?, resource: MediaResource) {
        val p2p = P2P.getInstance() ?: return
        p2p.setUploadEnabled((pp?.isP2PUploadEnabled ?: true) && resource.p2pUploadEnabled)
        val timeRanges = BLConfigManager.getString("p2p_upload_time_ranges", "")
        if (!timeRanges.isNullOrEmpty()) {
            p2p.setUploadTimeRanges(timeRanges)
        }
    }

    @Nullable
    override fun createMediaItem(@NotNull resource: IPlayable, @NotNull params: MediaItemParams): MediaItem<*>? {
       val pp = resource.playableParams
        // A missing media resource returns null before anything is built.
        val mediaResource = resource.mediaResource ?: return null
        val dashResource = resource.currentFragment?.dashResource
        val quality = resource.getQuality()

        // The duration prefers the current fragment's value and falls back to the resource's.
        val duration: Long = resource.currentFragment?.duration?.toLong() ?: mediaResource.duration
        // A start at or past a positive duration restarts from 0. For example, duration 60000 with
        // start 60000 gives 0, while duration 0 keeps the start as given.
        return createMediaItem(pp, mediaResource, dashResource, params, quality, if (params.startPosition >= duration && duration > 0) 0 else params.startPosition);
    }

    /**
     * Only IjkMediaItem wrappers that have a real item are updated; other items are ignored.
     */
    override fun updateMediaItem(@NotNull mediaItem: MediaItem<*>, @NotNull oldResource: IPlayable, @NotNull newResource: IPlayable) {
        if (mediaItem is IjkMediaItem) {
            mediaItem.realMediaItem()?.let { item ->
                newResource.currentFragment?.dashResource?.let { dash ->
                    newResource.mediaResource?.let { res ->
                        MediaAssetTranslator.getIjkVideoMediaStreamList(dash, res.drmType)?.forEach {
                            // A stream is added when the old dash data does not list its qualityId
                            // as valid. With no old dash data, every stream of the new one is
                            // added.
                            if ((oldResource.currentFragment?.dashResource?.isValidVideoId(it.qualityId) != true)) {
                                item.addMediaAssetStream(it)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * simplePlay selects the lean builder. In both branches the wrapper's id ends up as the
     * resource's uniqueId.
     */
    @Nullable
    override fun createMediaItem(@Nullable pp: Video.PlayableParams?, @NotNull mediaResource: MediaResource, @Nullable dashResource: DashResource?, @NotNull params: MediaItemParams, quality: Int, time: Long): MediaItem<*>? {
        return if (params.simplePlay) {
            buildSimpleMediaItem(pp, mediaResource, dashResource, params, quality, time)?.also {
                it.setId(mediaResource.uniqueId)
            };
        } else {
            buildIjkMediaItem(pp, mediaResource, dashResource, params, quality, time)?.also {
                it.setId(mediaResource.uniqueId)
            };
        }
    }

}
