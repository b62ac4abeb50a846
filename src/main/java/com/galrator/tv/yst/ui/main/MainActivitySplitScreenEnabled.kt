/*
 * Reports split screen as enabled only when the config key yst.split_screen holds 1, and a missing
 * key gives false.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.blconfig.ConfigManager

internal object MainActivitySplitScreenEnabled : () -> Boolean {
    override fun invoke(): Boolean {
        val value: String? = ConfigManager.config().get("yst.split_screen")
        return value != null && value.toInt() == 1
    }
}
