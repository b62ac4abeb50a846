/*
 * Supplies the player's preload settings. The level comes from a string config that is read on
 * every access, while anchor and start time both depend on one A/B switch that is read once and
 * kept in the companion. The item to preload is looked up under the first video at index + offset,
 * and only TvPlayableParams get a resolve task provider.
 */
package app.core

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.IResolveTaskProvider

class TvPreloadStrategy(private val dataSource: PlayerDataSource) : IMediaPreloadStrategy {
  companion object {
    /**
     * -1 means the A/B value has not been read yet; once read, it stays 0 or 1.
     */
    private var cachedOption = -1

    // 0 when preloading should start at render start, 1 otherwise; read once from config.
    private val flag
      get() = cachedOption.let { before ->
        if (before == -1) {
          // Only a value equal to true selects render-start preloading; a missing key or any other
          // value gives 1.
          cachedOption = if (ConfigManager.ab().get("preload_next_at_renderstart") == true) 0 else 1
          cachedOption
        } else before
      }
  }

  override val level: IMediaPreloadStrategy.PreloadLevel get() {
    val config = BLConfigManager.getString("preload_next_level", "")
    // For example, "1" gives the play-URL level, while an empty or unknown string falls to the
    // media-item level.
    return when (config) {
      "0" -> IMediaPreloadStrategy.PreloadLevel.LEVEL_NONE
      "1" -> IMediaPreloadStrategy.PreloadLevel.LEVEL_PLAY_URL
      else -> IMediaPreloadStrategy.PreloadLevel.LEVEL_MEDIA_ITEM
    }
  }

  override fun getPlayableParams(index: Int, offset: Int): Pair<Video.PlayableParams?, Int> {
    val video = dataSource.getVideo(0)
    if (video != null) {
      val video1 = dataSource.getVideoItem(video, index + offset)
      // The second element is 0 here and on the not-found path.
      return Pair(video1, 0)
    }
    return Pair(null, 0)
  }

  override fun getResolveTaskProvider(params: Video.PlayableParams): IResolveTaskProvider? {
    val s = params
    if (s !is TvPlayableParams) return null
    return MediaResolveTaskProvider(s.getPlayerBusinessType())
  }

  override val anchor: IMediaPreloadStrategy.PreloadAnchor get() {
    return when (flag) {
      0 -> IMediaPreloadStrategy.PreloadAnchor.ANCHOR_FIRST_FRAME
      else -> IMediaPreloadStrategy.PreloadAnchor.ANCHOR_MEDIA_END
    }
  }

  override val around: IMediaPreloadStrategy.PreloadAround get() {
    return IMediaPreloadStrategy.PreloadAround.PA_FORWARD_ONE
  }

  override val startTime: Long get() {
    return when (flag) {
      // This pairs with anchor: flag 0 gives the first-frame anchor with 1000, and flag 1 gives
      // the media-end anchor with 60000.
      0 -> 1000
      else -> 60000
    }
  }

  override fun isAdditional(): Boolean {
    return false
  }
}
