/*
 * Split screen is on only when the yst.split_screen config equals 1. A missing value means off.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.blconfig.ConfigManager

object SplitScreenEnabledCheck : Function0<Boolean> {
    override fun invoke() =
            ConfigManager.config().get("yst.split_screen")?.toInt() == 1
}
