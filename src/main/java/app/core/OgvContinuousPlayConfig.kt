/*
 * Re-reads and re-parses the continuous-play JSON config on every getter call, with no caching.
 * Each getter falls back to a default when the config is missing, malformed, or holds an
 * out-of-range value.
 */
package app.core

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.config.BLConfigManager

/**
 * 读取 ogv_feed_continuous_play_config 中的连播配置。
 */
object OgvContinuousPlayConfig {

    /**
     * Catching Throwable means any read or parse failure gives null, so each getter falls back to
     * its default.
     */
    private fun readConfig(): JSONObject? = try {
        JSON.parseObject(BLConfigManager.getStringLatency("ogv_feed_continuous_play_config"))
    } catch (e: Throwable) {
        null
    }

    /**
     * A missing, zero or negative countdown becomes 5 seconds. For example, 0 gives 5 and 8 gives
     * 8.
     */
    fun getCountdownSec(): Int = readConfig()?.getIntValue("countdown_sec")?.takeIf { it > 0 } ?: 5

    /**
     * 是否开启连播开关。
     */
    fun isEnabled(): Boolean = readConfig()?.get("enable")?.let {
        when (it) {
            is Boolean -> it
            is Number -> it.toInt() == 1
            is String -> it == "1" || it.equals("true", ignoreCase = true)
            else -> false
        }
    } ?: false

    /**
     * A value outside 1..100 falls back to 80. For example, 0 and 150 both give 80, while 60 stays
     * 60.
     */
    fun getRequestProgressPercent(): Int =
        readConfig()?.getIntValue("request_progress_percent")?.takeIf { it in 1..100 } ?: 80
}
