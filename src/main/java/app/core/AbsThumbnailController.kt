/*
 * Base class for player thumbnail controllers. attach stores the PlayerContainer and builds a
 * ThumbnailLoader from it, and thumbnailInfo reads through that loader. release tears the loader
 * down, so thumbnailInfo is null afterwards unless a subclass overrides it. isCacheAllowed decides
 * whether caching may happen from speed mode, the pic_cache config and system memory pressure.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.video.thumbnail.ThumbnailLoader
import tv.danmaku.biliplayerv2.PlayerContainer

abstract class AbsThumbnailController {
    protected var playerContainer: PlayerContainer? = null

    protected var thumbnailHelper: ThumbnailLoader? = null
        private set

    open val thumbnailInfo: ThumbnailInfo?
        get() = thumbnailHelper?.getThumbnailInfoOrDefault()

    /**
     * False in top-speed mode or when pic_cache is off. Otherwise it is true unless the system
     * reports low memory. If no ActivityManager is obtained, the fresh MemoryInfo keeps lowMemory
     * false, so caching is allowed.
     */
    val isCacheAllowed: Boolean
        get() {
            if (TopSpeedHelper.isTopSpeed() || !BLConfigManager.getBooleanLatency("pic_cache", true)) {
                // 打开极速模式的时候内存不会在进行截图缓存
                return false
            }
            val memoryInfo = ActivityManager.MemoryInfo()
            val am: ActivityManager? = FoundationAlias.getFapp().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            if (am != null) {
                am.getMemoryInfo(memoryInfo)
            }
            return !memoryInfo.lowMemory
        }

    open fun attach(container: PlayerContainer) {
        this.playerContainer = container
        thumbnailHelper = ThumbnailLoader(container)
    }

    abstract fun onStart()

    abstract fun onStop()

    open fun release() {
        thumbnailHelper?.release()
        thumbnailHelper = null
    }
}
