/*
 * Fills router extras with the title's tag id and the spmid, using an empty string when spmid is
 * null.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.blrouter.MutableBundleLike
import kotlin.jvm.internal.Ref

class TagExtrasBuilder(private val content: MainTitle, private val spmid: String?) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("arg_tag_id", content.categoryMeta.tagId)
        extras.put("from_spmid", spmid ?: "")
    }
}
