/*
 * Reads danmaku.live_dm_timeout_period from config; a missing or non-numeric value falls back to
 * 120000.
 */
package com.galrator.tv.yst.video.controller

import com.bilibili.lib.blconfig.ConfigManager

internal object LiveDanmakuTimeout : Function0<Long> {
    override fun invoke(): Long = ConfigManager.config().get("danmaku.live_dm_timeout_period")?.toLongOrNull() ?: 2 * 60 * 1000
}
