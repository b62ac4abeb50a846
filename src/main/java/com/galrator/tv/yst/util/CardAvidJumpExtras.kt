/*
 * Fills the route extras for a card jump to an avid video. The video ID, resume data and section
 * come from the first cid entry. The fullscreen flag is read from the card itself rather than
 * passed in as a parameter.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import kotlin.jvm.internal.Ref

internal class CardAvidJumpExtras(
    private val cardId: Long,
    private val thisCardJump: AutoPlayCard,
    private val internalTrackId: Ref.ObjectRef<String>,
    private val from: String?,
    private val videoProgress: Long,
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        if (cardId > 0) it.put("bundle_avid", cardId.toString())
        // A null autoPlay, a null cidList or an empty list all give 0, so bundle_jump_video_id is
        // skipped; a first entry with videoId 123 writes "123".
        val videoId = thisCardJump.autoPlay?.cidList?.let {
            if (it.isNotEmpty()) {
                it[0].videoId
            } else {
                0L
            }
        } ?: 0L
        if (videoId > 0) {
            it.put("bundle_jump_video_id", videoId.toString())
        }
        it.put("is_not_show_guide", "1")
        it.put("internal_track_id", internalTrackId.element)
        it.put("from", from)
        if (videoProgress > 0) {
            it.put("bundle_cover", "true")
            (thisCardJump.autoPlay?.cidList?.takeIf { it.isNotEmpty() })?.let { cid ->
                it.put("bundle_cid", cid[0].videoId.toString())
            }
            it.put("bundle_progress", videoProgress.toString())
        }
        if ((thisCardJump.autoPlay?.cidList?.size ?: 0) > 0) {
            val sectionId = thisCardJump.autoPlay?.cidList?.get(0)?.playurlArgs?.sectionId.orEmpty()
            it.put("section_id", sectionId)
        }
        // Only a fullscreenPlay equal to 1 gives "true"; null or any other value gives "false".
        it.put("bundle_fullscreen", (thisCardJump.fullscreenPlay == 1).toString())
    }
}
