/*
 * Reads the integer config value "bubble_show_range" from BLConfigManager, falling back to 3.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.config.BLConfigManager

val BubbleShowRangeProvider = {
    BLConfigManager.getInt("bubble_show_range", 3)
}
