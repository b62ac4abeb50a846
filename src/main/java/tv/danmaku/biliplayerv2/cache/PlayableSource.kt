/*
 * Carries a playable's params, resolve task provider, preload level and start position as a cache
 * node, with tracker params created up front. It never expires, and release only sets the dirty
 * flag under the instance lock, so a released source is told apart by that flag.
 */
package tv.danmaku.biliplayerv2.cache

import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.IResolveTaskProvider

class PlayableSource(override val key: String,
                     val level: IMediaPreloadStrategy.PreloadLevel,
                     val playableParams: Video.PlayableParams,
                     val resolveTaskProvider: IResolveTaskProvider,
                     val startPosition: Int) : ICachedNode {
    var mTrackerParams = IMediaPreloadTracker.PreloadTrackerParams()
    private var dirtyFlag: Boolean = false

    override val trackerParams: IMediaPreloadTracker.PreloadTrackerParams?
        get() = mTrackerParams

    override var dirty: Boolean
        get() {
            synchronized(this) {
                return dirtyFlag
            }
        }
        set(value) {
            synchronized(this) {
                dirtyFlag = value
            }
        }

    override fun release() {
        dirty = true
    }

    override fun isExpired() = false
}
