/*
 * Tracks a flag that becomes true only when a delayed runnable posted to handler thread 0 fires.
 * schedule arms it; cancelPending and reset both clear the flag and remove any pending post.
 */
package app.core

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blconfig.get

class LongSeekGuard {
    private val longSeekThreshold: Long
    private var suppressed: Boolean = false
    private val resetRunnable = Runnable { suppressed = true }

    init {
        // A missing or non-numeric config value falls back to 1000.
        longSeekThreshold = ConfigManager.config()
            .get<String?>("yst.long_seek_threshold", "1000")?.toLongOrNull() ?: 1000
    }

    fun cancelPending() {
        suppressed = false
        HandlerThreads.remove(0, resetRunnable)
    }

    fun reset() {
        suppressed = false
        HandlerThreads.remove(0, resetRunnable)
    }

    fun isSuppressed(): Boolean = suppressed

    fun schedule() {
        HandlerThreads.postDelayed(0, resetRunnable, longSeekThreshold)
    }
}
