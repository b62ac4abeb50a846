/*
 * Reports the AB flag as on only when its value equals true; an absent value gives false.
 */
package com.galrator.tv.yst.support

import com.bilibili.lib.blconfig.ConfigManager

object MainPagePvFixFlag : () -> Boolean {
    override fun invoke(): Boolean = ConfigManager.ab().get("yst.main_page_pv_fix") == true
}
