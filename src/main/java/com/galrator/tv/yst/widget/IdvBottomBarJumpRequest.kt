/*
 * Fills router extras for a tag jump: the jump id goes in as arg_tag_id, along with both track ids
 * and the bar's spmid. The track ids are read from the shared refs when invoked, and null values
 * become empty strings.
 */
package com.galrator.tv.yst.widget

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.Jump
import kotlin.jvm.internal.Ref

internal class IdvBottomBarJumpRequest(private val jump: Jump, private val trackId: Ref.ObjectRef<String?>, private val launchTrackId: Ref.ObjectRef<String?>, private val bar: IdvBottomBar): (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras["arg_tag_id"] = jump.jumpId.toString()
        extras["track_id"] = trackId.element ?: ""
        extras["internal_track_id"] = launchTrackId.element ?: ""
        // A missing spmid is sent as an empty string.
        extras["from_spmid"] = bar.spmid ?: ""
    }
}
