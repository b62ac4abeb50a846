/*
 * A router extras callback that puts a fixed value under bundle_topic_id.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.blrouter.MutableBundleLike

internal object MainActivityTopicExtras : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_topic_id", "123")
    }
}
