/*
 * Turns a playable resource into a player MediaItem. The IPlayable overload finds a duration and
 * clamps the start position, then the explicit overload sets upload state on the shared P2P
 * instance, picks the simple or full builder by params.simplePlay, and tags the result with the
 * resource's unique id. Both builders get a media source from MediaSourceFactory, attach metadata,
 * config parameters and the tracker listener, then wrap it in AndroidMediaItem. The full builder
 * reads remote config flags for HEVC, local server and P2P, while the simple one turns those off.
 * A missing media resource or media source yields null.
 */
package app.core

import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.media.resource.DashResource
import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.core.IMediaItemTransformer
import tv.danmaku.biliplayerv2.service.core.IPlayable
import tv.danmaku.biliplayerv2.service.core.MediaItemParams
import tv.danmaku.ijk.media.player.P2P
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.media.resource.MediaConfigParams
import tv.danmaku.videoplayer.core.api.media.resource.MetaData
import tv.danmaku.videoplayer.core.media.android.AndroidMediaPlayerTrackerHelp
import tv.danmaku.videoplayer.core.media.ijk.P2PLocalServerHelper
import tv.danmaku.videoplayer.coreV2.adapter.android.AndroidMediaItem

/**
 * V2 [IPlayable] data -> [MediaItem] 转换。
 */
class MediaItemTransformer : IMediaItemTransformer {

    companion object {}

    override fun createMediaItem(resource: IPlayable, params: MediaItemParams): MediaItem<*>? {
        val pp = resource.playableParams
        // Without a media resource nothing is built and the caller gets null.
        val mediaResource = resource.mediaResource ?: return null

        val dashResource = resource.currentFragment?.dashResource
        // 起播位置超出时长时从头播放
        val duration = resource.currentFragment?.duration?.toLong() ?: mediaResource.duration
        // The duration > 0 check keeps an unknown or zero duration from resetting every start: a
        // start of 90000 with duration 60000 becomes 0, but with duration 0 it stays 90000.
        val mediaItem = createMediaItem(
            playableParams = pp,
            mediaResource = mediaResource,
            dashResource = dashResource,
            params = params,
            quality = resource.getQuality(),
            startPosition = if (params.startPosition >= duration && duration > 0L) 0L else params.startPosition
        )

        return mediaItem
    }

    override fun createMediaItem(
        playableParams: Video.PlayableParams?,
        mediaResource: MediaResource,
        dashResource: DashResource?,
        params: MediaItemParams,
        quality: Int,
        startPosition: Long
    ): MediaItem<*>? {
        // This runs before either builder and changes the process-wide P2P instance, so it takes
        // effect even when no media item is produced.
        applyP2pUploadSettings(playableParams, mediaResource)
        val mediaItem = if (params.simplePlay) {
            buildSimpleMediaItem(
                playableParams = playableParams,
                mediaResource = mediaResource,
                dashResource = dashResource,
                params = params,
                quality = quality,
                startPosition = startPosition
            )
        } else {
            buildFullMediaItem(
                playableParams = playableParams,
                mediaResource = mediaResource,
                dashResource = dashResource,
                params = params,
                quality = quality,
                startPosition = startPosition
            )
        }
        // The id is set only on a non-null item, so a failed build returns null without it.
        mediaItem?.setId(mediaResource.uniqueId)
        return mediaItem
    }

    override fun updateMediaItem(
        mediaItem: MediaItem<*>,
        oldResource: IPlayable,
        newResource: IPlayable
    ) {}

    /** 完整播放的 MediaItem。 */
    private fun buildFullMediaItem(
        playableParams: Video.PlayableParams?,
        mediaResource: MediaResource,
        dashResource: DashResource?,
        params: MediaItemParams,
        quality: Int,
        startPosition: Long
    ): MediaItem<*>? {
        val playIndex = mediaResource.getPlayIndex()
        val drmType = mediaResource.getDrmType()
        val duration = mediaResource.getDuration()
        val resourceFrom = mediaResource.resourceFrom
        // A null or blank resource source falls back to a fixed default name for the metadata.
        val resourceFromName = if (resourceFrom.isNullOrBlank()) {
            "bilibili"
        } else mediaResource.resourceFrom

        // A null source from the factory ends the build with null before any config or metadata is
        // created.
        val mediaSource = MediaSourceFactory.createMediaSource(
            playIndex,
            dashResource,
            duration,
            drmType,
            quality,
        ) ?: return null

        val metaData =
            MetaData.Builder(params.avid.toString(), params.trackerCid.toString())
                .setFrom(mediaResource.mFrom)
                .setUserAgent(mediaResource.mUserAgent)
                .setResourceFrom(resourceFromName)
                .build()
        val mediaConfigParams = MediaConfigParams()
        val isLocalPlayback = isLocalPlayback(mediaResource)
        val isLiveFrom = mediaResource.mFrom == "live"
        // Live means the source tag is "live" or a positive room id; missing playable params count
        // as room id 0, so they never make an item live on their own.
        var isLive = isLiveFrom || (playableParams?.roomId ?: 0L) > 0L
        val isAdUrl = mediaResource.mFrom.equals("ad_url")
        val enableSysP2P = BLConfigManager.getBoolean("enable_sys_p2p", true)
        mediaConfigParams.mHlsHevcEnabled = BLConfigManager.getBoolean("enable_hls_h265", false)
        mediaConfigParams.mHevcEnabled = playableParams?.isSupportHevc ?: false
        mediaConfigParams.mDolbyEnabled = false;
        // The local server is only enabled for non-live, non-local playback, and only when the
        // flag read through getBooleanLatency is on, which defaults to off.
        mediaConfigParams.mLocalServerEnabled = !isLive && !isLocalPlayback && BLConfigManager.getBooleanLatency("enable_localserver", false);
        // P2P needs every condition at once: not an ad URL, not live, enable_sys_p2p on (default
        // on), the helper reporting P2P enabled and quality below 120. For example, quality 120
        // alone turns it off.
        val apronEnabled =
            (!isAdUrl) && !isLive && enableSysP2P && P2PLocalServerHelper.isP2PEnabled() && quality < 120;
        mediaConfigParams.mEnableP2P = apronEnabled;
        // Live playback always starts at 0, whatever start position was requested.
        mediaConfigParams.mStartPosition = (if (!isLive) startPosition else 0).toLong()
        mediaConfigParams.mStartWhenPrepared = true
        mediaConfigParams.mFrom = mediaResource.mFrom
        // The JSON is rebuilt on each call, so config changes apply to the next item built.
        mediaConfigParams.mConfigJson = buildConfigJson()
        mediaConfigParams.mIsLive = isLive
        mediaSource.setMediaConfigParams(mediaConfigParams)
        mediaSource.setMetaData(metaData)
        mediaSource.setOnTrackerListener(AndroidMediaPlayerTrackerHelp.getInstance())
        return AndroidMediaItem(mediaSource);
    }

