/*
 * Reports when a preload starts and whether it was later hit or abandoned, through a tracker
 * service resolved via BLRouter.
 */
package tv.danmaku.biliplayerv2.cache

import com.bilibili.lib.blrouter.BLRouter

interface IMediaPreloadTracker {
    enum class AbandonReason {
        NONE,
        EXPIRED,
        OUT_OF_RANGE
    }

    class PreloadTrackerParams {
        var offset: Int = 0
        var playerType: Int = -1
        /**
         * Once true, CachedSource skips abandon reporting when released.
         */
        var hit: Boolean = false
        /**
         * Stays NONE unless an abandon reason is set before reporting.
         */
        var reason: AbandonReason = AbandonReason.NONE
        var fromSpmid: String? = null
    }

    object Factory {
        val INSTANCE: IMediaPreloadTracker by lazy {
            BLRouter.get(IMediaPreloadTracker::class.java, "default") ?: throw RuntimeException()
        }
    }
    fun trackPreloadStart(params: PreloadTrackerParams)

    fun trackPreloadHitOrAbandon(params: PreloadTrackerParams)
}
