/*
 * Fills the router extras for opening a tag page. The track ids are read from their Ref holders at
 * call time, and a null value is sent as an empty string.
 */
package com.galrator.tv.yst.ui.individuation.widget

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.Jump
import kotlin.jvm.internal.Ref

/**
 * Tag extras builder: the tag id, the track ids and the referring spmid.
 */
internal class TrackExtrasBuilder(
    private val jump: Jump,
    private val trackId: Ref.ObjectRef<String?>,
    private val launchTrackId: Ref.ObjectRef<String>,
    private val bar: IdvBottomBar,
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("arg_tag_id", jump.jumpId.toString())
        extras.put("track_id", trackId.element ?: "")
        extras.put("internal_track_id", launchTrackId.element ?: "")
        // The !! throws if the bar has no spmid, so the spmid must be set before this runs.
        extras.put("from_spmid", bar.spmid!!)
    }
}