    /** 简洁播放的 MediaItem。 */
    private fun buildSimpleMediaItem(
        playableParams: Video.PlayableParams?,
        mediaResource: MediaResource,
        dashResource: DashResource?,
        params: MediaItemParams,
        quality: Int,
        startPosition: Long
    ): MediaItem<*>? {
        val playIndex = mediaResource.getPlayIndex()
        val drmType = mediaResource.getDrmType()
        val duration = mediaResource.getDuration()
        val resourceFrom = mediaResource.resourceFrom
        val resourceFromName = if (resourceFrom.isNullOrBlank()) {
            "bilibili"
        } else mediaResource.resourceFrom

        val mediaSource = MediaSourceFactory.createMediaSource(
            playIndex,
            dashResource,
            duration,
            drmType,
            quality
        ) ?: return null

        val metaData =
            MetaData.Builder(params.avid.toString(), params.trackerCid.toString())
                .setFrom(mediaResource.mFrom)
                .setUserAgent(mediaResource.mUserAgent)
                .setResourceFrom(resourceFromName)
                .build()
        val mediaConfigParams = MediaConfigParams()

        val isLiveFrom = mediaResource.mFrom == "live"
        // The live rule matches the full builder, so both paths pick start positions the same way.
        val isLive = (isLiveFrom) || ((playableParams?.roomId ?: 0L) > 0L)
        // The simple path forces every codec and network feature off, so only start position, live
        // state and the buffering flag vary between items.
        mediaConfigParams.mHlsHevcEnabled = false;
        mediaConfigParams.mHevcEnabled = false;
        mediaConfigParams.mDolbyEnabled = false;
        mediaConfigParams.mLocalServerEnabled = false;
        mediaConfigParams.mEnableP2P = false;
        mediaConfigParams.mStartPosition = (if (!isLive) startPosition else 0).toLong()
        mediaConfigParams.mStartWhenPrepared = true;
        mediaConfigParams.mFrom = mediaResource.mFrom
        mediaConfigParams.mConfigJson = buildConfigJson()
        mediaConfigParams.mIsLive = isLive
        // Only this path also copies opt_buffering_start into a field; both paths carry it inside
        // the config JSON.
        mediaConfigParams.mOptBufferingStart = BLConfigManager.getBoolean("opt_buffering_start", true)
        mediaSource.setMediaConfigParams(mediaConfigParams)
        mediaSource.setMetaData(metaData)
        mediaSource.setOnTrackerListener(AndroidMediaPlayerTrackerHelp.getInstance())
        return AndroidMediaItem(mediaSource);
    }

    /**
     * Reads four boolean flags with their defaults; putOpt never skips them because the values are
     * non-null. With all defaults it yields seek_before_start and opt_buffering_start true, and
     * the other two false.
     */
    private fun buildConfigJson(): String {
        val configJson = org.json.JSONObject()
        configJson.putOpt(
            "seek_before_start",
            BLConfigManager.getBoolean("seek_before_start", true)
        )
        configJson.putOpt(
            "reset_instead_stop",
            BLConfigManager.getBoolean("reset_instead_stop", false)
        )
        configJson.putOpt(
            "disable_render_start",
            BLConfigManager.getBoolean("disable_render_start", false)
        )
        configJson.putOpt(
            "opt_buffering_start",
            BLConfigManager.getBoolean("opt_buffering_start", true)
        )
        return configJson.toString()
    }

    private fun isLocalPlayback(mediaResource: MediaResource): Boolean {
        val playIndex = mediaResource.playIndex
        if (mediaResource.mFrom == "ad_url") {
            val url = playIndex?.mNormalMrl
            return url != null && !url.startsWith("http://") && !url.startsWith("https://");

        }
        return mediaResource.mFrom == "downloaded";

    }

    private fun applyP2pUploadSettings(
        playableParams: Video.PlayableParams?,
        mediaResource: MediaResource
    ) {
        val p2p = P2P.getInstance()
        // With no P2P instance there is nothing to configure, so the upload flag and time ranges
        // are left untouched.
        if (p2p == null) return
        // Missing playable params do not block upload, but the resource's own flag must also be
        // true.
        val shouldUpload = (playableParams?.isP2PUploadEnabled ?: true) && mediaResource.p2pUploadEnabled;
        p2p.setUploadEnabled(shouldUpload)
        val ranges = BLConfigManager.getString("p2p_upload_time_ranges", "")
        // An empty or missing ranges config leaves whatever ranges the P2P instance already had.
        if (!ranges.isNullOrEmpty()) {
            p2p.setUploadTimeRanges(ranges)
        }
    }
}
