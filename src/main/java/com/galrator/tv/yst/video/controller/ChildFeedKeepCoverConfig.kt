/*
 * Reads the enable_child_feed_keep_cover flag on each call and falls back to true when it is
 * unset.
 */
package com.galrator.tv.yst.video.controller

import com.bilibili.lib.config.BLConfigManager

internal object ChildFeedKeepCoverConfig : Function0<Boolean> {
    override fun invoke(): Boolean = BLConfigManager.getBoolean("enable_child_feed_keep_cover", true)
}
