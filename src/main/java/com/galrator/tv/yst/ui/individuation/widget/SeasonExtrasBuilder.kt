/*
 * Fills the router extras for opening a season from the bottom bar. The track ids are read from
 * their Ref holders when invoked, so values set after construction are the ones sent.
 */
package com.galrator.tv.yst.ui.individuation.widget

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.Jump
import com.galrator.tv.yst.util.getSectionId
import kotlin.jvm.internal.Ref
import tv.danmaku.biliplayerv2.service.FragmentType

/**
 * Bangumi-season (番剧) extras builder. The source [Jump] drives
 * `bundle_season_id`; when the player has a paster ad, its progress and
 * episode id are passed along as well.
 */
internal class SeasonExtrasBuilder(
    private val jump: Jump,
    private val from: String?,
    private val trackId: Ref.ObjectRef<String?>,
    private val launchTrackId: Ref.ObjectRef<String>,
    private val bar: IdvBottomBar,
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_season_id", jump.jumpId.toString())
        extras.put("from", from ?: "")
        extras.put("bundle_full_play", "true")
        extras.put("toPositive", "true")
        // Null track ids are sent as empty strings rather than being left out.
        extras.put("track_id", trackId.element ?: "")
        extras.put("internal_track_id", launchTrackId.element ?: "")
        extras.put("internal_track_id_for_recommend", bar.card?.internalTrackIdForRecommend ?: "")
        extras.put("section_id", getSectionId(bar.card))

        extras.put("card_style", "6")
        if (bar.player?.hasPasterAd() == true) {
            // Integer division truncates: a progress of 12345 is sent as "12". A null progress is
            // sent as "0".
            extras.put("paster_progress", ((bar.player?.getProgress(FragmentType.TYPE_ALL)?:0) / 1000).toString())
            // The episode id falls back to "0", whereas the avid below falls back to an empty
            // string.
            extras.put("paster_epId", bar.player?.playableParams?.epId?.toString() ?: "0")
        }
        extras.put("bundle_from_avid", bar.player?.playableParams?.avid?.toString() ?: "")
        (bar.player?.feedSession)?.let {
            // An empty feed session is left out rather than sent blank.
            if (it.isNotEmpty()) {
                extras.put("feed_session", it)
            }
        }
    }
}
