/*
 * Holds a preload strategy by weak reference under a key, so preloadStrategy returns null once the
 * strategy is collected.
 */
package tv.danmaku.biliplayerv2.cache

import java.lang.ref.WeakReference

class PreloadSource(override val key: String,
                    private val strategyRef: WeakReference<IMediaPreloadStrategy>) : ICachedNode {
    val preloadStrategy
        get() = strategyRef.get()

    val mKey: String
        get() = key

    override var dirty: Boolean = false

    override fun release() {
    }

    override fun isExpired(): Boolean = false
}
