/*
 * Contract for entries held in MediaCache, which checks expiry and calls release when it drops
 * them.
 */
package tv.danmaku.biliplayerv2.cache

interface ICachedNode {
    val trackerParams: IMediaPreloadTracker.PreloadTrackerParams? get() = null
    val key: String

    var dirty: Boolean

    fun isExpired(): Boolean

    fun release()
}
