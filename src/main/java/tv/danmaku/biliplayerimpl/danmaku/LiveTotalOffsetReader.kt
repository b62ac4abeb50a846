/*
 * Supplies the total live timestamp spread: the configured integer, or 500 when it is missing or
 * not numeric.
 */
package tv.danmaku.biliplayerimpl.danmaku

import com.bilibili.lib.blconfig.ConfigManager

object LiveTotalOffsetReader : () -> Int {
    private const val DEFAULT_OFFSET = 500
    const val OFFSET_KEY = "danmaku.live_total_offset"
    override fun invoke(): Int =
        ConfigManager.config().get(OFFSET_KEY)?.toIntOrNull() ?: DEFAULT_OFFSET
}
