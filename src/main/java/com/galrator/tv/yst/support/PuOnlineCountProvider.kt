/*
 * Returns the ott_pu_online config integer, defaulting to 0 when it is unavailable.
 */
package com.galrator.tv.yst.support

import com.bilibili.lib.config.BLConfigManager

object PuOnlineCountProvider : () -> Int {
    override fun invoke(): Int = BLConfigManager.getIntLatency("ott_pu_online", 0)
}
