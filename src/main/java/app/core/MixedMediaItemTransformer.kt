/*
 * Builds player media items from a playable resource and routes the work to one of two delegate
 * transformers. The IPlayable entry point gathers the parameters, the dash resource and the
 * duration from the current fragment when one exists, clamps the start time, and then calls the
 * six-argument overload. That overload loads the c++_shared library once, checks the resource, and
 * wraps live content in a LiveMediaItem around a core item from createItem. Otherwise it returns
 * createItem's result directly, and in both cases it tags the item with the resource's uniqueId.
 * The singleton's only mutable state is the loaded flag.
 */
package app.core

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.resource.DashResource
import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.core.IMediaItemTransformer
import tv.danmaku.biliplayerv2.service.core.IPlayable
import tv.danmaku.biliplayerv2.service.core.MediaItemParams
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.coreV2.adapter.ijk.IjkMediaItem
import tv.danmaku.videoplayer.coreV2.live.LiveMediaItem

object MixedMediaItemTransformer : IMediaItemTransformer {
    private val TAG: String = "MixedMediaItemTransformer"
    // The default player plays on ijk (updateMediaItem hands IjkMediaItems to it); type 1 is the system player.
    private val defaultTransformer: IMediaItemTransformer = IjkMediaItemTransformer()
    private val ijkTransformer: IMediaItemTransformer = MediaItemTransformer()
    private var loaded = false

    override fun createMediaItem(resource: IPlayable, mediaItemParams: MediaItemParams): MediaItem<*>? {
        if (!resource.isPlayable()) {
            PlayerLog.e(TAG, "mediaResource is illegal @$resource")
            return null
        }

        val playableParams = resource.playableParams
        val mediaResource: MediaResource = resource.mediaResource ?: return null
        val resourceFragment = resource.currentFragment
        val dashResource = if (resourceFragment != null) resourceFragment.dashResource else null
        val quality = resource.getQuality()
        // Duration comes from the current fragment when there is one, otherwise from the whole
        // media resource.
        val resourceDuration = if (resource.currentFragment != null) resource.currentFragment!!
            .duration.toLong() else mediaResource.getDuration()

        var startTime = mediaItemParams.startPosition
        // A start at or past the end restarts from zero. Example: with duration 60000, start 60000
        // becomes 0 and 59000 is kept. A duration of 0 or less keeps any start.
        if (startTime >= resourceDuration && resourceDuration > 0) {
            startTime = 0
        }
        return createMediaItem(
            playableParams,
            mediaResource,
            dashResource,
            mediaItemParams,
            quality,
            startTime
        )
    }

    override fun updateMediaItem(mediaItem: MediaItem<*>, oldResource: IPlayable, newResource: IPlayable) {
        // The perf node brackets the delegate update, so its timing covers only that call.
        mediaItem.mPerfParams?.prepareAsyncNode?.start()
        // Routing goes by the item's runtime type: IjkMediaItem goes to defaultTransformer, and
        // any other type goes to ijkTransformer.
        if (mediaItem is IjkMediaItem) {
            defaultTransformer.updateMediaItem(mediaItem, oldResource, newResource)
        } else {
            ijkTransformer.updateMediaItem(mediaItem, oldResource, newResource)
        }
        mediaItem.mPerfParams?.prepareAsyncNode?.end()
    }

    private fun createItem(
        playableParams: Video.PlayableParams?,
        mediaResource: MediaResource,
        dashResource: DashResource?,
        mediaItemParams: MediaItemParams,
        quality: Int,
        startTime: Long
    ): MediaItem<*>? {
        // playerType 1 selects the system player's transformer; any other value uses the default (ijk) one.
        return if (mediaItemParams.playerType == 1) {
            ijkTransformer.createMediaItem(
                playableParams,
                mediaResource,
                dashResource,
                mediaItemParams,
                quality,
                startTime
            )
        } else {
            defaultTransformer.createMediaItem(
                playableParams,
                mediaResource,
                dashResource,
                mediaItemParams,
                quality,
                startTime
            )
        }
    }

    override fun createMediaItem(
        playableParams: Video.PlayableParams?,
        mediaResource: MediaResource,
        dashResource: DashResource?,
        mediaItemParams: MediaItemParams,
        quality: Int,
        startTime: Long
    ): MediaItem<*>? {
        // A failed load is logged and not fatal. Since loaded stays false, the next call tries the
        // load again.
        if (!loaded) {
            try {
                System.loadLibrary("c++_shared")
                loaded = true
            } catch (e: Throwable) {
                BLog.e(TAG, "c++_shared load failed: " + e.message)
            }
        }
        // This checks the MediaResource itself, because callers of this overload may skip the
        // IPlayable check in the other entry point.
        if (!mediaResource.isPlayable) {
            PlayerLog.e(TAG, "mediaResource is illegal @$mediaResource")
            return null
        }
        val start = System.currentTimeMillis()
        var mediaItem: MediaItem<*>? = null
        // && binds tighter than ||, so the item counts as live when params are non-null and live,
        // or when mFrom is "live" even with null params.
        if (playableParams != null && playableParams.isLive() || mediaResource.mFrom == "live") {
            mediaItem = LiveMediaItem()
            // With null params the room id falls back to 0.
            val roomId = if (playableParams != null) playableParams.roomId else 0L
            mediaItem.initialize(
                FoundationAlias.getFapp(), mediaResource, roomId,
                mediaItemParams.playerType == 1
            )
            // The core item is built by the same playerType routing as the non-live path.
            val coreMediaItem = createItem(
                playableParams,
                mediaResource,
                dashResource,
                mediaItemParams,
                quality,
                startTime
            )
            // If the core item is null, the LiveMediaItem is still returned, without an inner
            // item.
            if (coreMediaItem != null) {
                mediaItem.setMediaItem(coreMediaItem)
            }
        } else {
            mediaItem = createItem(
                playableParams,
                mediaResource,
                dashResource,
                mediaItemParams,
                quality,
                startTime
            )
        }
        // The logged cost is in milliseconds and covers item creation on either path, excluding
        // the library load.
        PlayerLog.i(
            TAG,
            "createMediaItem() cost: " + (System.currentTimeMillis() - start)
        )
        if (mediaItem != null) {
            // In the live case the id goes on the outer LiveMediaItem, not on the inner core item.
            mediaItem.setId(mediaResource.uniqueId)
        }
        return mediaItem
    }
}
