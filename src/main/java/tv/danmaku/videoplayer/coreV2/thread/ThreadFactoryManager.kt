/*
 * Holds two shared BThreadPoolExecutor instances, created once on first access of the object from
 * different name prefixes, each with highPriority(false) applied.
 */
package tv.danmaku.videoplayer.coreV2.thread

import com.bilibili.droid.thread.BThreadPoolExecutor

import kotlin.jvm.JvmStatic

object ThreadFactoryManager {
    @JvmStatic
    val playerWorkThreadFactory: BThreadPoolExecutor = createThreadFactory("playerv2")
            .highPriority(false)

    @JvmStatic
    val preloadThreadFactory: BThreadPoolExecutor = createThreadFactory("preload")
            .highPriority(false)

    @JvmStatic
    private fun createThreadFactory(threadNamePrefix: String): BThreadPoolExecutor {
        return BThreadPoolExecutor(threadNamePrefix)
    }
}
