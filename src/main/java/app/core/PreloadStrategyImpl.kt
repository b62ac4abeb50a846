/*
 * Combines two preload strategies, one built on the player data source and one on the video
 * preload provider. Playable params come from the data-source strategy first, and from the
 * provider strategy only when the first gives none. Anchor, around, level, startTime and
 * isAdditional are always taken from the data-source strategy. Resolve tasks are created only for
 * TvPlayableParams.
 */
package app.core

import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.IResolveTaskProvider

class PreloadStrategyImpl(
    private val mVideoPreloadProvider: IVideoPreloadProvider,
    private val mDataSource: PlayerDataSource
) :
    IMediaPreloadStrategy {

    private val mDataSourceStrategy = TvPreloadStrategy(mDataSource)
    private val mProviderStrategy = TvPreloadStrategy2(mVideoPreloadProvider)

    /**
     * The fallback depends only on a null first element. When that happens, the first strategy's
     * index is discarded along with it.
     */
    override fun getPlayableParams(index: Int, totalCount: Int): Pair<Video.PlayableParams?, Int> {
        val pair = mDataSourceStrategy.getPlayableParams(index, totalCount)
        if (pair.first != null) {
            return pair
        }
        return mProviderStrategy.getPlayableParams(index, totalCount)
    }

    /**
     * Any other PlayableParams type gets no resolve provider.
     */
    override fun getResolveTaskProvider(playableParams: Video.PlayableParams): IResolveTaskProvider? {
        return if (playableParams is TvPlayableParams) {
            MediaResolveTaskProvider(playableParams.getPlayerBusinessType())
        } else null
    }

    override val anchor: IMediaPreloadStrategy.PreloadAnchor get() {
        return mDataSourceStrategy.anchor
    }

    override val around: IMediaPreloadStrategy.PreloadAround get() {
        return mDataSourceStrategy.around
    }

    override val level: IMediaPreloadStrategy.PreloadLevel get() {
        return mDataSourceStrategy.level
    }

    override val startTime: Long get() {
        return mDataSourceStrategy.startTime
    }

    override fun isAdditional(): Boolean {
        return mDataSourceStrategy.isAdditional()
    }

}
