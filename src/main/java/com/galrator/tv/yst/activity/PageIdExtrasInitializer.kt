/*
 * A shared router initializer that sets pageId to qa_vip.
 */
package com.galrator.tv.yst.activity

import com.bilibili.lib.blrouter.MutableBundleLike

val PageIdExtrasInitializer: (MutableBundleLike) -> Unit = {
    it.put("pageId", "qa_vip")
}
