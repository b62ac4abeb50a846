/*
 * On only when the config integer is exactly 1; the default 0 means off.
 */
package com.galrator.tv.yst.support

import com.bilibili.lib.config.BLConfigManager

object PuOnlineFullScreenSwitch : () -> Boolean {
    override fun invoke(): Boolean =
        BLConfigManager.getIntLatency("ott_pu_online_full_screen_switch", 0) == 1
}
