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

    override fun getPlayableParams(index: Int, totalCount: Int): Pair<Video.PlayableParams?, Int> {
        val pair = mDataSourceStrategy.getPlayableParams(index, totalCount)
        if (pair.first != null) {
            return pair
        }
        return mProviderStrategy.getPlayableParams(index, totalCount)
    }

    override fun getResolveTaskProvider(playableParams: Video.PlayableParams): IResolveTaskProvider? {
        return if (playableParams is TvPlayableParams) {
            MediaResolveTaskProvider(playableParams.businessType_2)
        } else null
    }

    override fun getAnchor(): IMediaPreloadStrategy.PreloadAnchor {
        return mDataSourceStrategy.getAnchor()
    }

    override fun getAround(): IMediaPreloadStrategy.PreloadAround {
        return mDataSourceStrategy.getAround()
    }

    override fun getLevel(): IMediaPreloadStrategy.PreloadLevel {
        return mDataSourceStrategy.getLevel()
    }

    override fun getStartTime(): Long {
        return mDataSourceStrategy.getStartTime()
    }

    override fun isAdditional(): Boolean {
        return mDataSourceStrategy.isAdditional()
    }

}
