/*
 * Reads ott_view_focus_title from the common_ab_res JSON config and reports false when the key is
 * absent, its value is null, or fetching or parsing throws.
 */
package com.galrator.tv.yst.support

import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager

object ViewFocusTitleFlag : () -> Boolean {
    override fun invoke(): Boolean {
        return try {
            val o = JSON.parseObject(BLConfigManager.getStringLatency("common_ab_res"))
            if (o.containsKey("ott_view_focus_title")) o.getBoolean("ott_view_focus_title") ?: false
            else false
        } catch (e: Throwable) {
            false
        }
    }
}
