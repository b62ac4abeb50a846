package app.core

import com.bilibili.lib.media.resource.DashMediaIndex
import com.bilibili.lib.media.resource.DashResource
import com.bilibili.lib.media.resource.PlayIndex
import tv.danmaku.videoplayer.core.api.media.resource.IAudioSource
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource
import tv.danmaku.videoplayer.core.media.resource.AudioSource
import tv.danmaku.videoplayer.core.media.resource.MediaSource
import tv.danmaku.videoplayer.core.media.resource.VideoSource

/**
 * Builds the platform player's source of one resource. A dash resource gives every video stream
 * (the source later picks the one nearest [quality]) and every audio stream; otherwise the play
 * index gives one video source from its direct url or its first segment. Null when neither has a
 * url.
 */
object MediaSourceFactory {

    fun createMediaSource(
        playIndex: PlayIndex?,
        dashResource: DashResource?,
        duration: Long,
        drmType: Int,
        quality: Int
    ): MediaSource? {
        val videoList = dashResource?.videoList
        if (!videoList.isNullOrEmpty()) {
            val source = MediaSource()
            videoList.filter { !it.baseUrl.isNullOrEmpty() }.forEach { source.addVideoSource(dashVideo(it, duration, drmType)) }
            dashResource.audioList?.filter { !it.baseUrl.isNullOrEmpty() }?.forEach { source.addAudioSource(dashAudio(it)) }
            source.setExpectedVideoId(quality)
            return source
        }
        playIndex ?: return null
        val segment = playIndex.mSegmentList.firstOrNull()
        val url = playIndex.mNormalMrl?.takeIf { it.isNotEmpty() } ?: segment?.mUrl
        if (url.isNullOrEmpty()) return null
        val video = VideoSource.Builder(url)
            .setId(playIndex.mQuality)
            .setFormat(playIndex.mFormat)
            .setDescription(playIndex.mDescription)
            .setBackupUrls(segment?.mBackupUrls)
            .setIsHdr(playIndex.isHdr)
            .setDuration(duration)
            .build()
        val source = MediaSource()
        source.addVideoSource(video)
        source.setExpectedVideoId(playIndex.mQuality)
        return source
    }

    /** Codec ids 7, 12 and 13 are H264, H265 and AV1. */
    private fun codecOf(codecId: Int): IVideoSource.Codec = when (codecId) {
        7 -> IVideoSource.Codec.CODEC_H264
        12 -> IVideoSource.Codec.CODEC_H265
        13 -> IVideoSource.Codec.CODEC_AV1
        else -> IVideoSource.Codec.CODEC_UNKNOWN
    }

    private fun dashVideo(item: DashMediaIndex, duration: Long, drmType: Int): VideoSource =
        VideoSource.Builder(item.baseUrl)
            .setId(item.id)
            .setFormat(IVideoSource.Format.FORMAT_DASH)
            .setCodec(codecOf(item.codecId))
            .setBandWidth(item.bandWidth)
            .setSize(item.width, item.height)
            .setFrameRate(item.frameRate)
            .setBackupUrls(item.backupUrl)
            // A key id is passed only for drm type 3, as for the ijk player.
            .setDrmInfo(drmType, if (drmType == 3) item.biliDrmKid else null)
            .setDuration(duration)
            .build()

    private fun dashAudio(item: DashMediaIndex): AudioSource =
        AudioSource.Builder(item.baseUrl)
            .setId(item.id)
            .setFormat(IAudioSource.Format.FORMAT_AAC)
            .setBandWidth(item.bandWidth)
            .setBackupUrls(item.backupUrl)
            .build()
}
