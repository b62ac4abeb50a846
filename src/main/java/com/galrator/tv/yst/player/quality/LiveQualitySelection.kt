/*
 * Maps a requested quality and live HDR flag (0 or 1) to a position in a media resource's vod
 * list, and switches playback to it. findLiveQualityIndex does the lookup.
 * findProjectionDesireIndex applies that lookup to the quality now playing and also requires the
 * entry to be playable. switchRemoteQuality passes non-live playback to switchRealQualityByUser,
 * refuses HDR on live streams lacking HDR and Dolby Vision support, and hands the found index to
 * PlayerQualityService under the source "projection".
 */
package com.galrator.tv.yst.player.quality

import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.PlayIndex
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.transition.IVideoPlayer

/** Index in the vod list of the entry with the given quality and live HDR flag (0 or 1), or -1. */
fun MediaResource.findLiveQualityIndex(quality: Int, liveHdr: Int): Int {
    if (liveHdr !in 0..1) return -1
    val list = mVodIndex?.mVodList ?: return -1
    // Both fields must match, and the first matching entry wins.
    return list.indexOfFirst { index -> index.mQuality == quality && index.toLiveHdr() == liveHdr }
}

fun MediaResource.findProjectionDesireIndex(liveHdr: Int): Int {
    val currentQuality = playIndex?.mQuality ?: return -1
    val targetIndex = findLiveQualityIndex(currentQuality, liveHdr)
    return targetIndex.takeIf { it >= 0 && mVodIndex.mVodList[it].isPlayable } ?: -1
}

fun IVideoPlayer.switchRemoteQuality(quality: Int, liveHdr: Int): Boolean {
    if (liveHdr !in 0..1) return false
    val switchHdr = liveHdr
    val runtime = playerContainer ?: return false
    val playbackParams = runtime.videoPlayDirectorService.currentPlayableParamsV2
    // Null params also land here, because null is not true. The liveHdr value is then unused,
    // apart from the range check above.
    if (playbackParams?.isLive != true) {
        switchRealQualityByUser(quality)
        return true
    }

    val livePlayParams = runtime.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
    // For example, liveHdr 1 fails when the params support neither format or are not
    // TvPlayableParams.
    if (switchHdr == 1 && livePlayParams?.isSupportHdr != true && livePlayParams?.isSupportDolbyVision != true) {
        return false
    }

    val resource = mediaResource ?: return false
    val targetIndex = resource.findLiveQualityIndex(quality, switchHdr)
    if (targetIndex < 0) return false
    val playerQualityService = runtime.playerServiceManager.getService(PlayerQualityService::class.java) ?: return false
    playerQualityService.switchQualityOuter(targetIndex, "projection")
    return true
}

/**
 * Passes true as the fallback value.
 */
fun isProjectionLiveHdrEnabled(): Boolean = BLConfigManager.getBoolean("enable_projection_live_hdr", true)

/**
 * An index flagged isHdr counts as HDR (1), any other as 0.
 */
fun PlayIndex.toLiveHdr(): Int = if (!isHdr) 0 else 1
