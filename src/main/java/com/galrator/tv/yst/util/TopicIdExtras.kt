/*
 * Writes the topic ID and the fixed layout from_spmid. Unlike TopicCardExtras, it adds no track
 * ID.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike

/**
 * 仅基于专题 ID 跳转的额外参数设置器
 *
 * @param cardId 目标专题 ID
 */
internal class TopicIdExtras(
    private val cardId: Long
) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("bundle_topic_id", cardId.toString())
        bundle.put("from_spmid", "ott-platform.ott-layout.0.0")
    }
}
