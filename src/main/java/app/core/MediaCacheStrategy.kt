/*
 * Scales down preload and buffer settings when enable_dynamic_cache is on and a shared tracker
 * records many events within an interrupt_interval window (seconds, default 20). isPreloadEnabled
 * compares the tracker's hit count with interrupt_count, while getAbrConfig and adjustPreloadStart
 * use its call count as a degrade tier. The idle-buffer and max-preload getters only choose a
 * config key by high_cache.
 */
package app.core

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import org.json.JSONObject
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * 根据时间窗口内记录的次数动态调整预加载与缓存配置的策略。
 */
object MediaCacheStrategy {
    /**
     * The object holds a single tracker, so marks from every caller count toward the same window.
     */
    private val tracker = RequestRateLimiter()

    /**
     * Divides before multiplying, so remainders under 100 are dropped: value 1999 at level 2 gives
     * 19 * 70 = 1330; level 3 or 4 keeps 50%, and level 5 and up keeps 30%.
     */
    private fun scaleByQuality(value: Int, level: Int): Int = when {
        level <= 1 -> value
        level <= 2 -> value / 100 * 70
        level <= 4 -> value / 100 * 50
        else -> value / 100 * 30
    }

    private fun clampBufferConfig(config: String, level: Int): String {
        if (level <= 1) return config
        val parts = config.split(",").toMutableList()
        if (parts.size < 7) return config
        // 级别越高，起始索引越小；从起始索引开始的各段都改为前一段的值
        var startIndex = when {
            level <= 2 -> 5
            level <= 4 -> 4
            else -> 3
        }
        // For "1,2,3,4,5,6,7": level 2 gives "1,2,3,4,5,5,5", level 3 or 4 gives "1,2,3,4,4,4,4",
        // and level 5 and up gives "1,2,3,3,3,3,3"; segments past the seventh are dropped.
        val clampedValue = parts[startIndex - 1]
        for (i in startIndex until parts.size) {
            parts[i] = clampedValue
        }
        return parts[0] + "," + parts[1] + "," + parts[2] + "," +
               parts[3] + "," + parts[4] + "," + parts[5] + "," + parts[6]
    }

    /**
     * 预下载开关：开关关闭，或开启动态缓存且时间窗口内的中断次数超过阈值时返回 false。
     */
    fun isPreloadEnabled(): Boolean {
        if (!BLConfigManager.getBooleanLatency("pre_download", false)) return false
        if (!isDynamicCacheEnabled()) return true

        val windowMs = BLConfigManager.getInt("interrupt_interval", 20) * 1000L
        val threshold = BLConfigManager.getInt("interrupt_count", 1).toLong()
        val hits = tracker.countHitsWithin(windowMs)
        // The comparison is strictly greater: with the defaults, two hits within 20000 ms turn
        // preload off.
        return if (hits > threshold) {
            PlayerLog.i("MediaCacheStrategy", "disable preload for interrupted $hits > $threshold in ${windowMs}s")
            false
        } else {
            true
        }
    }

    /**
     * 按档降级 abr 配置中的 preload_idle_cache 与 variable_buffer_config。
     * @param key 配置键
     * @param maxPreload 不大于 0 时不额外限制
     * @param videoCacheFromPu 来自 PU 的配置；为空时使用 abr 配置中的值
     */
    fun getAbrConfig(key: String, maxPreload: Int, videoCacheFromPu: String): String {
        val src = ConfigManager.getConfig(key, "")
        if (!isDynamicCacheEnabled()) return src
        if (key != "ijkplayer.abr_param") return src

        try {
            val windowMs = BLConfigManager.getInt("interrupt_interval", 20) * 1000L
            // The raw call count is used as the tier, so 0 or 1 leaves both values unchanged.
            val tier = tracker.countCallsWithin(windowMs)

            val json = JSONObject(src)
            val bufferConfig = videoCacheFromPu.ifEmpty { json.optString("variable_buffer_config") }
            val preloadIdle = json.optInt("preload_idle_cache")

            val adjustedBuffer = clampBufferConfig(bufferConfig, tier)
            // Example: preload_idle_cache 3000 at tier 3 gives 1500, and maxPreload 1000 then caps
            // it to 1000; a missing key reads as 0.
            val adjustedCache = scaleByQuality(preloadIdle, tier).let {
                if (maxPreload > 0) minOf(it, maxPreload) else it
            }

            json.putOpt("variable_buffer_config", adjustedBuffer)
            json.putOpt("preload_idle_cache", adjustedCache)
            return json.toString()
        } catch (e: Exception) {
            PlayerLog.i("MediaCacheStrategy", "parse error: ${e.message}")
            return src
        }
    }

    /** 空闲时的缓冲配置值 */
    fun getIdleBufferSize(): Int {
        // Config values are strings; a missing key falls back to "2000", and a non-numeric value
        // throws from parseInt.
        return if (BLConfigManager.getBoolean("high_cache", false)) {
            Integer.parseInt(ConfigManager.config()["preload.buffer_when_idle_high"] as String? ?: "2000")
        } else {
            Integer.parseInt(ConfigManager.config()["preload.buffer_when_idle"] as String? ?: "2000")
        }
    }

    /** 动态缓存开启且时间窗口内次数大于 1 时，预加载起点不早于时间窗口长度。 */
    fun adjustPreloadStart(startMs: Long): Long {
        if (!isDynamicCacheEnabled()) return startMs
        val windowMs = BLConfigManager.getInt("interrupt_interval", 20) * 1000L
        // With a 20000 ms window and two or more calls, a start of 5000 becomes 20000, while a
        // start of 30000 stays.
        if (tracker.countCallsWithin(windowMs) > 1) {
            PlayerLog.d("MediaCacheStrategy", "preload start time changed: $startMs -> ${maxOf(startMs, windowMs)}")
            return maxOf(startMs, windowMs)
        }
        return startMs
    }

    /** 预加载的最大时长配置 */
    fun getMaxPreloadTime(): Int {
        return if (BLConfigManager.getBoolean("high_cache", false)) {
            Integer.parseInt(ConfigManager.config()["preload.max_time_high"] as String? ?: "500")
        } else {
            Integer.parseInt(ConfigManager.config()["preload.max_time"] as String? ?: "500")
        }
    }

    private fun isDynamicCacheEnabled(): Boolean =
        BLConfigManager.getBoolean("enable_dynamic_cache", false)

    fun startTracking() = tracker.markRequest()

    fun stopTracking() = tracker.markCall()

    fun pauseTracking() = tracker.markRetry()

    fun resumeTracking() = tracker.markFailure()
}
