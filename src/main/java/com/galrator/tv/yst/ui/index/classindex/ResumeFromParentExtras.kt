/*
 * Writes exeResumeFromParent as "0" and from as "3" into the given router bundle, both as strings.
 */
package com.galrator.tv.yst.ui.index.classindex

import com.bilibili.lib.blrouter.MutableBundleLike

object ResumeFromParentExtras : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        it.put("exeResumeFromParent", "0")
        it.put("from", "3")
    }
}
