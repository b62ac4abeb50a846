/*
 * Writes two fixed string entries into router extras: exeResumeFromParent as "0" and from as "3".
 */
package com.galrator.tv.yst.ui.index.v2

import com.bilibili.lib.blrouter.MutableBundleLike

object ExtrasInitializer : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("exeResumeFromParent", "0")
        extras.put("from", "3")
    }
}
