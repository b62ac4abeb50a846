/*
 * Writes the route extras for a jump to an avid video into a MutableBundleLike, as a one-argument
 * function that can be applied to the bundle. The avid and episode IDs are put only when positive,
 * and a null regionId becomes an empty string.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import kotlin.jvm.internal.Ref

internal class AvidJumpExtras(
    private val jumpId: Long,
    private val from: String?,
    private val jumpEpId: Long,
    private val regionId: String?,
    private val thisButtonJump: AutoPlayCard,
    private val internalTrackId: Ref.ObjectRef<String>,
    private val jumpFullscreenPlay: Int?,
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        if (jumpId > 0) it.put("bundle_avid", jumpId.toString())
        it.put("from", from)
        if (jumpEpId > 0) {
            it.put("bundle_jump_video_id", jumpEpId.toString())
        }
        it.put("regionid", regionId ?: "")
        it.put("bundle_auto_play", thisButtonJump.autoPlay.toString())
        it.put("bundle_full_play", "true")
        // The Ref's element is read when invoke runs, not when this object is built, so a later
        // change to it is picked up.
        it.put("internal_track_id", internalTrackId.element)
        it.put("bundle_fullscreen", (jumpFullscreenPlay == 1).toString())
    }
}
