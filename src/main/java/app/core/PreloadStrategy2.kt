/*
 * A preload strategy that fetches the current media item immediately, starts at time 0, and runs
 * as an additional strategy.
 */
package app.core

import com.galrator.tv.yst.player.datasource.TvPlayableParams
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.IResolveTaskProvider

class PreloadStrategy2(private val dataSource: PlayerDataSource) : IMediaPreloadStrategy {
    override val anchor: IMediaPreloadStrategy.PreloadAnchor
        get() = IMediaPreloadStrategy.PreloadAnchor.ANCHOR_NOW

    override val around: IMediaPreloadStrategy.PreloadAround
        get() = IMediaPreloadStrategy.PreloadAround.PA_CURRENT

    override fun isAdditional(): Boolean
        = true

    override val level: IMediaPreloadStrategy.PreloadLevel
        get() = IMediaPreloadStrategy.PreloadLevel.LEVEL_MEDIA_ITEM

    override val startTime: Long
        get() = 0L

    /**
     * The result depends only on offset and the data source, not on position. Offset 0 with at
     * least one video yields the first video's item 0. Any other offset, an empty source, or a
     * null first video yields null. The second value is always 0.
     */
    override fun getPlayableParams(position: Int, offset: Int): Pair<Video.PlayableParams?, Int> {
        if (offset != 0) {
            return null to 0
        }
        val count = dataSource.videoCount
        if (count <= 0) {
            return null to 0
        } else {
            val video = dataSource.getVideo(0) ?: return null to 0
            return dataSource.getVideoItem(video, 0) to 0
        }
    }

    /**
     * Only TvPlayableParams get a provider, built from their player business type; any other
     * params get null.
     */
    override fun getResolveTaskProvider(playableParams: Video.PlayableParams): IResolveTaskProvider? {
        if (playableParams is TvPlayableParams) {
            return MediaResolveTaskProvider(playableParams.getPlayerBusinessType())
        }
        return null
    }
}
