/*
 * Supplies the player's media preload policy by combining remote config overrides with an
 * IVideoPreloadProvider. The around and level properties are reread from config on every access.
 * Around falls back to the provider, while level falls back to media-item preloading. For each
 * preload position it rebuilds a business-specific data source from the provider's item and
 * returns that item's playable params with its saved progress. Anchor and start time come straight
 * from the provider.
 */
package app.core

import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy.PreloadAnchor
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy.PreloadAround
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy.PreloadLevel
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.IResolveTaskProvider

class TvPreloadStrategy2(private val videoPreloadProvider: IVideoPreloadProvider) : IMediaPreloadStrategy {

    // 从remote config获取预加载策略，如果remote config设置有意义，则用remote config的策略。
    override val around: PreloadAround
        get() {
            // Only codes 1 to 5 override the provider. An empty or unknown config value defers to
            // it.
            return when (BLConfigManager.getString("preload_around", "")) {
                "1" -> PreloadAround.PA_FORWARD_ONE
                "2" -> PreloadAround.PA_FORWARD_TWO
                "3" -> PreloadAround.PA_AROUND_TWO
                "4" -> PreloadAround.PA_AROUND_THREE
                "5" -> PreloadAround.PA_AROUND_FOUR
                else -> videoPreloadProvider.getAround()
            }
        }

    override val level: PreloadLevel
        get() = when (BLConfigManager.getString("preload_level", "")) {
            "0" -> PreloadLevel.LEVEL_NONE
            "1" -> PreloadLevel.LEVEL_PLAY_URL
            else -> PreloadLevel.LEVEL_MEDIA_ITEM
        }

    override fun getPlayableParams(index: Int, position: Int): Pair<Video.PlayableParams?, Int> {
        // Only position selects the item, and index is not read. A missing item yields null params
        // with progress 0.
        val params = videoPreloadProvider.getItem(position) ?: return null to 0
        val item = PlayerParamConverter.toCommonData(params)
        // Each branch builds a fresh data source, reads its first video, picks the entry at the
        // item's itemIndex, and pairs it with that video's progress.
        return when (item.mType) {
            BusinessType.TYPE_UGC -> {
                val dataSource = UgcPlayerDataSource(BusinessType.TYPE_UGC).apply {
                    reportData = item.reportData
                    updateFromData(item)
                }
                val video = dataSource.getVideo(0) ?: return null to 0
                dataSource.getVideoItem(video, item.itemIndex) to video.progress
            }
            BusinessType.TYPE_PGC -> {
                val dataSource = PgcPlayerDataSource(BusinessType.TYPE_PGC).apply {
                    reportData = item.reportData
                    setPgcSeason(item)
                }
                val video = dataSource.getVideo(0) ?: return null to 0
                dataSource.getVideoItem(video, item.itemIndex) to video.progress
            }
            BusinessType.TYPE_AUTOPLAY -> {
                val dataSource = AutoPlayDataSource(BusinessType.TYPE_AUTOPLAY).apply {
                    reportData = item.reportData
                    applyCommonData(item)
                }
                val video = dataSource.getVideo(0) ?: return null to 0
                dataSource.getVideoItem(video, item.itemIndex) to video.progress
            }
            else -> {
                // Unsupported business types are logged and produce null params with progress 0,
                // the same result as a missing item.
                BLog.w("TVPreloadStrategy", "preload strategy not support this type: ${item.mType}")
                null to 0
            }
        }
    }

    override fun getResolveTaskProvider(playableParams: Video.PlayableParams): IResolveTaskProvider? {
        // Only TvPlayableParams carry a business type, so any other params get no resolve task
        // provider.
        return if (playableParams is TvPlayableParams) {
            MediaResolveTaskProvider(playableParams.getPlayerBusinessType())
        } else null
    }

    override val anchor: PreloadAnchor
        get() = videoPreloadProvider.getAnchor()

    override val startTime: Long
        get() = videoPreloadProvider.getStartTime()

    override fun isAdditional(): Boolean
        = false

    companion object
}
