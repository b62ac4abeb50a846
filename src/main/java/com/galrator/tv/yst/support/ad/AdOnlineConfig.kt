/*
 * Turns remote integer flags into ad-style switches: nonzero means on, and a missing flag counts
 * as 0. The 160 style also needs performance optimisation to be off.
 */
package com.galrator.tv.yst.support.ad

import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade

fun adStyleV160(): Boolean {
    return BLConfigManager.getIntLatency("ad_jump_menu_160", 0) != 0 &&
            !IRcmdGlobalFacade.get().needOptimizePerformance()
}

fun adStyleV186(): Boolean {
    return BLConfigManager.getIntLatency("inline_ad_exp", 0) != 0
}
