/*
 * Fills the route extras for a card jump to a season. It writes the season and episode IDs when
 * positive, the region, a fixed is_not_show_guide of "1", and resume and section data from the
 * first cid entry.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import kotlin.jvm.internal.Ref

internal class CardSeasonJumpExtras(
    private val cardId: Long,
    private val epId: Long,
    private val regionId: String?,
    private val internalTrackId: Ref.ObjectRef<String>,
    private val from: String?,
    private val videoProgress: Long,
    private val thisCardJump: AutoPlayCard,
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        if (cardId > 0) it.put("bundle_season_id", cardId.toString())
        if (epId > 0) {
            it.put("bundle_jump_ep_id", epId.toString())
        }
        it.put("regionid", regionId ?: "")
        it.put("is_not_show_guide", "1")
        it.put("internal_track_id", internalTrackId.element)
        it.put("from", from)
        // With videoProgress at 0 or below, none of the resume keys are put. With 1500,
        // bundle_progress is "1500", and bundle_cid is the first entry's videoId when the list is
        // non-empty.
        if (videoProgress > 0) {
            it.put("bundle_cover", "true")
            (thisCardJump.autoPlay?.cidList?.takeIf { it.isNotEmpty() })?.let { cid ->
                it.put("bundle_cid", cid[0].videoId.toString())
            }
            it.put("bundle_progress", videoProgress.toString())
        }
        if ((thisCardJump.autoPlay?.cidList?.size ?: 0) > 0) {
            val sectionId =
                (thisCardJump.autoPlay?.cidList?.get(0)?.playurlArgs?.sectionId.orEmpty())
            it.put("section_id", sectionId)
        }
        // The fullscreen flag comes from the card's fullscreenPlay and is "true" only when that
        // value equals 1.
        it.put("bundle_fullscreen", (thisCardJump.fullscreenPlay == 1).toString())
    }
}
