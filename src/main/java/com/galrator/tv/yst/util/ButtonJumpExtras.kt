/*
 * Fills the route extras for a button jump to a season. It writes the season and episode IDs, any
 * resume progress, and the cid and section taken from the first cid entry of the card's autoPlay.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import kotlin.jvm.internal.Ref

internal class ButtonJumpExtras(
    private val jumpId: Long,
    private val jumpEpId: Long,
    private val jumpProgress: Long,
    private val thisButtonJump: AutoPlayCard,
    private val regionId: String?,
    private val from: String?,
    private val internalTrackId: Ref.ObjectRef<String>,
    private val jumpFullscreenPlay: Int?,
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        if (jumpId > 0) it.put("bundle_season_id", jumpId.toString())
        if (jumpEpId > 0) it.put("bundle_jump_ep_id", jumpEpId.toString())
        // Progress of zero or less means there is nothing to resume, so bundle_cover, bundle_cid
        // and bundle_progress are all left out.
        if (jumpProgress > 0) {
            it.put("bundle_cover", "true")
            (thisButtonJump.autoPlay?.cidList?.takeIf { it.isNotEmpty() })?.let { cid ->
                it.put("bundle_cid", cid[0].videoId.toString())
            }
            it.put("bundle_progress", jumpProgress.toString())
        }
        // A missing autoPlay or cidList counts as size 0, so section_id is written only when a
        // first entry exists; a null sectionId on that entry becomes an empty string.
        if ((thisButtonJump.autoPlay?.cidList?.size ?: 0) > 0) {
            val sectionId =
                (thisButtonJump.autoPlay?.cidList?.get(0)?.playurlArgs?.sectionId.orEmpty())
            it.put("section_id", sectionId)
        }
        it.put("regionid", regionId ?: "")
        it.put("from", from)
        it.put("internal_track_id", internalTrackId.element)
        it.put("bundle_fullscreen", (jumpFullscreenPlay == 1).toString())
    }
}
