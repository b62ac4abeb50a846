/*
 * Writes the same three topic keys as TopicJumpExtras, taking the topic ID from cardId and
 * allowing a null from.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import kotlin.jvm.internal.Ref

internal class TopicSpmidExtras(
    private val cardId: Long,
    private val from: String?,
    private val internalTrackId: Ref.ObjectRef<String>,
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        it.put("bundle_topic_id", cardId.toString())
        it.put("from_spmid", from)
        it.put("internal_track_id", internalTrackId.element)
    }
}
