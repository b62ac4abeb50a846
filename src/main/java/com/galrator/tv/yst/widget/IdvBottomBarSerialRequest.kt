/*
 * Fills router extras for a serial jump with the jump id, from, both track ids and the section id
 * from the bar's data. Null from and null track ids are sent as empty strings, and the refs are
 * read when invoked.
 */
package com.galrator.tv.yst.widget

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.Jump
import com.galrator.tv.yst.util.getSectionId
import kotlin.jvm.internal.Ref

internal class IdvBottomBarSerialRequest(private val jump: Jump, private val from: String?, private val trackId: Ref.ObjectRef<String?>, private val launchTrackId: Ref.ObjectRef<String?>, private val bar: IdvBottomBar): (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras["bundle_serial_id"] = jump.jumpId.toString()
        extras["from"] = from ?: ""
        extras["track_id"] = trackId.element ?: ""
        extras["internal_track_id"] = launchTrackId.element ?: ""
        extras["section_id"] = getSectionId(bar.data)
    }
}
