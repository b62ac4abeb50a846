/*
 * Sets backHome to the string "true" in the given router bundle.
 */
package com.galrator.tv.yst.ui.index.classindex

import com.bilibili.lib.blrouter.MutableBundleLike

object BackHomeExtras : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        it.put("backHome", "true")
    }
}
