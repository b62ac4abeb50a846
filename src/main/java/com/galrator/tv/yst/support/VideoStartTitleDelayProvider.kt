/*
 * Converts the configured seconds to milliseconds, e.g. "5" gives 5000; an absent value falls back
 * to 3000.
 */
package com.galrator.tv.yst.support

import com.bilibili.lib.blconfig.ConfigManager

object VideoStartTitleDelayProvider : () -> Long {
    override fun invoke(): Long {
        return ConfigManager.config().get("yst.video_start_title_delay_hide")
            ?.let { it.toInt() * 1000L } ?: 3000L
    }
}
