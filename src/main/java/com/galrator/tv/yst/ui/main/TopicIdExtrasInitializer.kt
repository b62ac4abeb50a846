/*
 * Puts a fixed topic_id into the router extras, stored as a string rather than a number.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.blrouter.MutableBundleLike

object TopicIdExtrasInitializer : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("topic_id", "123")
    }
}
