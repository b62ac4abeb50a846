/*
 * Declares the cache manager the player binds to and asks for cached live, ad and playable
 * sources, and which can run preloading from a given strategy.
 */
package tv.danmaku.biliplayerv2.cache

import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.media.resource.AdInfo
import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FragmentData
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.core.IPlayable

interface IMediaCacheManager {
    object Factory {
        val INSTANCE: IMediaCacheManager by lazy {
            // Looked up once through BLRouter under the name default. A missing service throws
            // RuntimeException, and because a failed lazy initializer stores nothing, the lookup
            // runs again on the next access.
            BLRouter.get(IMediaCacheManager::class.java, "default") ?: throw RuntimeException()
        }
    }

    fun bindPlayerContainer(playerContainer: PlayerContainer)

    fun cacheLive(playableParams: Video.PlayableParams, mediaResource: MediaResource)

    fun buildCacheSource(playableParams: Video.PlayableParams,
                         mediaResource: MediaResource,
                         fragmentData: FragmentData?): CachedSource

    fun getCachedAd(playableParams: Video.PlayableParams): AdInfo?

    fun getCachedLive(playableParams: Video.PlayableParams): CachedSource?

    fun getCachedSource(playableParams: Video.PlayableParams, fragmentData: FragmentData?): CachedSource?

    fun getCachedSource(playable: IPlayable): CachedSource?

    fun preload(strategy: IMediaPreloadStrategy)

    fun unbindPlayerContainer(playerContainer: PlayerContainer)

    fun clear()
}
