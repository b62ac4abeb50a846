/*
 * Writes the topic ID, the tracking ID read from the Ref at call time, and the source as
 * from_spmid; jumpId is written with no positivity check.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import kotlin.jvm.internal.Ref

internal class TopicJumpExtras(
    private val jumpId: Long,
    private val internalTrackId: Ref.ObjectRef<String>,
    private val from: String,
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        it.put("bundle_topic_id", jumpId.toString())
        it.put("internal_track_id", internalTrackId.element)
        it.put("from_spmid", from)
    }
}
