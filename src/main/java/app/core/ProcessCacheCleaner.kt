package app.core

import com.bilibili.lib.image2.BiliImageLoader
import tv.danmaku.android.log.BLog

/**
 * Frees what the process keeps in memory only for the screen, once the app has gone to the
 * background: decoded images are loaded again when a page shows.
 */
object ProcessCacheCleaner {

    fun clearCaches() {
        try {
            BiliImageLoader.clearMemoryCaches()
        } catch (e: Exception) {
            BLog.w("ProcessCacheCleaner", "clear image caches failed", e)
        }
    }
}
