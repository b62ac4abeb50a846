package bl

import app.core.PlaybackSource
import app.core.VideoSourceConfig
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource

/**
 * What [PlayerRetryService] tries after a player error, one step per error of the same video:
 * software decoding in H.264, then also a lower quality, then the other player type; after that it
 * gives up (null). Each step waits a little longer before the reload.
 */
internal class DefaultRetryPolicy : PlaybackSource {
    private var attempt = 0
    private var playerType = PLAYER_DEFAULT

    override fun openTrack(speedRatio: Int, playerState: Int, durationMs: Int, isLocalCache: Int, isMute: Boolean): VideoSourceConfig? {
        // speedRatio/playerState are the error's what/extra, durationMs the current quality.
        val builder = VideoSourceConfig.Builder()
            .setCodec(IVideoSource.Codec.CODEC_H264)
            .setHdrEnabled(false)
            .setHardwareAccelerated(true)
        val plan = when (attempt) {
            0 -> builder.setProfile(playerType).setBitrate(0)
            1 -> builder.setProfile(playerType).setBitrate(lowerQuality(durationMs))
            2 -> if (playerType == PLAYER_SYSTEM) null else builder.setProfile(PLAYER_SYSTEM).setBitrate(lowerQuality(durationMs))
            else -> null
        } ?: return null
        attempt++
        return plan.build()
    }

    /** The player type that the video starts with; a retry keeps it until the last step. */
    override fun setRate(rate: Int) {
        playerType = if (rate == PLAYER_SYSTEM) PLAYER_SYSTEM else PLAYER_DEFAULT
    }

    /** The delay in ms before the planned reload. */
    override fun getPosition(): Long = attempt * RETRY_DELAY_MS

    override fun reset() {
        attempt = 0
    }

    private fun lowerQuality(quality: Int): Int = QUALITIES.lastOrNull { it < quality } ?: 0

    private companion object {
        const val PLAYER_SYSTEM = 1
        const val PLAYER_DEFAULT = 2
        const val RETRY_DELAY_MS = 1000L
        val QUALITIES = intArrayOf(16, 32, 64, 80)
    }
}
