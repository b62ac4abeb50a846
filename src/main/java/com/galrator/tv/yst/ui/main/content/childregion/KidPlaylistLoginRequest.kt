/*
 * Singleton callback that writes click_mode as the string "1" into a router bundle.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import com.bilibili.lib.blrouter.MutableBundleLike

private object KidPlaylistLoginRequest : (MutableBundleLike) -> Unit {
    override fun invoke(it: MutableBundleLike) {
        it.put("click_mode", "1")
    }
}
