/*
 * Wraps a playable and its optional prepared media item as a cache node that expires a set time
 * after creation. The dirty flag is read and written under the instance lock. Releasing the node
 * stops and releases the media item, then reports an abandoned preload only if tracker params are
 * set, the preload was not hit and the node is not dirty.
 */
package tv.danmaku.biliplayerv2.cache

import tv.danmaku.biliplayerv2.service.core.IPlayable
import tv.danmaku.videoplayer.core.api.MediaItem

class CachedSource constructor(override val key: String,
                               val mPlayable: IPlayable,
                               var mMediaItem: MediaItem<*>?,
                               private val expireAfterMillis: Long) : ICachedNode {

    val mKey get() = key

    var mTrackerParams: IMediaPreloadTracker.PreloadTrackerParams? = null
    private var dirtyFlag: Boolean = false
    private val createdAtMillis: Long = System.currentTimeMillis()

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
        // With no media item attached, nothing is stopped and no abandon is tracked.
        mMediaItem?.apply {
            stop()
            release(false)
            trackAbandon()
        }
    }

    // A negative expiry means the source never expires.
    override fun isExpired() = expireAfterMillis in 0..(System.currentTimeMillis() - createdAtMillis)

    private fun trackAbandon() {
        val params = mTrackerParams
        if (params != null && !params.hit && !dirty) {
            // Expiry is checked first, so a source dropped after its time runs out counts as
            // expired rather than out of range.
            params.reason = if (isExpired()) IMediaPreloadTracker.AbandonReason.EXPIRED else IMediaPreloadTracker.AbandonReason.OUT_OF_RANGE
            IMediaPreloadTracker.Factory.INSTANCE.trackPreloadHitOrAbandon(params)
        }
    }
}
