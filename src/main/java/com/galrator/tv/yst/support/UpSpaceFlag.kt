/*
 * Reads the up_space_165 boolean config, defaulting to true when unavailable.
 */
package com.galrator.tv.yst.support

import com.bilibili.lib.config.BLConfigManager

object UpSpaceFlag : () -> Boolean {
    override fun invoke(): Boolean = BLConfigManager.getBooleanLatency("up_space_165", true)
}
