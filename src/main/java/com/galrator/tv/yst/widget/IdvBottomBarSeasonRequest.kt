/*
 * Fills router extras for a season jump, asking for full play and toPositive. It adds from, both
 * track ids (null becomes an empty string) and the bar's section id. When the bar's player has a
 * paster ad, it also adds that ad's progress and episode id.
 */
package com.galrator.tv.yst.widget

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.Jump
import com.galrator.tv.yst.util.getSectionId
import kotlin.jvm.internal.Ref
import tv.danmaku.biliplayerv2.service.FragmentType

internal class IdvBottomBarSeasonRequest(private val jump: Jump, private val from: String?, private val trackId: Ref.ObjectRef<String?>, private val launchTrackId: Ref.ObjectRef<String?>, private val bar: IdvBottomBar): (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras["bundle_season_id"] = jump.jumpId.toString()
        extras["from"] = from ?: ""
        extras["bundle_full_play"] = "true"
        extras["toPositive"] = "true"
        extras["track_id"] = trackId.element ?: ""
        extras["internal_track_id"] = launchTrackId.element ?: ""
        extras["section_id"] = getSectionId(bar.data)
        if (bar.player?.hasPasterAd() == true) {
            // Integer division by 1000, so a progress of 12500 gives "12"; a missing player gives
            // 0.
            val progress = (bar.player?.getProgress(FragmentType.TYPE_ALL) ?: 0) / 1000
            extras["paster_progress"] = "$progress"
            val epId = bar.player?.playableParams?.epId?.toString() ?: "0"
            extras["paster_epId"] = epId
        }
    }
}
