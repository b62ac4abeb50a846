/*
 * Reads the ott_ogv_collect_ep number from the common_ab_res JSON config, returning -1 when the
 * key is absent or when fetching or parsing throws.
 */
package com.galrator.tv.yst.support

import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager

object OgvCollectEpProvider : () -> Long {
    override fun invoke(): Long {
        return try {
            val o = JSON.parseObject(BLConfigManager.getStringLatency("common_ab_res"))
            if (o.containsKey("ott_ogv_collect_ep"))
                o.getLongValue("ott_ogv_collect_ep")
            else -1L
        } catch (e: Throwable) {
            -1L
        }
    }
}
