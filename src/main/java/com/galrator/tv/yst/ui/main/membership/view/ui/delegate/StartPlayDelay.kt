/*
 * Supplies the configured start delay in milliseconds, defaulting to 500.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.delegate

import com.bilibili.lib.blconfig.ConfigManager

internal val StartPlayDelay = {
    ConfigManager.config()["yst.membership.startplaydelay"]?.toLongOrNull() ?: 500L
}
